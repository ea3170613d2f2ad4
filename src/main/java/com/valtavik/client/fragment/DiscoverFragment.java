/*
 * Shows a discover page built around a WebView created in code. The WebView is placed in a
 * container, configured under the name "refresh_discover" and pointed at ApiUrls.clubBaseUrl, with
 * a native title bar, a notification image and a compose button around it. Login state decides
 * whether user info is fetched through a UserInfoPresenter and a local DAO read. Most later
 * behaviour is driven by EventBus events handled in setNotify. These act on the WebView directly,
 * hop to the UI thread, or post a Message to the fragment's Handler. Views are bound with
 * ButterKnife in initView and again in onCreateView, and released in onDestroyView;
 * pull-to-refresh stays off until the page asks for it.
 */
package com.valtavik.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.MyApplication;
import com.valtavik.client.R;
import com.valtavik.client.Util.FresCoImageUtil;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.Util.WebViewUtils;
import com.valtavik.client.View.ScrollWebView;
import com.valtavik.client.activity.about_post_tie.PostDetailActivity;
import com.valtavik.client.activity.about_quick.PostTieActivity;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.base.MvpBaseFragment;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.view.UserInfoView;
import com.valtavik.client.js.MyWebChromeClient;
import com.valtavik.client.js.MyWebViewClient;
import com.valtavik.client.listener.DoListener;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.UserInforResultModel;
import com.valtavik.client.model.green_model.HomePointDataModel;
import com.valtavik.client.model.green_model.UserInforModelNew;
import com.valtavik.client.presenter.UserInfoPresenter;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发现
 */

