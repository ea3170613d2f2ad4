/*
 * Saves calendar events with EventDbManager2.saveEvent and reads them back by stage, by month page
 * and by day. event builds a record whose uuid joins stage, flag and date, parses date_long from
 * the date, and asserts the save returned 0. In these tests the flag 1 event is what
 * getEventRecord(stage, true) returns, and the flag 3 event is what getEndEventsByStage returns.
 * Deleted rows are left out of every query. The second test moves the start event with
 * AppUtils.updateEventTimes and checks the stored copy.
 */
package com.valtavik.client.db;

import com.valtavik.client.View.calendar.view.CalendarView;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.model.green_model.EventRecordNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import valtavik.beizhi.lib.tools.DateUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A stage's calendar events: by stage, month page and day, its start and end events, and saving. */
@RunWith(RobolectricTestRunner.class)
public class EventDbManager2Test {

    private static EventRecordNew event(int stageId, int flag, String date, boolean deleted) {
        EventRecordNew e = new EventRecordNew();
        e.setStage_id(stageId);
        e.setEvent_flag(flag);
        // The uuid is "u" + stage + flag + date, for example u512020-01-01 for stage 5, flag 1.
        e.setEvent_uuid("u" + stageId + flag + date);
        e.setDate(date);
        e.setDate_long(DateUtil.parseDateToMillis("yyyy-MM-dd", date));
        e.setIs_deleted(deleted);
        assertEquals(0, EventDbManager2.saveEvent(false, e));
        return e;
    }

    @Test
    public void stageEventsLeaveOutDeletedOnesAndFindStartAndEnd() {
        event(5, 3, "2020-06-01", false);
        event(5, 1, "2020-01-01", false);
        event(5, 0, "2020-03-10 09:30:00", false); // a synced event carries its time
        event(5, 0, "2020-03-10", true);
        event(5, 0, "2020-04-05", false);
        event(6, 1, "2020-01-01", false);

        List<EventRecordNew> stage = EventDbManager2.getEventsByStage(5);
        // Six events were saved. One belongs to stage 6 and one is deleted, which leaves 4,
        // ordered by date from 2020-01-01 to 2020-06-01.
        assertEquals(4, stage.size());
        assertEquals("2020-01-01", stage.get(0).getDate());
        assertEquals("2020-06-01", stage.get(3).getDate());
        // March 2020's page shows 24 Feb to 5 Apr
        List<EventRecordNew> month = EventDbManager2.getMonthEvents(5, new CalendarView(RuntimeEnvironment.getApplication(), 0, 2020, 2));
        // The March page runs to 5 April, so it holds the live 10 March event and the 5 April one.
        // The deleted 10 March event is excluded.
        assertEquals(2, month.size());
        assertEquals("2020-04-05", month.get(1).getDate());
        // The event stored with a time still matches the plain day 2020-03-10, and the deleted one
        // does not count.
        assertEquals(1, EventDbManager2.getDayEvents(5, "2020-03-10").size());
        assertEquals("2020-01-01", EventDbManager2.getEventRecord(5, true).getDate());
        assertEquals("2020-06-01", EventDbManager2.getEndEventsByStage(5).get(0).getDate());
        // Stage 7 has no events, so no start event is found.
        assertNull(EventDbManager2.getEventRecord(7, false));
    }

    @Test
    public void savingAndMovingTheStartEvent() {
        EventRecordNew start = event(5, 1, "2020-01-01", false);
        assertNotNull(start.getKeyId());
        // Saving an empty record with true gives 1 rather than 0.
        assertEquals(1, EventDbManager2.saveEvent(true, new EventRecordNew()));

        long moved = DateUtil.parseDateToMillis("yyyy-MM-dd", "2020-02-01");
        // Moves stage 5's start event from 2020-01-01 to 2020-02-01.
        AppUtils.updateEventTimes(5, moved, true);

        List<EventRecordNew> found = EventDbManager2.queryEvents(start.getEvent_uuid());
        assertEquals(1, found.size());
        assertEquals("2020-02-01", found.get(0).getDate());
        // The moved event is found by its uuid with the new date and sync_status 1.
        assertEquals(1, found.get(0).getSync_status());
        assertTrue(EventDbManager2.queryEvents("none").isEmpty());
    }
}
