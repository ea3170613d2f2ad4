/*
 * Looks up the process named after the package in the running-process list. Only an importance of
 * exactly IMPORTANCE_FOREGROUND counts, and a missing manager, list or process gives false.
 */
package valtavik.beizhi.lib.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ForegroundUtils {
    /**
     * 本应用进程是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The default process name equals the package name, so processes with a suffixed
                // name never match.
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
