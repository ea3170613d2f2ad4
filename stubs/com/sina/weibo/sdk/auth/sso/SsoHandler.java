// Stands in for the Weibo SDK 4.x (com.sina.weibo.sdk.auth.sso.SsoHandler): the app never starts a Weibo sign-in, so no answer is
// awaited and an activity result handed over is dropped.
package com.sina.weibo.sdk.auth.sso;

import android.content.Intent;

public class SsoHandler {
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
