/*
 * Receives the download notification's broadcasts, logs every action with its "type" extra, and
 * only acts on a click by installing the cached APK file.
 */
package com.valtavik.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtavik.client.common.AppUtils;

import java.io.File;

import valtavik.beizhi.lib.tools.ApkInstaller;
import valtavik.beizhi.lib.tools.Logger;

/**
 * 新版本下载通知的点击/清除：点击时若安装包已下载完成则打开安装
 */
public class AppDownReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The type extra logs as 0 when the intent does not carry it.
        Logger.log("AppDownReceiver===" + intent.getAction() + "-type-" + intent.getIntExtra("type", 0));
        // Any other action, such as clearing the notification, is only logged.
        if ("notification_clicked".equals(intent.getAction())) {
            File apk = new File(AppUtils.getApkCachePath(context));
            // If the file is not there yet, the click does nothing.
            if (apk.exists()) {
                ApkInstaller.installApk(apk, context);
            }
        }
    }
}
