/*
 * Sets up the app process at startup and runs its recurring background work. onCreate resolves the
 * current process name. Only in the process named com.valtavik.client does it store the static
 * instance, start SDKs on worker threads, build the Dagger component and post the first messages
 * of four timed loops to mainHandler. Each case re-posts its own next run, and the upload tick
 * does so only while uploadActive holds. Most state (upload flag, update state, user key, busy) is
 * static, so instance setters change values shared by the whole process. getDaoSession returns
 * null until initDatabase has succeeded.
 */
package com.valtavik.client;

import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.base.BaseApplication;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.db.DbUpgradeHelper;
import com.valtavik.client.greendao.DaoMaster;
import com.valtavik.client.greendao.DaoSession;
import com.valtavik.client.listener.ApplicationListener;
import com.valtavik.client.manager.SqlUpLoadManager;
import com.valtavik.client.manager.SyncUploadManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.tools.Logger;

import java.util.List;

public class MyApplication extends BaseApplication implements Thread.UncaughtExceptionHandler {
    /**
     * Set only in the main process during onCreate, so getInstance returns null before that or in
     * any other process.
     */
    static MyApplication application;
    public static boolean updating = false;

    public static int updateState = 1;

    public static String userKey = "";

    public DaoSession daoSession;
    public SQLiteDatabase database;
    public DbUpgradeHelper dbHelper;
    public DaoMaster daoMaster;
    private static MessageHandler messageHandler;

    private static boolean busy = false;
    /**
     * Gates the 10-second upload loop. When this is false the pending tick fires, does nothing and
     * posts no successor.
     */
    private static boolean uploadActive = false;

