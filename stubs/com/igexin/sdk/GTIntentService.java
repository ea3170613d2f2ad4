// Stands in for the Getui push SDK 2.x (com.igexin.sdk.GTIntentService): the app's subclass is started by PushManager with one
// event per intent, which is handed to the matching callback.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * onStartCommand reads the event code and value from the intent's extras and calls the matching
 * callback with the application context, ignoring unknown codes. It then stops itself for that
 * start id and is not restarted.
 */
public abstract class GTIntentService extends Service {
    static final String EXTRA_EVENT = "gt_event", EXTRA_VALUE = "gt_value";
    static final int EVENT_PID = 1, EVENT_CLIENT_ID = 2, EVENT_MESSAGE = 3, EVENT_ONLINE = 4, EVENT_COMMAND = 5;

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Context context = getApplicationContext();
            switch (intent.getIntExtra(EXTRA_EVENT, 0)) {
                case EVENT_PID:
                    onReceiveServicePid(context, intent.getIntExtra(EXTRA_VALUE, 0));
                    break;
                case EVENT_CLIENT_ID:
                    onReceiveClientId(context, intent.getStringExtra(EXTRA_VALUE));
                    break;
                case EVENT_MESSAGE:
                    onReceiveMessageData(context, (GTTransmitMessage) intent.getSerializableExtra(EXTRA_VALUE));
                    break;
                case EVENT_ONLINE:
                    onReceiveOnlineState(context, intent.getBooleanExtra(EXTRA_VALUE, false));
                    break;
                case EVENT_COMMAND:
                    onReceiveCommandResult(context, (GTCmdMessage) intent.getSerializableExtra(EXTRA_VALUE));
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
