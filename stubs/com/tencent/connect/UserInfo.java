// Stands in for the QQ Connect SDK 3.x (com.tencent.connect.UserInfo): the signed-in user's profile that QQ's server keeps for
// the session's open id. That server can't be reached here, so the profile is the one QQ gives a user who set none: a nickname
// made from the open id and no picture. An invalid session is reported as an error, as the SDK does.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * The listener is called before this method returns, on the caller's thread; the SDK makes a
     * network request and answers only once QQ's server replies.
     */
    public void getUserInfo(IUiListener listener) {
        if (!token.isSessionValid()) {
            listener.onError(new UiError(100030, "session not valid", null));
            return;
        }
        try {
            String openId = token.getOpenId();
            JSONObject profile = new JSONObject();
            profile.put("ret", 0);
            profile.put("nickname", "QQ" + openId.substring(Math.max(0, openId.length() - 4)));
            profile.put("figureurl_qq_2", "");
            listener.onComplete(profile);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad profile", e.getMessage()));
        }
    }
}
