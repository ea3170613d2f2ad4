/*
 * Shared setup for the plan tests. It posts form requests to the local AppServer and signs a user
 * in with the SMS code the server recorded. It then creates a plan on the server and mirrors it as
 * the current local stage. It also pumps the main looper so background work and its main-thread
 * callbacks finish. signIn must run before seedStage, which sends the stored token, and
 * closeScreens runs after each test.
 */
package com.valtavik.client.activity.tooth_plan;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtavik.client.Host;
import com.valtavik.client.MyApplication;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.db.StageRecordUtils;
import com.valtavik.client.manager.SqlUpLoadManager;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.green_model.PlantoothStage;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.AppServer;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;

import static org.robolectric.Shadows.shadowOf;

/** Signs a user in on the server replacement (SMS code login) and seeds a stage, as the plan tests start from. */
class PlanTestSupport {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000.
     */
    static final long DAY = 86400000L;

    static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppServer.local().url() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole body in one piece, which is then parsed
        // as a single JSON object.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(in.next()).getAsJsonObject();
        }
    }

    /** The user of a new phone number, signed in: token and user id stored as login stores them, its database open. */
    static void signIn(String mobile) throws Exception {
        post("uapi/login/fcode", "mobile=" + mobile);
        // The code requested just before is read back from the server's own state, so login needs
        // no outside step.
        JsonObject data = post("uapi/login/login", "mobile=" + mobile + "&smcode=" + AppServer.local().state.smsCodes.get(mobile))
                .getAsJsonObject("data");
        MyApplication app = MyApplication.getInstance();
        SharedPrefsUtil.putString(app, "token", data.get("token").getAsString());
        AppRouter.saveUserId(data.get("user_id").getAsInt());
        // Token and user id are stored first, since initUserData is called only after both are in
        // place.
        AppRouter.initUserData();
    }

    /**
     * A plan of the given type (0 aligners, 1 fixed, 2 retainer) started daysAgo days ago, made on the server and held
     * by the local database as a sync would bring it: step 3 of 30, 14 days per step.
     */
    static PlantoothStage seedStage(int type, int daysAgo) throws Exception {
        // The server gets the start as a yyyy-MM-dd day; the local start_time below keeps the
        // exact millis.
        String start = valtavik.beizhi.lib.tools.DateUtil.formatDate2("yyyy-MM-dd", System.currentTimeMillis() - daysAgo * DAY);
        JsonObject ids = post("capi/braces/create_plan", "token=" + SharedPrefsUtil.getString(MyApplication.getInstance(), "token")
                + "&type=" + type + "&brand_id=1&braces_count=30&start_time=" + start).getAsJsonObject("data");
        PlantoothStage stage = new PlantoothStage();
        stage.setStage_id(ids.get("stage_id").getAsInt());
        stage.setPlan_id(ids.get("plan_id").getAsInt());
        // The sync key is built from the server's stage id, so local and server rows share it.
        stage.setSync_key("stage_" + stage.getStage_id());
        stage.setType(type);
        stage.setBrand_id(1);
        stage.setBrace_count(30);
        stage.setCurrent_step(3);
        stage.setCurrent_pair(1);
        stage.setStep_day_number(14);
        stage.setBrand_days(14);
        stage.setBrand_hours(22);
        stage.setStart_time(System.currentTimeMillis() - daysAgo * DAY);
        // Aligner stages get no end time; fixed and retainer stages end 100 days from now, which
        // the fixed-appliance and end-date tests count on.
        stage.setEnd_time(type == 0 ? 0 : System.currentTimeMillis() + 100 * DAY);
        StageDbManager.upOrInsert(stage);
        if (type == 0) {
            // Only aligner stages get daily records, 14 of them for step 3, pair 1; other types
            // start with none.
            StageRecordUtils.createRecords(null, 0, true, stage, 3, 1, 14);
        }
        // Returns the stage as read back from the database, not the object built above.
        return StageDbManager.getCurrentStage();
    }

    /** Ends the test's screens and lets a sync still under way answer, so the next test starts from rest. */
    static void closeScreens() {
        Host.closeAll();
        // Waiting on the upload flag keeps an upload started in this test from running into the
        // next one.
        Host.waitFor(() -> !SqlUpLoadManager.Companion.getUpLoading());
    }

    /** Lets io work finish, then runs what it posted to the main thread. */
    static void settle() throws InterruptedException {
        // Five rounds of a 150 ms sleep and a looper idle, about 750 ms in all. Each sleep gives
        // io threads time to post, each idle runs what they posted, and repeating covers work that
        // posts more work.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(150);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The view showing exactly this text under root, or null. */
    static View findText(View root, String text) {
        // Matches the whole text exactly, not a substring; root is checked before its children,
        // and the first match in depth-first order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
