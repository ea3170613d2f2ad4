/*
 * Shows the account page in a web view inside a pull-to-refresh frame and links it to native
 * features through EventBus events. initData registers for events, builds the web view and loads
 * ApiUrls.clubMyAccountUrl, and initListener wires up refresh and the settings button. setSession
 * branches on each event's tag. Some branches act on the web view directly, some post a Message to
 * messageHandler (what 1 for session state, 2 for WeChat pay, 8 for reloads), and some pass UI
 * work to RxJavaUtil.runUiThread. refreshEnabled is shared by initWebView, initListener and the
 * nativeNeedRefresh branch, and it decides whether pull-to-refresh is active.
 */
package com.valtavik.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.MyApplication;
import com.valtavik.client.R;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.Util.WXUtils;
import com.valtavik.client.Util.WebViewUtils;
import com.valtavik.client.View.ScrollWebView;
import com.valtavik.client.activity.about_setting.SettingActivity;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.base.MvpBaseFragment;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.view.SimpleStatusView;
import com.valtavik.client.presenter.NotificationPresenter;
import com.valtavik.client.js.MyWebChromeClient;
import com.valtavik.client.js.MyWebViewClient;
import com.valtavik.client.listener.DoListener;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.green_model.HomePointDataModel;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;
import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

/**
 * 我的
 */
public class MyselfFragment extends MvpBaseFragment implements SimpleStatusView {

    /**
     * These fields are filled by ButterKnife.bind and set to null again by ButterKnife.unbind in
     * onDestroyView, so they are usable only between those calls.
     */
    @Bind(R.id.rl_notify)
    RelativeLayout rlNotify;
    @Bind(R.id.rl_skiring)
    RelativeLayout rlSkiring;
    @Bind(R.id.tv_title_line)
    TextView tvTitleLine;
    @Bind(R.id.tv_notify_number)
    TextView tvNotifyNumber;
    @Bind(R.id.iv_notify_icon)
    TextView ivNotifyIcon;
    @Bind(R.id.include_title)
    LinearLayout includeTitle;
    @Bind(R.id.title_btn_right)
    TextView titleBtnRight;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
    @Bind(R.id.base_web_view_container)
    RelativeLayout baseWebViewContainer;
    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;

    /**
     * 消息
     */
    @Bind(R.id.notify_button)
    NotificationButton notifyButton;
    /**
     * 标题
     */
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;

    /**
     * 网页加载控件
     **/
    private ScrollWebView webView;
    //跳转设置的意图
    private Intent settingIntent;

    /**
     * Created once per fragment instance in initData and used by the pay step in messageHandler
     * case 2.
     */
    private IWXAPI wxApi;

    private String pendingUrl = "";
    //是否已收到过 home_point 事件
    private boolean homePointShown = false;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    /**可刷新框架*/
    @Bind(valtavik.beizhi.lib.R.id.contentView)
    PtrRefreshFrameLayout contentView;
    //是否可刷新
    private boolean refreshEnabled = false;

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_myself, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Holds the start time in milliseconds and is used only to log how long setup took: a start of
     * 1000 and an end of 1250 logs 250.
     */
    private long startTime = 0;

