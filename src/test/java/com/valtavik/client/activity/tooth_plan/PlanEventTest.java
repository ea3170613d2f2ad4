/*
 * Drives the plan's event screens under Robolectric against the local server replacement. Each
 * test signs in a fresh user and seeds an aligner stage started today. It then stores or creates
 * events and clicks through the calendar, timeline, event creation and event detail screens,
 * checking what they show, start, store and schedule. Seeded events go straight into the event
 * database, so the list screens have something to render on first load. After every test the
 * screens are closed and any upload still running is awaited, so one test's sync cannot spill into
 * the next.
 */
package com.valtavik.client.activity.tooth_plan;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtavik.client.R;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.db.EventDbManager2;
import com.valtavik.client.fragment.plan_tooth.MyCalendarFragment;
import com.valtavik.client.fragment.plan_tooth.MyTimeFragment;
import com.valtavik.client.model.green_model.EventRecordNew;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.receiver.AlarmReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.valtavik.client.Host;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import valtavik.beizhi.lib.tools.DateUtil;

import static com.valtavik.client.activity.tooth_plan.PlanTestSupport.DAY;
import static com.valtavik.client.activity.tooth_plan.PlanTestSupport.findText;
import static com.valtavik.client.activity.tooth_plan.PlanTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The month calendar, the timeline, adding an event with a reminder, the event's own screen. */
@RunWith(RobolectricTestRunner.class)
public class PlanEventTest {
    /**
     * The stage seeded before each test, at step 3 of 30; seedEvent ties every event to its plan
     * id and stage id.
     */
    private PlantoothStage stage;

    @After
    public void closeScreens() {
        PlanTestSupport.closeScreens();
    }

    @Before
    public void signIn() throws Exception {
        // A random four-digit tail from 1000 to 9998 gives each test a new eleven-digit number and
        // so a new user with no plans; the 136 prefix keeps these users apart from those of the
        // other plan test classes.
        PlanTestSupport.signIn("1360000" + (1000 + (int) (Math.random() * 8999)));
        stage = PlanTestSupport.seedStage(0, 0);
    }

    /** An event of the stage on the given day, stored as the event screen stores one. */
    private EventRecordNew seedEvent(String title, long day) {
        EventRecordNew event = new EventRecordNew();
        event.setPlan_id(stage.getPlan_id());
        event.setStage_id(stage.getStage_id());
        event.setEvent_uuid(AppUtils.generateUuid());
        event.setEvent_type(1);
        event.setDate(DateUtil.formatDate2("yyyy-MM-dd", day));
        // The millis are parsed back from the formatted day rather than taken from the argument,
        // so date_long is the start of that day and agrees with the date string instead of
        // carrying the current time of day.
        event.setDate_long(DateUtil.parseDateToMillis("yyyy-MM-dd", event.getDate()));
        event.setTitle(title);
        event.setNotify_time("");
        EventDbManager2.saveRecord(false, event);
        return event;
    }

    private static ToothPlanTripActivity openHome() throws Exception {
        // canLook is 1 here as in the home screen tests; settle then lets the pages load their
        // data from the database before the test clicks.
        ToothPlanTripActivity a = Host.open(ToothPlanTripActivity.class, new Intent().putExtra("canLook", 1));
        settle();
        return a;
    }

