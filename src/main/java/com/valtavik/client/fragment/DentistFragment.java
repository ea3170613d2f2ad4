/*
 * Shows one web page inside a fragment, with a title bar whose text, right-hand button and page
 * URL depend on whether AppRouter reports the user as a doctor. initView inflates and binds the
 * layout. initData then creates the ScrollWebView in code, sets dentistUrl through updateTitleBar,
 * configures and loads the page, and registers for EventBus events. initListener relies on that
 * webView already existing. jsGet reacts to events: it finishes or enables pull-to-refresh,
 * reloads the page after login, logout or profile changes, and forwards refresh requests to a
 * Handler as message 8. dentistUrl, webView, webViewClient and refreshEnabled are the state shared
 * by these paths.
 */
package com.valtavik.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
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
import com.valtavik.client.Util.WebViewUtils;
import com.valtavik.client.View.ScrollWebView;
import com.valtavik.client.activity.about_setting.SettingActivity;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.base.MvpBaseFragment;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.db.CurrentUser;
import com.valtavik.client.js.MyWebChromeClient;
import com.valtavik.client.js.MyWebViewClient;
import com.valtavik.client.listener.DoListener;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.green_model.UserInforModelNew;
import com.valtavik.client.presenter.UserInfoPresenter;
import com.valtavik.client.view.ChatView;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;
import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 牙医/客户页面fragment，内容为网页
 *
 */
