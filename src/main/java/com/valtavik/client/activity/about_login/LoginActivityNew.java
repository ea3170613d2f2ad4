/*
 * Login screen that offers WeChat login or a switch to phone login. A WeChat tap sends an auth
 * request to the WeChat app. The resulting code arrives as an EventBus event and goes to the
 * presenter for a token exchange. showWxUserInfo then sends a signed login request with a device
 * id, and showWxQqLogin routes the answer to phone binding, profile completion, or a stored token
 * and closing. The flags dismissed and wxLoginPending let onResume tell an abandoned WeChat
 * attempt from one that reported back.
 */
package com.valtavik.client.activity.about_login;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.view.WxUserView;
import com.valtavik.client.presenter.WechatLoginPresenter;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.WXUserInforModel;
import com.valtavik.client.model.WX_QQLoginResultModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivityNew extends MvpBaseActivity implements WxUserView {

    /**
     * Created once in initData and used by startWxLogin, so initData must run before any WeChat
     * tap.
     */
    private IWXAPI wxApi;
    @Bind(R.id.tv_wxLog)
    TextView tvWxLog;
    @Bind(R.id.ll_wx_log)
    LinearLayout llWxLog;

    @Bind(R.id.tv_phoneLog)
    TextView tvPhoneLog;
    @Bind(R.id.ll_phone_log)
    LinearLayout llPhoneLog;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    private boolean loginFlag = false;

    private com.tencent.tauth.IUiListener tencentAuth;
    /**
     * Set by a "dismiss" event; it keeps onResume from showing the failure toast for the current
     * attempt.
     */
    private boolean dismissed = false;
    /**
     * True from the moment a WeChat request is sent until the next onResume consumes it.
     */
    private boolean wxLoginPending = false;
    /**
     * headImgUrl starts at the default avatar and keeps it unless showWxUserInfo overwrites it.
     */
    private String openId = "", nickname = "", headImgUrl = AppConstants.defaultAvatarUrl, tempValue = "", unionId = "";
    private Intent intent;
    private String appSecret = "";

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The presenter is always a WechatLoginPresenter, which the casts in requestAccessToken
        // and showWxUserInfo depend on.
        return newPresenter();
    }

    @Override
    public void initContent() {
        super.initContent();
    }

    @Override
    public int initView() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initData() {
        //透明状态栏
        setTransActivity();
        // Needed so getWeixinCode receives the code and finish events.
        EventBus.getDefault().register(this);
        //注册微信
        if (null == wxApi) {
            wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId);
            Logger.log("wx__login_registApp==" + wxApi.registerApp(AppConstants.wxAppId));
        }
        overridePendingTransition(R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
    }

    @Override
    public void initListener() {
        ClickUtil.setThrottledClick(ivBack, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });

        ClickUtil.setThrottledClick(llWxLog, new ClickCallback2() {
            @Override
            public void onClick() {
                startWxLogin();
            }
        });
        ClickUtil.setThrottledClick(llPhoneLog, new ClickCallback2() {
            @Override
            public void onClick() {
                intent = new Intent(context, PhoneLoginActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * 拉起微信登录
     */
    public void startWxLogin() {
        // When WeChat is missing, neither the loading view nor the pending flag is set, so
        // onResume shows no failure toast.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShort(context, "没有安装微信,请先下载安装");
        } else {
            loadingShow();
            // Set before sendReq so that the onResume on returning from WeChat can judge this
            // attempt.
            wxLoginPending = true;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_beizhi_client";
            wxApi.sendReq(req);
        }
    }

    @Subscribe
    public void getWeixinCode(EventBusModel model) {
        // For the "weixin_login" tag, the event's name field holds the authorization code passed
        // to requestAccessToken. Other tags are ignored.
        if (model.getTag().equals("weixin_login")) {
            Logger.log("openId===" + model.getName());
            requestAccessToken(model.getName());
        } else if (model.getTag().equals("dismiss")) {
            dismissed = true;
        } else if (model.getTag().equals("login_finish")) {
            // Lets another screen close this one once login completes elsewhere. It goes through
            // the overridden finish.
            finish();
        }
    }

    /**
     * Builds the authorization_code grant parameters from the app id, the app secret and the code,
     * and hands them to the presenter's wechatLogin.
     */
    private void requestAccessToken(String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appid", AppConstants.wxAppId);
        map.put("secret", AppConstants.wxAppSecret);
        map.put("code", code);
        map.put("grant_type", "authorization_code");
        ((WechatLoginPresenter) presenter).wechatLogin((Context) context, (Map<String, Object>) map);
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }

    @NonNull
    public WechatLoginPresenter newPresenter() {
        return new WechatLoginPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // hand Tencent auth results over to its SDK
        if (requestCode == 11101 || requestCode == 10102) {
            com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, tencentAuth);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the user taps WeChat and backs out inside WeChat. wxLoginPending is true and no
        // "dismiss" event arrived, so the toast shows. On the first resume after creation the flag
        // is still false, so nothing shows.
        if (!dismissed && wxLoginPending && context != null) {
            ToastUtils.showShort(context, "微信登录失败");
        }
        loadingDismiss();
        // Both flags are reset on every resume, so each attempt is judged only once.
        dismissed = false;
        wxLoginPending = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading view when the screen leaves the foreground, for example when WeChat
        // opens.
        loadingDismiss();
    }

    @Override
    public void showWxUserInfo(final WXUserInforModel userInfo) {
        // Kept in fields because handleLoginResult later forwards them to the bind and
        // complete-info screens.
        nickname = userInfo.getNickname();
        headImgUrl = userInfo.getHeadimgurl();
        unionId = userInfo.getUnionid();
        openId = userInfo.getOpenid();
        AppUtils.initUniqueId((Context) context, (PermissionCallback) new PermissionCallback() {
            @Override
            public void onGranted(Object data) {
                // On grant, the callback data is the device id string used both in the map and for
                // signing.
                String device = (String) data;
                Logger.log("device===" + device);
                HashMap<String, Object> map = new HashMap<>();
                map.put("device", device);
                map.put("dtype", AppUtils.getClientType());
                map.put("openid", openId);
                map.put("unionid", unionId);
                map.put("nickname", nickname);
                map.put("headimgurl", headImgUrl);
                map.put("sex", userInfo.getSex());
                map.put("province", userInfo.getProvince());
                map.put("city", userInfo.getCity());
                map.put("itype", AppUtils.getAppVersion());
                map.put("version", AppUtils.getVersionName((Context) context));
                // buildSecret receives the map as filled so far, so this put must stay last.
                // Entries added after it are not present when the value is built.
                map.put("secret", AppUtils.buildSecret(context, "login/wxlogin", device, map));
                ((WechatLoginPresenter) presenter).qqLogin(context, map);
            }

            @Override
            public void onDenied(List<String> data) {
                // On denial no login request is sent, and the message lists the refused
                // permissions.
                ToastUtils.showShort(context, data + "权限拒绝");
            }
        });
    }

    @Override
    public void showWxQqLogin(WX_QQLoginResultModel model) {
        handleLoginResult(model, "WX");
    }

    @Override
    public void onWxUserMissing() {
        // Only the loading view is hidden; the user stays on this screen.
        loadingDismiss();
    }

    public void handleLoginResult(WX_QQLoginResultModel model, String tag) {
        // The user id is saved whenever it is positive, before and regardless of the bind and
        // registration checks below.
        if (null != model && null != model.getData() && model.getData().getUser_id() > 0) {
            AppRouter.saveUserId(model.getData().getUser_id());
        }
        // A missing model or data ends here with no navigation and no token stored.
        if (null == model || null == model.getData()) {
            return;
        }
        // Order matters: with isbind 0 and isregi 0, the phone binding screen wins.
        if (model.getData().getIsbind() == 0) {
            intent = new Intent(context, BindPhoneActivityNew.class);
            intent.putExtra("openid", model.getData().getOpenid());
            intent.putExtra("nickname", nickname);
            intent.putExtra("headimg", headImgUrl);
            intent.putExtra("unionid", unionId);
            intent.putExtra("token", model.getData().getToken());
            context.startActivity(intent);
        } else if (model.getData().getIsregi() == 0) {
            intent = new Intent(context, CommpliteInforActivityNew.class);
            intent.putExtra("phone", model.getData().getMobile());
            intent.putExtra("openid", model.getData().getOpenid());
            intent.putExtra("token", model.getData().getToken());
            intent.putExtra("token", model.getData().getToken());
            intent.putExtra("nickname", nickname);
            intent.putExtra("headimg", headImgUrl);
            intent.putExtra("unionid", unionId);
            intent.putExtra("tag", tag);
            context.startActivity(intent);
        } else {
            Logger.log("token-loginActivity==设置token");
            // Full login: token, phone number and doctor flag are persisted before onLoginSuccess
            // runs and the screen closes.
            SharedPrefsUtil.put(context, "token", model.getData().getToken());
            SharedPrefsUtil.put(context, "phone_number", model.getData().getMobile());
            SharedPrefsUtil.put(context, "is_doctor", model.getData().getIs_doctor());
            AppUtils.onLoginSuccess(context);
            closeActivity();
        }
    }

    public void closeActivity(){
        context.finish();
    }
    @Override
    public void finish() {
        super.finish();
        AppUtils.getIpAddress(context);
    }
}
