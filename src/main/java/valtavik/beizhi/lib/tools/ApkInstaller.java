/*
 * Hands app updates to the system: a download address is opened in the browser through
 * BrowserUtil, and a downloaded package goes to the package installer through an ACTION_VIEW
 * intent.
 */
package valtavik.beizhi.lib.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装包下载地址用浏览器打开，下载好的安装包交给系统安装器
 */
public class ApkInstaller {
    public static void openUrl(String url, Context context) {
        BrowserUtil.openUrl(url, context);
    }

    public static void installApk(File apk, Context context) {
        Uri uri = Uri.fromFile(apk);
        if (Build.VERSION.SDK_INT >= 24) {
            // 安装器经 FileProvider 的 content:// 地址读取
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-Activity context; the read grant lets the installer
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
