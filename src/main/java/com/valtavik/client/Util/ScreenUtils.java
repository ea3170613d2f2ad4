/*
 * Reads the screen's pixel width and height from the display metrics. It also checks the running
 * process list for whether this app's process is in the foreground.
 */
package com.valtavik.client.Util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Screen size and whether the app is in front.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True while a process of this app is the foreground one (checked from onStop to tell
     * "going to the background" from "opening another screen of the app").
     */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process whose name equals the package name is compared, and the first match
            // decides the result.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
