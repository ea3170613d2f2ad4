/*
 * Formats and parses dates with SimpleDateFormat under Locale.CHINA, and counts days either by
 * local calendar day or by elapsed 24-hour spans. Parsing always goes through parseDateToMillis,
 * and its 0-on-failure result flows into formatDate, parseDate, daysUntilToday and
 * getWeekdayIndex.
 */
package valtavik.beizhi.lib.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化、解析与按自然日计算的天数差（本地时区）
 */
public class DateUtil {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    public static String formatDate2(String pattern, long millis) {
        // A fresh formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDate(String pattern, long millis) {
        return formatDate2(pattern, millis);
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 按同一格式解析再格式化，多出的部分（如时间）被去掉；解析不了时为 ""
     */
    public static String formatDate(String pattern, String date) {
        long millis = parseDateToMillis(pattern, date);
        // parse(String) stops where the pattern ends, which is what drops the trailing text before
        // reformatting.
        return millis == 0 ? "" : formatDate2(pattern, millis);
    }

    public static String formatNow(String pattern) {
        return formatDate2(pattern, System.currentTimeMillis());
    }

    /**
     * 解析失败时为 0
     */
    public static long parseDateToMillis(String pattern, String date) {
        try {
            // A null date or an invalid pattern throws a RuntimeException, so both also give 0.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    public static Date parseDate(String pattern, String date) {
        // A failed parse yields Date(0), never null.
        return new Date(parseDateToMillis(pattern, date));
    }

    /**
     * {年, 月(1-12), 日}
     */
    public static int[] toYmdArray(Calendar calendar) {
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    public static int[] toYmdArrayFromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return toYmdArray(calendar);
    }

    public static long addDays(long millis, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    public static long getMillisAfterMonths(int months) {
        Calendar calendar = Calendar.getInstance();
        // Counts from the current moment, and Calendar clamps the day to the target month's
        // length.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    /**
     * Gives a local calendar-day number. At UTC+8, 00:30 local is 16:30 UTC on the previous day,
     * and adding the offset moves it back onto the local day.
     */
    private static long dayNumber(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // 加上时区偏移后按 UTC 日历日计数，夏令时也不影响
        return Math.floorDiv(millis + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), DAY_MILLIS);
    }

    /**
     * end 所在日减去 start 所在日的天数（自然日），end 在前时为负
     */
    public static int countDaysBetween(long end, long start) {
        // From 23:59 on one day to 00:01 on the next, this gives 1, while countDaysBetweenMillis
        // gives 0.
        return (int) (dayNumber(end) - dayNumber(start));
    }

    /**
     * 从 start 到 end 经过的整天数（按毫秒）
     */
    public static int countDaysBetweenMillis(long start, long end) {
        // Division truncates toward zero, so a span of 1.5 days backwards gives -1.
        return (int) ((end - start) / DAY_MILLIS);
    }

    /**
     * 今天减去该日期的天数：过去的日期为正，今天为 0，将来为负
     */
    public static int daysSinceToday(long millis) {
        return countDaysBetween(System.currentTimeMillis(), millis);
    }

    public static int daysUntilToday(String pattern, String date) {
        // An unparseable date becomes 0 ms, so the count is taken from the epoch.
        return daysSinceToday(parseDateToMillis(pattern, date));
    }

    /**
     * yyyy-MM-dd 的星期序号：0 为星期一 … 6 为星期日
     */
    public static int getWeekdayIndex(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(parseDateToMillis("yyyy-MM-dd", date));
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Monday gives (2+5)%7=0 and Sunday gives
        // (1+5)%7=6.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    public static String getChineseWeekday(String date) {
        return WEEKDAYS[getWeekdayIndex(date)];
    }
}
