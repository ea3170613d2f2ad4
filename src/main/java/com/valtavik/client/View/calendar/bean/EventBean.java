/*
 * Mutable holder filled by callers; CalendarView matches its date against each cell by calendar
 * day, so the time part of the date does not matter.
 */
package com.valtavik.client.View.calendar.bean;

import java.util.Date;

/**
 * A day that has events, and the drawable marking it in the month grid.
 */
public class EventBean {
    private Date date;
    /**
     * A drawable resource id; with 0, CalendarView draws no mark for the day.
     */
    private int pointRes;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getPointRes() {
        return pointRes;
    }

    public void setPointRes(int pointRes) {
        this.pointRes = pointRes;
    }
}
