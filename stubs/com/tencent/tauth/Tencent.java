// Stands in for the QQ Connect SDK 3.x (com.tencent.tauth.Tencent). There is no QQ here to sign in with, so login() reports an
// error to the listener, as the SDK does when sign-in cannot start; a sign-in result handed to onActivityResultData (the QQ
// app's answer under request code 11101/10102: "key_response" JSON, or a cancel) reaches the listener as the SDK passes it on.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101, REQUEST_API = 10102;
    public static final int ERROR_NOT_AVAILABLE = -6, ERROR_NO_RESPONSE = -4;
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    /**
     * Each call builds a new Tencent with its own token, so a token set on one instance is not
     * seen by another; the SDK keeps one static instance and hands it back for the same app id.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ sign-in is not available", "no QQ app or web sign-in on this device"));
        return -1;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_API) return false;
        String response = data == null ? null : data.getStringExtra("key_response");
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (response == null) {
            listener.onError(new UiError(ERROR_NO_RESPONSE, "no response", null));
        } else {
            try {
                listener.onComplete(new JSONObject(response));
            } catch (JSONException e) {
                listener.onError(new UiError(ERROR_NO_RESPONSE, "bad response", response));
            }
        }
        return true;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
