// Stands in for the Getui push SDK 2.x (com.igexin.sdk.PushService): the service that hosts the push connection, which the app
// names in PushManager.initialize. Here PushManager itself plays the push service, so the host has nothing to bind.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
