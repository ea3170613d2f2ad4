/*
 * Static helpers for app navigation and per-user state. They open screens with the extras those
 * screens read. They keep the user id and doctor flag in SharedPrefsUtil and open the matching
 * database. They also pick and log splash screens, build share events and produce cookie dates.
 * Per-user calls reach the application through HttpManager.instance.getAppInstance(), so that
 * instance must exist first. Log writes and uploads run on a background task; everything else runs
 * on the caller's thread.
 */
package com.valtavik.client.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.valtavik.client.MyApplication;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.Util.WebViewUtils;
import com.valtavik.client.activity.tooth_plan.ToothPlanChooseActivity;
import com.valtavik.client.activity.tooth_plan.ToothPlanTripActivity;
import com.valtavik.client.manager.PhoneToUserIdManager;
import com.valtavik.client.manager.PostLogFileManager;
import com.valtavik.client.manager.dbmanager.SplashInfoDbManager;
import com.valtavik.client.model.BeizhiDbNameModule;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.PostLogModule;
import com.valtavik.client.model.WebShareParmersModule;
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;
import com.valtavik.client.model.green_model.PlantoothRetainer;
import com.valtavik.client.model.green_model.SplashModule;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;

/**
 * Opens screens and handles the per-user state (database, user id, doctor flag) and the splash
 * log.
 */
public class AppRouter {

    /**
     * Opens the database of the stored user: clientIdPrefix + user id (0 when signed out).
     */
    public static void initUserData() {
        MyApplication app = HttpManager.instance.getAppInstance();
        // For example, user id 42 opens "beizhi_client_42". saveUserId must run before this for a
        // new user to get their own file.
        app.initDatabase(AppConstants.clientIdPrefix + SharedPrefsUtil.getInt(app, "user_id"));
    }

    public static void saveUserId(int userId) {
        SharedPrefsUtil.putInt(HttpManager.instance.getAppInstance(), "user_id", userId);
    }

    public static boolean isDoctor() {
        // Only a stored 1 counts as a doctor; any other value gives false.
        return SharedPrefsUtil.getInt(HttpManager.instance.getAppInstance(), "is_doctor") == 1;
    }

