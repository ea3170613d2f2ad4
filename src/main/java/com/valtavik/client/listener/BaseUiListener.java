/*
 * Turns the tauth IUiListener callbacks into toasts and logs, and passes a non-empty JSON login
 * response on to doComplete, which subclasses override.
 */
package com.valtavik.client.listener;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import org.json.JSONObject;

public class BaseUiListener implements IUiListener {
    private Context context;

    public BaseUiListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Object response) {

        if (null == response) {
            ToastUtils.showShort(context, "返回为空,登录失败");
            return;
        }
        // Any response that is not a JSONObject throws ClassCastException here, and an object with
        // no keys is treated like a null response.
        JSONObject jsonResponse = (JSONObject) response;
        if (null != jsonResponse && jsonResponse.length() == 0) {
            ToastUtils.showShort(context, "返回为空,登录失败");
            return;
        }
        Logger.log("QQ登录成功返回===" + response.toString());

        doComplete((JSONObject) response);
    }

    /**
     * Empty hook that runs only after the response has passed the null and empty checks above.
     */
    protected void doComplete(JSONObject values) {

    }

    @Override
    public void onCancel() {
        ToastUtils.showShort(context, "您已取消QQ登录");
    }

    @Override
    public void onError(UiError error) {
        ToastUtils.showShort(context, "onError:" + error.errorDetail + "");
        Logger.log("qq===onError:===" + error.errorDetail);
    }
}
