// Stands in for the WordPress editor's RippleToggleButton (a format-bar toggle button); a plain ToggleButton here.
package org.wordpress.android.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class RippleToggleButton extends ToggleButton {
    public RippleToggleButton(Context context) {
        super(context);
    }

    public RippleToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
