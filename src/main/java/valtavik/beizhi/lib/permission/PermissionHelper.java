/*
 * Runs a permission request from check to outcome. request stores the config and callback and
 * checks each permission. If none is denied, the callback gets the whole array at once; otherwise
 * AcpActivity is launched, and it calls startRequest to show a rationale dialog or the system
 * prompt. handleRequestResult reports success or shows a denied dialog whose positive button opens
 * app settings, and handleActivityResult re-checks on return. The denied list, config, callback
 * and activity are shared across these steps, so request must run before startRequest.
 */
package valtavik.beizhi.lib.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import java.util.LinkedList;
import java.util.List;

/**
 * 权限操作Helper
 */

class PermissionHelper {

    private Context context;
    private Activity activity;
    private PermissionConfig config;
    private PermissionCallback callback;
    /**
     * Filled by checkPermissions and read by startRequest; cleared on each check.
     */
    private final List<String> deniedPermissions = new LinkedList<>();
    private PermissionCompat compat;

    PermissionHelper(Context applicationContext) {
        this.context = applicationContext;
        this.compat = new PermissionCompat();
    }

    private synchronized void checkPermissions() {
        deniedPermissions.clear();

        String[] requestString = config.getPermissions();
        for (String permission : requestString) {
            if (compat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            }
        }

        if (deniedPermissions.isEmpty()) {
            // Here onGranted receives the String[] of all requested permissions, but from
            // handleRequestResult it gets a List of the granted ones.
            callback.onGranted(requestString);
            // On a re-check after returning from settings this closes AcpActivity; on a first
            // request activity may still be null, and then nothing happens.
            finishActivity();
        } else {
            openPermissionActivity();
        }
    }

    private synchronized void openPermissionActivity() {
        Intent intent = new Intent(context, AcpActivity.class);
        // Required because context is the application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 申请权限：记下配置和回调，再检查哪些权限被拒绝
     */
    synchronized void request(PermissionConfig config, PermissionCallback callback) {
        this.config = config;
        this.callback = callback;
        checkPermissions();
    }

    /**
     * 开始申请权限
     */
    synchronized void startRequest(Activity activity) {
        this.activity = activity;
        boolean shouldShowDeniedDialog = false;
        for (String permission : deniedPermissions) {
            // One permission with a rationale is enough to show the explanation dialog first.
            shouldShowDeniedDialog = shouldShowDeniedDialog || compat.shouldShowRationale(activity, permission);
        }
        final String[] permissions = deniedPermissions.toArray(new String[deniedPermissions.size()]);
        if (shouldShowDeniedDialog) {
            showRequestDialog(permissions);
        } else {
            requestPermissions(permissions);
        }
    }

    /**
     * 用户拒绝权限给申请说明
     *
     * @param permissions
     */
    private synchronized void showRequestDialog(final String[] permissions) {
        // Only the positive button leads on to the system prompt.
        new AlertDialog.Builder(activity)
                .setMessage(config.getRequestMessage())
                .setPositiveButton(config.getRequestPositiveText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(permissions);
                    }
                }).show();
    }


    private synchronized void requestPermissions(String[] permissions) {
        // 56 is the request code that handleRequestResult matches; other codes are ignored there.
        compat.requestPermissions(activity, permissions, 56);
    }

    synchronized void handleRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 56:
                List<String> grantedPermissions = new LinkedList<>();
                List<String> deniedPermissions = new LinkedList<>();
                // grantResults is read at the same index as permissions.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        grantedPermissions.add(permission);
                    } else {
                        deniedPermissions.add(permission);
                    }
                }
                // A single denial leads to the denied dialog even when others were granted, e.g.
                // [A granted, B denied] shows the dialog for [B]; with empty arrays neither branch
                // runs.
                if (!grantedPermissions.isEmpty() && deniedPermissions.isEmpty()) {
                    callback.onGranted(grantedPermissions);
                    finishActivity();
                } else if (!deniedPermissions.isEmpty()) {
                    showDeniedDialog(deniedPermissions);
                }
                break;
        }
    }

    private synchronized void showDeniedDialog(final List<String> deniedPermissions) {
        // Not cancelable, so the user must pick a button: negative reports the denied list and
        // closes, positive opens settings and waits for handleActivityResult.
        new AlertDialog.Builder(activity)
                .setMessage(config.getDeniedMessage())
                .setCancelable(false)
                .setNegativeButton(config.getDeniedNegativeText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onDenied(deniedPermissions);
                        finishActivity();
                    }
                })
                .setPositiveButton(config.getDeniedPositiveText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                })
                .show();
    }

    private void finishActivity() {
        if (this.activity != null)
            this.activity.finish();
    }


    private void openAppSettings() {
        try {
            // Opens this app's details page; if no activity handles that, falls back to the
            // general application list. Code 57 marks the result for handleActivityResult.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 57);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            activity.startActivityForResult(intent, 57);
        }
    }

    synchronized void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-checks only for code 57 with a request in place; any other result just finishes the
        // activity.
        if (this.callback != null && this.config != null) {
            if (requestCode == 57) {
                checkPermissions();
                return;
            }
        }
        finishActivity();
    }


}