public class DentistFragment extends MvpBaseFragment implements ChatView{
    /**
     * Injected by ButterKnife from the inflated layout. The generated DentistFragment$$ViewBinder
     * must use the same ids and types.
     */
    @Bind(R.id.base_web_view_container)
    RelativeLayout baseWebViewContainer;
    @Bind(valtavik.beizhi.lib.R.id.contentView)
    PtrRefreshFrameLayout contentView;
    @Bind(2131951851)
    LinearLayout includeTitle;
    @Bind(2131952526)
    TextView titleIvLeft;
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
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
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.tv_my_titlebar)
    TextView tvMyTitlebar;
    @Bind(R.id.rl_content_copy)
    RelativeLayout rlContentCopy;


    @Override
    public MvpPresenter createPresenter() {
        // Delegates to newPresenter, so the presenter is always a new UserInfoPresenter.
        return newPresenter();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false so that the container is not given the view twice.
        // Binding here fills the @Bind fields before initData reads baseWebViewContainer and
        // myProgressBar.
        View rootView = inflater.inflate(R.layout.fragment_dentist, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Not declared in the layout. It is built in initData with the application context and added
     * to baseWebViewContainer.
     */
    private ScrollWebView webView;
    /**
     * Empty until updateTitleBar assigns one of two ApiUrls values. Every load below reads it
     * after updateTitleBar has run.
     */
    private String dentistUrl = "";
    private long startTime = 0;//开始计时
    private MyWebViewClient webViewClient;
    /**
     * Pull-to-refresh stays off until the page sends a nativeNeedRefresh event. The value is
     * applied both to contentView and to setupRefreshWebView.
     */
    private boolean refreshEnabled = false;

    @Override
    protected void initData() {
        startTime = System.currentTimeMillis(); //起始时间
        Logger.log("DentistFragment===-time==start===" + startTime);
        // Registers jsGet as a subscriber.
        EventBus.getDefault().register(this);

        webView = new ScrollWebView(MyApplication.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        baseWebViewContainer.addView(webView);

        // Must run before webLoadUrl because it sets dentistUrl, which is the URL loaded three
        // steps later.
        updateTitleBar();

        webViewClient = new MyWebViewClient(webView);
        // The name "refresh_dentist" is the one jsGet matches against model.getName() for
        // refreshFinished and nativeNeedRefresh events. myProgressBar is passed to the chrome
        // client.
        WebViewUtils.setWebview((MvpBaseActivity) getActivity(),"refresh_dentist",webView, new MyWebChromeClient(myProgressBar), webViewClient);
        WebViewUtils.setWebviewLayerType(webView);
        WebViewUtils.webLoadUrl(webView, dentistUrl);
        Logger.log("DentistFragment===-time==end===" + (System.currentTimeMillis() - startTime));

        // Passes false here, as the login path does; the logout and info_refresh paths pass true.
        WebViewUtils.setTokenToLocalStorage(webView,getActivity(),false);

        contentView.setEnabled(refreshEnabled);
    }

    //接收EventBus事件
    @Subscribe
    public void jsGet(final EventBusModel model) {
        if (model.getTag().equals("refreshFinished")) {
            if (model.getName().equals("refresh_dentist")) {
                // @Subscribe without a thread mode delivers on the posting thread, so view changes
                // are posted to the UI thread.
                RxJavaUtil.runUiThread(new DoListener() {
                    @Override
                    public void doSomeThing() {
                        AppUtils.finishRefresh(contentView);
                    }
                });
            }
        } else if (model.getTag().equals("nativeNeedRefresh")) {
            if (model.getName().equals("refresh_dentist")) {
                RxJavaUtil.runUiThread(new DoListener() {
                    @Override
                    public void doSomeThing() {
                        // Derives the flag from the event object's string form, then applies it to
                        // contentView and the web view's refresh setup together so the two stay
                        // consistent.
                        refreshEnabled = AppUtils.parseNeedRefresh(model.getObject().toString());
                        contentView.setEnabled(refreshEnabled);
                        AppUtils.setupRefreshWebView(webView, contentView, refreshEnabled);
                    }
                });
            }
        }  else if(model.getTag().equals("info_refresh")) {
            // Updates the title first so that dentistUrl reflects the current role before the
            // reload.
            RxJavaUtil.runUiThread(()->{
                updateTitleBar();
                WebViewUtils.setTokenToLocalStorage(webView, getActivity(), true);
                // History is cleared now, and the client is flagged with setNeedClearHistory, both
                // before the new load starts.
                webView.clearHistory();
                webViewClient.setNeedClearHistory(true);
                WebViewUtils.webLoadUrl(webView,dentistUrl);
            });
        } else if (model.getTag().equals("login_succeed_token")) {
            // Runs the same title, token, clear-history and reload sequence directly on the
            // posting thread, with the token flag false.
            updateTitleBar();
            Logger.log("dentist_url登录===" + dentistUrl);
            WebViewUtils.setTokenToLocalStorage(webView,getActivity(),false);
            webView.clearHistory();
            webViewClient.setNeedClearHistory(true);
            WebViewUtils.webLoadUrl(webView, dentistUrl);
        } else if (model.getTag().equals("login_outsucceed_token")) {
            updateTitleBar();
            Logger.log("dentist_url退出===" + dentistUrl);
            WebViewUtils.setTokenToLocalStorage(webView, getActivity() , true);
            // Logout additionally calls clearLoginCredentials before reloading.
            WebViewUtils.clearLoginCredentials(webView);
            webView.clearHistory();
            webViewClient.setNeedClearHistory(true);
            WebViewUtils.webLoadUrl(webView, dentistUrl);
        }else if (model.getTag().equals("refresh_dentist") || model.getTag().equals("refresh_all")) {
            Message msg = new Message();
            msg.what = 8;
            Logger.log("dentist_url-refresh-REFRESH_DENTIST");
            Bundle bundle = new Bundle();
            bundle.putString("eventBusModuleName", model.getName());
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void initListener() {
        // Uses webView, so it depends on initData having created it. refreshEnabled is still false
        // unless an event has already changed it.
        AppUtils.setupRefreshWebView(webView, contentView, refreshEnabled);

        // ClickUtil throttles repeated taps. A doctor opens a post detail with inviteTestKey and
        // the stored doctor id, or sees a toast if the user info is null; any other user opens
        // SettingActivity.
        ClickUtil.setThrottledClick(titleBtnRight, new ClickCallback2() {
            @Override
            public void onClick() {
                if (AppRouter.isDoctor()) {
                    UserInforModelNew uimn = CurrentUser.getUserInfo();
                    if (uimn != null) {
                        AppRouter.openPostDetail(context, AppConstants.inviteTestKey, uimn.getDoctor_id());
                    }else{
                        ToastUtils.showShort(context,"用户信息为空，请重新登录");
                    }
                } else {
                    settingIntent = new Intent(getActivity(), SettingActivity.class);
                    context.startActivity(settingIntent);
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that constructs the fragment. Only what == 8 is acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case 8:
                    String eventBusModuleName = data.getString("eventBusModuleName");
                    // TextUtils.isEmpty rules out null and "" before the equality check; both go
                    // to the reload branch.
                    if (!TextUtils.isEmpty(eventBusModuleName) && "net_work_succeed".equals(eventBusModuleName)) {
                            AppRouter.refreshWebView(webView);
                    } else {
                        WebViewUtils.reloadWebview(webView);
                    }

                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 创建presenter
     */
    public UserInfoPresenter newPresenter() {
        return new UserInfoPresenter();
    }

    /**
     * Reassigned on each non-doctor click and used only to start SettingActivity.
     */
    private Intent settingIntent;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Example: for a doctor, dentistUrl becomes clubCustomersUrl and the button shows a text label
     * with no icon. Otherwise it becomes appraiseOrderUrl and the button shows only the setting
     * icon. The title text is set to match either way.
     */
    public void updateTitleBar() {
        if (AppRouter.isDoctor()) {
            dentistUrl = ApiUrls.clubCustomersUrl;
            titleBtnRight.setVisibility(View.VISIBLE);
            titleBtnRight.setText("邀请客户");
            // Clears any icon left from a previous non-doctor state, since the same button is
            // reused after login or logout.
            titleBtnRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            titleText.setText("客户");
        } else {
            dentistUrl = ApiUrls.appraiseOrderUrl;
            titleBtnRight.setVisibility(View.VISIBLE);
            // Clears any label left from a previous doctor state, so that only the icon shows.
            titleBtnRight.setText("");
            titleBtnRight.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.setting_icon), null, null, null);
            titleText.setText("牙医");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class. Binding it here points the @Bind fields at that
        // view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the binder's unbind after the view is destroyed, which sets every bound view field
        // to null.
        ButterKnife.unbind(this);
    }
}
