/*
 * Handles a tap on a notification built by the alarm and push code, routing its title and content
 * by the state of the app process. If the process is alive, the content is posted on EventBus as
 * push2h5_club and push_point_refresh_click. SchemerUtil then parses it against ActivityBus's
 * current activity on an IO scheduler, and in the foreground HomeActivity is started as well. If
 * the process is dead, the package's launch intent is started with title and content as extras
 * instead.
 */
package com.valtavik.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valtavik.client.HomeActivity;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.listener.DoListener;
import com.valtavik.client.manager.SchemerUtil;
import com.valtavik.client.model.EventBusModel;

import valtavik.beizhi.lib.manager.ActivityBus;
import valtavik.beizhi.lib.tools.ClipboardUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知消息点击后的处理，根据app进程的状态分发推送内容
 */


public class NotificationReceiver extends BroadcastReceiver {
    /**
     * A public no-argument constructor lets the system instantiate the receiver from its manifest
     * entry.
     */
    public NotificationReceiver(){

    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        int apptype=intent.getIntExtra("apptype",-1);
        routeNotification(context, (Class) null, title, content);
    }

    public void routeNotification(Context context,Class untargetedActivity, String title, String content) {
        if(ClipboardUtils.isProcessAlive(context,ClipboardUtils.getPackageName(context))) {//app进程是活着的

            if(ClipboardUtils.isAppForeground(context)){//app处于前台
                Log.e("bind-Notification","the app process is alive");
                Intent intent=new Intent(context,HomeActivity.class);
                // NEW_TASK is needed because a receiver's context is not an Activity, and starting
                // an activity from it requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                context.startActivity(intent);
                RxJavaUtil.runThread(new DoListener() {
                    @Override
                    public void doSomeThing() {
                        EventBus.getDefault().post(new EventBusModel("push2h5_club", content));//点击后同时交给h5页面
                    }
                });
                EventBus.getDefault().post(new EventBusModel("push_point_refresh_click", content));
                // parseSchemer errors go to an empty error handler and are dropped, so a malformed
                // content string produces no navigation and no crash here.
                io.reactivex.Observable.just(content).observeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(s -> SchemerUtil.parseSchemer(s, ActivityBus.getInstance().currentActivity()), throwable -> {}, () -> {});
            }else{//app处于后台，但是进程还活着
                    // In the background no activity is launched; only listeners and SchemerUtil
                    // see the content.
                    EventBus.getDefault().post(new EventBusModel("push_point_refresh_click", content));
                RxJavaUtil.runThread(new DoListener() {
                    @Override
                    public void doSomeThing() {
                        EventBus.getDefault().post(new EventBusModel("push2h5_club", content));//点击后同时交给h5页面
                    }
                });

                io.reactivex.Observable.just(content).observeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(s -> SchemerUtil.parseSchemer(s, ActivityBus.getInstance().currentActivity()), throwable -> {}, () -> {});
            }
        } else {
            Log.i("NotificationReceiver", "the app process is dead");

            //app的进程已经被杀死，重新启动应用
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(ClipboardUtils.getPackageName(context));
            // RESET_TASK_IF_NEEDED with NEW_TASK starts the launcher activity as the task root;
            // the extras give it the tapped title and content.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra("title", title);
            intent.putExtra("content", content);
            context.startActivity(intent);
        }
    }

}
