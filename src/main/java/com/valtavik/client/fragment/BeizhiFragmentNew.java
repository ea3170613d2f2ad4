/*
 * Shows a web page inside a fragment and keeps it in step with app-wide events. initData builds a
 * ScrollWebView at runtime, puts it in baseWebViewContainer, sets it up under the event name
 * refresh_beizhi, loads ApiUrls.clubMainUrl and writes the login token to its local storage.
 * EventBus events reach jsGet, which finishes or toggles pull-to-refresh, rewrites the token on
 * login or logout, or passes refresh requests to handler, which reloads the page. refreshEnabled
 * is shared by initData, initListener and jsGet and starts false, so pulling stays off until an
 * event turns it on.
 */
package com.valtavik.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.valtavik.client.Util.WebViewUtils;
import com.valtavik.client.View.ScrollWebView;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.base.MvpBaseFragment;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.view.ChatView;
import com.valtavik.client.presenter.UserInfoPresenter;
import com.valtavik.client.js.MyWebChromeClient;
import com.valtavik.client.js.MyWebViewClient;
import com.valtavik.client.listener.DoListener;
import com.valtavik.client.model.EventBusModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;
import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout;

public class BeizhiFragmentNew extends MvpBaseFragment implements ChatView {
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(valtavik.beizhi.lib.R.id.contentView)
    PtrRefreshFrameLayout ptRefresh;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.base_web_view_container)
    RelativeLayout baseWebViewContainer;
    @Bind(R.id.tv_notify_number)
    TextView tvNotifyNumber;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.tv_title_line)
    TextView tvTitleLine;
    @Bind(R.id.notify_button)
    NotificationButton notifyButton;
    @Bind(R.id.title_btn_right)
    TextView titleBtnRight;
    @Bind(R.id.rl_skiring)
    RelativeLayout rlSkiring;
    @Bind(R.id.iv_notify_icon)
    TextView ivNotifyIcon;
    @Bind(R.id.rl_notify)
    RelativeLayout rlNotify;
    @Bind(R.id.ll_loading)
    LinearLayout llLoading;
    @Bind(R.id.image_loading)
    ImageView imageLoading;
    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
    @Bind(R.id.include_title)
    LinearLayout includeTitle;
    /**
     * Created in initData rather than bound from the layout, so it is null until initData has run.
     */
    private ScrollWebView webView;
    private String url = "";
    /**
     * Start time in milliseconds, used only to log how long initData's setup took.
     */
    private long time = 0l;
    /**
     * Whether pull-to-refresh is allowed; false until a nativeNeedRefresh event sets it from the
     * event's object.
     */
    private boolean refreshEnabled = false;
    /**
     * Runs reloads on the looper of the thread that built the fragment; jsGet posts what 8 here
     * for refresh_beizhi and refresh_all events.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            switch (msg.what) {
                case 8:
                    String name = b.getString("eventBusModuleName");
                    // Example: the name net_work_succeed goes to AppRouter.refreshWebView; any
                    // other name, null or empty included, falls through to
                    // WebViewUtils.reloadWebview.
                    if (!TextUtils.isEmpty(name) && "net_work_succeed".equals(name)) {
                        AppRouter.refreshWebView(webView);
                    } else {
                        WebViewUtils.reloadWebview(webView);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 重写该方法，创建自己的Presenter
     */
    @Override
    public MvpPresenter createPresenter() {
        // Delegates to buildPresenter so the presenter type is chosen in one overridable place.
        return buildPresenter();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beizhi_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        includeTitle.setVisibility(View.GONE);
        time = System.currentTimeMillis();
        Logger.log("BeizhiFragment===-time==start===" + time);
        titleText.setText("贝致");
        // Registered before the page starts loading, so events raised while it loads already reach
        // jsGet.
        EventBus.getDefault().register(this);
        // Built with the application context rather than the activity, and sized to fill the
        // container it is added to next.
        webView = new ScrollWebView(MyApplication.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        baseWebViewContainer.addView(webView);
        url = ApiUrls.clubMainUrl;
        // The same string jsGet compares event names with, which ties refreshFinished and
        // nativeNeedRefresh events to this page.
        String eventName = "refresh_beizhi";
        WebViewUtils.setWebview((MvpBaseActivity) getActivity(), eventName, webView,
                new MyWebChromeClient(myProgressBar, llLoading), new MyWebViewClient(webView));

        WebViewUtils.setWebviewLayerTypeOpen(webView);
        // The load comes after setWebview and the layer type are applied, so the clients and
        // settings are in place for the first request.
        WebViewUtils.webLoadUrl(webView, url);
        Logger.log("BeizhiFragment===-time==end===" + (System.currentTimeMillis() - time));
        // false here, as after login; the logout branch passes true.
        WebViewUtils.setTokenToLocalStorage(webView, getActivity(), false);
        // Pull-to-refresh starts disabled because refreshEnabled is still false at this point.
        ptRefresh.setEnabled(refreshEnabled);
    }

    @Override
    protected void initListener() {
        // Uses the current refreshEnabled, false on first setup; jsGet repeats this call whenever
        // the flag changes.
        AppUtils.setupRefreshWebView(webView, ptRefresh, refreshEnabled);
    }


    /**
     * Returns a new UserInfoPresenter on each call.
     */
    public UserInfoPresenter buildPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void jsGet(final EventBusModel event) {
        // Tags are tried in order and a tag matching none is ignored; the first two branches act
        // only for events named refresh_beizhi.
        if (event.getTag().equals("refreshFinished")) {
            if (event.getName().equals("refresh_beizhi")) {
                // View work is moved to the UI thread because EventBus by default delivers on the
                // thread that posted the event.
                RxJavaUtil.runUiThread(new DoListener() {
                    @Override
                    public void doSomeThing() {
                        AppUtils.finishRefresh(ptRefresh);
                    }
                });
            }
        } else if (event.getTag().equals("nativeNeedRefresh")) {
            if (event.getName().equals("refresh_beizhi")) {
                RxJavaUtil.runUiThread(new DoListener() {
                    @Override
                    public void doSomeThing() {
                        // The event object's string form is parsed into the new flag, which is
                        // then applied to ptRefresh and passed to the refresh setup.
                        refreshEnabled = AppUtils.parseNeedRefresh(event.getObject().toString());
                        ptRefresh.setEnabled(refreshEnabled);
                        AppUtils.setupRefreshWebView(webView, ptRefresh, refreshEnabled);
                    }
                });
            }
        } else if (event.getTag().equals("login_succeed_token")) {
            // Login: the token is written with false, then the page reloads so it picks up the
            // token.
            WebViewUtils.setTokenToLocalStorage(webView, getActivity(), false);
            WebViewUtils.reloadWebview(webView);
        } else if (event.getTag().equals("login_outsucceed_token")) {
            // Logout: true is passed, stored credentials are cleared, and then the page reloads.
            WebViewUtils.setTokenToLocalStorage(webView, getActivity(), true);
            WebViewUtils.clearLoginCredentials(webView);
            WebViewUtils.reloadWebview(webView);
        } else if (event.getTag().equals("refresh_beizhi") || event.getTag().equals("refresh_all")) {
            // Refresh requests are not handled inline but posted as what 8 with the event name in
            // a Bundle; e.g. tag refresh_all with name net_work_succeed ends in
            // AppRouter.refreshWebView through handler.
            Message msg = new Message();
            msg.what = 8;
            Logger.log("refresh-REFRESH_BEIZHI");
            Bundle b = new Bundle();
            b.putString("eventBusModuleName", event.getName());
            msg.setData(b);
            handler.sendMessage(msg);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds again on the view the base class returns, so the fields point at that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls every bound field; webView and handler are left
        // as they are.
        ButterKnife.unbind(this);
    }
}