    /**
     * The databases still named by phone number, for the phone to user id migration.
     */
    public static List<BeizhiDbNameModule> getPhoneNumber() {
        List<BeizhiDbNameModule> modules = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, hence the check; in
        // that case the result is an empty list.
        File[] files = new File(PhoneToUserIdManager.getDataBasesPath(HttpManager.instance.getAppInstance())).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only files that ifBeizhiDb accepts are kept; the phone number is read back out
                // of the file name.
                if (PhoneToUserIdManager.ifBeizhiDb(file.getName())) {
                    BeizhiDbNameModule module = new BeizhiDbNameModule();
                    module.setDbName(file.getName());
                    module.setDbPath(file.getPath());
                    module.setDbPhone(PhoneToUserIdManager.findPhoneFromDbName(file.getName()));
                    modules.add(module);
                }
            }
        }
        return modules;
    }

    /**
     * Drops the splashes that ended, then picks one of the current downloaded splashes, those for
     * the user first; null when there is none.
     */
    public static SplashModule getRandomSplash() {
        // Runs first so the queries below see only splashes that have not ended.
        SplashInfoDbManager.deletePastData();
        List<SplashModule> splashes = SplashInfoDbManager.findValidUserSplashModule();
        if (splashes.isEmpty()) {
            // The general list is used only when the user's own list is empty.
            splashes = SplashInfoDbManager.findValidSplashModule();
        }
        // nextInt(size) returns 0 to size-1 with equal odds, so 3 splashes give index 0, 1 or 2.
        // An empty list returns null instead.
        return splashes.isEmpty() ? null : splashes.get(new Random().nextInt(splashes.size()));
    }

    /**
     * Writes a splash event to the event log and uploads the log.
     */
    public static void postSplashLog(SplashModule splashModule, String eventName) {
        RxJavaUtil.runThread(() -> {
            // A null splash logs an empty id and title rather than failing.
            PostLogFileManager.postLog(new PostLogModule(ApiUrls.baseUrl, AppUtils.getPhoneConfig(), "splash", eventName,
                    splashModule == null ? "" : String.valueOf(splashModule.getId()), splashModule == null ? "" : splashModule.getTitle(), false));
            // The upload follows the write in the same task.
            PostLogFileManager.postLog(new PostLogModule(true));
        });
    }

    /**
     * One line of the event log.
     */
    public static String buildPostMessage(PostLogModule module) {
        // Format: the time in milliseconds, one space, then the Gson JSON of the module.
        return AppUtils.currentTimeMillis() + " " + new Gson().toJson(module);
    }

    /**
     * Expiry of the token cookie of the web pages: 30 days from now.
     */
    public static String getCookieExpireTime() {
        // Locale.US keeps day and month names in English, and the GMT zone makes the literal 'GMT'
        // true, as cookie dates need.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The L makes the product a long: 30 days is 2,592,000,000 ms, above int's limit of
        // 2,147,483,647.
        return format.format(AppUtils.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000);
    }

    public static void openPlanList(Activity activity, int stageId, int canLook, boolean fromHome, boolean fromCreate) {
        // Same as openToothPlanTrip with the same arguments.
        openToothPlanTrip(activity, stageId, canLook, fromHome, fromCreate);
    }

    public static void openPlanEmpty(Activity activity) {
        activity.startActivity(new Intent(activity, ToothPlanChooseActivity.class));
        AppUtils.applyEnterAnim(activity);
    }

    public static void openToothPlanTrip(Activity activity, int stageId, int canLook, boolean fromHome, boolean fromCreate) {
        Intent intent = new Intent(activity, ToothPlanTripActivity.class);
        // Key names mix styles (stage_id, canLook, from_home, fromCreate); the receiving screen
        // must use these exact keys.
        intent.putExtra("stage_id", stageId);
        intent.putExtra("canLook", canLook);
        intent.putExtra("from_home", fromHome);
        intent.putExtra("fromCreate", fromCreate);
        activity.startActivity(intent);
        AppUtils.applyEnterAnim(activity);
    }

    /**
     * An intent carrying this screen's extras on to the next step of the plan setup.
     */
    public static Intent getActivityIntent(Activity activity) {
        // No target is set; the caller adds the class or action before starting it.
        Intent intent = new Intent();
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            // Every extra is copied as is; a screen with no extras gives an empty intent.
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * Week numbers (0, 1, ...) of a day list padded to whole weeks.
     */
    public static List<Integer> getStageIndexes(List<PlantoothRetainer> days) {
        List<Integer> weeks = new ArrayList<>();
        // Counts ceil(size/7) weeks: 10 days give 0 and 1, 14 give 0 and 1, 15 give 0, 1 and 2. An
        // empty list gives none.
        for (int week = 0; week * 7 < days.size(); week++) {
            weeks.add(week);
        }
        return weeks;
    }

    /**
     * The doctors as the web page's getDoctorsByNative receives them.
     */
    public static String getDoctorsJson(List<MyDoctorResultDataModuleNew> doctors) {
        return new Gson().toJson(doctors);
    }

    public static void openPostDetail(Context context, String key, int doctorId) {
        // For example, key "user" and doctorId 7 give clubBaseUrl + "user/7".
        AppUtils.gotoPostDetail(context, ApiUrls.clubBaseUrl + key + "/" + doctorId);
    }

    /**
     * Tells the page that asked for a share what is being shared (tag extraWxMessage or
     * extraWebMessage); the share result is counted against it later.
     */
    public static void postShareEvent(String title, String desc, int shareType, String tag, String selfTag, int postId) {
        // Each share starts in state SHARE_STATA_NO. selfTag is set on both the module and the bus
        // event.
        WebShareParmersModule module = new WebShareParmersModule(title, desc, shareType, postId, AppParamers.SHARE_STATA_NO, selfTag);
        // The tag fills both tag arguments of EventBusModel.
        EventBusModel model = new EventBusModel(tag, tag, module);
        model.setSelfTag(selfTag);
        EventBus.getDefault().post(model);
    }

    /**
     * Loads the page again once the network is back.
     */
    public static void refreshWebView(WebView webView) {
        // Loads the view's current URL again through WebViewUtils rather than calling
        // WebView.reload.
        WebViewUtils.webLoadUrl(webView, webView.getUrl());
    }
}
