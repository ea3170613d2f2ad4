/*
 * Wraps greenDAO queries on the event table for one stage at a time. Every stage query starts from
 * liveEvents, adds its own date or flag conditions, and runs through list, which turns any
 * exception into an empty list. saveEvent is the only write path. The alias methods forward
 * unchanged, so changing a base method changes every alias.
 */
package com.valtavik.client.db;

import com.valtavik.client.View.calendar.view.CalendarView;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.greendao.EventRecordNewDao;
import com.valtavik.client.manager.dbmanager.EventDbManager;
import com.valtavik.client.model.green_model.EventRecordNew;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;

/**
 * The calendar events of a stage as the plan screens read and save them, through
 * EventDbManager's DAO. Deleted events are left out of every read; a read that fails gives an
 * empty list.
 */
public class EventDbManager2 {

    /**
     * One day in milliseconds. The range queries add it to a start-of-day value to get an
     * exclusive end.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * The two where calls are joined with AND, so only non-deleted events of stageId remain.
     * Callers chain further conditions onto the same builder.
     */
    private static QueryBuilder<EventRecordNew> liveEvents(int stageId) {
        return EventDbManager.getEventDao().queryBuilder()
                .where(EventRecordNewDao.Properties.Stage_id.eq(stageId))
                .where(EventRecordNewDao.Properties.Is_deleted.eq(false));
    }

    /**
     * A caller cannot tell a stage with no events from a failed query, because both return an
     * empty list.
     */
    private static List<EventRecordNew> list(QueryBuilder<EventRecordNew> builder) {
        try {
            return builder.list();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("EventDbManager2-query===" + e.toString());
            return new ArrayList<>();
        }
    }

    /** The stage's events by date. */
    public static List<EventRecordNew> getEventsByStage(int stageId) {
        return list(liveEvents(stageId).orderAsc(EventRecordNewDao.Properties.Date_long));
    }

    public static List<EventRecordNew> getEventsByStageId(int stageId) {
        return getEventsByStage(stageId);
    }

    public static List<EventRecordNew> getEventsByPlan(int stageId) {
        return getEventsByStage(stageId);
    }

    /** The stage's end events (flag 3). */
    public static List<EventRecordNew> getEndEventsByStage(int stageId) {
        // Unlike getEventsByStage, no order is set here, so rows come back in whatever order the
        // database returns them.
        return list(liveEvents(stageId).where(EventRecordNewDao.Properties.Event_flag.eq(3)));
    }

    /** The stage's start (flag 1) or end (flag 3) event, or null. */
    public static EventRecordNew getEventRecord(int stageId, boolean isStart) {
        List<EventRecordNew> list = list(liveEvents(stageId).where(EventRecordNewDao.Properties.Event_flag.eq(isStart ? 1 : 3)));
        // If several rows carry the flag, the first one returned wins.
        return list.isEmpty() ? null : list.get(0);
    }

    /** The stage's events on day ("yyyy-MM-dd"), in the order they were added. */
    public static List<EventRecordNew> getDayEvents(int stageId, String day) {
        // The query keeps events from this instant up to, but not including, the next day's start.
        // For example, a start T covers T to T + 86400000.
        long start = DateUtil.parseDateToMillis("yyyy-MM-dd", day);
        return list(liveEvents(stageId)
                .where(EventRecordNewDao.Properties.Date_long.ge(start))
                .where(EventRecordNewDao.Properties.Date_long.lt(start + DAY_MILLIS))
                .orderAsc(EventRecordNewDao.Properties.KeyId));
    }

    /** The stage's events on the days the month page shows, from its first to its last cell. */
    public static List<EventRecordNew> getMonthEvents(int stageId, CalendarView calendarView) {
        // range[0] and range[1] are the first and last days shown. Adding DAY_MILLIS to the end
        // makes the last day count in full.
        long[] range = AppUtils.getMonthStartEnd(calendarView);
        return list(liveEvents(stageId)
                .where(EventRecordNewDao.Properties.Date_long.ge(range[0]))
                .where(EventRecordNewDao.Properties.Date_long.lt(range[1] + DAY_MILLIS))
                .orderAsc(EventRecordNewDao.Properties.Date_long));
    }

    /** The events with this uuid, the last changed last. */
    public static List<EventRecordNew> queryEventsByUuid(String eventUuid) {
        // This query is not limited to a stage; only the uuid and the deleted flag filter the
        // rows.
        return list(EventDbManager.getEventDao().queryBuilder()
                .where(EventRecordNewDao.Properties.Event_uuid.eq(eventUuid))
                .where(EventRecordNewDao.Properties.Is_deleted.eq(false))
                .orderAsc(EventRecordNewDao.Properties.Updated_time));
    }

    public static List<EventRecordNew> queryEvents(String eventUuid) {
        return queryEventsByUuid(eventUuid);
    }

    /**
     * Updates the stored event (isUpdate) or inserts it as a new one. Returns 0 when saved, 1 when
     * the database refused it.
     */
    public static int saveEvent(boolean isUpdate, EventRecordNew event) {
        try {
            // update finds the row by the event's key, so the event must carry the key it was read
            // with. insert gives the event a new key.
            if (isUpdate) {
                EventDbManager.getEventDao().update(event);
            } else {
                EventDbManager.getEventDao().insert(event);
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("EventDbManager2-saveEvent===" + e.toString());
            // The exception is logged and swallowed, so this 1 is the caller's only sign of
            // failure.
            return 1;
        }
    }

    public static int insertEvent(boolean isUpdate, EventRecordNew event) {
        return saveEvent(isUpdate, event);
    }

    public static int saveRecord(boolean isUpdate, EventRecordNew event) {
        return saveEvent(isUpdate, event);
    }
}
