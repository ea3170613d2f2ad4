/*
 * Thin wrappers over the support library's ContextCompat and ActivityCompat that PermissionHelper
 * calls to check permissions, request them and ask about rationale, keeping these platform calls
 * in one place.
 */
package valtavik.beizhi.lib.permission;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 权限请求兼容
 */

class PermissionCompat {
    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    int checkSelfPermission(Context context, String permission) {

        return ContextCompat.checkSelfPermission(context, permission);

    }

    void requestPermissions(Activity activity, String[] permissions, int requestCode) {

        ActivityCompat.requestPermissions(activity, permissions, requestCode);

    }

    boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }


}
