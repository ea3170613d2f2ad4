/*
 * Opens a download link in a browser, or hands a downloaded APK file to the system installer
 * through a VIEW intent with the package-archive type.
 */
package valtavik.beizhi.lib.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import java.io.File;

/**
 * 安装包下载地址用浏览器打开，下载好的安装包交给系统安装器
 */
public class ApkInstaller {
    public static void openUrl(String url, Context context) {
        BrowserUtil.openUrl(url, context);
    }

    public static void installApk(File apk, Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            // 安装器读取 file:// 地址
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer. The read grant goes along with
        // the file URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
