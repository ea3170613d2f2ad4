/*
 * Adds nothing to HorizontalScrollView beyond its two constructors, so it behaves like the
 * platform class and can be named in XML layouts.
 */
package com.valtavik.client.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The horizontal scroller holding the stage bar.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
