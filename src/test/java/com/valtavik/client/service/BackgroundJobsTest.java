/*
 * Drives the app's background work under Robolectric, each piece started the way the app starts
 * it: push messages, alarm and boot reminders, timed record upload and cleanup, splash refresh,
 * share counting, push alias binding, database renaming, network-change reloads, the update offer
 * and the installer hand-off. Network calls go to the AppServer from Host.server(), whose state
 * the tests seed and whose received requests and event log they read. Tests wait by idling or
 * advancing the main Looper, or by polling with Host.waitFor. Global state a test changes is put
 * back in a finally block.
 */
package com.valtavik.client.service;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;
import com.valtavik.client.HomeActivity;
import com.valtavik.client.R;
import com.valtavik.client.activity.about_setting.AboutUsActivity;
import com.valtavik.client.activity.about_setting.SettingActivity;
import com.valtavik.client.backJob.WebShareCountJob;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.manager.ConfigManager;
import com.valtavik.client.manager.PhoneToUserIdManager;
import com.valtavik.client.manager.SplashImageManager;
import com.valtavik.client.manager.dbmanager.NotifyDbManager;
import com.valtavik.client.manager.dbmanager.RecordDbManager;
import com.valtavik.client.manager.dbmanager.SplashInfoDbManager;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.WebShareParmersModule;
import com.valtavik.client.model.green_model.NotifyDatasModuleNew;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.model.green_model.SplashModule;
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew;
import com.valtavik.client.receiver.AppDownReceiver;
import com.valtavik.client.receiver.PushReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.text.SimpleDateFormat;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import com.valtavik.client.Host;
import server.AppServer;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background jobs, each started the way its host starts it. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * The tests seed this server's state fields and read back the requests it received.
     */
    private final AppServer server = Host.server();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * JUnit runs this after every test, passed or failed, so a failing test still reaches
     * Host.closeAll.
     */
    @After
    public void closeScreens() {
        Host.closeAll();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Each getNextStartedActivity call removes the intent it returns, so this drains the queue: a
     * second call lists only activities started in between.
     */
    private List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) started.add(intent);
        return started;
    }

    /**
     * Form values are sent as given, with no URL encoding, so callers pass only digits and plain
     * ASCII. An error status makes getInputStream throw instead of returning the error body.
     */
    private JsonObject post(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/uapi/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new java.io.InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Signs a phone in on the server and keeps the session as the login screens do; returns the user id. */
    private int signIn(String mobile) throws Exception {
        // Seeds the server's SMS code for this number with the same code the login form sends.
        server.state.smsCodes.put(mobile, "246810");
        JsonObject data = post("login/login", "mobile=" + mobile + "&smcode=246810").getAsJsonObject("data");
        SharedPrefsUtil.put(app, "token", data.get("token").getAsString());
        SharedPrefsUtil.put(app, "user_id", data.get("user_id").getAsInt());
        AppRouter.initUserData();
        return data.get("user_id").getAsInt();
    }

    @Test
    public void pushedMessageIsShownAndItsTapOpensThePageItNames() throws Exception {
        Host.open(AboutUsActivity.class, new Intent(app, AboutUsActivity.class));
        PushManager.getInstance().initialize(app, GPushService.class);
        PushManager.getInstance().registerPushIntentService(app, MyGIntentService.class);
        // sendMessage returns an intent carrying the payload; the test delivers it itself by
        // starting MyGIntentService with that intent.
        Intent pushed = PushManager.getInstance().sendMessage(
                "{\"apptype\":1,\"title\":\"复诊提醒\",\"desc\":\"明天复诊\",\"user_id\":-1,\"url\":\"valtavik://setting/\"}".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildService(MyGIntentService.class, pushed).create().startCommand(0, 1);
        // Polls with Host.waitFor rather than idling the Looper once.
        Host.waitFor(() -> !notifications().isEmpty());
        Notification shown = notifications().get(0);
        assertEquals("复诊提醒", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("明天复诊", shown.extras.getString(Notification.EXTRA_TEXT));

        shown.contentIntent.send();
        Host.started(SettingActivity.class);
    }

    @Test
    public void alarmShowsItsReminderAndArmsTheNextOne() throws Exception {
        // a reminder for this minute on a phone in the app's zone (GMT+8), fired at it
        TimeZone zone = TimeZone.getDefault();
        // GMT+8 has no daylight saving, so the next day's trigger is exactly 86,400,000 ms later.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        // Floors now to a whole minute: 1,700,000,123,456 ms becomes 1,700,000,100,000, the same
        // instant the HH:mm text names.
        long minute = System.currentTimeMillis() / 60000 * 60000;
        try {
            // The time text is formatted while GMT+8 is the default, so it names the same minute
            // that scheduleAlarm is handed.
            AppUtils.scheduleAlarm(app, false, 4, new SimpleDateFormat("HH:mm").format(minute), 0, 11, "记得戴牙套");
            // Firing sends the alarm's PendingIntent; idling the main Looper then runs the
            // receiver.
            alarms().fireAlarm(alarms().peekNextScheduledAlarm());
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restored before the assertions. The expected next trigger is plain millisecond
            // arithmetic, so it does not depend on the zone.
            TimeZone.setDefault(zone);
        }
        assertEquals("记得戴牙套", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // the fired alarm is gone from the schedule; the receiver set the next one, on the same minute tomorrow
        ShadowAlarmManager.ScheduledAlarm next = alarms().peekNextScheduledAlarm();
        assertEquals("记得戴牙套", shadowOf(next.operation).getSavedIntent().getStringExtra("notify_des"));
        // For a minute of 1,700,000,100,000, the next trigger is expected at 1,700,086,500,000.
        assertEquals(minute + 86400000L, next.getTriggerAtMs());
    }

    @Test
    public void bootArmsTheStageReminders() throws Exception {
        // The stage and the reminder are tied only by stage id 4; the armed alarm must carry the
        // reminder row's text.
        PlantoothStage stage = new PlantoothStage();
        stage.setStage_id(4);
        StageDbManager.upOrInsert(stage);
        NotifyDatasModuleNew notify = new NotifyDatasModuleNew();
        notify.setId(11);
        notify.setStage_id(4);
        notify.setNotify_time("21:00");
        notify.setNotify_description("睡前清洗牙套");
        NotifyDbManager.upOrInsert(notify);

        // Idling after the broadcast delivers it on the main Looper before the schedule is read.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        Intent armed = shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("睡前清洗牙套", armed.getStringExtra("notify_des"));
    }

    @Test
    public void uploadTimerSendsLocalRecordsAndTakesTheServersAnswer() throws Exception {
        signIn("13600001401");
        Host.open(SettingActivity.class, new Intent(app, SettingActivity.class));
        ToothRecordNativeMoudleNew record = new ToothRecordNativeMoudleNew();
        record.setPlan_id(3);
        record.setStage_id(4);
        record.setCurrent_step(1);
        record.setCurrent_hours(20);
        record.setCurrent_date(System.currentTimeMillis());
        // Sync status 1 puts the record in the need-upload list. Once the server answers, the test
        // expects status 9 and a filled sync key.
        record.setSync_status(1);
        RecordDbManager.upOrInsert(record);

        // Advances the main Looper's clock by 10 seconds so a timer due in that span fires. The
        // upload may finish on another thread, hence the polling after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Host.waitFor(() -> RecordDbManager.getRecordNeedUpList().isEmpty());
        ToothRecordNativeMoudleNew synced = RecordDbManager.getRecordDao().loadAll().get(0);
        assertEquals(9, synced.getSync_status());
        assertFalse(synced.getSync_key().isEmpty());
        // Searches the server's log for a sync_v2 payload whose JSON carries the record's 20
        // hours.
        assertTrue(server.received("braces_tool/sync_v2").stream().anyMatch(r -> r.params.get("payload").contains("\"current_hours\":20")));
    }

    @Test
    public void cleanupTimerDropsDeletedRecordsTheServerHas() throws Exception {
        ToothRecordNativeMoudleNew deleted = new ToothRecordNativeMoudleNew();
        // A record with status 1 and sync status 9 is the kind this timer must remove; two minutes
        // of Looper time let it run.
        deleted.setStatus(1);
        deleted.setSync_status(9);
        RecordDbManager.upOrInsert(deleted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Host.waitFor(() -> RecordDbManager.getRecordDao().count() == 0);
    }

    @Test
    public void configRefreshesSplashesAndTheRefreshTimerDropsEndedOnes() throws Exception {
        // Host.open returns the opened activity, which getConfig takes as its argument.
        ConfigManager.getConfig(Host.open(SettingActivity.class, new Intent(app, SettingActivity.class)));
        Host.waitFor(() -> !SplashInfoDbManager.findValidSplashModule().isEmpty());
        SplashModule current = SplashInfoDbManager.findValidSplashModule().get(0);
        assertTrue(new File(SplashImageManager.getSplashImagePath(current)).exists());
        assertEquals(0, SharedPrefsUtil.getInt(app, "is_doctor"));

        // 40L keeps the product in long: 40 * 86,400 * 1,000 = 3,456,000,000 ms, which would
        // overflow an int.
        current.setEnded_at(System.currentTimeMillis() - 40L * 86400 * 1000);
        SplashInfoDbManager.upOrInsert(current);
        // Thirty minutes of main-Looper time let the refresh timer run; it must delete both the
        // row and its image file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertNull(SplashInfoDbManager.findModule(current.getId()));
        assertFalse(new File(SplashImageManager.getSplashImagePath(current)).exists());
    }

    @Test
    public void shareOutcomeIsCountedInTheUploadedEventLog() throws Exception {
        WebShareParmersModule share = new WebShareParmersModule("牙套日记", "第一周", 8, 21, AppConstants.valueYes, "tag");
        // The test only constructs the job and calls nothing else on it, then waits for the
        // server's event log to show share id 21.
        new WebShareCountJob(app, share);
        Host.waitFor(() -> server.state.eventLog.stream().anyMatch(line -> line.contains("\"module_name\":\"share\"") && line.contains("\"share_id\":21")));
    }

    @Test
    public void clientIdBindsTheUsersAliasAndDeviceTags() throws Exception {
        // The alias is expected to be this id as text.
        SharedPrefsUtil.put(app, "user_id", 7);
        PushManager.getInstance().initialize(app, GPushService.class);
        PushManager.getInstance().registerPushIntentService(app, MyGIntentService.class);
        // Replays every service start the SDK queued during initialize into MyGIntentService,
        // which is how SDK events reach the app code in this test.
        for (Intent event; (event = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(MyGIntentService.class, event).create().startCommand(0, 1);
        }
        String clientId = PushManager.getInstance().getClientid(app);
        // The expected tag is built from the client id the SDK reports, read only after the events
        // above have run.
        Host.waitFor(() -> PushManager.getInstance().getTags().contains("aClient" + clientId));
        assertTrue(PushManager.getInstance().getAliases().contains("7"));
    }

    @Test
    public void legacyPushBroadcastIsShownAsNotification() throws Exception {
        // The broadcast is addressed explicitly to PushReceiver, with the payload as bytes and
        // apptype 2 this time; idling delivers it.
        app.sendBroadcast(new Intent(app, PushReceiver.class).putExtra("action", 10001)
                .putExtra("payload", "{\"apptype\":2,\"title\":\"活动\",\"desc\":\"新活动上线\"}".getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新活动上线", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void phoneNamedDatabaseGetsTheUsersId() throws Exception {
        int userId = signIn("13600001402");
        // Creates an empty file in the database directory named after the phone number. It deletes
        // any file for the user id, so that file can only reappear through phoneToUserId.
        File phoneDb = new File(PhoneToUserIdManager.getDataBasesPath(app), AppConstants.clientIdPrefix + "13600001402");
        assertTrue(phoneDb.createNewFile());
        new File(PhoneToUserIdManager.getDataBasesPath(app), AppConstants.clientIdPrefix + userId).delete();

        // The phone number comes from the session that signIn stored. Afterwards the user-id file
        // must exist and the phone-named file must be gone.
        PhoneToUserIdManager.phoneToUserId(AppRouter.getPhoneNumber());
        Host.waitFor(() -> new File(PhoneToUserIdManager.getDataBasesPath(app), AppConstants.clientIdPrefix + userId).exists());
        assertFalse(phoneDb.exists());
    }

    @Test
    public void networkBackReloadsTheHomeTabsWithTheCurrentSession() throws Exception {
        // the tabs write their cookie on io threads: the cookie is read only when none of that work is left
        AtomicInteger working = new AtomicInteger();
        Executor pool = Executors.newCachedThreadPool();
        // Each io task counts up before it is queued and down after it runs, even if it throws.
        // Counting before execute means a queued but unstarted task still reads as busy. A task
        // that schedules another keeps the count above zero.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> {
            working.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    working.decrementAndGet();
                }
            });
        }));
        InfoRefreshes refreshes = new InfoRefreshes();
        EventBus.getDefault().register(refreshes);
        try {
            Host.open(HomeActivity.class, new Intent(app, HomeActivity.class));
            // the home start's config answer (info_refresh) reloads tabs: they take it before the sign-in
            Host.waitFor(() -> refreshes.seen.get() > 0);
            // Lets the tabs' first load finish before the session changes.
            Host.waitFor(() -> working.get() == 0);
            signIn("13600001403");
            String token = SharedPrefsUtil.getString(app, "token");
            Host.waitFor(() -> working.get() == 0);
            // String.valueOf turns a missing cookie (null) into "null", so contains still works.
            // Before the network broadcast, the tabs still carry the older session.
            assertFalse(String.valueOf(CookieManager.getInstance().getCookie(ApiUrls.clubMainUrl)).contains(token));
            // The connectivity broadcast alone must make the tabs reload with the new token.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Host.waitFor(() -> working.get() == 0);
            assertTrue(String.valueOf(CookieManager.getInstance().getCookie(ApiUrls.clubMainUrl)).contains(token));
        } finally {
            EventBus.getDefault().unregister(refreshes);
            // Null puts RxJava back on its default io scheduler for later tests.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** Counts the app's info_refresh events, after every other subscriber has taken each one. */
    public static class InfoRefreshes {
        /**
         * Atomic because events may be posted from other threads while the test thread polls the
         * count.
         */
        final AtomicInteger seen = new AtomicInteger();

        @Subscribe(priority = -1)
        public void on(EventBusModel model) {
            // Other tags are ignored; the constant goes first, so a null tag does not throw.
            if ("info_refresh".equals(model.getTag())) seen.incrementAndGet();
        }
    }

    @Test
    public void homeStartFetchesTheStartInfoAndOffersTheUpdate() throws Exception {
        // Reset to empty in finally, so later tests do not see this version offered.
        server.state.latestVersion = "1.7.0";
        try {
            Host.open(HomeActivity.class, new Intent(app, HomeActivity.class));
            Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.state.latestVersion = "";
        }
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.7.0", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        List<AppServer.Request> starts = server.received("user/startApp");
        // The start request must carry version 1.6.0, below the offered 1.7.0.
        assertEquals("1.6.0", starts.get(starts.size() - 1).params.get("version"));
        // The start answer is also expected to leave a timeDiff entry in the beizhi_shareSP
        // preferences file.
        assertTrue(app.getSharedPreferences("beizhi_shareSP", Context.MODE_PRIVATE).contains("timeDiff"));
        // Tapping OK must open the package's download address, served under /static/.
        update.findViewById(R.id.tv_ok).performClick();
        assertTrue(startedActivities().stream().anyMatch(i -> (server.url() + "/static/app-1.7.0.apk").equals(i.getDataString())));
    }

    @Test
    public void aDownloadedUpdateIsHandedToTheInstallerThroughTheFileProvider() throws Exception {
        // Only the byte count is checked below: the provider must report a size of 4.
        byte[] apk = {'P', 'K', 3, 4};
        File cached = new File(AppUtils.getApkCachePath(app));
        Files.write(cached.toPath(), apk);
        // The receiver is addressed explicitly; idling runs it, so the installer intent is queued
        // before it is read.
        app.sendBroadcast(new Intent("notification_clicked").setClass(app, AppDownReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // FileProvider answers queries with OpenableColumns, so the name and size show which file
        // the content URI points to; try-with-resources closes the cursor.
        try (Cursor file = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(cached.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