    /**
     * Returns the view of the first attached fragment of the given type, or null when none is
     * attached; a page whose view is not yet created also yields null.
     */
    private static View pageOf(ToothPlanTripActivity home, Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    @Test
    public void theCalendarListsTheDaysEventsAndOpensOne() throws Exception {
        seedEvent("拍照复诊", System.currentTimeMillis());
        ToothPlanTripActivity home = openHome();
        home.findViewById(R.id.ll_my_calendar).performClick();
        settle();
        View calendar = pageOf(home, MyCalendarFragment.class);
        RecyclerView list = calendar.findViewById(R.id.rl_list);
        // Robolectric runs no layout pass on its own, so measuring and laying out the list by hand
        // makes the RecyclerView bind its rows; without it findText would find no row text.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        findText(list, "拍照复诊").performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EventInforActivity.class.getName(), next.getComponent().getClassName());
        // The empty-list placeholder must be hidden, because today holds the seeded event.
        assertEquals(View.GONE, calendar.findViewById(R.id.ll_null).getVisibility());
    }

    @Test
    public void theTimelineShowsThePlansEvents() throws Exception {
        seedEvent("买牙套盒", System.currentTimeMillis() + 3 * DAY);
        ToothPlanTripActivity home = openHome();
        home.findViewById(R.id.ll_my_time).performClick();
        settle();
        RecyclerView list = pageOf(home, MyTimeFragment.class).findViewById(R.id.rl_list);
        list.measure(0, 0);
        // A taller layout than in the calendar test lets more rows bind, so the event three days
        // ahead is reached in the list.
        list.layout(0, 0, 1000, 3000);
        assertNotNull(findText(list, "买牙套盒"));
    }

    @Test
    public void anEventWithAReminderIsSavedAndItsAlarmNotifies() throws Exception {
        // The reminder is set on an event dated tomorrow, so the chosen reminder time lies in the
        // future.
        String tomorrow = DateUtil.formatDate2("yyyy-MM-dd", System.currentTimeMillis() + DAY);
        CreateEventActivity a = Host.open(CreateEventActivity.class, new Intent()
                .putExtra(AppConstants.calendarTimeKey, tomorrow).putExtra("stage_id", stage.getStage_id()));
        ((EditText) a.findViewById(R.id.et_content)).setText("复诊");
        a.findViewById(R.id.rl_notify_setting).performClick();
        // The notify picker is a PopupWindow, not a dialog, so it is fetched from the application
        // shadow.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Switching the reminder on and confirming keeps the picker's default time, which the
        // screen then shows as 10:00.
        picker.getContentView().findViewById(R.id.switchView).performClick();
        picker.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("10:00", ((TextView) a.findViewById(R.id.tv_notify_time)).getText().toString());
        a.findViewById(R.id.tv_save_event).performClick();
        settle();

        List<EventRecordNew> events = EventDbManager2.getEventsByStageId(stage.getStage_id());
        // The stage is new in this test, so the saved event is the only one and sits at index 0.
        assertEquals("复诊", events.get(0).getTitle());
        assertEquals("10:00", events.get(0).getNotify_time());
        // The alarm is checked through the PendingIntent it carries: its saved intent must name
        // the stored event by key id under eventId.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals((long) events.get(0).getKeyId(), fired.getLongExtra("eventId", 0));
        // Robolectric does not fire alarms, so the receiver is called by hand with that same
        // intent to produce the notification.
        new AlarmReceiver().onReceive(a, fired);
        Notification shown = shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(AppConstants.eventReminderPrefix + "复诊", shadowOf(shown).getContentText().toString());
    }

    @Test
    public void aReminderClearedByAPastDateIsNotShownWhenTheDateIsInTheFutureAgain() throws Exception {
        String tomorrow = DateUtil.formatDate2("yyyy-MM-dd", System.currentTimeMillis() + DAY);
        CreateEventActivity a = Host.open(CreateEventActivity.class, new Intent()
                .putExtra(AppConstants.calendarTimeKey, tomorrow).putExtra("stage_id", stage.getStage_id()));
        a.findViewById(R.id.rl_notify_setting).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.switchView).performClick();
        picker.getContentView().findViewById(R.id.tv_ok).performClick();
        // Picking yesterday clears the reminder; picking tomorrow again must not bring it back, so
        // the label stays at the no-reminder text.
        for (String date : new String[]{DateUtil.formatDate2("yyyy-MM-dd", System.currentTimeMillis() - DAY), tomorrow}) {
            a.showDatePicker(date);
            findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存").performClick();
        }
        assertEquals("不提醒", ((TextView) a.findViewById(R.id.tv_notify_time)).getText().toString());
    }

    @Test
    public void theEventScreenEditsSharesAndDeletes() throws Exception {
        EventRecordNew event = seedEvent("换新牙套", System.currentTimeMillis() + 2 * DAY);
        // With the event two days out, this gives the 2 the day count is expected to show below.
        event.setBeforOrAfter(DateUtil.daysSinceToday(event.getDate_long())); // as the timeline hands it on
        // The event object itself travels in the intent under editEventType, so the screen shows
        // it without a database lookup.
        EventInforActivity a = Host.open(EventInforActivity.class, new Intent().putExtra(AppConstants.editEventType, event));
        settle();
        assertEquals("换新牙套", ((TextView) a.findViewById(R.id.tv_event_title)).getText().toString());
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_time_day)).getText().toString());

        a.findViewById(R.id.ll_edit).performClick();
        // Edit starts the create screen with fromEditKey set to true rather than editing in place.
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateEventActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra(AppConstants.fromEditKey, false));

        a.findViewById(R.id.ll_share).performClick();
        settle();
        // Sharing adds a fragment under the tag PostDetailActivity to this screen.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("PostDetailActivity"));

        a.findViewById(R.id.ll_del).performClick();
        // Delete asks first; only after the dialog's delete button is clicked is the event
        // removed, found by its uuid, and the screen finished.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        settle();
        assertTrue(EventDbManager2.queryEventsByUuid(event.getEvent_uuid()).isEmpty());
        assertTrue(a.isFinishing());
    }
}
