// Stands in for AndroidPicker 1.3–1.4 (cn.qqtheme.framework.util.ScreenUtils): the screen's display metrics.
package cn.qqtheme.framework.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    public static DisplayMetrics displayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
