/*
 * Shows which WeChat and QQ accounts are linked to the user's phone number and starts a new link
 * for either one. initData prepares the title, disables both rows, registers for EventBus events,
 * creates the WeChat and QQ SDK handles and asks the presenter for the current status.
 * showBindInfo stores the mobile number and enables only the unbound rows. For WeChat, a tap sends
 * an auth request, the code comes back through getWeixinCode, and the presenter exchanges it for
 * an openid, which reaches showOpenId and then bindWxAccount. For QQ, a tap calls loginWithQq, and
 * the SDK result flows through onActivityResult and handleQqAuthInfo into bindQqAccount. Both
 * paths end in showResult, where bindingQq picks the row to mark as bound.
 */
package com.valtavik.client.activity.about_setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.listener.BaseUiListener;
import com.valtavik.client.model.BindInforResultModel;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.model.WXOpenIdResultModel;
import com.valtavik.client.presenter.BindInfoPresenter;
import com.valtavik.client.view.BindAccountView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import valtavik.beizhi.lib.callback.ClickCallback;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 账号绑定
 */

public class BindAccountActivity extends MvpBaseActivity implements BindAccountView {

    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;

    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(R.id.title_btn_right)
    TextView titleBtnRight;

    @Bind(R.id.iv_notify_icon)
    TextView ivNotifyIcon;
    @Bind(R.id.tv_notify_number)
    TextView tvNotifyNumber;
    @Bind(R.id.rl_notify)
    RelativeLayout rlNotify;

    @Bind(R.id.tv_title_line)
    TextView tvTitleLine;
    @Bind(R.id.rl_skiring)
    RelativeLayout rlSkiring;
    @Bind(R.id.include_title)
    LinearLayout includeTitle;
    @Bind(R.id.phone_next_icon)
    ImageView phoneNextIcon;
    @Bind(R.id.rl_phone)
    RelativeLayout rlPhone;
    @Bind(R.id.iv_wx_next_icon)
    ImageView ivWxNextIcon;
    @Bind(R.id.rl_wx)
    RelativeLayout rlWx;
    @Bind(R.id.clen_next_icon)
    ImageView clenNextIcon;
    @Bind(R.id.rl_qq)
    RelativeLayout rlQq;

    @Bind(R.id.tv_phone_bind)
    TextView tvPhoneBind;
    @Bind(R.id.tv_wx_bind)
    TextView tvWxBind;
    @Bind(R.id.tv_qq_bind)
    TextView tvQqBind;
    @Bind(R.id.ll_wx_bind)
    LinearLayout llWxBind;
    @Bind(R.id.ll_qq_bind)
    LinearLayout llQqBind;

    private IWXAPI wxApi;
    private IUiListener qqLoginListener;
    private IUiListener qqUserInfoListener;
    public Tencent tencent;

    /**
     * Set by a "dismiss" event in getWeixinCode; onResume reads it to skip the WeChat failure
     * toast and then resets it.
     */
    private boolean wxLoginDismissed = false;
    /**
     * Set when the WeChat auth request is sent and cleared in onResume; together with
     * wxLoginDismissed it tells onResume whether the user came back without a result.
     */
    private boolean wxAuthPending = false;

    private String qqOpenId = "";
    private String wxOpenId = "";

    /**
     * Filled by showBindInfo. Both bind methods refuse to send a request while it is empty, so no
     * binding can start before the status request has answered.
     */
    private String mobile = "";

    private boolean qqReloginPending = false;
    /**
     * Written by each bind method just before its presenter call, so that showResult updates the
     * QQ row when true and the WeChat row when false.
     */
    private boolean bindingQq = false;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return createBindPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void initData() {

        Drawable nav_up = context.getResources().getDrawable(R.mipmap.back_dark);
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);

        titleText.setText("帐号绑定");

        // Both rows start unclickable, so neither auth flow can start before showBindInfo has
        // supplied the mobile number and the current status.
        rlWx.setClickable(false);
        rlQq.setClickable(false);

        // Registration is what lets getWeixinCode receive the WeChat code and "dismiss" events
        // posted from elsewhere.
        EventBus.getDefault().register(this);
        // The WeChat API handle is created and registered only once per instance. The registerApp
        // result is only logged and does not stop the flow.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId);

