/*
 * Schedules and cancels broadcast alarms for a daily "HH:mm" reminder time. startRemind gets the
 * trigger instant from setNotifyTime, which fixes the hour and minute in GMT+8 on the day of a
 * given ring time (or of now), then registers a PendingIntent broadcast with the AlarmManager call
 * that suits the API level. stopRemind cancels by rebuilding an equal PendingIntent, so both calls
 * must use the same request code and an equal Intent.
 */
package com.valtavik.client.Util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.valtavik.client.common.AppUtils;

import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;

import java.util.Calendar;
import java.util.TimeZone;

public class AlarmUtil {

    /**
     * 启动提醒
     *
     * @param context
     * @param isForever
     * @param requsetCode
     */
    public static void startRemind(Context context, boolean isForever, int requsetCode, String reminderTime, Intent intent, long ringTime) {

        // First computes the trigger on the current day; the ring-time variant below replaces it
        // when AppUtils.isEmptyTime does not report ringTime as empty.
        long notyT = AlarmUtil.setNotifyTime(reminderTime, isForever);


        // When a ring time is given, a trigger already in the past is dropped rather than
        // scheduled; without one, a past non-repeating time still reaches the scheduling step.
        if (!AppUtils.isEmptyTime(ringTime)) {
            notyT = AlarmUtil.setNotifyTime(reminderTime, isForever, ringTime);
            if (notyT < AppUtils.currentTimeMillis()) {
                return;
            }
        }

        Logger.log("notyT-after===" + DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", notyT));

        // A zero result means reminderTime did not split into exactly two parts on ":", so nothing
        // is scheduled.
        if (notyT > 0) {
            // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same request code and
            // an equal Intent and replaces its extras, so scheduling again with the same code
            // replaces the earlier alarm.
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, requsetCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // isForever only takes effect below API 19, as a daily repeating alarm; the later
            // branches always set a single exact alarm, and API 23 and later also let it fire in
            // Doze idle mode.
            if (Build.VERSION.SDK_INT < 19) {
                if (!isForever) {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, notyT, pendingIntent);
                } else {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, notyT, AlarmManager.INTERVAL_DAY, pendingIntent);
                }
            } else if (19 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 23) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, notyT, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, notyT, pendingIntent);
            }
        }

    }

    /**
     * Delegates with ring time 0, so the trigger comes from the first setNotifyTime call on the
     * current day.
     */
    public static void startRemind(Context context, boolean isForever, int requsetCode, String reminderTime, Intent intent) {


        AlarmUtil.startRemind(context, isForever, requsetCode, reminderTime, intent, 0);


    }


    /**
     * Example: for reminderTime "08:30" at 10:00 GMT+8, 08:30 today has passed; with isForever the
     * result becomes 08:30 tomorrow, otherwise today's past instant is returned. A string that
     * does not split into exactly two parts yields 0, and non-numeric parts make Integer.parseInt
     * throw.
     */
    public static long setNotifyTime(String reminderTime, boolean isForever, long ringTime) {

        long notyT = 0;
        long currentTime = AppUtils.currentTimeMillis();
        if (ringTime <= 0) {
            // 异常时间，先设置为当前时间
            ringTime = AppUtils.currentTimeMillis();
        }

        Calendar mCalendar = Calendar.getInstance();
        //如果铃声time 异常，就用当前的时间
        mCalendar.setTimeInMillis(ringTime);
        // Setting the zone after the instant keeps the instant but makes the hour and minute
        // fields below read and write in GMT+8, whatever the device zone is.
        mCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String[] selectTime = reminderTime.split(":");
        if (selectTime != null && selectTime.length == 2) {

            Logger.log("selectTime-arr[0]===" + selectTime[0]);
            Logger.log("selectTime-arr[1]===" + selectTime[1]);

            mCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(selectTime[0]));
            mCalendar.set(Calendar.MINUTE, Integer.parseInt(selectTime[1]));
            mCalendar.set(Calendar.SECOND, 0);
            mCalendar.set(Calendar.MILLISECOND, 0);


            Logger.log("notyT-currentTime===" + DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", currentTime));
            Logger.log("notyT-currentTime-long===" + currentTime);
            Logger.log("notyT-mCalendar.getTimeInMillis()===" + DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", mCalendar.getTimeInMillis()));
            Logger.log("notyT-mCalendar.getTimeInMillis()-long===" + mCalendar.getTimeInMillis());

            // currentTime was taken before the calendar was built, so this comparison and the
            // earlier log use one fixed "now".
            if (currentTime > mCalendar.getTime().getTime()) {
                Logger.log("selectTime===超过今天时间，明天再提醒");
                if (isForever) {
                    mCalendar.add(Calendar.DATE, 1);
                }
            } else {
                Logger.log("selectTime===没有超过今天");

            }
            notyT = mCalendar.getTimeInMillis();
            try {
                Logger.log("selectTime===" + DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", notyT));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("selectTime===" + e.toString());
            }
        }
        return notyT;
    }

    public static long setNotifyTime(String reminderTime, boolean isForever) {

        return AlarmUtil.setNotifyTime(reminderTime, isForever, 0);
    }


    /**
     * 停止提醒
     *
     * @param context
     * @param requsetCode
     */
    public static void stopRemind(Context context, int requsetCode, Intent intent) {
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, requsetCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Only cancels alarms whose PendingIntent matches, meaning the same request code and an
        // Intent equal under Intent.filterEquals.
        alarmManager.cancel(pendingIntent);

    }


}
