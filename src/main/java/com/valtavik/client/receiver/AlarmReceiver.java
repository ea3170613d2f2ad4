/*
 * Shows a notification from the fired alarm's extras, then, on API 19 (KITKAT) and later, passes
 * the same extras back to an AppUtils scheduling call. The notify_type extra picks the scheduler.
 * When it is empty, the regular plan call receives the plan, position and item values. When it
 * equals the event constant, the event call also receives the event id and the stored realTime.
 * The notification is shown first and catches its own failures, so a broken notification never
 * stops the scheduling step.
 */
package com.valtavik.client.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtavik.client.R;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;

import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.NotificationHelper;

/**
 * 在指定的定时点，进行广播接收并处理
 */

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle=intent.getExtras();
        boolean ifClose=bundle.getBoolean("ifClose");
        int planId=bundle.getInt("planId");
        String notifyTi=bundle.getString("notifyTi");
        int position=bundle.getInt("position");
        int itemPosition=bundle.getInt("itemId");
        String type=bundle.getString("pushMessage");
        // realTime defaults to 0 when absent and is read only by the event branch.
        long nextNotifyDayTimeInMillis= bundle.getLong("realTime",0);
        String notifyType = bundle.getString("notify_type");//为空: 普通通知，notifyTypeEvent: 个性化事件通知
        long id = bundle.getLong("eventId");
        showNotification(context, intent);
        // Below API 19 nothing is scheduled here; only the notification is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
           // A non-empty notify_type other than the event constant matches neither branch, so no
           // scheduling call is made.
           if(TextUtils.isEmpty(notifyType)){//普通型通知推送
               AppUtils.scheduleAlarm(context, ifClose, planId, notifyTi, position, itemPosition, type);
           }else {
               //指定通知
               if(notifyType.equals(AppConstants.notifyTypeEvent)){//个性化事件通知
                   AppUtils.scheduleEventAlarmRaw(context,ifClose,planId,id,notifyTi,nextNotifyDayTimeInMillis,type);
               }
           }
        }
    }

    /**
     * Builds a notification whose tap broadcasts title and content to NotificationReceiver.
     * notify_request_code, which defaults to 0, is both the PendingIntent request code and the
     * helper's id. Alarms sharing a code therefore share one PendingIntent, and
     * FLAG_UPDATE_CURRENT replaces its extras with the newest alarm's.
     */
    private void showNotification(Context context, Intent intent){
        try{
            Bundle bundle=intent.getExtras();
            String title = bundle.getString("notify_title");
            String content = bundle.getString("notify_des");
            int reqeustCode = bundle.getInt("notify_request_code");
            Logger.log("AlarmReceiver==="+content);
            Logger.log("AlarmReceiver-reqeustCode==="+reqeustCode);
            Intent clickIntent = new Intent(context, NotificationReceiver.class);
            clickIntent.putExtra("title",title);
            clickIntent.putExtra("content", content);
            // -1 is the same value NotificationReceiver falls back to when apptype is absent.
            clickIntent.putExtra("apptype", -1);
            PendingIntent contextIntent = PendingIntent.getBroadcast(context,reqeustCode,clickIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            int id = reqeustCode;
            NotificationHelper notificationHelper = new NotificationHelper(context,id);
            notificationHelper.showBigText(contextIntent, R.mipmap.icon,"您有一条新通知",title,content,true,true,false);
        }catch (Exception e){
            Logger.log("AlarmReceiver==="+e.toString());
            e.printStackTrace();
        }

    }
}
