/*
 * Gives the tests one set of Robolectric helpers: a handle on the local server replacement, a
 * polling wait that idles the main looper between checks, lookup of the intents the app asked
 * Android to start, and opening of those activities. Every activity opened through open is
 * recorded in a static list, so closeAll must run after each test to end them. signIn chains the
 * helpers: it opens the phone login, reads the SMS code the server recorded, submits it, then
 * opens the profile screen the login started and waits for that screen to finish.
 */
package com.valtavik.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.valtavik.client.activity.about_login.CommpliteInforActivityNew;
import com.valtavik.client.activity.about_login.PhoneLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the server replacement, waiting for io work, the activities the app starts. */
public class Host {

    /**
     * Delegates to AppServer.local(), the same call TestMyApplication makes before the app sends
     * its first request.
     */
    public static AppServer server() {
        return AppServer.local();
    }

    /** Lets io threads answer and the main looper run, until the condition holds (at most 20 s). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, so the time spent idling the looper and checking the
        // condition counts against the 20 s.
        long end = System.currentTimeMillis() + 20000;
        do {
            // Idling first runs posted main-thread work, such as callbacks from io threads, before
            // the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                // The short sleep gives background threads time to answer. An interrupt becomes a
                // test failure instead of being ignored.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        // A final check after the deadline lets a condition that became true during the last sleep
        // still pass instead of failing with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier matching toast followed by a different
        // one does not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The intent with which the app asked Android to start an activity of this class. */
    public static Intent started(Class<?> type) {
        // A one-element array lets the lambda pass the matching intent out, because captured
        // locals must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // getNextStartedActivity removes each intent it returns, so intents for other classes
            // met along the way are dropped and a later started call cannot see them.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // waitFor fails the test on timeout, so reaching this line means next[0] was set.
        return next[0];
    }

    /**
     * Every controller built by open stays here until closeAll runs. The list is static, so it
     * outlives a single test instance.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the activity the app asked for, as Android would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        // setup drives the activity through create, start, resume and visible, so the returned
        // activity is already on screen.
        return controller.setup().get();
    }

    /** Ends the activities a test opened (they leave the event bus), so the next test meets none of them. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            // Each activity goes through the lifecycle in Android's order: pause, then stop, then
            // destroy.
            controller.pause().stop().destroy();
        }
        // Clearing the list keeps the next test from destroying the same controllers a second
        // time.
        opened.clear();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap; taps on one button come more than ClickUtil's 500 ms apart. */
    public static void click(Activity activity, int id) {
        // Advancing the main looper's clock by 600 ms also runs any work that comes due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(id).performClick();
    }

    /** The SMS the server replacement sent to this phone. */
    public static String sms(String phone) {
        // This polls because the code only exists after the app's send request reaches the server
        // replacement on an io thread.
        waitFor(() -> server().state.smsCodes.containsKey(phone));
        return server().state.smsCodes.get(phone);
    }

    /** Signs a new user in through the phone login and the profile screen; returns the stored token. */
    public static String signIn(String phone) {
        PhoneLoginActivity login = open(PhoneLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class));
        type(login, R.id.et_phonenumber, phone);
        click(login, R.id.tv_send);
        type(login, R.id.et_phonenumber_code, sms(phone));
        click(login, R.id.btn_login);
        // The login starts the profile screen, not the test. started waits for that intent, and
        // open brings up the screen with it.
        CommpliteInforActivityNew profile = open(CommpliteInforActivityNew.class, started(CommpliteInforActivityNew.class));
        // The nickname is a fixed prefix plus the phone's digits from index 7. For example,
        // 15710000021 gives the suffix "0021".
        type(profile, R.id.et_phonenumber, "牙牙" + phone.substring(7));
        click(profile, R.id.btn_login);
        // The token is read only after the profile screen has finished itself following the
        // submit.
        waitFor(profile::isFinishing);
        return SharedPrefsUtil.getString(RuntimeEnvironment.getApplication(), "token");
    }
}
