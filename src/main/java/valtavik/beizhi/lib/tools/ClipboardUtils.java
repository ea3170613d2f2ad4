/*
 * Static helpers that read and write the clipboard, start the dialer, and report app, system and
 * device details. None of them keep state between calls. Device and network lookups fall back from
 * one source to the next, so they return something usable instead of throwing when a source is
 * unavailable.
 */
package valtavik.beizhi.lib.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.igexin.sdk.PushManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 剪贴板与设备、应用信息
 */
public class ClipboardUtils {

    public static void copy(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyToClipboard(String text, Context context) {
        copy(text, context);
    }

    public static String getClipboardText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // Gives empty text when the clipboard has nothing. coerceToText turns a non-text item,
        // such as a URI, into text.
        return clip == null || clip.getItemCount() == 0 ? "" : String.valueOf(clip.getItemAt(0).coerceToText(context));
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the number for the user to call, so no call permission is
        // needed. trim drops surrounding spaces.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives empty text.
            return "";
        }
    }

    public static String getVersionName(Context context) {
        return getAppVersionName(context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getSystemRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 系统字体缩放比例
     */
    public static float getFontSizeSetting() {
        // Reads the system-wide configuration, so this is the user's font scale (1.0 at the
        // default size), not a value overridden for this app.
        return Resources.getSystem().getConfiguration().fontScale;
    }

    /**
     * 个推的 clientid
     */
    public static String getClientId(Context context) {
        // Delegates to the push SDK's PushManager singleton.
        return PushManager.getInstance().getClientid(context);
    }

    /**
     * IMEI；读不到时用 ANDROID_ID，再不行用设备参数生成的 ID
     */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            // Any runtime failure here, such as a SecurityException when the phone permission is
            // not granted, is logged and falls through to the next source.
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (RuntimeException e) {
            Logger.log("getDeviceId===" + e);
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return TextUtils.isEmpty(id) ? getDeviceId() : id;
    }

    /**
     * 由设备参数生成、同一台设备不变的 ID
     */
    public static String getDeviceId() {
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // The two 64-bit halves come from the hash codes of the device fields and of the build
        // fingerprint, so the same model running the same build always gives the same ID.
        return new UUID(device.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    /**
     * WiFi 下取 WiFi 地址，否则取第一个非回环的 IPv4 地址
     */
    public static String getLocalIp(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing WiFi service or missing connection info counts as 0, which means no WiFi
        // address.
        int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        if (ip != 0) {
            // The int holds the first octet in its lowest byte, so 0x0100A8C0 prints as
            // 192.168.0.1.
            return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
        }
        try {
            // Returns the first non-loopback IPv4 address in enumeration order and skips IPv6
            // addresses.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gives empty text when nothing matched or the enumeration failed.
        return "";
    }

    public static boolean isAppForeground(Context context) {
        return ForegroundUtils.isAppInForeground(context);
    }

    public static boolean isProcessAlive(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Needs an exact name match. A null list from the system gives false.
                if (process.processName.equals(processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 页面背景透明度（弹窗时变暗）
     */
    public static void setBackgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // 1 is fully opaque and 0 fully transparent. The attributes must be set back on the window
        // for the change to show.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
