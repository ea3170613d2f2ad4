/*
 * Static helpers that every screen test uses. They sign a user in at the local server, call its
 * API directly, start activities under Robolectric and record them for closeAll, and wait for the
 * app's background threads by running the main looper between real sleeps. signIn has to come
 * first in a test, since call and the app's own requests read the token it stores. Every started
 * screen goes into one static list, which closeAll empties after each test.
 */
package com.valtavik.client.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valtavik.client.common.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.HttpManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.AppServer;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: the server replacement, a signed-in user, and waiting for the app's threads. */
final class Screens {
    private Screens() {
    }

    static AppServer server() {
        return AppServer.local();
    }

    /** Signs a phone in at the server (with the SMS code it holds for the phone) and keeps the session as the login screens do. */
    static int signIn(String mobile) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String base = server().url() + "/uapi/login/";
        String code = "246810";
        // The code is placed in the server's state before login, so the server accepts it for this
        // phone without any SMS being sent.
        server().state.smsCodes.put(mobile, code);
        String answer = post(http, base + "login", new FormBody.Builder().add("mobile", mobile).add("smcode", code).build());
        com.google.gson.JsonObject data = new com.google.gson.JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("data");
        Context app = RuntimeEnvironment.getApplication();
        // The token goes where the app reads it; call reads it back through AppUtils.getToken, so
        // calls made before signIn carry no valid token.
        SharedPrefsUtil.put(app, "token", data.get("token").getAsString());
        SharedPrefsUtil.put(app, "phone_number", mobile);
        AppRouter.saveUserId(data.get("user_id").getAsInt());
        AppRouter.initUserData();
        return data.get("user_id").getAsInt();
    }

    /** A ClubApi call of the signed-in user straight to the server (what another device of the user would do); its data. */
    static com.google.gson.JsonElement call(String path, String... keyValues) throws Exception {
        // keyValues are name-value pairs: call("x", "a", "1") sends the token plus a=1. An odd
        // count throws ArrayIndexOutOfBoundsException on the last name.
        FormBody.Builder form = new FormBody.Builder().add("token", AppUtils.getToken(RuntimeEnvironment.getApplication()));
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        String answer = post(new OkHttpClient(), server().url() + "/capi/" + path, form.build());
        // Only the data member of the answer is returned; any other members are dropped.
        return new com.google.gson.JsonParser().parse(answer).getAsJsonObject().get("data");
    }

    /**
     * Static, so it is shared by every test run in the same JVM until closeAll clears it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen with the intent, as Android would, and lets its first requests answer. */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) throws Exception {
        // setClass points the given intent at the screen, so an intent taken from next keeps its
        // extras. setup runs the activity through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        opened.add(controller);
        settle();
        return controller;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        return start(screen, intent).get();
    }

    /** Starts the activity the given one asked for. */
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        // peekNextStartedActivity waits without consuming, while getNextStartedActivity removes
        // the intent, so each started activity can be taken only once.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test when the app started some other screen than the one expected.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** Ends the screens a test opened (they leave EventBus), so the next test meets none of them. */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
        opened.clear();
    }

    /** Whether a TextView showing exactly this text is under the view. */
    static boolean shows(View view, String text) {
        // Only an exact match of the whole text counts; the search goes depth-first through child
        // views.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String post(OkHttpClient http, String url, FormBody body) throws Exception {
        try (Response response = http.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            // The call is synchronous, and the body is read in full before try-with-resources
            // closes the response.
            return response.body().string();
        }
    }

    /** Lets the app's background work and the main looper run until the condition holds (or fails after 10 s). */
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round moves the main looper 100 ms of its own time forward, so posted and
            // delayed tasks on the main thread run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that turns true in the
            // last round still passes. The deadline is wall-clock time.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // A real sleep gives background threads time to post their results.
            Thread.sleep(20);
        }
    }

    /** Lets pending background work finish (no condition to wait for). */
    static void settle() throws Exception {
        // Fifteen rounds of 20 ms give background work about 300 ms of real time, each round
        // followed by running all due main-thread tasks.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String toast() {
        // This is the latest toast of the whole test, so it may come from an earlier step; it is
        // null when no toast was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * setText sends no key events. A view that is not an EditText throws ClassCastException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap, then the 500 ms the app's throttled buttons wait before they take the next one. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // 600 ms is longer than the 500 ms throttle, so a click that follows is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The first EditText under a view (the WordPress editor's body field). */
    static EditText editText(View view) {
        // The search goes depth-first in child order and returns null when no EditText exists
        // under the view.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static HttpManager http() {
        // The app's static instance, through which a test reaches its database session.
        return HttpManager.instance;
    }
}
