/*
 * Immutable value for one grid cell, built by CalendarView.setMonth and handed to click listeners,
 * with both fields fixed at construction.
 */
package com.valtavik.client.View.calendar.bean;

import java.util.Date;

/**
 * One cell of a month grid: its date (midnight) and whether it belongs to the month shown.
 */
public class CalendarDateBean {
    private final Date date;
    private final boolean currentMonth;

    public CalendarDateBean(Date date, boolean currentMonth) {
        this.date = date;
        this.currentMonth = currentMonth;
    }

    public Date getDate() {
        return date;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    @Override
    public String toString() {
        // Meant for logging; Date prints in the default time zone.
        return "CalendarDateBean{date=" + date + ", currentMonth=" + currentMonth + '}';
    }
}
