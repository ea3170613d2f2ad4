// Stands in for the Getui push SDK 2.x (com.igexin.sdk.PushManager) and plays the push service: initialize() gives this install a
// client id, and events (pid, client id, online state, command results, pushed messages) are handed to the registered
// GTIntentService by starting it, as the push service does. A test delivers a pushed payload with sendMessage().
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {
    public static final int SET_TAG_RESULT = 10009, BIND_ALIAS_RESULT = 10010, UNBIND_ALIAS_RESULT = 10011;
    /** setTag answers: done, or the push service is not started. */
    public static final int SETTAG_SUCCESS = 0, SETTAG_ERROR_NOT_INIT = 20001;
    private static final PushManager INSTANCE = new PushManager();
    private Context context;
    private String clientId;
    private Class<? extends GTIntentService> intentService;
    private final Set<String> aliases = new LinkedHashSet<>(), tags = new LinkedHashSet<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push service for this app; the client id is kept across starts. */
    public synchronized void initialize(Context context, Class<?> userServiceClass) {
        // userServiceClass is ignored, so no custom push service is started, unlike the Getui SDK,
        // which starts the class it is given as the push service.
        this.context = context.getApplicationContext();
        SharedPreferences prefs = this.context.getSharedPreferences("stub_getui", Context.MODE_PRIVATE);
        clientId = prefs.getString("cid", null);
        if (clientId == null) {
            // The client id is a random 32-character hex string made on the device, unlike the
            // Getui SDK, where the push server issues the client id.
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
        // The pid, client id and online events go out at once if a GTIntentService is already
        // registered. In the SDK they arrive only once the push service has connected.
        announce();
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        announce();
    }

    private void announce() {
        if (context == null || intentService == null) return;
        deliver(GTIntentService.EVENT_PID, Process.myPid());
        deliver(GTIntentService.EVENT_CLIENT_ID, clientId);
        deliver(GTIntentService.EVENT_ONLINE, true);
    }

    public synchronized String getClientid(Context context) {
        return this.context == null ? null : clientId;
    }

    public synchronized boolean bindAlias(Context context, String alias, String sn) {
        if (this.context == null) return false;
        aliases.add(alias);
        command(BIND_ALIAS_RESULT);
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSeft, String sn) {
        if (this.context == null) return false;
        aliases.remove(alias);
        command(UNBIND_ALIAS_RESULT);
        return true;
    }

    public synchronized int setTag(Context context, Tag[] tagList, String sn) {
        if (this.context == null) return SETTAG_ERROR_NOT_INIT;
        tags.clear();
        for (Tag tag : tagList) tags.add(tag.getName());
        command(SET_TAG_RESULT);
        return SETTAG_SUCCESS;
    }

    /** The aliases this device is bound to. */
    public synchronized Set<String> getAliases() {
        return new LinkedHashSet<>(aliases);
    }

    /** The tags last set for this device. */
    public synchronized Set<String> getTags() {
        return new LinkedHashSet<>(tags);
    }

    /**
     * Delivers a pass-through message with {@code payload} to the registered GTIntentService, as the push service does; returns the
     * intent it was started with, or null when the push service is not started or no GTIntentService is registered.
     */
    public synchronized Intent sendMessage(byte[] payload) {
        if (context == null || intentService == null) return null;
        String id = UUID.randomUUID().toString();
        return deliver(GTIntentService.EVENT_MESSAGE, new GTTransmitMessage(appId(), clientId, context.getPackageName(), "task-" + id, id, payload));
    }

    private void command(int action) {
        if (intentService != null) deliver(GTIntentService.EVENT_COMMAND, new GTCmdMessage(appId(), clientId, context.getPackageName(), action));
    }

    private String appId() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private Intent deliver(int event, Serializable value) {
        Intent intent = new Intent(context, intentService).putExtra(GTIntentService.EXTRA_EVENT, event).putExtra(GTIntentService.EXTRA_VALUE, value);
        context.startService(intent);
        return intent;
    }
}