    /**
     * Needs the bound views and must run before initListener, which uses the web view built here.
     */
    @Override
    protected void initData() {
        startTime = System.currentTimeMillis();
        Logger.log("MyselfFragment===-time==start===" + startTime);
        // Registered here; MvpBaseFragment.onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        includeTitle.setVisibility(View.GONE);
        initWebView();
        Logger.log("MyselfFragment===-time==end===" + (System.currentTimeMillis() - startTime));

        titleText.setText("我的");
        titleBtnRight.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.setting_icon), null, null, null);
        // INVISIBLE hides the left notification button but keeps its space in the layout.
        notifyButtonLeft.setVisibility(View.INVISIBLE);
        notifyButtonLeft.setBackgroundResource(R.mipmap.notify);
        //初始化微信
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getActivity(), AppConstants.wxAppId);
            // registerApp is called inside the log argument, so deleting this log line would also
            // drop the registration.
            Logger.log("wx__login_registApp==" + wxApi.registerApp(AppConstants.wxAppId));
        }
    }

    /**
     * Builds the web view in code with the application instance as its context, adds it to
     * baseWebViewContainer, configures it and starts loading. The name refresh_my_self passed to
     * setWebview is the event name that setSession checks for in refreshFinished and
     * nativeNeedRefresh events.
     */
    public void initWebView() {
        //初始化WEBVIEW
        webView = new ScrollWebView(MyApplication.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        baseWebViewContainer.addView(webView);
        // The host activity must be an MvpBaseActivity or the cast throws. myProgressBar and
        // webView must already be set, because the two clients receive them.
        WebViewUtils.setWebview(((MvpBaseActivity) getActivity()), "refresh_my_self", webView, new MyWebChromeClient(myProgressBar), new MyWebViewClient(webView));
         /*加载网路连接*/
        WebViewUtils.setWebviewLayerType(webView);
        // refreshEnabled is still false here, so the next statement turns pull-to-refresh off
        // until a nativeNeedRefresh event enables it.
        WebViewUtils.webLoadUrl(webView, ApiUrls.clubMyAccountUrl);
        //设置可刷新
        contentView.setEnabled(refreshEnabled);
    }

    /**
     * Passes the current refreshEnabled value. The nativeNeedRefresh branch repeats this call with
     * the new value.
     */
    @Override
    protected void initListener() {
        //刷新
        AppUtils.setupRefreshWebView(webView, contentView, refreshEnabled);
        ClickUtil.setThrottledClick(titleBtnRight, new ClickCallback2() {
            @Override
            public void onClick() {
                settingIntent = new Intent(getActivity(), SettingActivity.class);
                context.startActivity(settingIntent);
            }
        });

    }


    public NotificationPresenter newPresenter() {
        return new NotificationPresenter();
    }


    /**
     * Each event must have a non-null tag, and every matched branch except home_point and the two
     * login tags also calls equals on its name, so those events need a non-null name. Tags that
     * match no branch are ignored.
     */
    @Subscribe
    public void setSession(final EventBusModel event) {
        if (event.getTag().equals("refreshFinished")) {
            //刷新结束
            if (event.getName().equals("refresh_my_self")) {
                // refreshFinished events with any name other than refresh_my_self leave the
                // spinner running.
                RxJavaUtil.runUiThread(new DoListener() {
                    @Override
                    public void doSomeThing() {
                        AppUtils.finishRefresh(contentView);
                    }
                });

            }
        } else if (event.getTag().equals("nativeNeedRefresh")) {
            if (event.getName().equals("refresh_my_self")) {
                RxJavaUtil.runUiThread(new DoListener() {
                    @Override
                    public void doSomeThing() {
                        // The object's string form is parsed into the new flag, so a null object
                        // fails here. The flag then sets contentView and rewires the refresh
                        // handling.
                        refreshEnabled = AppUtils.parseNeedRefresh(event.getObject().toString());
                        contentView.setEnabled(refreshEnabled);
                        AppUtils.setupRefreshWebView(webView, contentView, refreshEnabled);
                    }
                });
            }
        } else if (event.getTag().equals("js_postDetail")) {
            // This Message is sent only for the two names below; for any other name it is
            // discarded.
            Message message = new Message();
            if (event.getName().equals("JS_web_session_setting")) {
                Bundle bundle = new Bundle();
                // The object must be a String or null, or the cast throws. A null result is later
                // treated as a failed session.
                String session_result = (String) event.getObject();
                bundle.putString("session_result", session_result);
                message.setData(bundle);
                message.what = 1;
                messageHandler.sendMessage(message);
            } else if (event.getName().equals("JS_WEB_pay_result")) {
                //微信支付
                Map<String, String> params = (Map<String, String>) event.getObject();
                // The map cast is unchecked. A missing key is stored as null and reaches
                // WXUtils.wxPay as null.
                Bundle bundle = new Bundle();
                bundle.putString("appid", params.get("appid"));
                bundle.putString("partnerid", params.get("partnerid"));
                bundle.putString("prepayid", params.get("prepayid"));
                bundle.putString("packageMessage", params.get("packageMessage"));
                bundle.putString("noncestr", params.get("noncestr"));
                bundle.putString("timestamp", params.get("timestamp"));
                bundle.putString("sign", params.get("sign"));
                message.setData(bundle);
                message.what = 2;
                messageHandler.sendMessage(message);
            }

        } else if (event.getTag().equals("weixin_pay")) {
            // The object must be a boxed Integer, because the cast unboxes it. An errCode of -2,
            // for example, runs javascript:wxPayResult('-2') in the page.
            int errCode = (int) event.getObject();
            String result = errCode + "";
            webView.loadUrl("javascript:wxPayResult('" + result + "')");
            Logger.log("微信返回结果===" + errCode);
        } else if (event.getTag().equals("home_point")) {
            // The first home_point event only sets homePointShown, and later ones are logged, so
            // three events produce two log lines.
            if (homePointShown) {
                Logger.log("evaluateJavascript--array===" + AppUtils.buildHomePointTypes((HomePointDataModel) event.getObject()).toString());
            }
            homePointShown = true;
        } else if (event.getTag().equals("login_succeed_token")) {
            // Login writes the token with false and reloads the page. Logout below passes true,
            // clears the credentials and then reloads.
            WebViewUtils.setTokenToLocalStorage(webView, context, false);
            WebViewUtils.reloadWebview(webView);
        } else if (event.getTag().equals("login_outsucceed_token")) {
            WebViewUtils.setTokenToLocalStorage(webView,context,true);
            WebViewUtils.clearLoginCredentials(webView);
            //刷新 我的WEBVIEW
            WebViewUtils.reloadWebview(webView);
        }else if (event.getTag().equals("refresh_my_self") || event.getTag().equals("refresh_all")) {
            // The event name travels with the message so that case 8 can tell a network-restored
            // event from other refreshes.
            Message message = new Message();
            message.what = 8;
            Logger.log("refresh-REFRESH_MY_SELF");
            Bundle bundle = new Bundle();
            bundle.putString("eventBusModuleName", event.getName());
            message.setData(bundle);
            messageHandler.sendMessage(message);
        } 
    }


    /**
     * The no-argument constructor ties this Handler to the looper of the thread that constructs
     * the fragment, so messages run there. Unknown what values only reach super.handleMessage.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case 1:
                    //登陆状态改变
                    String session_result = data.getString("session_result");
                    Logger.log("session_result===" + session_result);
                    // Any result except the exact string success, including null or empty, counts
                    // as logged out. For example, failed reloads the page and passes true, while
                    // success passes false.
                    if (TextUtils.isEmpty(session_result) || !"success".equals(session_result)) {
                        WebViewUtils.webLoadUrl(webView, ApiUrls.clubMyAccountUrl);
                        WebViewUtils.setTokenToLocalStorage(webView, getActivity(),true);
                    } else {
                        WebViewUtils.webLoadUrl(webView, ApiUrls.clubMyAccountUrl);
                        Logger.log("MyselfFragment===endwebview===" + System.currentTimeMillis());
                        WebViewUtils.setTokenToLocalStorage(webView, getActivity(),false);
                    }
                    break;
                case 2:
                    //微信支付
                    String appid = (String) data.get("appid");
                    String partnerid = (String) data.get("partnerid");
                    String prepayid = (String) data.get("prepayid");
                    String packageMessage = (String) data.get("packageMessage");
                    String noncestr = (String) data.get("noncestr");
                    String timestamp = (String) data.get("timestamp");
                    String sign = (String) data.get("sign");
                    Logger.log("appid===" + appid + "partnerid===" + partnerid + "prepayid===" + prepayid + "packageMessage===" + packageMessage + "noncestr===" + noncestr + "timestamp===" + timestamp + "sign===" + sign);
                    WXUtils.wxPay(wxApi, getActivity(), appid, partnerid, prepayid, packageMessage, noncestr, timestamp, sign);
                    break;
                case 8:
                    String eventBusModuleName = data.getString("eventBusModuleName");
                    /**网络恢复重新加载webview*/
                    if(!TextUtils.isEmpty(eventBusModuleName) && "net_work_succeed".equals(eventBusModuleName)){
                        // Only the name net_work_succeed takes this route. Any other name,
                        // including null, falls through to the plain reload.
                        AppRouter.refreshWebView(webView);
                    }else{
                        WebViewUtils.reloadWebview(webView);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so the base class still sees the bound views during its
        // own teardown. After this, every bound field is null.
        ButterKnife.unbind(this);
    }
}
