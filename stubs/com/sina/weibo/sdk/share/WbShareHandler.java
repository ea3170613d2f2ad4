// Stands in for the Weibo SDK 4.x (com.sina.weibo.sdk.share.WbShareHandler). Sharing needs the Weibo app (or Weibo's web page),
// neither of which is here, so shareMessage() answers the calling activity as the SDK's share screen does when it fails: the
// activity is brought back with an intent carrying the result code, which doResultIntent() hands to the callback.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final String EXTRA_ERRCODE = "_weibo_resp_errcode", EXTRA_ERRSTR = "_weibo_resp_errstr";
    public static final int ERR_OK = 0, ERR_CANCEL = 1, ERR_FAIL = 2;
    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** Needs WbSdk.install() first. */
    public boolean registerApp() {
        registered = WbSdk.getAuthInfo() != null;
        return registered;
    }

    /**
     * The message and clientOnly are never read, so every call ends in ERR_FAIL whatever they
     * hold; the SDK sends the message's content and, when clientOnly is false, can fall back to
     * Weibo's web page.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        String why = !registered ? "share handler not registered" : !WbSdk.isWbInstall(activity) ? "Weibo app not installed"
                : "sharing through Weibo is not available here";
        activity.startActivity(new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(EXTRA_ERRCODE, ERR_FAIL).putExtra(EXTRA_ERRSTR, why));
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) return;
        switch (intent.getIntExtra(EXTRA_ERRCODE, ERR_FAIL)) {
            case ERR_OK:
                callback.onWbShareSuccess();
                break;
            case ERR_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
        }
    }
}