            boolean b = wxApi.registerApp(AppConstants.wxAppId);
            Logger.log("wx__login_registApp==" + b);

        }

        tencent = Tencent.createInstance(AppConstants.qqAppId, context.getApplicationContext());
        createAuthListeners();

        // Starts the status request whose answer arrives in showBindInfo, which is what later
        // enables the rows.
        submitBindRequest();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // QQ SDK request codes
        if (requestCode == 11101
                || requestCode == 10102) {

            // Passes the QQ login result to the SDK together with qqLoginListener, so a successful
            // login reaches doComplete and then handleQqAuthInfo. Results with other request codes
            // are ignored here.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
    }

    public void createAuthListeners() {

        // Login listener: its doComplete passes the JSON returned by QQ to handleQqAuthInfo after
        // writing a timing log.
        qqLoginListener = new BaseUiListener(context) {
            @Override
            protected void doComplete(JSONObject object) {
                android.util.Log.d(
                        "SDKQQAgentPref",
                        "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
                handleQqAuthInfo(object);
            }
        };
        // User-info listener: on success it only logs the JSON. A result that is not a JSONObject
        // fails the cast and shows the login-failed toast.
        qqUserInfoListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (null != o) {

                    try {
                        JSONObject jsonObject = (JSONObject) o;
                        Logger.log("QQ_user_infor===" + jsonObject.toString());


                    } catch (Exception e) {
                        ToastUtils.showShort(context, "QQ登录失败");

                    }
                }
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtils.showShort(context, "用户信息获取失败");

            }

            @Override
            public void onCancel() {
                ToastUtils.showShort(context, "用户取消");

            }
        };
    }

    /**
     * Each getString throws when its key is missing, so access_token, expires_in and openid must
     * all be present. The first two are read only to check that they exist. Any exception shows a
     * failure toast and no bind request is sent.
     */
    public void handleQqAuthInfo(JSONObject values) {
        Logger.log("initOpenidAndToken===" + values.toString());
        try {
            values.getString("access_token");
            values.getString("expires_in");
            qqOpenId = values.getString("openid");
            Logger.log("qqOpenId===" + qqOpenId);


            //调用绑定QQ
            bindQqAccount();

        } catch (Exception ignored) {


            ToastUtils.showShort(context, "获取用户信息失败，QQ登录失败");
        }
    }

    @Override
    public void initListener() {
        // The back arrow only closes the screen; it sends no request.
        ClickUtil.setClickListener(titleIvLeft, new ClickCallback() {
            @Override
            public void onClick() {

                finish();

            }
        });

        ClickUtil.setClickListener(rlWx, new ClickCallback() {
            @Override
            public void onClick() {

                // Without WeChat installed, only a toast is shown; no spinner appears and
                // wxAuthPending stays false, so onResume shows no failure toast.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.showShort(context, "没有安装微信,请先下载安装");
                } else {
                    loadingShow();
                    // Set before sendReq so that onResume, which runs when the user returns from
                    // WeChat, can tell that an auth attempt was in progress.
                    wxAuthPending = true;
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_beizhi_client";
                    wxApi.sendReq(req);
                }

            }
        });

        ClickUtil.setClickListener(rlQq, new ClickCallback() {
            @Override
            public void onClick() {
                loginWithQq();
            }
        });
    }

    /**
     * With no valid session this is a plain login. With a valid session, both branches log out
     * first and then log in again, so the user re-authorises and qqLoginListener receives a fresh
     * openid. The relogin flag only decides whether a timing log is written.
     */
    private void loginWithQq() {
        if (!tencent.isSessionValid()) {

            tencent.login(BindAccountActivity.this, "all", qqLoginListener);
            qqReloginPending = false;
            android.util.Log.d("SDKQQAgentPref",
                    "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
        } else {
            if (qqReloginPending) {

                tencent.logout(this);
                tencent.login(this, "all",
                        qqLoginListener);

                qqReloginPending = false;
                android.util.Log.d("SDKQQAgentPref",
                        "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());

            } else {
                tencent.logout(this);
                tencent.login(this, "all", qqLoginListener);


            }
        }
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }

    @NonNull
    public BindInfoPresenter createBindPresenter() {
        return new BindInfoPresenter();
    }

    /**
     * 绑定状态
     */
    public void submitBindRequest() {
        // Gets the device id through initUniqueId, which reports either onGranted with the id or
        // onDenied with a list. Only onGranted builds and sends the request.
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object o) {
                String device = (String) o;
                Logger.log("device===" + device);

                Map<String, Object> map = new HashMap<>();
                map.put("version", AppUtils.getVersionName(context));
                map.put("itype", AppUtils.getAppVersion());
                map.put("dtype", AppUtils.getClientType());
                map.put("device", device);
                map.put("token", AppUtils.getToken(context));

                // buildSecret receives the path, the device id and the map as it stands at this
                // call, so the secret is computed from entries added before this line and is
                // itself added last.
                map.put("secret", AppUtils.buildSecret(context, "user/bind", device, map));

                ((BindInfoPresenter) presenter).bindAccount(context, "user/bind", map);


            }

            @Override
            public void onDenied(List<String> list) {
                // On refusal the denied permission list is shown in a toast and no status request
                // is sent, so the rows stay unclickable.
                ToastUtils.showShort(context, list + "权限拒绝");

            }
        });


    }

    /**
     * 返回绑定入参
     */
    @Override
    public void showBindInfo(BindInforResultModel model) {
        // The stored mobile number is the precondition that both bind methods check before sending
        // anything.
        mobile = model.getData().getMobiles();
        tvPhoneBind.setText(model.getData().getMobiles());
        //不可用不显示，可用可绑定
        if (model.getData().getWxopenid().equals("1")) {
            tvWxBind.setText("已绑定");
            tvWxBind.setTextColor(getResources().getColor(R.color.bind_text));

            rlWx.setClickable(false);
            ivWxNextIcon.setVisibility(View.GONE);


        } else {
            tvWxBind.setText("未绑定");
            tvWxBind.setTextColor(getResources().getColor(R.color.bind_hint_text));
            rlWx.setClickable(true);

            ivWxNextIcon.setVisibility(View.VISIBLE);


        }
        if (model.getData().getQqopenid().equals("1")) {
            tvQqBind.setText("已绑定");
            tvQqBind.setTextColor(getResources().getColor(R.color.bind_text));

            rlQq.setClickable(false);

            clenNextIcon.setVisibility(View.GONE);

        } else {
            tvQqBind.setText("未绑定");
            tvQqBind.setTextColor(getResources().getColor(R.color.bind_hint_text));

            rlQq.setClickable(true);

            clenNextIcon.setVisibility(View.VISIBLE);


        }


    }

    @Override
    public void onBindFailed() {
        //关闭加载圈
        loadingDismiss();
    }

    @Override
    public void showOpenId(final WXOpenIdResultModel model) {
        wxOpenId = model.getOpenid();
        bindWxAccount(model);


    }


    @Override
    public void showResult(final ResultModel model) {


        if (!TextUtils.isEmpty(model.getErrmsg())) {
            ToastUtils.showShort(context, model.getErrmsg());

        }

        if (bindingQq) {
            tvQqBind.setText("已绑定");
            tvQqBind.setTextColor(getResources().getColor(R.color.bind_text));
            rlQq.setClickable(false);
            clenNextIcon.setVisibility(View.GONE);
            return;
        }
        tvWxBind.setText("已绑定");
        tvWxBind.setTextColor(getResources().getColor(R.color.bind_text));
        rlWx.setClickable(false);
        ivWxNextIcon.setVisibility(View.GONE);


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!wxLoginDismissed && wxAuthPending && context != null) {
            ToastUtils.showShort(context, "微信登录失败");
        }
        //关闭加载圈
        loadingDismiss();
        wxLoginDismissed = false;
        wxAuthPending = false;


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe
    public void getWeixinCode(EventBusModel model) {
        if (model.getTag().equals("weixin_login")) {
            Logger.log("openId===" + model.getName());
            //拿到code用接口换取access_token
            requestWxAccessToken(model.getName());
        } else if (model.getTag().equals("dismiss")) {
            wxLoginDismissed = true;
        }
    }

    /**
     * Builds the authorization_code exchange parameters; the presenter answers through showOpenId.
     */
    private void requestWxAccessToken(String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appid", AppConstants.wxAppId);
        map.put("secret", AppConstants.wxAppSecret);
        map.put("code", code);
        map.put("grant_type", "authorization_code");

        ((BindInfoPresenter) presenter).loadWxOpenId(context, map);
    }

    /**
     * 执行微信绑定
     */
    public void bindWxAccount(final WXOpenIdResultModel model) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(context, "手机号为空,请退出刷新");
        } else {

            AppUtils.initUniqueId(context, new PermissionCallback() {
                @Override
                public void onGranted(Object o) {
                    String device = (String) o;
                    Logger.log("device===" + device);

                    Map<String, Object> map = new HashMap<>();
                    map.put("version", AppUtils.getVersionName(context));
                    map.put("itype", AppUtils.getAppVersion());
                    map.put("dtype", AppUtils.getClientType());
                    map.put("device", device);
                    map.put("openid", wxOpenId);
                    map.put("mobile", mobile);
                    map.put("unionid", model.getUnionid());
                    map.put("token", AppUtils.getToken(context));

                    map.put("secret", AppUtils.buildSecret(context, "login/wxinbind", device, map));
                    // Cleared before the request so that showResult updates the WeChat row for
                    // this answer.
                    bindingQq = false;

                    ((BindInfoPresenter) presenter).bindPhone(context, map);


                }

                @Override
                public void onDenied(List<String> list) {
                    ToastUtils.showShort(context, list + "权限拒绝");

                }
            });


        }
    }

    /**
     * 执行QQ绑定
     */
    public void bindQqAccount() {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(context, "手机号为空,请退出刷新");
        } else {

            AppUtils.initUniqueId(context, new PermissionCallback() {
                @Override
                public void onGranted(Object o) {
                    String device = (String) o;
                    Logger.log("device===" + device);

                    Map<String, Object> map = new HashMap<>();
                    map.put("version", AppUtils.getVersionName(context));
                    map.put("itype", AppUtils.getAppVersion());
                    map.put("dtype", AppUtils.getClientType());
                    map.put("device", device);
                    map.put("openid", qqOpenId);
                    map.put("mobile", mobile);
                    map.put("token", AppUtils.getToken(context));

                    map.put("secret", AppUtils.buildSecret(context, "login/qqinbind", device, map));
                    // Set before the request so that showResult updates the QQ row for this
                    // answer.
                    bindingQq = true;

                    ((BindInfoPresenter) presenter).unbindAccount(context, map);


                }

                @Override
                public void onDenied(List<String> list) {
                    ToastUtils.showShort(context, list + "权限拒绝");

                }
            });


        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
