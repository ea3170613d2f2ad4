/*
 * Hosts a test screen where a WebView page triggers native code through events, and native code
 * answers by loading pages, running JavaScript or starting a payment. initData builds the WebView,
 * registers with EventBus and loads a test URL. The commit button loads whatever URL is typed in
 * the box. setSession picks a branch by event tag and then by event name, and hands most of the
 * work to messageHandler as numbered messages. messageHandler then updates the title bar or the
 * WebView, or starts a WeChat payment. webView, currentUrl and shareParams are the state these
 * paths share.
 */
package com.valtavik.client.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.MyApplication;
import com.valtavik.client.R;
import com.valtavik.client.Util.WXUtils;
import com.valtavik.client.Util.WebViewUtils;
import com.valtavik.client.activity.pay.H5PayActivity;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.js.MyWebChromeClient;
import com.valtavik.client.js.MyWebViewClient;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.green_model.HomePointDataModel;
import com.valtavik.client.test.presenter.ThirdPresenter;
import com.valtavik.client.test.view.ThirdView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * js调用native测试界面
 */

public class JsToNativeTestActivity extends MvpBaseActivity implements ThirdView {

    /**
     * The views below are filled from the layout returned by initView and set back to null when
     * they are unbound.
     */
    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.title_btn_right)
    TextView titleBtnRight;
    @Bind(R.id.notify_button)
    NotificationButton notifyButton;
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
    @Bind(R.id.base_web_view_container)
    RelativeLayout baseWebViewContainer;
    @Bind(R.id.et_env_number_no)
    EditText etEnvNumberNo;
    @Bind(R.id.tv_commit_no)
    TextView tvCommitNo;
    @Bind(R.id.tv_des_no)
    RelativeLayout tvDesNo;
    /**
     * URL last loaded into webView: the test URL from initData, or whatever the user commits
     * later.
     */
    private String currentUrl = "";
    /**
     * Built in code rather than taken from the layout, so it exists only after initData has run.
     */
    private WebView webView;
    private WebView loginWebView;
    /**
     * False until the first home_point event arrives; only events after that one reload the page.
     */
    private boolean homePointLoaded = false;
    /**
     * Latest map from a js_web_share or setShareBoardParmers event; null until one of these
     * arrives.
     */
    private Map<String, String> shareParams = null;

    /**
     * Created and registered on the first initData call, then passed to WXUtils.wxPay in case 2.
     */
    private IWXAPI wxApi;
    private int pendingRequestCode = -1;
    private int pendingTagId = -1;
    private int pendingIndex = -1;

    /**
     * Returns whatever newPresenter builds, which is a new ThirdPresenter.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_webview_test;
    }

    /**
     * Registering first means setSession receives events from this point on.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.back_dark), null, null, null);
        titleText.setText("js调用native测试界面");
        // The null check keeps a repeated initData call from creating and registering a second API
        // object.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, AppConstants.wxAppId);
            Logger.log("wx__login_registApp==" + wxApi.registerApp(AppConstants.wxAppId));
        }
        // Hardware acceleration is enabled on the window before the WebView is created and added.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The WebView gets the application context, not the activity, and fills the container at
        // full width and height.
        webView = new WebView(MyApplication.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        baseWebViewContainer.addView(webView);
        // Not shown: it only opens the session URL after a login or logout.
        loginWebView = new WebView(MyApplication.getInstance());
        currentUrl = ApiUrls.communityTestAppUrl;
        // Clients must be set before webLoadUrl so that the first page already uses them;
        // titleText goes to the chrome client.
        WebViewUtils.setWebview(context, "refresh_other_page", webView, new MyWebChromeClient(titleText), new MyWebViewClient(webView));
        WebViewUtils.webLoadUrl(webView, currentUrl);
    }

    @Override
    public void initListener() {
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Loads the trimmed text of the URL box and stores it in currentUrl. For example, "  abc "
        // loads "abc". Empty or whitespace-only input only shows a toast.
        ClickUtil.setThrottledClick(tvCommitNo, new ClickCallback2() {
            @Override
            public void onClick() {
                if (TextUtils.isEmpty(etEnvNumberNo.getText().toString().trim())) {
                    ToastUtils.showLong(context, "请输入");
                } else {
                    currentUrl = etEnvNumberNo.getText().toString().trim();
                    WebViewUtils.webLoadUrl(webView, currentUrl);
                }
            }
        });
    }

    @Override
    public int notSetNotifyColor() {
        return Color.TRANSPARENT;
    }

    @NonNull
    public ThirdPresenter newPresenter() {
        return new ThirdPresenter();
    }

    /**
     * Built without a looper argument, so it runs on the thread that creates the activity,
     * whatever thread sent the message. Cases read their values from the message's Bundle, except
     * 111 and 222, which read a map from msg.obj.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            switch (msg.what) {
                // Both branches load the account page. A result other than exactly "success",
                // including a missing or empty one, calls setTokenToLocalStorage with true;
                // "success" passes false.
                case 1:
                    String session_result = b.getString("session_result");
                    Logger.log("session_result===" + session_result);
                    if (TextUtils.isEmpty(session_result) || !"success".equals(session_result)) {
                        WebViewUtils.webLoadUrl(webView, ApiUrls.clubMyAccountUrl);
                        WebViewUtils.setTokenToLocalStorage(webView, context, true);
                    } else {
                        WebViewUtils.webLoadUrl(webView, ApiUrls.clubMyAccountUrl);
                        Logger.log("MyselfFragment===endwebview===" + System.currentTimeMillis());
                        WebViewUtils.setTokenToLocalStorage(webView, context, false);
                    }
                    break;
                // The seven payment fields are read back from the Bundle as strings and handed to
                // WXUtils.wxPay with wxApi. A missing key gives null rather than an error.
                case 2:
                    String appid, partnerid, prepayid, packageValue, noncestr, timestamp, sign;
                    appid = (String) b.get("appid");
                    partnerid = (String) b.get("partnerid");
                    prepayid = (String) b.get("prepayid");
                    packageValue = (String) b.get("packageMessage");
                    noncestr = (String) b.get("noncestr");
                    timestamp = (String) b.get("timestamp");
                    sign = (String) b.get("sign");
                    Logger.log("appid===" + appid + "partnerid===" + partnerid + "prepayid===" + prepayid +
                            "packageMessage===" + packageValue + "noncestr===" + noncestr + "timestamp===" + timestamp + "sign===" + sign);
                    WXUtils.wxPay(wxApi, context, appid, partnerid, prepayid, packageValue, noncestr, timestamp, sign);
                    break;
                // getInt gives 0 for a missing key. So a postId of 0, or no postId at all, hides
                // the right title button, while a postId of 7 shows it.
                case 3:
                    int postId = b.getInt("postId");
                    titleBtnRight.setVisibility(postId <= 0 ? View.GONE : View.VISIBLE);
                    break;
                // isShare arrives as a string, and only exactly "true" shows the button. A missing
                // value makes equals throw; the catch then leaves the visibility unchanged.
                case 4:
                    try {
                        String bRight = (String) b.get("isShare");
                        titleBtnRight.setVisibility(bRight.equals("true") ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Same as case 4 but with a Boolean. A null or non-Boolean value fails the cast or
                // the unboxing, and the catch leaves the visibility unchanged.
                case 5:
                    try {
                        boolean isShare = (Boolean) b.get("isShare");
                        titleBtnRight.setVisibility(isShare ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 8:
                    WebViewUtils.reloadWebview(webView);
                    break;
                // Wraps the map from msg.obj and picks the success or failure toast by
                // resultStatus alone.
                case 111: { //支付宝支付
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Success needs both the status and the result code to match; either toast shows
                // the auth code.
                case 222: { //支付宝授权
                    @SuppressWarnings("unchecked")
                    AliPayAuthResult authResult = new AliPayAuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(context, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(context, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
            // The base Handler runs after every case, including a what value that matches no case.
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the page's resources once the base class has finished its own teardown.
        WebViewUtils.clearWebViewResource(webView);
    }

    /**
     * EventBus calls this on the thread that posted the event, so the branches that change title
     * views go through messageHandler. A null tag or null name throws, because equals is called on
     * them.
     */
    @Subscribe
    public void setSession(EventBusModel ev) {
        if (ev.getTag().equals("js_postDetail")) {
            // One Message is created up front; only the branches that fill it send it.
            Message msg = new Message();
            if (ev.getName().equals("JS_web_session_setting")) {
                Bundle b = new Bundle();
                b.putString("session_result", (String) ev.getObject());
                msg.setData(b);
                msg.what = 1;
                messageHandler.sendMessage(msg);
            } else if (ev.getName().equals("JS_WEB_pay_result")) { //wapAppweixinPay
                // The payment map is copied into a Bundle under the same keys that case 2 reads
                // back.
                Map<String, String> map = (Map<String, String>) ev.getObject();
                Bundle b = new Bundle();
                b.putString("appid", map.get("appid"));
                b.putString("partnerid", map.get("partnerid"));
                b.putString("prepayid", map.get("prepayid"));
                b.putString("packageMessage", map.get("packageMessage"));
                b.putString("noncestr", map.get("noncestr"));
                b.putString("timestamp", map.get("timestamp"));
                b.putString("sign", map.get("sign"));
                msg.setData(b);
                msg.what = 2;
                messageHandler.sendMessage(msg);
            } else if (ev.getName().equals("JS_POSTDETAIL_postId")) {
                // 不处理
            } else if (ev.getName().equals("js_web_share")) {
                // Keeps the whole map, then forwards only its isShare string to case 4.
                shareParams = ((Map<String, String>) ev.getObject());
                Bundle b = new Bundle();
                b.putString("isShare", shareParams.get("isShare"));
                msg.setData(b);
                msg.what = 4;
                messageHandler.sendMessage(msg);
            } else if (ev.getName().equals("setShareBoardParmers")) {
                // Only stores the map; the title button is left as it is.
                shareParams = ((Map<String, String>) ev.getObject());
            } else if (ev.getName().equals("setShareBoardShow")) {
                // The object must be a Boolean; case 5 uses it to show or hide the button.
                boolean isShare = ((Boolean) ev.getObject());
                Bundle b = new Bundle();
                b.putBoolean("isShare", isShare);
                msg.setData(b);
                msg.what = 5;
                messageHandler.sendMessage(msg);
            }
        } else if (ev.getTag().equals("weixin_pay")) {
            // Passes the integer result to the page's wxPayResult function as a quoted string. For
            // example, code 0 runs javascript:wxPayResult('0'). This call goes straight to webView
            // rather than through messageHandler.
            int countCode = (Integer) ev.getObject();
            String resultCode = "" + countCode;
            webView.loadUrl("javascript:" + "wxPayResult" + "('" + resultCode + "')");
            Logger.log("微信返回结果===" + countCode);
        } else if (ev.getTag().equals("home_point")) {
            // The first event only sets the flag. The second and later events build the type list,
            // log it and reload the page.
            if (homePointLoaded) {
                HomePointDataModel dataModel = (HomePointDataModel) ev.getObject();
                String jsonArray = AppUtils.buildHomePointTypes(dataModel);
                Logger.log("evaluateJavascript--array===" + jsonArray.toString());
                WebViewUtils.reloadWebview(webView);
            }
            homePointLoaded = true;
        } else if (ev.getTag().equals("login_succeed_token")) {
            // Appends the token to the session URL and loads it in the separate loginWebView. It
            // then writes the token to localStorage with false and reloads the main page.
            loginWebView.loadUrl(ApiUrls.clubSetSessionUrl + AppUtils.getToken((Context) context));
            WebViewUtils.setTokenToLocalStorage(webView, context, false);
            WebViewUtils.reloadWebview(webView);
        } else if (ev.getTag().equals("login_outsucceed_token")) {//退出登录
            // Same steps as the login branch, except localStorage is written with true.
            loginWebView.loadUrl(ApiUrls.clubSetSessionUrl + AppUtils.getToken((Context) context));
            WebViewUtils.setTokenToLocalStorage(webView, context, true);
            WebViewUtils.reloadWebview(webView);
        } else if (ev.getTag().equals("ali_pay")) {
            // A non-string object, or any error while starting the payment, is caught and only
            // printed.
            try {
                String payInfo = (String) ev.getObject();
                startAlipayPay(payInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /* 跳转到支付宝H5支付页面 */
    public void startAlipayPay(String payinfo) {
        // Parses payinfo as JSON, which must contain an alipay_url key, then opens H5PayActivity
        // with the whole payinfo text under alipay_return_url. Malformed JSON or a missing key
        // raises JSONException, which shows a toast instead of starting the activity.
        Intent intent = new Intent(this, H5PayActivity.class);
        Bundle b = new Bundle();
        try {
            /* json解析 */
            org.json.JSONObject resultObject = new org.json.JSONObject(payinfo);
            String pay_url = (String) resultObject.get("alipay_url");
            b.putString("alipay_return_url", payinfo);
            intent.putExtras(b);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showShort(context, "支付链接解析错误");
        }
    }
}
