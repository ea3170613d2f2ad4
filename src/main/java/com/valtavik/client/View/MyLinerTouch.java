/*
 * Decides whether touches reach this layout's children through a flag that is read on every event.
 */
package com.valtavik.client.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that keeps touches from its children while it is told it can't be touched
 * (the time wheels of a switched-off reminder).
 */
public class MyLinerTouch extends LinearLayout {
    private boolean canTouch = true;

    public MyLinerTouch(Context context) {
        super(context);
    }

    public MyLinerTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While canTouch is false, every event is intercepted, so no child ever receives it.
        return !canTouch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true also consumes the event here, so it does not pass on to the views behind.
        return !canTouch || super.onTouchEvent(event);
    }
}