    // 0: local upload scan, 2: full sync, 3: cleanup of unused data, 4: splash refresh
    private static Handler mainHandler = new Handler() {
        // The no-argument Handler constructor binds mainHandler to the Looper of the thread that
        // first loads this class, and every schedule method posts here.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Re-posting happens only inside this check, so clearing uploadActive ends the
                    // chain after one more tick; setUploadActive(true) starts a fresh one.
                    if (uploadActive) {
                        Logger.log("SqlUpLoadService-application===5秒扫描本地上传");
                        SqlUpLoadManager.getSqlUploadManager().timerEndUploader();
                        uploadActive = true;
                        scheduleUpload();
                    }
                    break;
                case 2:
                    Logger.log("SqlUpLoadService-application===10分钟全量同步");
                    SqlUpLoadManager.getSqlUploadManager().setAllUpload();
                    // Re-posts itself every 600,000 ms (10 × 60 × 1000) with no condition, so once
                    // onCreate posts the first message the full sync never stops.
                    mainHandler.sendEmptyMessageDelayed(2, 10 * 60 * 1000);
                    break;
                case 3:
                    RxJavaUtil.runThread(() -> {
                        SyncUploadManager.deleteNoUseData();
                        // Scheduled inside the worker task after the deletion, so the next 120,000
                        // ms (2 minute) wait counts from when cleanup finishes.
                        scheduleCleanup();
                    });
                    break;
                case 4:
                    AppRouter.getRandomSplash();
                    // The next splash refresh is due 1,800,000 ms (30 × 60 × 1000) later.
                    scheduleRefresh();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private AppComponent appComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, makes classes from secondary dex files loadable by the
        // startup code.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("json-application-onCreate-开始");
        // If the process name cannot be resolved, nothing below runs, not even the lifecycle
        // callback registration.
        String processName = getProcessName(this, android.os.Process.myPid());

        if (processName != null) {
            // Any process with a different name skips all SDK, database-independent and timer
            // setup and only gets the lifecycle listener.
            if (processName.equals("com.valtavik.client")) {
                application = MyApplication.this;

                RxJavaUtil.runThread(() -> {
                    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

                    // A stored id of 42 is reported as the string "42"; zero or negative values
                    // leave the crash user id unset.
                    int userId = SharedPrefsUtil.getInt(application, "user_id");
                    if (userId > 0)
                        CrashReport.setUserId("" + userId);
                    Logger.log("thread-mainActivity-SDK初始化-thread===" + Thread.currentThread().getName());
                });

                // Every uncaught exception on any thread in this process now reaches
                // uncaughtException below.
                Thread.setDefaultUncaughtExceptionHandler(this);

                initLogUtils(true, "applog==");

                messageHandler = new MessageHandler();
                AppRouter.initUserData();
                initNoop();
                Utils.init(application);

                initHook();

                RxJavaUtil.runThread(() -> {
                    Fresco.initialize(this);
                    com.facebook.fresco.helper.Phoenix.init(this);
                });
                // setModule refuses null and build throws IllegalStateException if no module was
                // set.
                appComponent = DaggerAppComponent.builder()
                        .setModule(new AppModule(this))
                        .build();

                // The flag is set before scheduling, so the first tick 10 seconds later passes its
                // check and keeps the chain going.
                uploadActive = true;
                scheduleUpload();
                scheduleCleanup();
                scheduleRefresh();
                // The first full sync fires 10 minutes after startup, and each run re-posts the
                // next.
                mainHandler.sendEmptyMessageDelayed(2, 10 * 60 * 1000);

                Stetho.initialize(Stetho.newInitializerBuilder(this).enableDumpapp(Stetho.defaultDumperPluginsProvider(this)).enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this)).build());
                ZXingLibrary.initDisplayOpinion(this);
            }
            // Runs for any process whose name was found, main or not.
            registerActivityLifecycleCallbacks(new ApplicationListener());
        }
    }

    public void initHook(){
    }

    public static MyApplication getInstance() {
        return application;
    }

    /**
     * 设置数据库
     */
    public void initDatabase(String uid) {
        // If a step throws, fields assigned before it keep their new values and later ones keep
        // their old ones, and the error is only printed.
        try {
            dbHelper = new DbUpgradeHelper(MyApplication.this, uid, null);
            database = dbHelper.getWritableDatabase();
            daoMaster = new DaoMaster(database);
            daoSession = daoMaster.newSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void setUpdating(boolean updating) {
        // updating is static, so this changes the value for the whole process.
        this.updating = updating;
    }

    public boolean isLoggedIn() {
        // Reads the token through the static instance, and reports logged in only for a non-empty
        // token.
        return (!TextUtils.isEmpty(AppUtils.getToken(application)));
    }

    /**
     * The condition compares against the static flag, so calling this with true while already true
     * posts nothing new.
     */
    public void setUploadActive(boolean uploadActive) {
        // Turning upload on from off drops any pending tick before posting a new one, so only one
        // tick chain runs at a time.
        if (!this.uploadActive && uploadActive) {
            mainHandler.removeMessages(0);
            scheduleUpload();
        }
        this.uploadActive = uploadActive;
    }

    public static void scheduleRefresh() {
        mainHandler.sendEmptyMessageDelayed(4, 30 * 60 * 1000);
    }

    public static void scheduleUpload() {
        // Each call queues an independent tick that re-posts itself, so extra calls while a chain
        // is live add parallel chains.
        mainHandler.sendEmptyMessageDelayed(0, 10000);
    }

    public static void scheduleCleanup() {
        mainHandler.sendEmptyMessageDelayed(3, 120000);
    }

    public void setUpdateState(int updateState) {
        this.updateState = updateState;
        Logger.log("sync_upload-setUpdataState===" + this.updateState);
    }

    public int getUpdateState() {
        return updateState;
    }

    public static class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
            }
        }
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public void setBusy(boolean active) {
        // busy is static, so all callers share one value.
        this.busy = active;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setUserKey(String userKey) {
        // userKey is static and starts as an empty string.
        this.userKey = userKey;
    }

    public String getUserKey() {
        return this.userKey;
    }

    private void initNoop() {

    }


    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Ends the process at once; no previous default handler is called and nothing is logged
        // here.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static String getProcessName(Context cxt, int pid) {
        // Looks up the running process with the given pid. Returns null when the system gives no
        // list or no entry has that pid.
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }
}
