/*
 * Logs the received action, then calls AppUtils.scheduleAllAlarms with false as its flag. The
 * context it passes is the application instance held by HttpManager rather than the receiver's own
 * context.
 */
package com.valtavik.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;

import valtavik.beizhi.lib.tools.Logger;

/**
 * 开机广播：重新设置定时提醒
 */

public class BootUpBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("demoapp-action==="+intent.getAction());
        AppUtils.scheduleAllAlarms(HttpManager.instance.getAppInstance(),false);
    }
}
