/*
 * Receives push broadcasts keyed by the int extra action. Code 10001 carries a byte payload that
 * is decoded to text and shown as a notification. Code 10002 calls AppUtils.bindPushAlias. When
 * the app is not in the foreground and ActivityBus holds a HomeActivity, the payload is also
 * posted on EventBus as push_point_refresh. Notification taps are sent to NotificationReceiver.
 */
package com.valtavik.client.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.valtavik.client.HomeActivity;
import com.valtavik.client.R;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.model.EventBusModel;

import valtavik.beizhi.lib.manager.ActivityBus;
import valtavik.beizhi.lib.tools.ClipboardUtils;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.NotificationHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
    public static StringBuilder logBuffer = new StringBuilder();
    private NotificationHelper notificationHelper;
    private int requestCode;

    public PushReceiver(){
        // Taken once per instance from uptime and never changed. All notifications from this
        // instance share one PendingIntent, so FLAG_UPDATE_CURRENT makes a later payload overwrite
        // the extras of an earlier one.
        requestCode = (int) SystemClock.uptimeMillis();
    }
//  个推推送的广播接收
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            Bundle bundle = intent.getExtras();

            // A missing action reads as 0 and matches no case; a missing bundle throws and lands
            // in the catch below.
            switch (bundle.getInt("action")) {
                case 10001:
                    // 获取透传数据
                    byte[] payload = bundle.getByteArray("payload");

                    String taskid = bundle.getString("taskid");
                    String messageid = bundle.getString("messageid");
                    if (payload != null) {
                        // Decoded with the platform default charset.
                        String data = new String(payload);
                        Logger.log("data==" + data);
                        // Both branches show the notification; only the background branch also
                        // notifies HomeActivity listeners.
                        if (ClipboardUtils.isAppForeground(context)) {
                            showPushNotification(context, "悦齿", data);//app处于前台
                        } else {
                            showPushNotification(context, "悦齿", data);//app处于后台，但是进程还活着
                            boolean hasHome= ActivityBus.getInstance().findActivity(HomeActivity.class)!=null;
                            if(hasHome){
                                EventBus.getDefault().post(new EventBusModel("push_point_refresh",data));
                            }

                        }
                    }

                    break;
                case 10002:

                    AppUtils.bindPushAlias(context,true);

                    break;

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The payload must be JSON with apptype, title and desc keys. A missing key or non-JSON text
     * throws JSONException, and then no notification is shown. desc becomes the body, while the
     * whole raw payload travels as the tap's content.
     */
    private void showPushNotification(Context context, String title, String content){
        try {
            JSONObject jsonObject=new JSONObject(content);
            int apptype=jsonObject.getInt("apptype");
            String titles = jsonObject.getString("title");
            String content_des = jsonObject.getString("desc");

            Intent intent = new Intent(context, NotificationReceiver.class);
            intent.putExtra("title",title);
            intent.putExtra("content", content);
            intent.putExtra("apptype", apptype);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,requestCode,intent,PendingIntent.FLAG_UPDATE_CURRENT);
            // The id is the current time in whole seconds, so two pushes within the same second
            // get the same id.
            int id = (int) (System.currentTimeMillis() / 1000);
            NotificationHelper helper = new NotificationHelper(context, id);
            helper.showBigText(pendingIntent, R.mipmap.icon,"您有一条新通知",title, content_des,true,true,false);
            notificationHelper = helper;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
