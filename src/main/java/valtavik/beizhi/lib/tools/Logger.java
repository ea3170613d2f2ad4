/*
 * Debug, info and error logging, gated by a process-wide switch and tag that init replaces. log, d
 * and debug all write the same debug line.
 */
package valtavik.beizhi.lib.tools;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {
    /**
     * The defaults let logging work before init is called.
     */
    private static String TAG = "beizhi";
    private static boolean enabled = true;

    /** Turns the app log on or off, under the given tag. */
    public static void init(boolean logSwitch, String tag) {
        enabled = logSwitch;
        TAG = tag;
    }

    public static void log(String msg) {
        if (!enabled) return;
        // String.valueOf prints a null message as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (!enabled) return;
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        if (!enabled) return;
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        if (!enabled) return;
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        if (!enabled) return;
        Log.e(TAG, String.valueOf(msg));
    }
}
