/*
 * Connects View clicks to the callback interfaces by replacing the View's click listener. The
 * throttled form keeps its own last-accepted time per listener, measured on the boot clock so that
 * changes to the wall clock cannot affect it.
 */
package valtavik.beizhi.lib.tools;

import android.os.SystemClock;
import android.view.View;

import valtavik.beizhi.lib.callback.ClickCallback;
import valtavik.beizhi.lib.callback.ClickCallback2;

/**
 * 点击监听；setThrottledClick 在 500ms 内的重复点击只算一次
 */
public class ClickUtil {
    private static final long THROTTLE_MILLIS = 500;

    public static void setThrottledClick(View view, final ClickCallback2 callback) {
        view.setOnClickListener(new View.OnClickListener() {
            // Starts one window back so the very first tap always passes.
            private long lastClick = -THROTTLE_MILLIS;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // Only accepted taps move the window. For example, taps at 0, 300 and 600 ms fire
                // at 0 and at 600.
                if (now - lastClick >= THROTTLE_MILLIS) {
                    lastClick = now;
                    callback.onClick();
                }
            }
        });
    }

    public static void setOnClick(View view, final ClickCallback2 callback) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick();
            }
        });
    }

    public static void setOnClick(View view, ClickCallback callback) {
        setClickListener(view, callback);
    }

    public static void setClickListener(View view, final ClickCallback callback) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(v);
            }
        });
    }
}
