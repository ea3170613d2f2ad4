/*
 * Writes false under phone_open_state in shared preferences and logs the event, so any reader of
 * that key sees the phone as off.
 */
package com.valtavik.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.tools.Logger;

/**
 * 关机广播：记录手机已关机的状态
 */

public class BootDownBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPrefsUtil.putBoolean(context,"phone_open_state",false);
        Logger.log("demoapp-===手机关机了");
    }
}
