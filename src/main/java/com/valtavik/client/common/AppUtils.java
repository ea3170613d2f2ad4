/*
 * Static helpers that sign API requests, report device and app details, run permission requests,
 * and handle login, logout and screen navigation. They also schedule local reminder alarms,
 * compute plan end dates from stored stage records, and pad retainer lists into whole weeks for
 * calendar display. Signing sorts the parameter map into a key=value string, hashes it with MD5
 * together with a minute-based timestamp and fixed keys, then hashes the whole string again. State
 * is shared through shared-preference keys such as "token", "uuid", "timeDiff", "user_id",
 * "phone_number" and "notify_permission", through HttpManager.instance, and through the stage,
 * notify and event database managers. initUniqueId must have stored an id before getUuid returns
 * one, and onLoginSuccess clears user data before it marks the session logged in and binds push
 * aliases.
 */
package com.valtavik.client.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.valtavik.client.MyApplication;
import com.valtavik.client.R;
import com.valtavik.client.Util.AlarmUtil;
import com.valtavik.client.Util.PermissionGetUtils;
import com.valtavik.client.Util.ScreenShotUtils;
import com.valtavik.client.Util.StatusBarUtils;
import com.valtavik.client.Util.WebViewUtils;
import com.valtavik.client.View.ScrollWebView;
import com.valtavik.client.View.calendar.bean.CalendarDateBean;
import com.valtavik.client.View.calendar.view.CalendarView;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.activity.WelcomeTipsActivity;
import com.valtavik.client.activity.about_login.LoginActivityNew;
import com.valtavik.client.activity.about_post_tie.PostDetailActivity;
import com.valtavik.client.activity.about_quick.CreateToothNodeActivity;
import com.valtavik.client.activity.about_quick.PostTieActivity;
import com.valtavik.client.activity.about_quick.QuestionActivity;
import com.valtavik.client.activity.about_quick.ToothNodeActivity;
import com.valtavik.client.activity.about_quick.ToothNodePostActivity;
import com.valtavik.client.activity.doctor.MyDoctorActivity;
import com.valtavik.client.activity.pay.H5PayActivity;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.db.EventDbManager2;
import com.valtavik.client.db.NotifyDataQuery;
import com.valtavik.client.db.StageRecordUtils;
import com.valtavik.client.listener.RxPermissionAllCallBack;
import com.valtavik.client.manager.PlanToothManager;
import com.valtavik.client.manager.SqlUpLoadManager;
import com.valtavik.client.manager.dbmanager.NotifyDbManager;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.ConfigDataModule;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.model.green_model.EventRecordNew;
import com.valtavik.client.model.green_model.HomePointDataModel;
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;
import com.valtavik.client.model.green_model.NotifyDatasModuleNew;
import com.valtavik.client.model.green_model.PlantoothRetainer;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew;
import com.valtavik.client.receiver.AlarmReceiver;
import com.igexin.sdk.PushManager;

import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.db.DbInitializer.DbInitTask;
import valtavik.beizhi.lib.manager.ActivityBus;
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.tools.ClipboardUtils;
import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.DensityUtils;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.Md5Util;
import valtavik.beizhi.lib.tools.NetWorkUtil;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Declares no fields, so each call works only on its arguments and on the shared preferences,
 * HttpManager.instance, ActivityBus and the database managers it reaches.
 */
public class AppUtils {

