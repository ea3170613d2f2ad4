/*
 * Receives callbacks from the push SDK service. When a client id arrives, a worker task binds the
 * push alias and creates a PushBindTagJob with that id. Transparent messages are decoded and
 * unwrapped from one pair of surrounding quotes. Each is then posted to web listeners as
 * push2h5_club and shown as a notification whose tap goes to NotificationReceiver. The pid,
 * online-state and command-result callbacks only log.
 */
package com.valtavik.client.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.valtavik.client.HomeActivity;
import com.valtavik.client.R;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.listener.DoListener;
import com.valtavik.client.backJob.PushBindTagJob;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.SchemerData;
import com.valtavik.client.receiver.NotificationReceiver;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import valtavik.beizhi.lib.manager.ActivityBus;
import valtavik.beizhi.lib.tools.ClipboardUtils;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.NotificationHelper;

import org.greenrobot.eventbus.EventBus;

public class MyGIntentService extends GTIntentService {

    /**
     * Incremented once per notification; an int overflow wraps to negative values, which remain
     * valid request codes.
     */
    private int requestCode;
    private NotificationHelper notificationHelper;

    public MyGIntentService() {
        // Starting value per service instance; each notification takes the next value, so each
        // keeps its own PendingIntent and extras.
        requestCode = (int) SystemClock.uptimeMillis();
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e("GTIntentService", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "bind-onReceiveClientId -> " + clientid);//此手机的clientid
        RxJavaUtil.runThread(new DoListener() {
            @Override
            public void doSomeThing() {
                AppUtils.bindPushAlias(context, true);
                PushBindTagJob pushBindTagJob = new PushBindTagJob(clientid);
            }
        });
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Logger.log("GTIntentServiceonReceiveMessageData -> " + msg);
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        final byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // Payload handling is handed to RxJavaUtil.runThread rather than done inline in the SDK
        // callback.
        RxJavaUtil.runThread(new DoListener() {
            @Override
            public void doSomeThing() {
                if (payload != null) {
                    String data = new String(payload);
                     // A payload sent as a JSON string literal arrives quoted. For example,
                     // "\"abc\"" becomes abc, so Gson can read the inner object.
                     if(data.startsWith("\"") && data.endsWith("\"")){
                        data = data.substring(1, data.length() - 1);
                    }
                    Logger.log("bind-push-data===" + data);
                    Logger.log("GTIntentService" + data);
                    // A separate final copy is needed because data may be reassigned above, and
                    // anonymous classes capture only effectively final locals.
                    final String finalData = data;
                    RxJavaUtil.runThread(new DoListener() {
                        @Override
                        public void doSomeThing() {
                            EventBus.getDefault().post(new EventBusModel("push2h5_club", finalData));
                        }
                    });
                    // Both branches show the notification. When HomeActivity exists in the
                    // background branch, push_point_refresh is posted and push2h5_club is posted a
                    // second time.
                    if (ClipboardUtils.isAppForeground(context)) {
                        showPushNotification(context, "悦齿", data);//app处于前台
                    } else {
                        showPushNotification(context, "悦齿", data);//app处于后台，但是进程还活着
                        boolean hasHome= ActivityBus.getInstance().findActivity(HomeActivity.class)!=null;
                        if(hasHome) {
                            EventBus.getDefault().post(new EventBusModel("push_point_refresh", data));


                            RxJavaUtil.runThread(new DoListener() {
                                @Override
                                public void doSomeThing() {
                                    EventBus.getDefault().post(new EventBusModel("push2h5_club", finalData));
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e("GTIntentService", "onReceiveOnlineState -> " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("GTIntentService", "bind-onReceiveCommandResult-getAppid -> " + cmdMessage.getAppid());
        Log.e("GTIntentService", "bind-onReceiveCommandResult-getClientId -> " + cmdMessage.getClientId());
        Log.e("GTIntentService", "bind-onReceiveCommandResult-getPkgName -> " + cmdMessage.getPkgName());
        Log.e("GTIntentService", "bind-onReceiveCommandResult-getAction -> " + cmdMessage.getAction());
    }

    /**
     * Parses leniently: a Gson failure leaves data null, so apptype -1, the fixed app title and a
     * generic body are used, and a non-JSON payload still yields a notification. The raw content,
     * not the parsed fields, rides on the tap intent for NotificationReceiver to route.
     */
    private void showPushNotification(Context context, String title, String content) {

        try {
            SchemerData data = null;
            try {
                data = new Gson().fromJson(content, SchemerData.class);
            } catch (Exception e) {
            }
            int apptype = -1;
            String titles = "";
            String content_des = "";
            if (data != null) {
                apptype = data.getApptype();
                titles = data.getTitle();
                content_des = data.getDesc();
            }
            // Empty title or desc in otherwise valid JSON also falls back to the defaults.
            if (TextUtils.isEmpty(titles)) {
                titles = "悦齿";
            }
            if (TextUtils.isEmpty(content_des)) {
                content_des = "您有一条新通知";
            }

            Intent intent = new Intent(context, NotificationReceiver.class);
            intent.putExtra("title", titles);
            intent.putExtra("content", content);
            intent.putExtra("apptype", apptype);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The notification id is seconds since the epoch, separate from the request counter
            // used for the PendingIntent.
            int id = (int) (System.currentTimeMillis() / 1000);
            NotificationHelper helper = new NotificationHelper(context, id);
            helper.showBigText(pendingIntent, R.mipmap.icon, "您有一条新通知", titles, content_des, true, true, false);
            notificationHelper = helper;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("bind-notify_normal_singLine-error===" + e.toString());
        }
    }

}
