/*
 * Receives WeChat payment results through the SDK and forwards them on EventBus as a weixin_pay
 * event carrying the raw errCode, then closes. Setup mirrors the login entry activity. onCreate
 * registers with ActivityBus and with an IWXAPI whose handleIntent routes intents to onResp.
 * onNewIntent repeats that routing for later intents.
 */
package com.valtavik.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valtavik.client.common.AppConstants;
import com.valtavik.client.model.EventBusModel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import valtavik.beizhi.lib.manager.ActivityBus;
import valtavik.beizhi.lib.tools.Logger;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so ActivityBus drops this instance once it is
        // destroyed.
        ActivityBus.getInstance().addActivity(this);
        registerWxApi();
    }

    public void registerWxApi() {
        Logger.log("wx__oncreate==");
        // The guard keeps one IWXAPI per instance; handleIntent below still runs on every call.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId, false);
            Logger.log("wx__entry_regist==" + api.registerApp(AppConstants.wxAppId));
        }
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent in step with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {

        // response type 5 is a payment result
        if (resp.getType() == 5) {
            Logger.log("errCode===" + resp.errCode);
            // The errCode is passed through unchanged, so subscribers must tell success,
            // cancellation and failure apart themselves.
            EventBusModel payResult = new EventBusModel("weixin_pay", resp.errCode);
            // extData is the selfTag of the page that paid (WXUtils.wxPay), so that page knows the result is its own.
            payResult.setSelfTag(((PayResp) resp).extData);
            EventBus.getDefault().post(payResult);
            finish();
        } else {
            // Non-payment responses are dropped without any event, but the activity still closes.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            // requests from WeChat are not handled
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityBus.getInstance().removeActivity(this);
    }
}
