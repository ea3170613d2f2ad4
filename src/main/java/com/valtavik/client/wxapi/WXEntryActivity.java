/*
 * Receives WeChat SDK callbacks for login and share results and turns them into EventBus posts,
 * then closes itself. onCreate registers the activity with ActivityBus and sets up the IWXAPI. Its
 * handleIntent call routes the launching intent to onReq or onResp, and onNewIntent does the same
 * for later intents. onResp posts a dismiss event first, then branches on errCode and response
 * type. Each branch of the switch ends in finish().
 */
package com.valtavik.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valtavik.client.common.AppConstants;
import com.valtavik.client.model.EventBusModel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import valtavik.beizhi.lib.manager.ActivityBus;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so ActivityBus drops this instance again once
        // it is destroyed.
        ActivityBus.getInstance().addActivity(this);
        registerWxApi();
    }

    public void registerWxApi() {
        Logger.log("wx__oncreate==");
        // The null check keeps repeated calls from creating and registering a second IWXAPI;
        // handleIntent below still runs on each call.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId, false);
            // registerApp's boolean result is only logged; a false return does not stop
            // handleIntent from running.
            Logger.log("wx__entry_regist==" + api.registerApp(AppConstants.wxAppId));
        }
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the one in registerWxApi, return this
        // newer intent rather than the launching one.
        setIntent(intent);
        // onNewIntent is only delivered to an instance that has already run onCreate, so api is
        // non-null here.
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            // requests from WeChat are not handled
        }
    }

    //app发送消息给微信，处理返回消息的回调
    // response type 1 is a login authorization, type 2 a share
    @Override
    public void onResp(BaseResp resp) {
        Logger.log("wx__onResp==");
        // Posted before the result is examined, so subscribers get the dismiss event for every
        // response, successful or not.
        EventBus.getDefault().post(new EventBusModel("dismiss", "finish"));
        try {
            switch (resp.errCode) {

                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    // The denial toast is shown for every response type; only a share (type 2)
                    // also reports weixin_share_failed.
                    ToastUtils.showShort(this, "微信拒绝授权");
                    try {
                        if (1 == resp.getType()) {
                            // nothing more to report for a login
                        } else if (2 == resp.getType()) {
                            EventBus.getDefault().post(new EventBusModel("weixin_share_failed", "weixin_share_failed"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //发送被取消
                    try {
                        // On cancel, a login shows its own toast, while a share posts the failure
                        // event before its toast; other types show nothing.
                        if (1 == resp.getType()) {
                            ToastUtils.showShort(this, "您已经取消微信登录");
                        } else if (2 == resp.getType()) {
                            EventBus.getDefault().post(new EventBusModel("weixin_share_failed", "weixin_share_failed"));
                            ToastUtils.showShort(this, "已取消分享");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                    break;

                case BaseResp.ErrCode.ERR_OK:
                    // For type 1 the response is cast to SendAuth.Resp to read the authorization
                    // code; a failed cast lands in the outer catch, which prints the trace and
                    // still finishes.
                    if (1 == resp.getType()) {
                        //用户同意
                        String code = ((SendAuth.Resp) resp).code;
                        // Only whether a code is present is logged, not its value; the code itself
                        // travels in the weixin_login event.
                        Logger.log("code===" + (code != null));
                        EventBus.getDefault().post(new EventBusModel("weixin_login", code));
                    } else if (2 == resp.getType()) {
                        // A successful share posts a fixed weixin_share event with no other
                        // payload.
                        EventBus.getDefault().post(new EventBusModel("weixin_share", "weixin_share"));
                    }
                    finish();
                    break;

                default:
                    // Any errCode other than denied, cancelled or OK shows a generic toast, and
                    // for shares reports failure the same way as the denied case.
                    ToastUtils.showShort(this, "其他错误");
                    try {
                        if (1 == resp.getType()) {
                            // nothing more to report for a login
                        } else if (2 == resp.getType()) {
                            EventBus.getDefault().post(new EventBusModel("weixin_share_failed", "weixin_share_failed"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                    break;
            }
        } catch (Exception e) {
            // Catches anything thrown inside the switch, such as a failed cast, and still closes
            // the activity.
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityBus.getInstance().removeActivity(this);
    }
}
