/*
 * A Button subclass with no behaviour of its own; each constructor passes its arguments unchanged
 * to the matching Button constructor.
 */
package valtavik.beizhi.lib.view.notifyButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class NotificationButton extends Button {


    /**
     * The four-argument Button constructor exists only from API level 21.
     */
    public NotificationButton(Context context, AttributeSet attrs, int defStyle,
                              int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public NotificationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NotificationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationButton(Context context) {
        super(context);
    }
}
