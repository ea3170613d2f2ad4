// Stands in for AndroidPicker 1.3–1.4 (cn.qqtheme.framework.util.LogUtils): debug and verbose lines to logcat.
package cn.qqtheme.framework.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "AndroidPicker";

    public static void debug(String message) { Log.d(TAG, message); }

    public static void debug(String tag, String message) { Log.d(TAG + "-" + tag, message); }

    public static void verbose(String message) { Log.v(TAG, message); }

    public static void verbose(String tag, String message) { Log.v(TAG + "-" + tag, message); }
}
