/*
 * Holds the selection in static fields, so every CalendarView in the pager shares it: setMonth
 * reads it through getSelectedDay, and a tap writes firstPosition. Call init when the shown date
 * changes, before the month views are built.
 */
package com.valtavik.client.View.calendar.date;

import java.util.Calendar;

/**
 * The day of the month that is selected in every month page. init() starts from the shown date;
 * a tapped day becomes firstPosition and stays selected when paging to other months.
 */
public class CalendarDateHelper {
    /**
     * The selected day of the month; -1 (or 0) while none was tapped since init.
     */
    public static int firstPosition = -1;
    /**
     * Until init is called, this is the time at which the class was loaded.
     */
    private static long showTime = System.currentTimeMillis();

    public static void init(long time) {
        showTime = time;
        firstPosition = -1;
    }

    /**
     * The day of the month of the date given to init.
     */
    public static int getDefaultFirstPosition() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(showTime);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The selected day within a month of the given length: firstPosition (the default while
     * unset), or the 1st when the month is shorter.
     */
    public static int getSelectedDay(int daysInMonth) {
        int day = firstPosition > 0 ? firstPosition : getDefaultFirstPosition();
        // For example, firstPosition 31 in a 30-day month gives 1, while 15 gives 15 in any month.
        return day > daysInMonth ? 1 : day;
    }
}
