/*
 * Sets the status bar to a darkened color, on Lollipop and later only.
 */
package valtavik.beizhi.lib.view.stateBar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏颜色；alpha 为盖在颜色上的黑色透明度（0 为原色，255 为全黑）
 */
public class StateBarCompat {
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Drawing system bar backgrounds, with the translucent flag off, lets
            // setStatusBarColor take effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // An alpha of 51 gives keep 0.8, so a red of 200 becomes 160. The output color is
            // always opaque.
            float keep = 1 - alpha / 255f;
            activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * keep + 0.5),
                    (int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5)));
        }
    }
}
