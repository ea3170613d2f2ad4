/*
 * Runs the login screen, which offers phone-number login and WeChat or QQ login, and routes the
 * server's answer to the next page. For WeChat, an authorization request is sent, the code returns
 * as an EventBus event, and it goes with the app credentials to ThirdPartyLoginPresenter. For QQ,
 * the path runs from the Tencent login listener through handleQqLogin and the user-info listener
 * to submitQqLogin. The presenter answers through the WxQqBindView methods, and handleLoginResult
 * opens the bind-phone page or the complete-profile page, or saves the session and closes.
 */
package com.valtavik.client.activity.about_login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.WX_QQLoginResultModel;
import com.valtavik.client.presenter.ThirdPartyLoginPresenter;
import com.valtavik.client.test.EmojiTestActivity;
import com.valtavik.client.view.WxQqBindView;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import valtavik.beizhi.lib.callback.ClickCallback;
import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.KeyboardUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.ColorClickableSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class LoginActivity extends MvpBaseActivity implements WxQqBindView {
    @Bind(valtavik.beizhi.lib.R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_qq_wx_login)
    TextView tvQqWxLogin;
    @Bind(R.id.rl_button)
    RelativeLayout rlButton;

    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.tv_qq_wx_login_false)
    TextView tvQqWxLoginFalse;
    @Bind(R.id.rl_false_top)
    LinearLayout rlFalseTop;
    @Bind(R.id.rl_real_top)
    RelativeLayout rlRealTop;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.tv_wx_false)
    TextView tvWxFalse;
    @Bind(R.id.tv_qq_false)
    TextView tvQqFalse;
    @Bind(R.id.tv_wx)
    TextView tvWx;
    @Bind(R.id.tv_qq)
    TextView tvQq;
    /**
     * Created once in initData and reused by both WeChat click paths; isWXAppInstalled is checked
     * before each sendReq.
     */
    private IWXAPI wxApi;
    /**
     * Recreated on every initData call; loginQq and the QQ listeners read its session, token and
     * openid.
     */
    public Tencent tencent;
    private UserInfo userInfo;
    private IUiListener qqLoginListener, qqUserInfoListener;
    private Intent intent;
    private boolean qqAuthPending = false;       // 为 true 时先注销再重新授权
    /**
     * Read together with wxAuthRequested in onResume, which resets both to false every time the
     * activity resumes.
     */
    private boolean wxLoginDismissed = false;    // 收到 dismiss 事件后为 true
    private boolean wxAuthRequested = false;     // 本页面发起微信授权后为 true
    private String wxCode="";
    /**
     * nickname starts empty and headImage at the default avatar. The QQ profile or onWxQqBind
     * overwrites them, and handleLoginResult copies whatever values they hold into the next page's
     * extras.
     */
    private String nickname = "";
    private String headImage = AppConstants.defaultAvatarUrl;
    /**
     * openId is set by handleQqLogin before its emptiness check. unionId is set only by
     * onWxQqBind, so on the QQ path it stays empty unless a WeChat callback set it earlier.
     */
    private String openId = "";
    private String unionId = "";

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Delegates to newPresenter so the presenter is a ThirdPartyLoginPresenter, which the
        // casts before requestCode, wechatLogin, qqBind and qqLogin depend on.
        return newPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        setTransActivity();
        Drawable drawable = context.getResources().getDrawable(R.mipmap.close);
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Registration lets getWeixinCode receive the code, dismiss and finish events; without it
        // the WeChat path never continues past sendReq.
        EventBus.getDefault().register(this);
        //微信
        if (wxApi == null) {
            // The null check keeps a single IWXAPI across repeated initData calls. The boolean
            // from registerApp is only logged, so a failed registration does not stop the screen.
            wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId);
            Logger.log("wx__login_registApp==" + wxApi.registerApp(AppConstants.wxAppId));
        }
        //qq
        tencent = Tencent.createInstance(AppConstants.qqAppId, getApplicationContext());
        // Must run before any QQ click, because loginQq and onActivityResult pass qqLoginListener,
        // which is null until this call.
        createQqListeners();

        // Each TextView gets its own SpannableString, and LinkMovementMethod routes taps to the
        // clickable spans; without it the text shows but the words do not react.
        tvQqWxLogin.setText(createLoginText());
        tvQqWxLogin.setMovementMethod(LinkMovementMethod.getInstance());
        tvQqWxLoginFalse.setText(createLoginText());
        tvQqWxLoginFalse.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The two callbacks form a chain: the login listener passes the authorization JSON to
     * handleQqLogin, which requests the profile that the second listener receives.
     */
    public void createQqListeners() {
        qqLoginListener = new BaseUiListener(context) {
            @Override
            protected void doComplete(JSONObject values) {
                Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:"
                        + SystemClock.elapsedRealtime());
                handleQqLogin(values);
            }
        };
        qqUserInfoListener = new IUiListener() {

            @Override
            public void onComplete(Object response) {
                // A null response is ignored with no message. A response that is not a JSONObject,
                // or one missing nickname or figureurl_qq_2, throws and ends in the failure toast
                // before submitQqLogin runs.
                if (null != response) {
                    try {
                        JSONObject jsonResponse = (JSONObject) response;
                        Logger.log("QQ_user_infor===" + jsonResponse.toString());
                        nickname = jsonResponse.getString("nickname");
                        headImage = jsonResponse.getString("figureurl_qq_2");
                        // Uses the openId field stored by handleQqLogin, and runs after nickname
                        // and headImage are updated, so the later intent extras carry the QQ
                        // profile.
                        submitQqLogin(openId);
                        Logger.log("login_nickname===" + nickname);
                    } catch (Exception e) {
                        ToastUtils.showShort(context, "用户信息获取失败");
                    }
                }
            }

            @Override
            public void onError(UiError e) {
                ToastUtils.showShort(context, "用户信息获取失败");
            }

            @Override
            public void onCancel() {
                ToastUtils.showShort(context, "用户取消");
            }

        };
    }

    /**
     * Builds 或者使用微信或QQ登录 from five pieces and gives each piece its own coloured clickable span.
     * With piece lengths 4, 2, 1, 2 and 2, the ranges are [0,4) with an empty click, [4,6) for
     * WeChat login, [6,7) opening EmojiTestActivity, [7,9) for QQ login and [9,11) with a null
     * callback. Each offset is a running sum of the lengths, so changing any piece shifts every
     * later range.
     */
    public SpannableString createLoginText() {
        String agreement = "微信";
        int length1 = agreement.length();
        String agreement2 = "QQ";
        int length2 = agreement2.length();
        String agreement3 = "或者使用";
        int length3 = agreement3.length();
        String agreement4 = "或";
        int length4 = agreement4.length();
        String agreement5 = "登录";
        int length5 = agreement5.length();

        String fullStr = agreement3
                + agreement
                + agreement4
                + agreement2
                + agreement5;
        SpannableString spannableString = new SpannableString(fullStr);
        spannableString.setSpan(new ColorClickableSpan(context, R.color.white, new ClickCallback() {
            @Override
            public void onClick(View view) {
                //或者使用微信或qq登录
            }
        }), 0, length3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ColorClickableSpan(context, R.color.text_green, new ClickCallback() {
            @Override
            public void onClick(View view) {
                // Same steps as loginWeixin. When WeChat is missing, only a toast is shown.
                // Otherwise the loading view appears and wxAuthRequested is set before sendReq, so
                // onResume can tell that a request was made.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.showShort(context, "没有安装微信,请先下载安装");
                } else {
                    loadingShow();
                    wxAuthRequested = true;
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_beizhi_client";
                    wxApi.sendReq(req);
                }
            }
        }), length3, length3 + length1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ColorClickableSpan(context, R.color.white, new ClickCallback() {
            @Override
            public void onClick(View view) {
                intent=new Intent(context,EmojiTestActivity.class);
                startActivity(intent);
            }
        }), length3 + length1, length3 + length1 + length4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ColorClickableSpan(context, R.color.text_qq, new ClickCallback() {
            @Override
            public void onClick(View view) {
                //QQ登录
                loginQq();
            }
        }), length3 + length1 + length4, length3 + length1 + length4 + length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ColorClickableSpan(context, R.color.white, null),
                length3 + length1 + length4 + length2, length3 + length1 + length2 + length4 + length5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Every handler goes through ClickUtil.setThrottledClick. The WeChat and QQ buttons of both
     * top layouts share loginWeixin and loginQq.
     */
    @Override
    public void initListener() {

        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });
        //微信登录
        ClickUtil.setThrottledClick(tvWxFalse, new ClickCallback2() {
            @Override
            public void onClick() {
                loginWeixin();
            }
        });
        //qq登录
        ClickUtil.setThrottledClick(tvQqFalse, new ClickCallback2() {
            @Override
            public void onClick() {
                loginQq();
            }
        });

        ClickUtil.setThrottledClick(tvWx, new ClickCallback2() {
            @Override
            public void onClick() {
                loginWeixin();
            }
        });
        ClickUtil.setThrottledClick(tvQq, new ClickCallback2() {
            @Override
            public void onClick() {
                loginQq();
            }
        });
        ClickUtil.setThrottledClick(btnLogin, new ClickCallback2() {
            @Override
            public void onClick() {
                // Switches from the rlRealTop layout to the rlFalseTop phone-entry layout, hides
                // rlButton and opens the keyboard on the number field.
                rlRealTop.setVisibility(View.GONE);
                rlFalseTop.setVisibility(View.VISIBLE);
                rlButton.setVisibility(View.GONE);
                titleText.setText("手机号登录");
                KeyboardUtil.showKeyboard(etPhoneNumber);
            }
        });
        ClickUtil.setThrottledClick(btnNext, new ClickCallback2() {
            @Override
            public void onClick() {
                // Only emptiness after trimming is checked, so spaces alone count as empty and any
                // other text is sent as the mobile value.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString().trim())) {
                    ToastUtils.showShort(context, "请输入手机号码");
                } else {
                    // The device id arrives asynchronously in onGranted. If permission is denied,
                    // onDenied shows the denied list and no code request is made.
                    AppUtils.initUniqueId(context, new PermissionCallback() {
                        @Override
                        public void onGranted(Object data) {
                            String device = (String) data;
                            Logger.log("device===" + device);
                            Map<String, Object> params = new HashMap<>();
                            params.put("version", AppUtils.getVersionName(context));
                            params.put("itype", AppUtils.getAppVersion());
                            params.put("dtype", AppUtils.getClientType());
                            params.put("device", device);
                            params.put("mobile", etPhoneNumber.getText().toString().trim());
                            // The secret is computed over the endpoint path, the device id and the
                            // params before it is put in the map, so the map passed to buildSecret
                            // does not yet contain it.
                            String secret = AppUtils.buildSecret(context, "login/fcode", device, params);
                            params.put("secret", secret);
                            ((ThirdPartyLoginPresenter) presenter).requestCode(context, params);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtils.showShort(context, permissions + "权限拒绝");
                        }
                    });


                }
            }
        });
    }

    /**
     * loadingShow runs before sendReq. The loading view is removed again in onPause or onResume,
     * and onResume also reads wxAuthRequested.
     */
    public void loginWeixin() {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShort(context, "没有安装微信,请先下载安装");
        } else {
            loadingShow();
            wxAuthRequested = true;
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_beizhi_client";
            wxApi.sendReq(req);
        }
    }

    @Override
    public void initContent() {
        super.initContent();
    }

    /**
     * For weixin_login, the event name holds the WeChat authorization code, which is exchanged
     * through requestWxToken. dismiss marks the WeChat flow as answered for onResume, and
     * login_finish closes this page. Any other tag is ignored.
     */
    @Subscribe
    public void getWeixinCode(EventBusModel eventBusItem) {
        if (eventBusItem.getTag().equals("weixin_login")) {
            String code = eventBusItem.getName();
            Logger.log("openId received");
            requestWxToken(code);
        } else if (eventBusItem.getTag().equals("dismiss")) {
            wxLoginDismissed = true;
        } else if (eventBusItem.getTag().equals("login_finish")){
            finish();
        }
    }

    /**
     * With no valid session it logs in directly. With a valid session, both remaining branches log
     * out first and then log in again, so the user always re-authorizes; the qqAuthPending branch
     * also clears that flag. The result reaches qqLoginListener through onActivityResult.
     */
    private void loginQq() {
        if (!tencent.isSessionValid()) {
            //qq登录
            this.tencent.login(this, "all", qqLoginListener);
            qqAuthPending = false;
            Log.d("SDKQQAgentPref", "FirstLaunch_SDK:"
                    + SystemClock.elapsedRealtime());
        } else if (qqAuthPending) {
            tencent.logout(this);
            tencent.login(this, "all", qqLoginListener);
            qqAuthPending = false;
            Log.d("SDKQQAgentPref", "FirstLaunch_SDK:"
                    + SystemClock.elapsedRealtime());
        } else {
            // 已有有效会话时先注销再重新授权
            tencent.logout(this);
            tencent.login(this, "all", qqLoginListener);
        }
    }

    /**
     * Packs the WeChat authorization code with the app id, the app secret constant and grant_type
     * authorization_code, the fields of an OAuth code-for-token exchange, and hands them to
     * wechatLogin.
     */
    private void requestWxToken(String code) {
        Map<String, Object> parmars = new HashMap<>();
        parmars.put("appid", AppConstants.wxAppId);
        parmars.put("secret", AppConstants.wxAppSecret);
        parmars.put("code", code);
        parmars.put("grant_type", "authorization_code");
        ((ThirdPartyLoginPresenter) presenter).wechatLogin(context, parmars);
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }

    @NonNull
    public ThirdPartyLoginPresenter newPresenter() {
        return new ThirdPartyLoginPresenter();
    }

    //qq
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with these two request codes are passed to the Tencent SDK, which then
        // calls qqLoginListener; any other result is dropped here.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
    }

    /**
     * 解析 QQ 授权结果，保存 token 和 openid 后获取用户信息。
     */
    public void handleQqLogin(JSONObject values){
        try {
            String token = values.getString("access_token");
            String expires = values.getString("expires_in");
            openId = values.getString("openid");
            // All three values must be non-empty before they are stored in the Tencent instance. A
            // missing key throws a JSONException and reaches the same toast through the catch.
            // openId stays in the field even when the check fails.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
                fetchQqUserInfo();
            } else {
                ToastUtils.showShort(context, "获取用户信息失败，QQ登录失败");
            }
        } catch (Exception e) {
            ToastUtils.showShort(context, "获取用户信息失败，QQ登录失败");
        }
    }

    public void fetchQqUserInfo() {
        // Relies on the token and openid set in handleQqLogin, which getQQToken carries into the
        // UserInfo request; the answer goes to qqUserInfoListener.
        userInfo = new UserInfo(context, tencent.getQQToken());
        userInfo.getUserInfo(qqUserInfoListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 发起过微信授权且未收到 dismiss 事件时提示失败
        if (!wxLoginDismissed && wxAuthRequested && context != null) {
            ToastUtils.showShort(context, "微信登录失败");
        }
        loadingDismiss();
        // Both flags are reset after every resume, so one request affects only one return. For
        // example, tapping WeChat sets wxAuthRequested; if no dismiss event arrived before
        // resuming, the failure toast shows once and the next resume shows nothing.
        wxLoginDismissed = false;
        wxAuthRequested = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        loadingDismiss();
    }

    /**
     * Posts the QQ openid to login/qqlogin through presenter.qqBind once the device id is known.
     * It uses the same keys as the WeChat request; only the path used for the secret differs.
     */
    public void submitQqLogin(final String openid) {
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object data) {
                String device = (String) data;
                Logger.log("device===" + device);
                Map<String, Object> params = new HashMap<>();
                params.put("device", device);
                params.put("itype", AppUtils.getAppVersion());
                params.put("dtype", AppUtils.getClientType());
                params.put("openid", openid);
                params.put("version", AppUtils.getVersionName(context));
                String secret = AppUtils.buildSecret(context, "login/qqlogin", device, params);
                params.put("secret", secret);
                ((ThirdPartyLoginPresenter) presenter).qqBind( context,params);
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtils.showShort(context, permissions + "权限拒绝");
            }
        });
    }

    @Override
    public void onWxQqBind(final String openid, String nickname, String headimgurl, String unionid) {
        this.nickname = nickname;
        this.headImage = headimgurl;
        this.unionId = unionid;

        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object data) {
                String device = (String) data;
                Logger.log("device===" + device);
                Map<String, Object> params = new HashMap<>();
                params.put("device", device);
                params.put("dtype", AppUtils.getClientType());
                params.put("openid", openid);
                params.put("itype", AppUtils.getAppVersion());
                params.put("version", AppUtils.getVersionName(context));
                String secret = AppUtils.buildSecret(context, "login/wxlogin", device, params);
                params.put("secret", secret);
                ((ThirdPartyLoginPresenter) presenter).qqLogin( context, params);
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtils.showShort(context, permissions + "权限拒绝");
            }
        });
    }

    /**
     * The two result callbacks differ only in the tag, WX or QQ, that handleLoginResult forwards
     * to the next page.
     */
    @Override
    public void showWxQqLogin(WX_QQLoginResultModel eventBusItem) {
        handleLoginResult(eventBusItem,"WX");
    }

    @Override
    public void showWxQqResult(WX_QQLoginResultModel eventBusItem) {
        handleLoginResult(eventBusItem, "QQ");
    }

    /**
     * Opens the code-entry page with the trimmed number from the phone field, the same value
     * btnNext sent in requestCode.
     */
    @Override
    public void onBindStart() {
        intent = new Intent(context, MessageCodeActivity.class);
        intent.putExtra("phone", etPhoneNumber.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void onBindEnd() {
        loadingDismiss();
    }

    /**
     * isbind 0 opens BindPhoneActivity. isbind non-zero with isregi 0 opens
     * CommpliteInforActivity. Any other pair saves token, phone_number and is_doctor, calls
     * AppUtils.onLoginSuccess and closes. For example, isbind 1 with isregi 0 leads to the profile
     * page, and this method leaves the login page open in both of the first two cases.
     */
    public void handleLoginResult(WX_QQLoginResultModel eventBusItem,String tag){
        if (eventBusItem.getData().getIsbind() == 0) {
            //手机号没有绑定
            intent = new Intent(context, BindPhoneActivity.class);
            intent.putExtra("phone", eventBusItem.getData().getMobile());
            intent.putExtra("openid", eventBusItem.getData().getOpenid());
            intent.putExtra("nickname", nickname);
            intent.putExtra("headimg", headImage);
            intent.putExtra("unionid", unionId);
            intent.putExtra("tag", tag);
            context.startActivity(intent);
        } else {
            if (eventBusItem.getData().getIsregi() == 0) {
                //手机号绑定，信息没有完善
                intent = new Intent(context, CommpliteInforActivity.class);
                intent.putExtra("phone", eventBusItem.getData().getMobile());
                intent.putExtra("openid", eventBusItem.getData().getOpenid());
                intent.putExtra("nickname", nickname);
                intent.putExtra("headimg", headImage);
                intent.putExtra("unionid", this.unionId);
                intent.putExtra("tag", tag);
                context.startActivity(intent);
            } else {
                //至此登录完成
                SharedPrefsUtil.save(context, "token", eventBusItem.getData().getToken());
                SharedPrefsUtil.save(context, "phone_number", eventBusItem.getData().getMobile());
                SharedPrefsUtil.save(context, "is_doctor", eventBusItem.getData().getIs_doctor());
                AppUtils.onLoginSuccess(context);
                finishLogin();
            }

        }
    }

    public void finishLogin(){
        context.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field through LoginActivity$$ViewBinder; if any id listed there is
        // absent from the layout, the bind fails.
        ButterKnife.bind(this);
    }

}
