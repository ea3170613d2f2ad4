// Stands in for the QQ Connect SDK 3.x (com.tencent.connect.UserInfo): the signed-in user's profile comes from QQ's server, which
// cannot be reached here, so the listener hears of an error (an invalid session is reported as such).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (!token.isSessionValid()) listener.onError(new UiError(100030, "session not valid", null));
        else listener.onError(new UiError(-2, "QQ server not reachable", null));
    }
}