    public static String getApkCachePath(Context context) {
        String returnPath = "";
        try {
            // getExternalCacheDir can return null when external storage is unavailable; the
            // toString call then throws, the catch absorbs it, and the caller gets "" instead of a
            // path.
            returnPath = context.getExternalCacheDir().toString() + "/yuechi_client.apk";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnPath;
    }

    /**
     * 获取数据库位置
     */

    public static String getDatabasePath() {
        // The directory comes from Context.getDir with MODE_PRIVATE, so it is private to the app
        // and is created if it does not exist yet.
        return MyApplication.getInstance().getDir("databases", Context.MODE_PRIVATE).getPath();
    }

    /**
     * Produces a one-entry header map whose only key is "cache_header". Two requests with the same
     * method URL and the same parameters, ignoring any "secret" entry, get identical header
     * values, so the header can act as a stable cache key.
     */
    public static Map<String, String> buildCacheHeaders(String methodUrl, Map<String, Object> elementsMap) {
        Map<String, String> configMap = new HashMap<>();
        String value = buildParamSignature(methodUrl, elementsMap);
        Logger.log("valueKey===" + value);
        configMap.put("cache_header", value);
        return configMap;
    }

    /**
     * 对请求参数进行签名生成
     */

    public static String buildParamSignature(String methodUrl, Map<String, Object> elementsMap) {
        // Works on a copy, so removing "secret" below leaves the caller's map unchanged.
        Map<String, Object> dataSetMap = new HashMap<>();
        dataSetMap.putAll(elementsMap);
        // Dropping "secret" through the iterator avoids a ConcurrentModificationException and
        // keeps a per-request secret from changing the signature. Example: methodUrl "/x" with
        // {b=2, a=1, secret=s} hashes "/xa=1&b=2".
        Iterator<String> iter = dataSetMap.keySet().iterator();
        while (iter.hasNext()) {
            if (iter.next().equals("secret"))
                iter.remove();
        }
        String requestStr = joinParams(dataSetMap);
        // The method URL goes before the joined parameters, so identical parameters sent to two
        // different endpoints still produce different signatures.
        requestStr = methodUrl + requestStr;
        String valueKey = Md5Util.md5(requestStr);
        return valueKey;
    }

    /**
     * 获取应用webview目录
     */

    public static String getAppWebviewDir() {
        // Uses the same private getDir mechanism as getDatabasePath, under the "webview" name, and
        // logs the resolved path.
        String appwebviewPathStr = MyApplication.getInstance().getDir("webview", Context.MODE_PRIVATE).getPath();
        Logger.log("getFilesDir_getAppWebviewDir===" + appwebviewPathStr);
        return appwebviewPathStr;
    }

    /**
     * 生成请求秘钥
     */

    public static String buildSecret(Context context, String methodUrl, String params, Map<String, Object> elementsMap) {
        // The MD5 of the sorted parameter string comes first. The minute timestamp, the derived
        // key, the user API base URL, the method URL and the raw params string follow, and the
        // whole concatenation is hashed again. Because the timestamp has minute resolution, the
        // same inputs give the same secret for the rest of that corrected minute.
        String pamersString = joinParams(elementsMap);
        String time = getTimeStamp(context);
        Logger.log("time==" + time);
        String noSecretString = Md5Util.md5(pamersString) + time + ApiUrls.derivedKey + ApiUrls.userApiUrl + methodUrl + params;
        return Md5Util.md5(noSecretString);
    }

    /**
     * Identical to buildSecret except that the base URL in the hashed string is
     * ApiUrls.capiBaseUrl, so a secret built for one base URL does not match one built for the
     * other.
     */
    public static String buildSecretAlt(Context context, String methodUrl, String params, Map<String, Object> elementsMap) {
        String pamersString = joinParams(elementsMap);
        Logger.log("pamers==" + pamersString);
        String time = getTimeStamp(context);
        Logger.log("time==" + time);
        String noSecretString = Md5Util.md5(pamersString) + time + ApiUrls.derivedKey + ApiUrls.capiBaseUrl + methodUrl + params;
        return Md5Util.md5(noSecretString);
    }

    /**
     * Sorting the keys makes the output independent of the map's iteration order. Values are
     * appended with string concatenation, so a null value appears as "null". An empty map yields
     * "".
     */
    public static String joinParams(Map<String, Object> elementsMap) {
        Set<String> dataSetKeys = elementsMap.keySet();
        List<String> dataKeys = new ArrayList(dataSetKeys);
        Collections.sort(dataKeys);
        StringBuffer dataBuffer = new StringBuffer();
        for (int i = 0; i < dataKeys.size(); i++) {
            // Index 0 is written without a leading "&" and every later pair gets one, so {b=2,
            // a=1} becomes "a=1&b=2" with no separator at either end.
            switch (i) {
                case 0:
                    dataBuffer.append(dataKeys.get(i) + "=" + elementsMap.get(dataKeys.get(i)));
                    break;
                default:
                    dataBuffer.append("&" + dataKeys.get(i) + "=" + elementsMap.get(dataKeys.get(i)));
                    break;
            }
        }
        String pamersString = dataBuffer.toString();
        Logger.log("pamers==" + pamersString);
        return pamersString;
    }

    public static String getToken(Context context) {
        // Returns whatever SharedPrefsUtil yields for the "token" key. Nothing here checks whether
        // the token is present or still valid.
        String token = SharedPrefsUtil.getString(context, "token");
        return token;
    }

    public static String generateUuid() {
        // Makes a fresh random UUID on every call and stores nothing, unlike getUuid, which
        // returns the persisted device id.
        UUID uuid = UUID.randomUUID();
        Logger.log("uuid===" + uuid.toString());
        return uuid.toString();
    }

    public static String getTimeStamp(Context context) {
        // "timeDiff" is read as a number of seconds, because it is added to the current time after
        // that time has been divided by 1000.
        long diffStamp = SharedPrefsUtil.getLong(context, "timeDiff");
        long timeStamp = System.currentTimeMillis();
        // 获取当前时间和差异时间相加
        long stamp = (diffStamp + timeStamp / 1000) / 60;
        Logger.log("time===" + stamp);
        return stamp + "";
    }

    public static String getSdCardPath() {
        String sdDir = "";
        try {
            // The trailing "/" lets callers append a file name directly. If the storage call
            // throws, the result stays "".
            sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("getSdPath===" + sdDir);
        return sdDir;
    }

    public static String saveScreenshot(Activity activity, View view, boolean imageIfExist) {
        // Uses the direct-draw capture path, since useCache is passed as false.
        return saveScreenshot(activity, view, imageIfExist, false);
    }

    /**
     * Writes the captured view to one fixed file, screen_shot.png, in a directory under the app's
     * files dir, and returns that path. Each call overwrites the previous capture.
     */
    public static String saveScreenshot(Activity activity, View view, boolean imageIfExist, boolean useCache) {
        String savePath = "";
        try {
            final String dirPath = activity.getFilesDir() + "yuechi";
            File dir = new File(dirPath);
            // mkdirs returns false when the directory already exists, so the result is only logged
            // and never checked.
            boolean makeMark = dir.mkdirs();
            Logger.log("savePic-mkdir-result===" + makeMark);
            savePath = dirPath + "/screen_shot.png";
            File file00=new File(savePath);
            if (file00==null) {
                ToastUtils.showShort(activity, "图片保存失败");
                return "";
            } else {
                Logger.log("savePic-dir===" + dir.getAbsolutePath());
                Logger.log("savePic-file===" + file00.getAbsolutePath());
                if (file00 != null) {
                    // Deletes any previous capture and creates an empty file, so the bitmap always
                    // goes into a freshly created file at the fixed path.
                    if (file00.exists()) {
                        file00.delete();
                    }
                }
                file00.createNewFile();

                Bitmap bitmap = null;
                // useCache picks the view's cached drawing via
                // ScreenShotUtils.getCacheBitmapFromView; otherwise ScreenShotUtils.getViewBitmap
                // renders the view.
                if (useCache) {
                    bitmap = ScreenShotUtils.getCacheBitmapFromView(view);
                } else {
                    bitmap = ScreenShotUtils.getViewBitmap(view);
                }
                // When no bitmap could be produced, "" is returned and the empty file created
                // above is left in place.
                if (bitmap == null) {
                    return "";
                } else {
                    ScreenShotUtils.savePic(bitmap, savePath);
                }
            }

        } catch (Exception e) {
            Logger.log("savePic-picpath-error===" + e.toString());
            e.printStackTrace();
        }
        return savePath;
    }

    public static String getVersionName(Context context) {
        String uid = ClipboardUtils.getAppVersionName(context);
        // A null or empty version name is turned into "", so callers never receive null.
        Logger.log("getVersion" + (TextUtils.isEmpty(uid) ? "" : uid));
        return TextUtils.isEmpty(uid) ? "" : uid;
    }

    /**
     * Builds a JSON string of device details: brand, model, status bar height in dp, language,
     * platform, app version, system release and the font size setting. Any exception leaves the
     * result as "".
     */
    public static String getPhoneConfig() {
        String phoneConfig = "";
        try {
            MyApplication appInstance = HttpManager.instance.getAppInstance();
            JSONObject object = new JSONObject();
            object.put("brand", Build.BRAND);
            object.put("model", Build.MODEL);
            // The status bar height is measured in pixels and converted to dp, so the value does
            // not depend on screen density.
            object.put("statusBarHeight", DensityUtils.px2dp(appInstance, StatusBarUtils.getStatusBarHeight(appInstance)));
            object.put("language", Locale.getDefault().getLanguage());
            object.put("platform", "android");
            object.put("version", getVersionName(appInstance));
            object.put("system", "Android" + ClipboardUtils.getSystemRelease());
            object.put("fontSizeSetting", ClipboardUtils.getFontSizeSetting());
            phoneConfig = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.log("getPhoneConfig-config===" + phoneConfig);
        return phoneConfig;
    }

    public static String getAppVersion() {
        // A fixed string that is independent of the installed package's version name reported by
        // getVersionName.
        String version = "1.6.0";
        return version;
    }

    public static int getClientType() {
        // A fixed client type number, returned as is for request parameters.
        return 3;
    }

    /**
     * 默认code
     */

    public static String getDefaultCode() {
        // Always the string "0".
        return "0";
    }

    public static String getUuid() {
        // Reads the id that initUniqueId stores under "uuid", using the application instance from
        // HttpManager instead of a passed-in context.
        return SharedPrefsUtil.getString(HttpManager.instance.getAppInstance(), "uuid");
    }

    /**
     * Resolves a persistent device id and hands it to the callback's onGranted. A stored id is
     * returned immediately; otherwise one is derived from build properties, saved under "uuid",
     * and read back before it is passed on. A non-null callback is required when an id is already
     * stored, since that branch calls it without a check.
     */
    public static void initUniqueId(Context context, PermissionCallback permissionCallback) {
        String uuidPrefs = SharedPrefsUtil.getString(context, "uuid");
        Logger.log("uniqueId-dev_ID===" + uuidPrefs);
        if (!TextUtils.isEmpty(uuidPrefs)) {
            permissionCallback.onGranted(uuidPrefs);
        } else {
            // Starts from "35" and appends one digit per build field, each field's length mod 10.
            // Because the left operand is a String, every + concatenates instead of summing.
            // Example: lengths 5, 7, 11, 6, 12, 9 and 10 give "355716290".
            String dev_ID = "35" +
                    Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                    Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
                    Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10;

            try {
                // Reads Build.SERIAL by reflection as a static field, so get(null) needs no
                // instance. A missing field or a null value throws and falls through to the catch.
                String serial = Build.class.getField("SERIAL").get(null).toString();
                // The two int hash codes are widened to the UUID's high and low longs, so the same
                // build fields and serial always give the same id string.
                String uniqueId = new UUID(dev_ID.hashCode(), serial.hashCode()).toString();
                SharedPrefsUtil.putString(context, "uuid", TextUtils.isEmpty(uniqueId) ? "" : uniqueId);
                if (null != permissionCallback) {
                    String idGoted = SharedPrefsUtil.getString(context, "uuid");
                    permissionCallback.onGranted(idGoted);
                }
            } catch (Exception e) {
                // When the serial cannot be read, a fixed string is used in its place, so the id
                // then depends only on the build-field digits.
                String serial = "serial";
                String uniqueId = new UUID(dev_ID.hashCode(), serial.hashCode()).toString();
                SharedPrefsUtil.putString(context, "uuid", TextUtils.isEmpty(uniqueId) ? ClipboardUtils.getDeviceId(context) : uniqueId);
                if (null != permissionCallback) {
                    String idGoted = SharedPrefsUtil.getString(context, "uuid");
                    permissionCallback.onGranted(idGoted);
                }
            }

        }
    }

    /**
     * Asks for CALL_PHONE through the activity's RxPermissions. Nothing happens, and the callback
     * is never invoked, when the activity or its RxPermissions is null.
     */
    public static void requestCallPhonePermission(MvpBaseActivity activity, final PermissionCallback callback) {
        if (null != activity && null != activity.getRxPermissions()) {
            activity.getRxPermissions()
                    .request(new String[]{Manifest.permission.CALL_PHONE})
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            // A grant reports the single permission name through onGranted. A
                            // denial and a stream error both report a one-element list through
                            // onDenied, so callers see both the same way.
                            if (granted) {
                                if (null != callback) {
                                    callback.onGranted(Manifest.permission.CALL_PHONE);
                                }
                            } else {
                                if (null != callback) {
                                    List<String> listNo = new ArrayList<>();
                                    listNo.add(Manifest.permission.CALL_PHONE);
                                    callback.onDenied(listNo);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (null != callback) {
                                List<String> listNo = new ArrayList<>();
                                listNo.add(Manifest.permission.CALL_PHONE);
                                callback.onDenied(listNo);
                            }
                        }
                    });
        }
    }

    /**
     * RxPermission请求
     */
    public static void requestPermissions(final MvpBaseActivity activity, String permissions[], final RxPermissionAllCallBack callback) {
        // The activity and its RxPermissions are checked first; if either is null the request is
        // skipped and the callback gets no answer.
        if (null == activity || null == activity.getRxPermissions()) {
            return;
        }
        activity.getRxPermissions().request(permissions)
                .subscribe(new Action1<Boolean>() {
                               @Override
                               public void call(Boolean granted) {
                                   // request emits one Boolean for the whole array, so the
                                   // callback receives the full requested array in both outcomes,
                                   // not just the permissions that were granted or denied.
                                   if (granted) {
                                       if (null != callback) {
                                           callback.onGranted(permissions);
                                       }
                                   } else {
                                       if (null != callback) {
                                           callback.onDenied(permissions);
                                       }
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // A stream error is reported as a denial of every requested
                                   // permission.
                                   if (null != callback) {
                                       callback.onDenied(permissions);
                                   }
                               }
                           }
                );
    }

    public static String getSystemVersion() {
        // Returns the OS release string from ClipboardUtils unchanged.
        String version = ClipboardUtils.getSystemRelease();
        return version;
    }

    public static String getIpAddress(Context context) {
        // Delegates to ClipboardUtils.getLocalIp and logs the value it returns.
        String ipAdress = ClipboardUtils.getLocalIp(context);
        Logger.log("ipAdress===" + ipAdress);
        return ipAdress;
    }

    /**
     * Joins the list with commas. Example: ["a","b"] gives "a,b". An empty list gives "", and a
     * null element appears as "null".
     */
    public static String joinStrings(List<String> stringList) {
        StringBuffer sbString = new StringBuffer();
        for (int i = 0; i < stringList.size(); i++) {
            try {
                sbString.append(stringList.get(i) + ",");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        String stringsResult = sbString.toString();
        Logger.log("stringList-before===" + stringsResult);
        // Each element is followed by a comma, so the single trailing comma is cut off here.
        if (stringsResult.endsWith(",")) {
            stringsResult = stringsResult.substring(0, stringsResult.length() - 1);
        }
        Logger.log("stringList-result===" + stringsResult);
        return stringsResult;
    }

    /**
     * Maps each flag that equals 1 to a type code: appoint to 4, order to 5, health to 6. Example:
     * appoint = 1 and health = 1 give "4,6". A null model or no set flags give "".
     */
    public static String buildHomePointTypes(HomePointDataModel pointDataModel) {
        String typesString = "";
        if (pointDataModel != null) {
            int appoint = pointDataModel.getAppoint();
            int order = pointDataModel.getOrder();
            int health = pointDataModel.getHealth();

            StringBuilder sbStringBuilder = new StringBuilder();
            if (appoint == 1) {
                sbStringBuilder.append(4).append(",");
            }
            if (order == 1) {
                sbStringBuilder.append(5).append(",");
            }
            if (health == 1) {
                // Health is the last possible code, so no comma follows it. A trailing comma can
                // only come from 4 or 5 and is trimmed below.
                sbStringBuilder.append(6);
            }
            typesString = sbStringBuilder.toString();
            if (typesString.endsWith(",")) {
                typesString = typesString.substring(0, typesString.length() - 1);
            }
        }
        return typesString;
    }

    /**
     * The type codes of buildHomePointTypes as a JSON array, e.g. "[4,6]".
     */
    public static String homePointsToJson(HomePointDataModel pointDataModel) {
        // A null model or one with no flags set gives "[]".
        return "[" + buildHomePointTypes(pointDataModel) + "]";
    }

    /**
     * Opens the login screen with the enter animation unless the top activity is already the login
     * screen, which stops login screens from stacking. A null top activity also opens it. Any
     * exception is printed and swallowed.
     */
    public static void gotoLoginIfNeeded(Activity activity) {
        try {
            Activity curActivity = ActivityBus.getInstance().getTopActivity();
            if (null == curActivity || (null != curActivity && !(curActivity instanceof LoginActivityNew))) {
                activity.startActivity(new Intent(activity, LoginActivityNew.class));
                applyEnterAnim(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True while a signed-in user's plan data is not yet synced (the sync runs or failed).
     */
    public static boolean needSyncPlan(Activity activity) {
        // An update state of exactly 1 is the only value treated as synced, and a signed-out user
        // always gives false.
        return HttpManager.instance.isLoggedIn(activity) && HttpManager.instance.getAppInstance().getUpdateState() != 1;
    }

    /**
     * The toast comes first, then the session is marked logged out and the WebView cookies are
     * cleared so loaded pages lose the session. Finally the logout event is posted on the default
     * EventBus for any subscribers.
     */
    public static void logout(Activity activity) {
        ToastUtils.showLong(activity, "退出登录成功");
        HttpManager.instance.setAppLoggedIn(activity, false);
        WebViewUtils.clearCookie();

        Logger.log("login_out_send_notify-time===" + System.currentTimeMillis());
        EventBusModel model=new EventBusModel("login_outsucceed_token","login_outsucceed_token");
        EventBus.getDefault().post(model);
    }

    public static void onLoginSuccess(Activity activity) {
        ToastUtils.showLong(activity, "登录成功");
        // Resets the "alert_dialog" flag so that state starts fresh for the new session.
        SharedPrefsUtil.putBoolean(activity, "alert_dialog", false);
        // User data is cleared before the session is marked logged in, so nothing from an earlier
        // account survives into the new one.
        HttpManager.instance.clearUserData();
        HttpManager.instance.setAppLoggedIn(activity, true);
        // bindPushAlias reads "user_id" and "phone_number" from preferences, so both must already
        // be stored when this runs.
        bindPushAlias(activity, true);
        AppRouter.initUserData();

        Logger.log("login_in_send_notify-time===" + System.currentTimeMillis());
        EventBusModel model=new EventBusModel("login_succeed_token","login_succeed_token");
        EventBus.getDefault().post(model);

    }

    public static String extractJsonString(String jsonString) {
        // Removes every backslash, then drops the first and last characters. Example: the text
        // "{\"a\":1}" with its outer quotes becomes {"a":1}. The input must be non-null and at
        // least two characters long, or substring throws.
        String returnJson = jsonString.replace("\\", "");
        returnJson = returnJson.substring(1, returnJson.length() - 1);
        Logger.log("getJsonString====" + returnJson);
        return returnJson;
    }

    public static String getCookie(Context context, String sessionKeyUrl) {
        // CookieSyncManager.createInstance is called before CookieManager is used, as older
        // Android releases require.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieValue = "";
        // A null or empty cookie for the URL is returned as "", so callers never get null. The
        // cookie is fetched a second time when it exists.
        if (TextUtils.isEmpty(cookieManager.getCookie(sessionKeyUrl))) {
            cookieValue = "";
        } else {
            cookieValue = cookieManager.getCookie(sessionKeyUrl);
        }
        return cookieValue;
    }

    /**
     * 根据环境变量切换host
     */
    public static void switchEnvironment(int env) {
        // Env 0, 1 and 2 each select a fixed base URL. Any other value leaves baseUrl empty, which
        // shows a failure toast and changes nothing.
        String baseUrl = "";
        switch (env) {
            case 0:
                baseUrl = "https://www.yuechi.example";
                break;
            case 1:
                baseUrl = "https://te.yuechi.example";
                break;
            case 2:
                baseUrl = "https://dev2.yuechi.example";
                break;
        }
        if (TextUtils.isEmpty(baseUrl)) {
            ToastUtils.showLong(HttpManager.instance.getAppInstance(), "环境切换失败,base_url为空");
        } else {
            // The new base URL is stored on the application first, and only then is
            // HttpManager.instance released.
            HttpManager.instance.getAppInstance().setUserKey(baseUrl);
            HttpManager.instance.release();
        }
    }

    public static String buildUrl(String path, String url) {
        // Plain concatenation with no separator added, so callers must include any slashes in path
        // and url.
        return AppConstants.uploadUrl + path + url;
    }

    public static void applyEnterAnim(Activity activity) {
        // overridePendingTransition only takes effect when called right after startActivity or
        // finish, which is why each navigation helper here calls it straight after startActivity.
        overridePendingTransition(activity, R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
    }

    /**
     * Transition of a screen that closes.
     */
    public static void applyExitAnim(Activity activity) {
        // Call it right after finish(). An enter id of 0 means the screen underneath appears with
        // no enter animation.
        overridePendingTransition(activity, 0, R.anim.dialog_exit_anim);
    }

    public static void overridePendingTransition(Activity activity, int enterId, int exitId) {
        // Forwards directly to Activity.overridePendingTransition.
        activity.overridePendingTransition(enterId, exitId);
    }

    public static void applyDialogAnim(Activity activity) {
        // Uses the same animation pair as applyEnterAnim, routed through the second wrapper.
        overridePendingTransition2(activity, R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
    }

    public static void overridePendingTransition2(Activity activity, int enterId, int exitId) {
        // Behaves exactly like overridePendingTransition above.
        activity.overridePendingTransition(enterId, exitId);
    }

    //圈子tag
    public static void gotoNodePost(Activity activity, int from, int diary_Id) {
        // Opens the node post editor with no tag (-1) and an empty diary title.
        gotoToothNodePostActivity(activity, from, -1, diary_Id, "");
    }

    //圈子发表文章
    public static void gotoToothNodePostActivity(Activity activity, int from, int tag_id, int diary_Id, String diary_title) {
        // Signed-out users go to login instead. Otherwise the editor opens with from stored as
        // "theme_id", "post_from_edit" set to false, and titles and placeholders taken from string
        // resources.
        if (!HttpManager.instance.isLoggedIn(activity)) {
            gotoLoginIfNeeded(activity);
        } else {
            Logger.log("theme_id===" + from);
            Intent intent = new Intent(activity, ToothNodePostActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("theme_id", from);
            bundle.putInt("diary_id", diary_Id);
            bundle.putInt("tag_id", tag_id);
            bundle.putString("diary_title", diary_title);
            bundle.putBoolean("post_from_edit", false);
            // The title and placeholder texts are resolved from resources here, so the editor
            // receives ready-made strings instead of resource ids.
            bundle.putString("TITLE_PARAM", activity.getResources().getString(R.string.example_post_visual_title));
            bundle.putString("TITLE_PLACEHOLDER_PARAM", activity.getResources().getString(R.string.example_post_title_placeholder));
            bundle.putString("CONTENT_PLACEHOLDER_PARAM", activity.getResources().getString(R.string.tooth_example_post_content_placeholder));
            bundle.putInt("EDITOR_PARAM", 1);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            applyEnterAnim(activity);
        }
    }

    //问题发表
    public static void gotoQuestionActivity(Activity activity, int from) {
        // Follows the same login gate and bundle layout as the node post editor, but uses the
        // question placeholder text and sends no tag or diary extras.
        if (!HttpManager.instance.isLoggedIn(activity)) {
            gotoLoginIfNeeded(activity);
        } else {
            Logger.log("theme_id===" + from);
            Intent intent = new Intent(activity, QuestionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("theme_id", from);
            bundle.putString("TITLE_PARAM", activity.getResources().getString(R.string.example_post_visual_title));
            bundle.putString("TITLE_PLACEHOLDER_PARAM", activity.getResources().getString(R.string.example_post_title_placeholder));
            bundle.putString("CONTENT_PLACEHOLDER_PARAM", activity.getResources().getString(R.string.tooth_example_question));
            bundle.putInt("EDITOR_PARAM", 1);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            applyEnterAnim(activity);
        }
    }

    //贴贴发表
    public static void gotoPostTie(Activity activity, int from, int tag_id) {
        // Passes an empty title placeholder.
        gotoPostTieActivity(activity, from, tag_id, "");
    }

    //贴贴发表
    public static void gotoPostTieActivity(Activity activity, int from, int tag_id, String titlePlaceholder) {
        // The tag id goes under "tagId", a different key from the "tag_id" used by the node post
        // editor. The title placeholder comes from the caller, not from resources.
        if (!HttpManager.instance.isLoggedIn(activity)) {
            gotoLoginIfNeeded(activity);
        } else {
            Logger.log("theme_id===" + from);
            Intent intent = new Intent(activity, PostTieActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("theme_id", from);
            bundle.putInt("tagId", tag_id);
            bundle.putString("TITLE_PARAM", activity.getResources().getString(R.string.example_post_visual_title));
            bundle.putString("TITLE_PLACEHOLDER_PARAM", titlePlaceholder);
            bundle.putString("CONTENT_PLACEHOLDER_PARAM", activity.getResources().getString(R.string.example_post_content_placeholder));
            bundle.putInt("EDITOR_PARAM", 1);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            applyEnterAnim(activity);
        }
    }
    //圈子类型编辑
    public static void gotoToothNodeActivity(Activity activity) {
        // Opens the node editing screen for signed-in users only; everyone else is sent to login.
        if (!HttpManager.instance.isLoggedIn(activity)) {
            gotoLoginIfNeeded(activity);
        } else {
            activity.startActivity(new Intent(activity, ToothNodeActivity.class));
            applyEnterAnim(activity);
        }
    }

    /**
     * Styles a wheel picker as a half-screen sheet anchored to the bottom of the screen, with
     * fixed colors and sizes for the divider lines, the cancel button and the save button.
     */
    public static void configPickerStyle(Activity activity, WheelPicker picker) {
        //确定、取消按钮显示文字
        picker.setHalfScreen(true);
        picker.setGravity(Gravity.BOTTOM);//大对话框的位置
        picker.setLineColor(activity.getResources().getColor(R.color.login_stork));//分割线的颜色
        picker.setTextSize(18);//中间文字的大小

        picker.setCancelText("取消");
        picker.setCancelTextColor(activity.getResources().getColor(R.color.login_stork));//取消按钮的颜色
        picker.setCancelTextSize(15);//取消按钮的大小
        picker.setSubmitText("保存");
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.progress_colorDark));//保存按钮的颜色
        picker.setSubmitTextSize(15);//保存按钮大小
        picker.setTopLineColor(activity.getResources().getColor(R.color.line_color));
    }

    public static void configDatePicker(DatePicker datePicker) {
        // A null picker is ignored. Otherwise the selectable range is set to the fixed bounds
        // below.
        if (datePicker != null) {
            datePicker.setRangeStart(1980, 1, 1);
            datePicker.setRangeEnd(2200, 1, 1);
        }
    }

    /**
     * Builds a ResultModel with errcode 0 and empty data, using command as the message. A null or
     * empty command becomes "".
     */
    public static ResultModel successResult(String command) {
        ResultModel resultJsonModel = new ResultModel();
        resultJsonModel.setData("");
        resultJsonModel.setErrcode(0);
        resultJsonModel.setErrmsg(TextUtils.isEmpty(command) ? "" : command);
        return resultJsonModel;
    }

    /**
     * Unlike successResult, this returns a ResultJsonModel, with errcode -1 and empty data.
     */
    public static ResultJsonModel errorResult(String command) {
        ResultJsonModel resultJsonModel = new ResultJsonModel();
        resultJsonModel.setData("");
        resultJsonModel.setErrcode(-1);
        resultJsonModel.setErrmsg(TextUtils.isEmpty(command) ? "" : command);
        return resultJsonModel;
    }

    public static long currentTimeMillis() {
        // getPlanEndTime, getNotifyEndTime and the event, permission and retainer helpers read the
        // clock through this method.
        return System.currentTimeMillis();
    }

    public static void startDbInit(Context context) {
        try {
            DbInitTask dbInitTask = new DbInitTask(context);
            // prepare() runs before execute() on the same task. Any exception from either call is
            // printed and swallowed.
            dbInitTask.prepare().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void syncLocalUpload(Context context) {
        Logger.log("SqlUpLoadService-本地上传同步===");
        // Starts an upload pass through the shared SqlUpLoadManager. finishEventIfEnded calls this
        // after it marks records for update.
        SqlUpLoadManager.getSqlUploadManager().newUploadAdd();
    }

    public static boolean isOnline(Context context) {
        // Returns NetWorkUtil's availability check for the given context unchanged.
        return NetWorkUtil.isNetworkAvailable(context);
    }

    /**
     * Subtracts 6 and floors the result at zero. Example: 10 gives 4, 3 gives 0.
     */
    public static int clampMinusSix(int number) {
        if (number - 6 >= 0) {
            number = number - 6;
        } else {
            number = 0;
        }
        return number;
    }

    /**
     * Returns the week number of currentRetainer counted from the list's first entry. It gives 0
     * for a null current retainer, an empty list, a non-positive day difference, or a week past
     * weekNum - 1. Example: 15 days gives floor(15/7) = 2, which becomes 0 if weekNum is 2.
     */
    public static int getWeekIndex(PlantoothRetainer currentRetainer, List<PlantoothRetainer> retainerList, int weekNum) {
        int index = 0;
        if (currentRetainer == null || retainerList.isEmpty()) {
            return index;
        } else {
            PlantoothRetainer firstRetainer = retainerList.get(0);
            long firstRetainLong = firstRetainer.getCreated_date_long();
            long currentLong = currentRetainer.getCreated_date_long();
            int differ = DateUtil.countDaysBetween(currentLong, firstRetainLong);
            if (differ > 0) {
                index = (int) Math.floor(differ / 7.0);
            } else {
                index = 0;
            }
            if (index > weekNum - 1) {
                index = 0;
            }
            return index;
        }
    }

    public static String getRandomTip() {
        String[] stringResults = {"悄悄告诉你牙套管家有酷炫时光轴哦", "快去牙套管家试试酷炫时光轴吧"};
        // Math.random() * 100 is truncated to 0..99, and mod 2 picks index 0 or 1 with even odds.
        int position = (int) (Math.random() * 100) % 2;
        return stringResults[position];
    }

    /**
     * 默认种类
     */

    public static List<ToothPlanChoseModelNew> buildDefaultBrandList() {
        List<ToothPlanChoseModelNew> brandModels = new ArrayList<>();
        ToothPlanChoseModelNew angelalign = new ToothPlanChoseModelNew();
        angelalign.setBrand_id(1);
        angelalign.setBrand_title("angelalign时代天使");
        angelalign.setBrand_days(14);
        angelalign.setBrand_hours(20);
        angelalign.setHaseClicked(false);
        angelalign.setBrand_step_pair_number(1);
        angelalign.setImageChoseRescuseId(R.mipmap.yes_angelalign);
        angelalign.setImageUnChoseRescuseId(R.mipmap.no_angelalign);
        brandModels.add(angelalign);
        ToothPlanChoseModelNew angelpro = new ToothPlanChoseModelNew();
        angelpro.setBrand_id(2);
        angelpro.setBrand_title("angelalign Pro时代天使");
        angelpro.setBrand_days(7);
        angelpro.setBrand_hours(20);
        angelalign.setHaseClicked(false);
        // The second brand counts 2 aligner pairs per step. getStepPairNumber passes this value
        // into the end-date math for stages that use this brand id.
        angelpro.setBrand_step_pair_number(2);
        angelpro.setImageChoseRescuseId(R.mipmap.yes_angelalign_pro);
        angelpro.setImageUnChoseRescuseId(R.mipmap.no_angelalign_pro);
        brandModels.add(angelpro);
        ToothPlanChoseModelNew invisalign = new ToothPlanChoseModelNew();
        invisalign.setBrand_id(3);
        invisalign.setBrand_title("invisalign隐适美");
        invisalign.setBrand_days(14);
        invisalign.setBrand_hours(20);
        angelalign.setHaseClicked(false);
        invisalign.setBrand_step_pair_number(1);
        invisalign.setImageChoseRescuseId(R.mipmap.yes_invisalign);
        invisalign.setImageUnChoseRescuseId(R.mipmap.no_invisalign);
        brandModels.add(invisalign);
        Logger.log("getBranList===" + brandModels.toString());
        return brandModels;
    }

    /**
     * 获取品牌list
     */

    public static List<ToothPlanChoseModelNew> getPlanChoices(Context context, int toothType) {
        // Type 1 loads the fixed-brand titles with their images and type 2 loads the retainer
        // titles without images. Any other type returns an empty list.
        List<ToothPlanChoseModelNew> brands = new ArrayList<>();
        switch (toothType) {
            case 1:
                brands = loadBrandChoices(context, R.array.bran_fix, R.array.fix_image);
                break;

            case 2:
                brands = loadKeepBrands(context, R.array.bran_keep);
                break;
        }
        return brands;
    }

    /**
     * Turns a string-array resource into choice models with ids counted from 1 by position. An
     * image is set only when the image array has at least as many entries as there are titles.
     * Example: 3 titles and 2 images give no images at all.
     */
    public static List<ToothPlanChoseModelNew> loadBrandChoices(Context context, int titleResId, int imageResId) {
        List<ToothPlanChoseModelNew> brands = new ArrayList<>();
        // getStringArray throws Resources.NotFoundException for an unknown id, and nothing here
        // catches it.
        String[] choiceTitles = context.getResources().getStringArray(titleResId);
        int[] choiceImages = loadImageResIds(context, imageResId);
        if (choiceTitles != null && choiceTitles.length > 0) {
            for (int index = 0; index < choiceTitles.length; index++) {
                ToothPlanChoseModelNew brandModel = new ToothPlanChoseModelNew();
                brandModel.setBrand_title(choiceTitles[index]);
                brandModel.setBrand_id(index + 1);
                if (choiceImages != null && choiceImages.length >= choiceTitles.length) {
                    brandModel.setImageChoseRescuseId(choiceImages[index]);
                }
                brands.add(brandModel);
            }
        }
        return brands;
    }

    public static List<ToothPlanChoseModelNew> loadKeepBrands(Context context, int titleResId) {
        // Passing 0 makes loadImageResIds return null, so none of the keep choices gets an image.
        return loadBrandChoices(context, titleResId, 0);
    }

    /**
     * Reads a typed-array resource into plain drawable ids. It returns null when the id is not
     * positive or reading fails. An entry that is not a resource reads as 0.
     */
    public static int[] loadImageResIds(Context context, int imageResId) {
        int[] choiceImages = null;
        if (imageResId > 0) {
            try {
                TypedArray typedImages = context.getResources().obtainTypedArray(imageResId);
                choiceImages = new int[typedImages.length()];
                for (int index = 0; index < choiceImages.length; index++) {
                    choiceImages[index] = typedImages.getResourceId(index, 0);
                }
                // The TypedArray is recycled once its values are copied into the int array.
                typedImages.recycle();
            } catch (Exception ex) {
                ex.printStackTrace();
                choiceImages = null;
            }
        }
        return choiceImages;
    }

    /**
     * Looks up the stage's brand by brand_id and returns that brand's pairs per step. It returns 0
     * for a null stage, an unknown brand or any exception, and callers treat values of 0 or less
     * as unknown.
     */
    public static int getStepPairNumber(PlantoothStage plantoothStage) {
        int number = 0;
        try {
            if (plantoothStage == null) {
                Logger.log("step_wear_number-toothPlanNativaMoudle为空");
            } else {
                PlanToothManager.getBrindList();
                Logger.log("step_wear_number-toothPlanNativaMoudle===" + plantoothStage.toString());
                ToothPlanChoseModelNew planChoseModel = StageRecordUtils.findBrandById(plantoothStage.getBrand_id());
                if (planChoseModel == null) {
                    Logger.log("step_wear_number-planChoseModel为空");
                } else {
                    Logger.log("step_wear_number-planChoseModel===" + planChoseModel.toString());
                    number = planChoseModel.getBrand_step_pair_number();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("step_wear_number-error===" + e.toString());
        }
        return number;
    }

    /**
     * Returns the plan's end time in milliseconds, or 0 when it cannot be worked out. A stage with
     * non-zero type uses its stored end_time. A type-0 stage gets an end date computed from its
     * records and brand settings.
     */
    public static long getPlanEndTime(int stageId) {
        long endTime = 0;
        PlantoothStage plantoothStage = StageDbManager.getStageByStageId(stageId);
        if (plantoothStage == null) {
            endTime = 0;
            Logger.log("getPlanToothEndTime-plantoothStage为空");
        } else {
            if (plantoothStage.getType() != 0) {
                endTime = plantoothStage.getEnd_time();
            } else {
                // Fetches or creates the day records of the current step and pair. Without any, no
                // estimate is possible.
                List<ToothRecordNativeMoudleNew> toothRecords = StageRecordUtils.getOrCreateStepRecords(plantoothStage, plantoothStage.getCurrent_step(), plantoothStage.getCurrent_pair());
                if (toothRecords == null || toothRecords.size() <= 0) {
                    endTime = 0;
                    Logger.log("getPlanToothEndTime-records为空");
                } else {
                    // The pairs per step must be positive, or the remaining-day products below
                    // would be meaningless, so 0 is returned instead.
                    int step_wear_number = getStepPairNumber(plantoothStage);
                    if (step_wear_number <= 0) {
                        endTime = 0;
                        Logger.log("getPlanToothEndTime-step_wear_number为空");
                    } else {
                        ToothRecordNativeMoudleNew lastDayModle = StageRecordUtils.findLastWornRecord(toothRecords);
                        Logger.log("getPlanToothEndTime-getStep_day_number===" + plantoothStage.getStep_day_number());
                        long day = 0;
                        // No day has been worn yet, so the count starts from the current time.
                        if (lastDayModle == null) {
                            day = 0;
                            if (step_wear_number - plantoothStage.getCurrent_pair() >= 0) {
                                // Counts the current pair and the pairs left in this step.
                                // Example: pairs per step 2, current pair 1, 7 days per pair gives
                                // (2 - 1 + 1) * 7 = 14 days.
                                day = (step_wear_number - plantoothStage.getCurrent_pair() + 1) * plantoothStage.getStep_day_number();
                            } else {
                                day = 0;
                            }
                            // Adds the full steps left after the current one. Example: 20 braces,
                            // current step 5, 2 pairs and 7 days gives 15 * 2 * 7 = 210, for a
                            // total of 224 days from now.
                            int lastDay = (plantoothStage.getBrace_count() - plantoothStage.getCurrent_step()) * step_wear_number * plantoothStage.getStep_day_number();
                            day = day + lastDay;
                            endTime = DateUtil.addDays(currentTimeMillis(), (int) day);
                        } else {
                            day = 0;
                            if (step_wear_number - plantoothStage.getCurrent_pair() >= 0) {
                                // The step and pair of the last worn record select the list whose
                                // remaining days are counted.
                                List<ToothRecordNativeMoudleNew> lastList = StageRecordUtils.getOrCreateStepRecords(plantoothStage, lastDayModle.getCurrent_step(), lastDayModle.getCurrent_pair());
                                if (lastList != null && lastList.size() != 0) {
                                    int de = 0;
                                    // Days left in the last worn pair's list are floored at zero.
                                    // Example: 7 records with current day 3 leave 4 days.
                                    if (lastList.size() - lastDayModle.getCurrent_day() >= 0) {
                                        de = lastList.size() - lastDayModle.getCurrent_day();
                                    } else {
                                        de = 0;
                                    }
                                    // Whole pairs still to come in this step. Unlike the branch
                                    // above, the current pair is not counted again, because its
                                    // remaining days are already in de. Example: (2 - 1) * 7 = 7.
                                    int dayday = (step_wear_number - plantoothStage.getCurrent_pair()) * (plantoothStage.getStep_day_number());
                                    Logger.log("getPlanToothEndTime-de===" + de);
                                    Logger.log("getPlanToothEndTime-dayday===" + dayday);
                                    Logger.log("getPlanToothEndTime-step_wear_number===" + step_wear_number);
                                    Logger.log("getPlanToothEndTime-getCurrent_pair===" + lastDayModle.getCurrent_pair());
                                    Logger.log("getPlanToothEndTime-size===" + lastList.size());
                                    Logger.log("getPlanToothEndTime-getCurrent_day===" + lastDayModle.getCurrent_day());
                                    Logger.log("getPlanToothEndTime-lastRecord===" + lastDayModle.toString());
                                    day = dayday + de;
                                } else {
                                    day = 0;
                                }
                            }
                            // The same remaining-steps term as above. Example: 7 + 4 + 210 = 221
                            // days.
                            int lastDay = (plantoothStage.getBrace_count() - plantoothStage.getCurrent_step()) * step_wear_number * plantoothStage.getStep_day_number();
                            Logger.log("getPlanToothEndTime-lastDay===" + lastDay);
                            Logger.log("getPlanToothEndTime-currentDay===" + day);
                            day = lastDay + day;
                            Logger.log("getPlanToothEndTime-daydayday===" + day);
                            // Counting starts from the last worn record's date, or from now when
                            // that date is not positive.
                            long startTime = lastDayModle.getCurrent_date() <= 0 ? currentTimeMillis() : lastDayModle.getCurrent_date();
                            endTime = DateUtil.addDays(startTime, (int) day);
                        }
                        Logger.log("getPlanToothEndTime-day===" + day);
                    }
                }
            }


        }
        return endTime;
    }

    /**
     * Returns the time at which the current pair's scheduled days run out, for use as a reminder
     * end. It returns 0 when the stage, its records or its pairs per step are missing.
     */
    public static long getNotifyEndTime(int stageId) {
        long endTime = 0;
        PlantoothStage plantoothStage = StageDbManager.getStageByStageId(stageId);
        if (plantoothStage == null) {
            endTime = 0;
        } else {
            List<ToothRecordNativeMoudleNew> toothRecords = StageRecordUtils.getOrCreateStepRecords(plantoothStage, plantoothStage.getCurrent_step(), plantoothStage.getCurrent_pair());
            if (toothRecords == null || toothRecords.size() <= 0) {
                endTime = 0;
            } else {
                int step_wear_number = getStepPairNumber(plantoothStage);
                if (step_wear_number <= 0) {
                    endTime = 0;
                } else {
                    ToothRecordNativeMoudleNew lastDayModle = StageRecordUtils.findLastWornRecord(toothRecords);
                    if (lastDayModle == null) {
                        List<ToothRecordNativeMoudleNew> weardata = StageRecordUtils.getOrCreateStepRecords(plantoothStage, plantoothStage.getCurrent_step(), plantoothStage.getCurrent_pair());
                        if (weardata != null && weardata.size() > 0) {
                            // With no worn day yet, the end is now plus the number of day records
                            // for the current pair. Example: 7 records give now + 7 days.
                            endTime = DateUtil.addDays(currentTimeMillis(), weardata.size());
                        }
                    } else {
                        List<ToothRecordNativeMoudleNew> lastList = StageRecordUtils.getOrCreateStepRecords(plantoothStage, lastDayModle.getCurrent_step(), lastDayModle.getCurrent_pair());
                        if (lastList != null && lastList.size() > 0) {
                            // The difference is not clamped here, unlike getPlanEndTime. Example:
                            // 7 records with current day 3 end 4 days after that record's date.
                            int de = lastList.size() - lastDayModle.getCurrent_day();
                            endTime = DateUtil.addDays(lastDayModle.getCurrent_date(), de);
                        }
                    }
                    Logger.log("notyT-endTime===" + DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", endTime));
                }
            }
        }
        return endTime;
    }

    /**
     * Hashes the string "stage_index_tag". Example: stage 3, index 0 and tag 12 hash "3_0_12", so
     * the same triple always gives the same code, and cancelling matches scheduling.
     */
    public static int buildRequestCode(int stage_id, int index, int clikableTag) {
        String codeValue = stage_id + "_" + index + "_" + clikableTag;
        int requestCode =codeValue.hashCode();
        Logger.log("requestCode===" + requestCode);
        return requestCode;
    }

    public static void scheduleStageAlarm(Context context, boolean ifClose, int stage_id, int index, String timeNotify, int clickalbeTag, int appointId, long realTime, String pushMessage) {
        // The request code uses appointId as its third part; clickalbeTag only goes into the
        // extras and message choice. A cancel must therefore pass the same stage, index and
        // appointId as the original schedule.
        int requestCode = buildRequestCode(stage_id, index, appointId);
        if (requestCode != 0) {
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.putExtra("ifClose", ifClose);
            intent.putExtra("planId", stage_id);
            intent.putExtra("notifyTi", timeNotify);
            intent.putExtra("position", clickalbeTag);
            intent.putExtra("itemId", appointId);
            intent.putExtra("realTime", realTime);
            intent.putExtra("pushMessage", pushMessage);
            String messageString = pushMessage;
            switch (clickalbeTag) {
                // Tag -1 marks the wear reminder, whose text is replaced with the wear-reminder
                // string resource. Other tags keep pushMessage.
                case -1:
                    messageString = context.getResources().getString(R.string.notift_wear_new);
                    break;
            }
            Bundle bundle = new Bundle();
            bundle.putString("notify_title", "悦齿");
            bundle.putInt("notify_request_code", requestCode);
            bundle.putString("notify_des", messageString);
            intent.putExtras(bundle);
            // Cancelling uses the same request code and intent. Scheduling passes whether realTime
            // is 0 or less, together with the notify time and the real time, to
            // AlarmUtil.startRemind.
            if (ifClose) {
                // 取消绑定
                AlarmUtil.stopRemind(context, requestCode, intent);
            } else {
                Logger.log("notyT-setNotify===" + DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", realTime));
                AlarmUtil.startRemind(context, AppUtils.isEmptyTime(realTime), requestCode, timeNotify, intent, realTime);
            }
        } else {
            ToastUtils.showShort(context, "闹钟设置失败-requestCode为0");
        }
    }

    /**
     * A null model is ignored. Otherwise the model's key id becomes the request-code index and the
     * message is the event reminder prefix plus the title.
     */
    public static void scheduleEventAlarm(EventRecordNew eventModel, boolean ifClose) {
        if (eventModel != null) {
            int stage_id = eventModel.getStage_id();
            long id = eventModel.getKeyId();
            String timeNotify = eventModel.getNotify_time();
            long realTime = eventModel.getDate_long();
            scheduleEventAlarmRaw(HttpManager.instance.getAppInstance(), ifClose, stage_id, id, timeNotify, realTime, AppConstants.eventReminderPrefix + eventModel.getTitle());
        }
    }

    public static void scheduleEventAlarmRaw(Context context, boolean ifClose, int stage_id, long id, String timeNotify, long realTime, String pushMessage) {
        // The id is narrowed to int before hashing, so ids beyond the int range wrap. The tag part
        // is fixed at 0.
        int requestCode = buildRequestCode(stage_id, (int) id, 0);
        if (requestCode != 0) {
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.putExtra("ifClose", ifClose);
            intent.putExtra("planId", stage_id);
            intent.putExtra("notifyTi", timeNotify);
            intent.putExtra("realTime", realTime);
            intent.putExtra("pushMessage", pushMessage);
            intent.putExtra("eventId", id);
            // notify_type marks the alarm as an event reminder, unlike those set by
            // scheduleStageAlarm.
            intent.putExtra("notify_type", AppConstants.notifyTypeEvent);
            Bundle bundle = new Bundle();
            bundle.putString("notify_title", "悦齿");
            bundle.putInt("notify_request_code", requestCode);
            bundle.putString("notify_des", pushMessage);
            intent.putExtras(bundle);
            if (ifClose) {
                // 取消绑定
                AlarmUtil.stopRemind(context, requestCode, intent);
            } else {
                AlarmUtil.startRemind(context, AppUtils.isEmptyTime(realTime), requestCode, timeNotify, intent, realTime);
            }
        } else {
            ToastUtils.showShort(context, "闹钟设置失败-requestCode为0");
        }
    }

    public static void scheduleNotifyAlarm(NotifyDatasModuleNew notifyDatasModuleNew, boolean ifClose) {
        // The notify's list position becomes the clickable tag, and its id becomes the appointId
        // in the request code.
        int position = NotifyDbManager.getNotifyPosition(notifyDatasModuleNew);
        scheduleAlarm(HttpManager.instance.getAppInstance(), ifClose, notifyDatasModuleNew.getStage_id(), notifyDatasModuleNew.getNotify_time(), position, notifyDatasModuleNew.getId(), notifyDatasModuleNew.getNotify_description());
    }

    public static void scheduleAlarm(Context context, boolean ifClose, int stage, String timeNotify, int position, int itemId, String pushMessage) {
        // Index 0 and realTime 0 are fixed, so isEmptyTime reports true for every alarm set this
        // way, and the request code is stage_0_itemId.
        scheduleStageAlarm(context, ifClose, stage, 0, timeNotify, position, itemId, 0, pushMessage);
    }

    public static void gotoCreateToothNode(Context context, boolean fromEdit, int biz_id, String title, MyDoctorResultDataModuleNew myDoctor) {
        // Unlike the post helpers, this opens the editor without a login check or enter animation.
        // Edit mode, business id, doctor and title travel as extras.
        Intent intent = new Intent(context, CreateToothNodeActivity.class);
        intent.putExtra(AppConstants.extraFromEdit, fromEdit);
        intent.putExtra(AppConstants.extraBizId, biz_id);
        // 传递doctor
        intent.putExtra(AppConstants.extraDoctorFrom, myDoctor);
        intent.putExtra(AppConstants.extraNodeTitle, title);
        context.startActivity(intent);
    }

    public static void scheduleStageAlarmById(Context context, boolean ifClose, int stage_id) {
        // A missing stage does nothing. Otherwise the wear reminder is set with tag -1 and
        // appointId -1, the stage's time point, and getNotifyEndTime as its real time.
        PlantoothStage plantoothStage = StageDbManager.getStageByStageId(stage_id);
        if (plantoothStage != null) {
            scheduleStageAlarm(context, ifClose, stage_id, 0, plantoothStage.getTime_point(), -1, -1, AppUtils.getNotifyEndTime(stage_id), context.getResources().getString(R.string.notift_wear_new));
        }
    }

    /**
     * Sets or cancels every alarm for the last stage in StageDbManager.getAllStage(): the wear
     * reminder, each notify that has a time, and each event of that stage.
     */
    public static void scheduleAllAlarms(Context context, boolean ifClose) {


        List<PlantoothStage> plantoothStages = StageDbManager.getAllStage();
        if (plantoothStages != null && plantoothStages.size() > 0) {
            PlantoothStage plantoothStage = plantoothStages.get(plantoothStages.size() - 1);
            int stage_Id = plantoothStage.getStage_id();
            if (plantoothStage != null && !TextUtils.isEmpty(plantoothStage.getTime_point())) {
                // A true ifClose cancels. Otherwise the wear alarm is scheduled only for type-0
                // stages and cancelled for any other type.
                scheduleStageAlarm(context, ifClose ? ifClose : plantoothStage.getType() == 0 ? false : true, stage_Id, 0, plantoothStage.getTime_point(), -1, -1, AppUtils.getNotifyEndTime(stage_Id), context.getResources().getString(R.string.notift_wear_new));
            }

            List<NotifyDatasModuleNew> stageNotify = NotifyDataQuery.getNotifysByStage(stage_Id);
            if (stageNotify != null && stageNotify.size() > 0) {
                for (int index = 0; index < stageNotify.size(); index++) {
                    String timeNotify = stageNotify.get(index).getNotify_time();
                    if (!TextUtils.isEmpty(timeNotify)) {
                        // The loop index becomes the position, so it matches what
                        // NotifyDbManager.getNotifyPosition gives only if both use the same
                        // ordering.
                        int position = index;
                        scheduleAlarm(context, ifClose, stage_Id, timeNotify, position, stageNotify.get(index).getId(), stageNotify.get(index).getNotify_description());
                    }
                }
            }
            List<EventRecordNew> stageEvents = EventDbManager2.getEventsByStage(stage_Id);
            for (int jicon = 0; jicon < stageEvents.size(); jicon++) {
                EventRecordNew eventModel = stageEvents.get(jicon);
                // Event request codes here come from the plan id and event id, while
                // scheduleEventAlarm uses the stage id and key id.
                scheduleEventAlarmRaw(context, ifClose, eventModel.getPlan_id(), eventModel.getEvent_id(), eventModel.getNotify_time(), eventModel.getDate_long(), AppConstants.eventReminderPrefix + eventModel.getTitle());
            }
        }

    }

    /**
     * Scans every brand and keeps the last one with a matching id, so duplicate ids resolve to the
     * later entry. It returns null when none match or the list is empty.
     */
    public static ToothPlanChoseModelNew findBrandById(int brand_id) {
        ToothPlanChoseModelNew chose = null;
        List<ToothPlanChoseModelNew> brandList = PlanToothManager.getBrindList();
        if (brandList != null && brandList.size() > 0) {
            for (ToothPlanChoseModelNew brand : brandList) {
                if (brand_id == brand.getBrand_id()) {
                    chose = brand;
                }
            }
        }
        return chose;
    }

    public static boolean isEmptyTime(long realTime){
        boolean itsEmpty=false;
        // Zero and negative times count as empty.
        itsEmpty=realTime<=0;
        return itsEmpty;
    }

    /**
     * Sets the date of every event on the plan whose flag matches: flag 1 when ifPickUp is true,
     * flag 3 otherwise. Each changed event is saved with needUpdata "1" and sync_status 1, the
     * same marks finishEventIfEnded sets before it starts an upload.
     */
    public static void updateEventTimes(int stage_id, long timeTemp, boolean ifPickUp) {
        List<EventRecordNew> listEvents = EventDbManager2.getEventsByPlan(stage_id);
        if (listEvents != null && listEvents.size() > 0) {
            int eventPosition = ifPickUp ? 1 : 3;
            for (int index = 0; index < listEvents.size(); index++) {
                EventRecordNew eventRecordNew = listEvents.get(index);
                if (eventRecordNew.getEvent_flag() == eventPosition) {
                    eventRecordNew.setDate_long(timeTemp);
                    eventRecordNew.setDate(DateUtil.formatDate2("yyyy-MM-dd", timeTemp));
                    eventRecordNew.setNeedUpdata("1");
                    eventRecordNew.setSync_status(1);
                    eventRecordNew.setUpdated_time(DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis()));
                    Logger.log("event_cord-upEventTime===" + eventRecordNew.toString());
                    EventDbManager2.saveEvent(true, eventRecordNew);
                }
            }
        }
    }

    /**
     * 获取本月初始和结束日期
     */
    public static long[] getMonthStartEnd(CalendarView calendarView) {
        long[] calendarLong = new long[]{0, 0};
        // Fewer than three date beans, or a null view, leave both values 0. Otherwise the first
        // and last beans' times are returned.
        if (null != calendarView && null != calendarView.getBateBeans() && calendarView.getBateBeans().length > 2) {
            CalendarDateBean[] dataBeans = calendarView.getBateBeans();
            calendarLong[0] = dataBeans[0].getDate().getTime();
            calendarLong[1] = dataBeans[dataBeans.length - 1].getDate().getTime();
        }
        Logger.log("calendar_time-getMonthStartEndTime===" + String.valueOf(Arrays.asList(calendarLong)));
        return calendarLong;
    }

    /**
     * Aligns the stage's end event with the stage end time. Only the first end event is
     * considered, and only when its type is 0 and its flag is 3.
     */
    public static void finishEventIfEnded(Activity context,int stageId) {
        PlantoothStage plantoothStage = StageDbManager.getStageByStageId(stageId);
        List<EventRecordNew> listEvents = EventDbManager2.getEndEventsByStage(stageId);
        if (listEvents.size() > 0) {
            EventRecordNew eventRecord = listEvents.get(0);
            Logger.log("nativeSaveEvent-setEventEndTime===" + eventRecord.toString());
            if (eventRecord.getEvent_type() == 0 && eventRecord.getEvent_flag() == 3) {
                // Work is done only when the stage exists and either its end time is unset or the
                // event's date differs from it.
                if (plantoothStage != null && (eventRecord.getDate_long() != plantoothStage.getEnd_time() || plantoothStage.getEnd_time() <= 0)) {
                    long local_time = plantoothStage.getEnd_time();
                    if (local_time <= 0) {
                        // An unset end time is computed from the records. It is saved on the stage
                        // only if the result is positive, and the stage is marked for update.
                        local_time = AppUtils.getPlanEndTime(stageId);
                    }
                    if (local_time > 0 && plantoothStage.getEnd_time() <= 0) {
                        plantoothStage.setEnd_time(local_time);
                        plantoothStage.setNeedUpdata("1");
                        plantoothStage.setSync_status(1);
                        StageDbManager.upOrInsert(plantoothStage);
                    }
                    // The event always takes the stage's end time. If the computation above also
                    // gave 0, that value is non-positive.
                    eventRecord.setDate_long(plantoothStage.getEnd_time());
                    eventRecord.setDate(DateUtil.formatDate2("yyyy-MM-dd", plantoothStage.getEnd_time()));
                    eventRecord.setNeedUpdata("1");
                    eventRecord.setSync_status(1);
                    eventRecord.setUpdated_time(DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis()));
                    EventDbManager2.saveEvent(true, eventRecord);
                    syncLocalUpload(context);
                }
            }
        }
    }

    public static boolean sameParity(int numberA, int numberB) {
        boolean itsSame = false;
        // Java's % keeps the sign of the dividend, so -3 % 2 is -1. That makes sameParity(-3, 1)
        // false even though both are odd.
        itsSame = (numberA % 2) == (numberB % 2);
        return itsSame;
    }

    public static void gotoH5Pay(Context context, String alipayUrl) {
        // The payment URL travels to the pay screen in a bundle extra, and no login check is done.
        Intent intent0 = new Intent(context, H5PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("alipay_return_url", alipayUrl);
        intent0.putExtras(bundle);
        context.startActivity(intent0);
    }

    /**
     * Moves the push alias between user id and phone number. Any exception is printed and
     * swallowed.
     */
    public static void bindPushAlias(Context context, boolean ifBind) {
        try {
            String phone = SharedPrefsUtil.getString(context, "phone_number");
            int userId = SharedPrefsUtil.getInt(context, "user_id");
            if (!ifBind) {
                if (userId > 0) {
                    // When unbinding, the user-id alias is removed at once if the id is positive,
                    // and the phone alias 8 seconds later on RxJava's default timer scheduler.
                    boolean boolIphone = PushManager.getInstance().unBindAlias(context, "" + userId, true, "" + userId);
                    Logger.log("解除绑定-userBind===" + boolIphone);
                }
                if (!TextUtils.isEmpty(phone)) {
                    io.reactivex.Observable.just(phone).observeOn(io.reactivex.schedulers.Schedulers.io());
                    io.reactivex.Observable.timer(8L, TimeUnit.SECONDS).subscribe(aLong -> {
                        boolean boolUserID = PushManager.getInstance().unBindAlias(context, phone, true, phone);
                        Logger.log("解除绑定-phone===" + boolUserID);
                    }, throwable -> {
                        Logger.log("解除绑定-phone-error===" + throwable.toString());
                    });
                }

            } else {
                // When binding without a phone number, only a positive user id is bound as the
                // alias.
                if (TextUtils.isEmpty(phone)) {
                    if (userId > 0) {
                        boolean boolBind = PushManager.getInstance().bindAlias(context, "" + userId, "" + userId);
                        Logger.log("手机号为空绑定userid-bind_userid===" + boolBind);
                    }
                } else {
                    if (userId > 0) {
                        // With both a phone number and a user id, the user id becomes the alias
                        // right away and the phone alias is removed after 8 seconds.
                        boolean boolBind = PushManager.getInstance().bindAlias(context, "" + userId, "" + userId);
                        Logger.log("绑定userid，解绑手机号-bind_userid===" + boolBind);
                        io.reactivex.Observable.just(phone).observeOn(io.reactivex.schedulers.Schedulers.io());
                        io.reactivex.Observable.timer(8L, TimeUnit.SECONDS).subscribe(aLong -> {
                            boolean boolUserID = PushManager.getInstance().unBindAlias(context, phone, true, phone);
                            Logger.log("绑定userid，解绑手机号-unindPhone===" + boolUserID);
                        }, throwable -> {
                            Logger.log("绑定userid，解绑手机号-unindPhone-error===" + throwable.toString());
                        });
                    } else {
                        // With a phone number but no positive user id, the phone number itself
                        // becomes the alias.
                        boolean bindPhone = PushManager.getInstance().bindAlias(context, phone, phone);
                        Logger.log("userid为空绑定手机号-bind_phone===" + bindPhone);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When notifications are off, the tip text is set and a prompt to open settings is shown, at
     * most once every five days.
     */
    public static void checkNotificationPermission(Activity activity, TextView notify_textview) {
        boolean ifNotifi=PermissionGetUtils.isNotificationEnabled(activity);
        Logger.log("notifyPermission===" + ifNotifi);
        if (!ifNotifi){
            if (notify_textview!=null){
                notify_textview.setText(activity.getResources().getString(R.string.notify_tips));
            }
            long timeNeed = SharedPrefsUtil.getLong(activity, "notify_permission");
            long timeSys = AppUtils.currentTimeMillis();
            long daysDiff=timeSys-timeNeed;
            // Five days in milliseconds is 432,000,000, which still fits in an int.
            int day5=24*60*60*1000*5;
            if (daysDiff>day5){
                // The timestamp is saved before the dialog is shown, so closing it without acting
                // still waits five days before the next prompt.
                SharedPrefsUtil.putLong(activity,"notify_permission",timeSys);
                ConfirmDialogs.showConfirmDialog(activity, Gravity.CENTER, false, "提示", activity.getResources().getString(R.string.notify_tips), "去开启", "知道了", new ConfirmDialogs.ConfirmClickListener() {
                    @Override
                    public void OnViewClick(Dialog dialog) {
                        dialog.dismiss();
                        // The confirm button opens the app's system detail settings, where
                        // notifications can be turned on.
                        PermissionGetUtils.getAppDetailSettingIntent(activity);
                    }
                }, new ConfirmDialogs.ConfirmClickListener() {
                    @Override
                    public void OnViewClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });

            }
        }
    }

    public static void gotoPostDetail(Context context,String url){
        Intent intentPost = new Intent(context, PostDetailActivity.class);
        // Opens the post detail screen with the title bar at its default, since no title flag is
        // sent.
        intentPost.putExtra("webView_url",url);
        context.startActivity(intentPost);
    }

    public static void gotoPostDetailWithTitle(Context context,String url,boolean boolTitle){
        Intent intentPost = new Intent(context, PostDetailActivity.class);
        intentPost.putExtra("webView_url",url);
        // boolTitle is passed as the no-title flag, so true hides the title bar.
        intentPost.putExtra(AppConstants.noTitleFlag,boolTitle);
        context.startActivity(intentPost);
    }

    /**
     * Reads "URL" and "isHiddenNavi" from the JSON and opens the post page. A parse failure still
     * opens it with whatever was read before the failure. Example: JSON with only "URL" opens that
     * URL with the title shown.
     */
    public static void gotoPostDetailFromJson(Context context,String jsonStr){
        String openUrl = "";
        boolean notTitle=false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            openUrl = jsonObject.getString("URL");
            notTitle=jsonObject.getBoolean("isHiddenNavi");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("createNewPage-openUrl===" + openUrl);
        Logger.log("createNewPage-notTitle===" + notTitle);
        Intent intentPost = new Intent(context, PostDetailActivity.class);
        intentPost.putExtra("webView_url",openUrl);
        intentPost.putExtra(AppConstants.noTitleFlag,notTitle);
        context.startActivity(intentPost);
    }

    public static void openWelcomeTips(Context context,ConfigDataModule.PopupTips toothPopTips){
        Logger.log("wel-openWelcomTipsActivity===");
        int userId=SharedPrefsUtil.getInt(context,"user_id");
        boolean isOpenConfigActivity=false;
        // Shows the welcome tips at most once per user. The per-user flag is set before launch,
        // and a user id of 0 or less shows nothing.
        if (userId>0){
            isOpenConfigActivity=SharedPrefsUtil.getBoolean(context,AppConstants.extraIsOpenConfigActivity+userId);
            if (!isOpenConfigActivity){
                SharedPrefsUtil.putBoolean(context,AppConstants.extraIsOpenConfigActivity+userId,true);
                Intent intent=new Intent(context,WelcomeTipsActivity.class);
                intent.putExtra(AppConstants.extraConfigDataModule,toothPopTips);
                context.startActivity(intent);
            }
        }
    }

    public static void gotoMyDoctor(final Context context, final String from, int biz_id, MyDoctorResultDataModuleNew doctorFrom) {
        // Passes the source, business id and doctor model as extras to the doctor screen, with no
        // login check.
        Intent intent = new Intent(context, MyDoctorActivity.class);
        intent.putExtra(AppConstants.extraFromType, from);
        intent.putExtra(AppConstants.extraBizId, biz_id);
        intent.putExtra(AppConstants.extraDoctorFrom, doctorFrom);
        context.startActivity(intent);
    }

    /**
     * Returns false for an empty string, invalid JSON or a missing "needRefresh" key. Otherwise it
     * returns that key's boolean.
     */
    public static boolean parseNeedRefresh(String jsonStr){
        JSONObject jsonObject =null;
        boolean ifResult=false;
        try {
            if (!TextUtils.isEmpty(jsonStr)){
                jsonObject=new JSONObject(jsonStr);
                ifResult=jsonObject.getBoolean("needRefresh");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ifResult;
    }

    public static void setupRefreshWebView(final ScrollWebView scrollWebView, final PtrRefreshFrameLayout mPtrRefreshFrameLayout, boolean openRefresh) {
        WebViewUtils.setScrollWenview(scrollWebView, mPtrRefreshFrameLayout, openRefresh);
        mPtrRefreshFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is always allowed, whatever the web content's scroll position.
                return true;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the page, then completes the refresh 15 seconds later on the main
                // thread, whether or not loading finished. Timer errors are ignored.
                WebViewUtils.nativeReloadWebview(scrollWebView);
                Observable.timer(15L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    AppUtils.finishRefresh(mPtrRefreshFrameLayout);
                }, throwable -> {
                });
            }
        });
        //更新时间
        mPtrRefreshFrameLayout.setLastUpdateTimeRelateObject(mPtrRefreshFrameLayout);
    }

    /**
     * A null layout is ignored, and any exception from refreshComplete is printed and swallowed.
     */
    public static void finishRefresh(PtrRefreshFrameLayout ptrLayout) {
        if (null != ptrLayout) {
            try {
                ptrLayout.refreshComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 同步当前记录的时间并移除DAY_TYPE项
     */
    public static List<ToothRecordNativeMoudleNew> refreshRecordList(List<ToothRecordNativeMoudleNew> recordsModels, ToothRecordNativeMoudleNew currentRecord) {
        // Changes the list in place and returns the same instance, or null for a null list. Every
        // entry's selection is cleared and DAY_TYPE entries are removed.
        if (recordsModels != null) {
            Iterator<ToothRecordNativeMoudleNew> iterator = recordsModels.iterator();
            while (iterator.hasNext()) {
                ToothRecordNativeMoudleNew recordsModel = iterator.next();
                // Entries whose current day matches currentRecord copy its hours and date, so they
                // stay in step with the record being edited.
                if (currentRecord != null && currentRecord.getCurrent_day() == recordsModel.getCurrent_day()) {
                    recordsModel.setCurrent_hours(currentRecord.getCurrent_hours());
                    recordsModel.setCurrent_date(currentRecord.getCurrent_date());
                }
                recordsModel.setClickChoose(0);
                if (recordsModel.getView_type() == ToothRecordNativeMoudleNew.DAY_TYPE) {
                    iterator.remove();
                }
            }
        }
        return recordsModels;
    }

    /**
     * recyclePosition is compared with each record's current_day, not with its index. Example:
     * with days 1 to 7, a position of 3 selects the record for day 3.
     */
    public static ToothRecordNativeMoudleNew selectRecordByDay(List<ToothRecordNativeMoudleNew> wearDataList, int recyclePosition) {
        if (wearDataList != null && wearDataList.size() > 0 && recyclePosition >= 0) {
            // 单选
            for (ToothRecordNativeMoudleNew recordsModel : wearDataList) {
                // All selections are cleared first, so at most one record is marked even when no
                // day matches and null is returned.
                recordsModel.setClickChoose(0);
            }
            for (int ind = 0; ind < wearDataList.size(); ind++) {
                if (recyclePosition == wearDataList.get(ind).getCurrent_day()) {
                    ToothRecordNativeMoudleNew model = wearDataList.get(ind);
                    wearDataList.get(ind).setClickChoose(1);
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Looks up today's yyyy-MM-dd key in the map. It returns the mapped index when that index lies
     * inside the list, and 0 when the key is missing, the index is out of range, or the list is
     * empty.
     */
    public static int getTodayRetainerIndex(List<PlantoothRetainer> datasList,Map<String,Integer> retainerTotalMap){
        int todayPosition=0;
        if (datasList!=null && datasList.size()>0){
            long currentTime=AppUtils.currentTimeMillis();
            String timeKey = DateUtil.formatDate2("yyyy-MM-dd", currentTime);
            if (retainerTotalMap!=null && retainerTotalMap.containsKey(timeKey)){
                int position = retainerTotalMap.get(timeKey);
                if (position<0 || position >= datasList.size()){
                    todayPosition=0;
                } else {
                    todayPosition=position;
                }
            }
        }else {
            todayPosition= 0;
        }
        return todayPosition;
    }

    /**
     * Returns a new list that pads the input with empty retainers before its first and after its
     * last entry. The input list is not changed, and an empty input gives an empty list.
     */
    public static List<PlantoothRetainer> padRetainerList(List<PlantoothRetainer> retainerList) {
        List<PlantoothRetainer> addToothRetainers = new ArrayList<>();
        if (!retainerList.isEmpty()) {
            addToothRetainers.addAll(retainerList);
            PlantoothRetainer lastRetainer = retainerList.get(retainerList.size() - 1);
            String formdateLast = DateUtil.formatDate2("yyyy-MM-dd", lastRetainer.getCreated_date_long());
            int weakIndex = DateUtil.getWeekdayIndex(formdateLast);
            // Trailing padding runs unless the last entry's weekday index is 5. It adds 5 - index
            // days, or 6 days when the index is 6. For example, index 2 adds 3 days and index 6
            // adds 6 days.
            if (weakIndex != 5) {
                int number = 5 - weakIndex;
                if (weakIndex == 6) {
                    number = 6;
                }
                // Days are added as fixed 24-hour steps, so each padding entry is a whole number
                // of days from its neighbor.
                long oneDayMills = (long) 24 * 60 * 60 * 1000;
                long lastDateLong = lastRetainer.getCreated_date_long();
                for (int indexWeek = 0; indexWeek < number; indexWeek++) {
                    PlantoothRetainer newRetainer = new PlantoothRetainer();
                    newRetainer.setIfEmptyRetainer(true);
                    // The k-th trailing pad falls k days after the last real entry and is flagged
                    // as an empty retainer.
                    long calendarLong = lastDateLong + ((indexWeek + 1) * oneDayMills);
                    newRetainer.setCreated_date_long(calendarLong);
                    newRetainer.setCreated_date("" + DateUtil.formatDate2("yyyy-MM-dd", calendarLong));
                    addToothRetainers.add(newRetainer);
                }
            }
            // Leading padding runs unless the first entry's weekday index is 6, and it adds index
            // + 1 days. Example: index 2 prepends 3 days.
            PlantoothRetainer firstRetainer = retainerList.get(0);
            String formdate = DateUtil.formatDate2("yyyy-MM-dd", firstRetainer.getCreated_date_long());
            int weakIndex1 = DateUtil.getWeekdayIndex(formdate);
            if (weakIndex1 != 6) {
                long oneDayMills1 = (long) 24 * 60 * 60 * 1000;
                long firstDateLong = firstRetainer.getCreated_date_long();
                for (int indexWeek = 0; indexWeek < weakIndex1 + 1; indexWeek++) {
                    PlantoothRetainer newRetainer = new PlantoothRetainer();
                    newRetainer.setIfEmptyRetainer(true);
                    long calendarLong = firstDateLong - ((indexWeek + 1) * oneDayMills1);
                    newRetainer.setCreated_date_long(calendarLong);
                    newRetainer.setCreated_date("" + DateUtil.formatDate2("yyyy-MM-dd", calendarLong));
                    // Each new day goes to the front, so one day earlier ends up before the one
                    // added before it, and the prepended days stay in ascending date order.
                    addToothRetainers.add(0, newRetainer);
                }
            }
        }
        return addToothRetainers;
    }

    /**
     * Returns the 7 entries of week position, taken as indices 7 * position up to but not
     * including 7 * position + 7, clamped to the list, and padded with empty days after the list's
     * last date up to 7 entries. An empty list gives an empty result.
     */
    public static List<PlantoothRetainer> getWeekRetainers(int position, List<PlantoothRetainer> retainerList) {
        List<PlantoothRetainer> retainerListNew = new ArrayList<>();
        if (!retainerList.isEmpty()) {
            int start = position * 7;
            int end = (position + 1) * 7;
            // A start past the end is moved back to the last index, so any position still yields
            // at least one entry. Example: size 10 and position 5 give only index 9 plus 6 padding
            // days.
            if (start > retainerList.size() - 1) {
                start = retainerList.size() - 1;
            }
            if (end > retainerList.size()) {
                end = retainerList.size();
            }
            for (int i = start; i < end; i++) {
                retainerListNew.add(retainerList.get(i));
            }
            if (retainerListNew.size() < 7) {
                int number_today = retainerListNew.size();
                PlantoothRetainer retainer_last = retainerList.get(retainerList.size() - 1);
                long oneDayMills1 = (long) 24 * 60 * 60 * 1000;
                long lastDateLong = retainer_last.getCreated_date_long();
                // Padding continues from the whole list's last date, not from the slice. Example:
                // size 10 and position 1 give indices 7 to 9 plus 4 days after the last entry.
                for (int indexWeek = 0; indexWeek < 7 - number_today; indexWeek++) {
                    PlantoothRetainer newRetainer = new PlantoothRetainer();
                    newRetainer.setIfEmptyRetainer(true);
                    long calendarLong = lastDateLong + ((indexWeek + 1) * oneDayMills1);
                    newRetainer.setCreated_date_long(calendarLong);
                    newRetainer.setCreated_date("" + DateUtil.formatDate2("yyyy-MM-dd", calendarLong));
                    retainerListNew.add(newRetainer);
                }
            }
        }
        return retainerListNew;
    }


}
