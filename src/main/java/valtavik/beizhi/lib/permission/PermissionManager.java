/*
 * Single shared entry point for permission requests. It forwards every call to one
 * PermissionHelper built from the application context, so AcpActivity and callers reach the same
 * state.
 */
package valtavik.beizhi.lib.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 请求权限管理
 */

public class PermissionManager {

    private PermissionHelper helper;

    private static PermissionManager instance;

    /**
     * Created lazily on the first call; later calls ignore the context argument.
     */
    public static PermissionManager getInstance(Context context) {

        if (instance == null) {
            instance = new PermissionManager(context);
        }
        return instance;

    }

    private PermissionManager(Context context) {
        helper = new PermissionHelper(context.getApplicationContext());
    }

    /**
     * Public start of a request; the other methods are package-private and driven by AcpActivity.
     */
    public void request(PermissionConfig config, PermissionCallback callback) {
        helper.request(config, callback);
    }

    void handleRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        helper.handleRequestResult(requestCode, permissions, grantResults);
    }

    void handleActivityResult(int requestCode, int resultCode, Intent data) {
        helper.handleActivityResult(requestCode, resultCode, data);
    }

    void startRequest(Activity activity) {
        helper.startRequest(activity);
    }


}