public class DiscoverFragment extends MvpBaseFragment implements UserInfoView {
    @Bind(R.id.rl_skiring)
    RelativeLayout rlSkiring;
    @Bind({R.id.title_iv_left,})
    TextView titleIvLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind({R.id.title_btn_right,})
    TextView titleBtnRight;
    @Bind(R.id.tv_notifyIcon)
    TextView tvNotifyIcon;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.include_title)
    LinearLayout includeTitle;
    @Bind(R.id.base_web_view_container)
    RelativeLayout baseWebViewContainer;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.my_image_view)
    SimpleDraweeView myImageView;
    @Bind(R.id.my_image_viewss)
    ImageButton myImageViewss;
    @Bind(R.id.contentView)
    PtrRefreshFrameLayout contentView;

    /**
     * Built by openPostTie and completed by startPostEditor, so startPostEditor must only run
     * after openPostTie has set it; the click on myImageView also reuses it for the info-centre
     * screen.
     */
    private Intent launchIntent;
    private String discoverUrl = "";
    private String themeName = "";
    /**
     * Holds -1 until openPostTie parses a theme from the page.
     */
    private int themeId = -1;
    private ScrollWebView webView;
    /**
     * Only used to log how long initData's WebView setup takes.
     */
    private long startTime = 0;

    //先默认设置刷新元素不可用,需要H5重设
    private boolean refreshEnabled = false;


    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The WebView must exist and be attached before it is configured and loaded. initListener
     * passes this same webView to AppUtils.setupRefreshWebView, so it depends on this method
     * having run first.
     */
    @Override
    protected void initData() {
        startTime = System.currentTimeMillis();
        Logger.log("DiscoverFragment===-time==start===" + startTime);
        includeTitle.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        // Created on the application object rather than the activity, and sized to fill
        // baseWebViewContainer.
        webView = new ScrollWebView(MyApplication.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        baseWebViewContainer.addView(webView);
        discoverUrl = ApiUrls.clubBaseUrl;
        // The Chrome client gets myProgressBar for page progress, and the name "refresh_discover"
        // is the event name setNotify later matches for refresh events.
        WebViewUtils.setWebview((MvpBaseActivity) (getActivity()), "refresh_discover", webView, new MyWebChromeClient(myProgressBar), new MyWebViewClient(webView));
        WebViewUtils.setWebviewLayerType(webView);
        WebViewUtils.webLoadUrl(webView, discoverUrl);

        Logger.log("DiscoverFragment===end-time=====" + (System.currentTimeMillis() - startTime));

        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.back_dark), null, null, null);
        titleIvLeft.setVisibility(View.INVISIBLE);
        titleBtnRight.setVisibility(View.GONE);
        myImageView.setVisibility(View.VISIBLE);
        titleText.setText("发现");
        tvNotifyIcon.setVisibility(View.INVISIBLE);
        // Logged-in users get the user-info fetch; others only get the notify image.
        if (HttpManager.instance.isLoggedIn(context)) {
            loadUserInfo();
        } else {
            showNotifyIcon(null);
        }

        // The false flag here matches the login path in setNotify, while logout passes true.
        WebViewUtils.setTokenToLocalStorage(webView, getActivity(), false);
        // Pull-to-refresh starts disabled; a "nativeNeedRefresh" event from the page can enable
        // it.
        contentView.setEnabled(refreshEnabled);
    }

    /**
     * 获取用户信息 --包括是否有通知
     */

    public void loadUserInfo() {
        if (HttpManager.instance.isLoggedIn(context)) {
            // observeOn(Schedulers.io()) moves both map steps off the calling thread, so
            // loadUserInfo returns at once.
            rx.Observable.just("").observeOn(Schedulers.io()).map(new Func1<String, String>() {
                @Override
                public String call(String s) {
                    requestUserInfo();
                    return "";
                }
            }).map(new Func1<String, List<UserInforModelNew>>() {
                @Override
                public List<UserInforModelNew> call(String s) {
                    return HttpManager.instance.getAppInstance().getDaoSession().getUserInforModelNewDao().queryBuilder()
                            .list();
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<UserInforModelNew>>() {
                        @Override
                        public void call(List<UserInforModelNew> list) {
                            //主线程显示或者更新ui
                            if (list != null && list.size() > 0) {
                                Logger.log("homePoints===" + list.toString() + "greendao===" +
                                        AppConstants.clientIdPrefix + SharedPrefsUtil.getString(context, "phone_number"));
                                showNotifyIcon(list.get(0));
                            }
                        }
                    });
        } else {
            showNotifyIcon(null);
        }


    }

    /**
     * Runs only when logged in. AppUtils.initUniqueId supplies the device id through the callback,
     * and the request itself goes through the presenter.
     */
    public void requestUserInfo() {
        if (HttpManager.instance.isLoggedIn(context)) {
            AppUtils.initUniqueId(context, new PermissionCallback() {
                @Override
                public void onGranted(Object device) {
                    //权限获得
                    String dev = (String) device;
                    Logger.log("device===" + dev);
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("version", AppUtils.getVersionName(context));
                    params.put("itype", AppUtils.getAppVersion());
                    params.put("dtype", AppUtils.getClientType());
                    params.put("device", dev);
                    params.put("token", AppUtils.getToken(context));
                    // The secret is put last because buildSecret receives the map at this point,
                    // holding the five entries above, for the path "user/info".
                    params.put("secret", AppUtils.buildSecret(context, "user/info", dev, params));
                    ((UserInfoPresenter) presenter).loadUserInfo(context, params);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    // On denial no request is made; the toast lists the denied permissions.
                    ToastUtils.showShort(context, deniedPermission + "权限拒绝");
                }
            });
        }
    }


    /**
     * Every call, whatever the model, shows the same discover_notify resource in myImageView.
     */
    public void showNotifyIcon(UserInforModelNew userModel) {
        FresCoImageUtil.fresCoResImageShow(R.mipmap.discover_notify, myImageView);
    }

    /**
     * Inflates fragment_discover and binds the annotated fields to it.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initListener() {
        // Hands the current refreshEnabled (false at start) to the refresh wiring; setNotify calls
        // this again when the page changes the flag.
        AppUtils.setupRefreshWebView(webView, contentView, refreshEnabled);
        ClickUtil.setThrottledClick(myImageView, new ClickCallback2() {
            @Override
            public void onClick() {
                // Logged-out taps go to login; logged-in taps clear the badge and open
                // PostDetailActivity on ApiUrls.infoCenterUrl, titled "我的".
                if (!HttpManager.instance.isLoggedIn(context)) {
                    AppUtils.gotoLoginIfNeeded(context);
                } else {
                    tvNotifyIcon.setVisibility(View.INVISIBLE);
                    launchIntent = new Intent(context, PostDetailActivity.class);
                    launchIntent.putExtra("webView_url", ApiUrls.infoCenterUrl);
                    launchIntent.putExtra("title", "我的");
                    context.startActivity(launchIntent);
                }
            }
        });
        ClickUtil.setThrottledClick(myImageViewss, new ClickCallback2() {
            @Override
            public void onClick() {
                openPostTie();
            }
        });
    }

    /**
     * Logged-out users go to login. Otherwise the page is asked for its current theme through
     * BridgeForJava.getCurrentTheme(), and the editor opens from the callback, so the intent built
     * here is only launched asynchronously.
     */
    public void openPostTie() {
        if (!HttpManager.instance.isLoggedIn(context)) {
            AppUtils.gotoLoginIfNeeded(context);
        } else {
            //启动编辑页面
            launchIntent = new Intent(getActivity(), PostTieActivity.class);
            final Bundle extras = new Bundle();
            webView.evaluateJavascript("BridgeForJava.getCurrentTheme()", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    handleTheme((String) value);

                }

                public void handleTheme(final String value) {
                    // An empty result opens nothing. A parsed result such as
                    // {"theme_id":3,"theme_name":"x"} puts 3 and "x" into extras before the editor
                    // starts. A JSON error still opens the editor, with no theme extras because
                    // both puts follow both reads, though themeId may already be updated.
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            JSONObject jsonObject = new JSONObject(AppUtils.extractJsonString(value));
                            themeId = jsonObject.getInt("theme_id");
                            themeName = jsonObject.getString("theme_name");
                            extras.putInt("theme_id", themeId);
                            extras.putString("theme_name", themeName);
                            startPostEditor(extras);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            startPostEditor(extras);
                        }
                    }
                }

            });
        }
    }

    /**
     * Adds the editor titles, the placeholders and EDITOR_PARAM 1 to a bundle that may already
     * hold the theme. It then attaches the bundle to launchIntent, starts the activity and applies
     * the enter animation afterwards.
     */
    public void startPostEditor(Bundle extras) {
        //添加参数
        extras.putString("TITLE_PARAM", context.getString(R.string.example_post_visual_title));
        extras.putString("TITLE_PLACEHOLDER_PARAM", context.getString(R.string.example_post_title_placeholder));
        extras.putString("CONTENT_PLACEHOLDER_PARAM", context.getString(R.string.example_post_content_placeholder));
        extras.putInt("EDITOR_PARAM", 1);
        launchIntent.putExtras(extras);
        startActivity(launchIntent);
        AppUtils.applyEnterAnim(getActivity());
    }

    /**
     * Created with the no-argument constructor during field initialisation, so messages are
     * handled on the looper of the thread that built the fragment. What 1 refreshes the notify
     * image. What 8 reloads user info, then refreshes the page through AppRouter when the event
     * name was "net_work_succeed" and reloads it otherwise.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 1:
                    showNotifyIcon(null);
                    break;
                case 8:
                    loadUserInfo();
                    String name8 = bundle.getString("eventBusModuleName");
                    if (!TextUtils.isEmpty(name8) && "net_work_succeed".equals(name8)) {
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
     * Dispatches on the event tag, and tags matching no branch are ignored. EventBus calls this on
     * the posting thread by default, which is why several branches hop to the UI thread or go
     * through handler.
     */
    @Subscribe
    public void setNotify(final EventBusModel event) {
        // Created up front but only sent by the last two branches.
        Message msg = new Message();
        if (event.getTag().equals("refreshFinished")) {
            // Only events named "refresh_discover", the name given to this WebView, finish
            // contentView's refresh; other names are ignored.
            if (event.getName().equals("refresh_discover")) {
                RxJavaUtil.runUiThread(new DoListener() {
                    @Override
                    public void doSomeThing() {
                        AppUtils.finishRefresh(contentView);
                    }
                });
            }
        } else if (event.getTag().equals("nativeNeedRefresh")) {
            if (event.getName().equals("refresh_discover")) {
                RxJavaUtil.runUiThread(new DoListener() {
                    @Override
                    public void doSomeThing() {
                        try {
                            // The page's payload decides the flag; any exception, such as one from
                            // a null object, is printed and leaves the previous state in place.
                            refreshEnabled = AppUtils.parseNeedRefresh(event.getObject().toString());
                            contentView.setEnabled(refreshEnabled);
                            AppUtils.setupRefreshWebView(webView, contentView, refreshEnabled);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }


        } else if (event.getTag().equals("home_point")) {
            HomePointDataModel homePointDataModel = (HomePointDataModel) event.getObject();
            // Guarded because unbind in onDestroyView nulls tvNotifyIcon. A club value of 1 shows
            // the badge, and any other value removes it from the layout.
            if (tvNotifyIcon != null) {
                if (homePointDataModel.getClub() == 1) {
                    tvNotifyIcon.setVisibility(View.VISIBLE);
                } else {
                    tvNotifyIcon.setVisibility(View.GONE);
                }
            }
            if (webView != null) {
            }
        } else if (event.getTag().equals("push2h5_club")) {
            // For this tag the event name carries the token passed to the page; an empty one is
            // dropped.
            final String imToken = event.getName();
            if (!TextUtils.isEmpty(imToken)) {
                RxJavaUtil.runUiThread(new DoListener() {
                    @Override
                    public void doSomeThing() {
                        WebViewUtils.h5RefreshPoint(webView, imToken);
                    }
                });

            }


        } else if (event.getTag().equals("edit_post_succees")) {
            // The object must be an Integer; for example, 12 becomes
            // javascript:BridgeForJava.reloadTheme('12').
            int theme = (int) event.getObject();
            Logger.log("theme===" + theme);
            webView.loadUrl("javascript:BridgeForJava.reloadTheme('" + theme + "')");
        } else if (event.getTag().equals("js_postDetail")) {
            if (event.getName().equals("JS_POSTDETAIL_delt")) {
                // A deleted post reloads themes with no argument.
                webView.loadUrl("javascript:BridgeForJava.reloadTheme()");
            }
        } else if (event.getTag().equals("login_succeed_token")) {
            // After login the WebView is cleared, given the token and reloaded before the native
            // user info is fetched.
            WebViewUtils.clerWebview(webView);
            WebViewUtils.setTokenToLocalStorage(webView, context, false);
            WebViewUtils.reloadWebview(webView);
            if (HttpManager.instance.isLoggedIn(context)) {
                loadUserInfo();
            } else {
                showNotifyIcon(null);
            }

        } else if (event.getTag().equals("login_outsucceed_token")) {
            // Logout hides the badge, writes local storage with the true flag, clears credentials
            // and reloads, ending with the plain notify image.
            tvNotifyIcon.setVisibility(View.GONE);
            WebViewUtils.setTokenToLocalStorage(webView, context, true);
            WebViewUtils.clearLoginCredentials(webView);
            WebViewUtils.reloadWebview(webView);
            showNotifyIcon(null);

        } else if (event.getTag().equals("refresh_discover")
                || event.getTag().equals("refresh_all")) {
            //刷新头部文件网络状态
            msg.what = 8;
            Logger.log("refresh-REFRESH_DISCOVER");
            // The event name rides in the bundle so handleMessage can choose between refresh and
            // reload; sending through handler moves that work onto its looper.
            Bundle bundle = new Bundle();
            bundle.putString("eventBusModuleName", event.getName());
            msg.setData(bundle);
            handler.sendMessage(msg);
        } else if (event.getTag().equals("diacover_head")) {//刷新头部文件
            // Only the notify image is refreshed for this tag.
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }


    /**
     * requestUserInfo casts presenter to UserInfoPresenter, which holds as long as createPresenter
     * returns this type.
     */
    public UserInfoPresenter newPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Null results, or results without data, change nothing.
     */
    @Override
    public void showUserInfo(UserInforResultModel data) {
        if (data != null && data.getData() != null) {
            showNotifyIcon(data.getData());

        }
    }

    /**
     * Binds the fields again on whatever view the base class returns, in addition to the binding
     * in initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * After unbind every bound field is null, so event handlers that run later must not rely on
     * them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
