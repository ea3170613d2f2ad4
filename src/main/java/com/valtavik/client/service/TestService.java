/*
 * A minimal started service that logs its creation and each start command. Binding returns null,
 * and start commands return the base class value.
 */
package com.valtavik.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import valtavik.beizhi.lib.tools.Logger;

public class TestService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("TestService-onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("TestService-onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }
}
