/*
 * Checks library helpers under Robolectric with a plain Application, so the app's own Application
 * class is not started. It covers typed preference access over one preferences file, the activity
 * stack, calendar-day date helpers across a daylight-saving change, the Retrofit converter that
 * keeps the raw JSON, and a permission request that goes through AcpActivity.
 */
package valtavik.beizhi.lib;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import valtavik.beizhi.lib.manager.ActivityBus;
import valtavik.beizhi.lib.permission.AcpActivity;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.permission.PermissionConfig;
import valtavik.beizhi.lib.permission.PermissionManager;
import valtavik.beizhi.lib.retrofit.convert.ArbitResponseBodyConvertFactory;
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.tools.DateUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibLayerTest {

    /**
     * A second Activity class, so class-based lookups can tell the two screens apart.
     */
    public static class SecondActivity extends Activity {
    }

    @Test
    public void prefsKeepOneFileAndConvertOnRead() {
        Context context = RuntimeEnvironment.getApplication();
        // login stores what the server gives (a string id here), the rest of the app reads an int
        SharedPrefsUtil.put(context, "user_id", "42");
        SharedPrefsUtil.put(context, "timeDiff", 1500L);
        SharedPrefsUtil.put(context, "is_doctor", 1);
        // A later putString on a key that held an int replaces it, so the string read gets the
        // empty text.
        SharedPrefsUtil.putString(context, "is_doctor", "");
        assertEquals(42, SharedPrefsUtil.getInt(context, "user_id"));
        assertEquals(1500L, SharedPrefsUtil.getLong(context, "timeDiff"));
        assertEquals("", SharedPrefsUtil.getString(context, "is_doctor"));
        // Missing keys read as empty text and as false.
        assertEquals("", SharedPrefsUtil.get(context, "token"));
        assertFalse(SharedPrefsUtil.getBoolean(context, "first_tips"));
        // The raw value stays the string "42" in beizhi_shareSP; only getInt turns it into a
        // number.
        assertEquals("42", context.getSharedPreferences("beizhi_shareSP", Context.MODE_PRIVATE).getString("user_id", null));
    }

    @Test
    public void activityBusIsAStack() {
        ActivityBus bus = ActivityBus.getInstance();
        Activity home = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(SecondActivity.class).create().get();
        bus.addActivity(home);
        bus.addActivity(second);
        assertSame(second, bus.getTopActivity());
        // findActivity with Activity.class gives home, not the SecondActivity that is also an
        // Activity.
        assertSame(home, bus.findActivity(Activity.class));
        assertTrue(bus.isCurrentActivity(home, SecondActivity.class));

        // returnTo finishes the screen above home and leaves home as the current one.
        bus.returnTo(Activity.class);
        assertTrue(second.isFinishing());
        assertFalse(home.isFinishing());
        assertSame(home, bus.currentActivity());

        bus.finishAll();
        assertTrue(home.isFinishing());
        // After finishAll the stack is empty, so the current activity reads null.
        assertNull(bus.getCurrentActivity());
    }

    @Test
    public void dayCountsFollowTheCalendar() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // the night of 2018-03-11 is an hour short (daylight saving starts)
            long start = DateUtil.parseDateToMillis("yyyy-MM-dd", "2018-03-10");
            long end = DateUtil.parseDateToMillis("yyyy-MM-dd", "2018-03-12");
            // The first argument minus the second, so swapping them flips the sign.
            assertEquals(2, DateUtil.countDaysBetween(end, start));
            assertEquals(-2, DateUtil.countDaysBetween(start, end));
            // addDays moves two calendar days, landing on midnight again rather than 48 hours
            // later at 1 a.m.
            assertEquals(end, DateUtil.addDays(start, 2));
            assertEquals(3, DateUtil.daysSinceToday(DateUtil.addDays(System.currentTimeMillis(), -3)));
            // 2018-01-01 was a Monday, so the index counts Monday as 0; 2018-01-07 is the Sunday
            // of that week.
            assertEquals(0, DateUtil.getWeekdayIndex("2018-01-01"));
            assertEquals("星期日", DateUtil.getChineseWeekday("2018-01-07"));
            // formatDate parses a full date-time text and writes it back in the shorter pattern.
            assertEquals("2018-03-10", DateUtil.formatDate("yyyy-MM-dd", "2018-03-10 23:59:00"));
            // Unparseable text gives 0 rather than an exception.
            assertEquals(0, DateUtil.parseDateToMillis("yyyy-MM-dd", "not a date"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void converterKeepsTheRawJson() throws Exception {
        String json = "{\"errcode\":0,\"errmsg\":\"ok\",\"data\":{\"post_id\":7,\"tags\":[1,2]}}";
        ResultJsonModel model = (ResultJsonModel) ArbitResponseBodyConvertFactory.create()
                .responseBodyConverter(ResultJsonModel.class, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
        // toString returns the exact body text, while data holds the inner object as JSON text.
        assertEquals(json, model.toString());
        assertEquals(0, model.getErrcode());
        assertEquals("{\"post_id\":7,\"tags\":[1,2]}", model.getData());

        // the disk cache gives the saved text back to Gson
        ResultJsonModel cached = new Gson().fromJson(model.toString(), ResultJsonModel.class);
        assertEquals(model.getData(), cached.getData());

        ResultJsonModel error = new ResultJsonModel();
        error.setErrcode(-1);
        error.setErrmsg("failed");
        error.setData("");
        // A model built by setters serializes in the same errcode, errmsg, data shape, with data
        // as an empty string.
        assertEquals("{\"errcode\":-1,\"errmsg\":\"failed\",\"data\":\"\"}", error.toString());
    }

    @Test
    public void permissionRequestAsksForTheDeniedOnesAndReportsTheGrant() {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> granted = new ArrayList<>();
        PermissionManager.getInstance(app).request(new PermissionConfig(Manifest.permission.CAMERA), new PermissionCallback() {
            @Override
            public void onGranted(Object result) {
                granted.add(result);
            }

            @Override
            public void onDenied(List<String> permissions) {
            }
        });
        // Robolectric does not grant CAMERA by default, so the manager starts AcpActivity to ask
        // for it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AcpActivity.class.getName(), started.getComponent().getClassName());
        // setup runs the page through create, start and resume, where it makes the request checked
        // next.
        AcpActivity page = Robolectric.buildActivity(AcpActivity.class, started).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(page).getLastRequestedPermission().requestedPermissions);
        // Granted in the shadow too, so any check after the callback agrees with the result passed
        // to it; 56 is passed as the request code.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        page.onRequestPermissionsResult(56, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, granted.size());
        // Exactly one onGranted call is expected, and the page must finish itself.
        assertTrue(page.isFinishing());
    }
}
