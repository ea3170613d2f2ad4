/*
 * Runs the app's four-tab home screen. Its parts are a view pager with swiping turned off that
 * holds four fragments, a bottom bar with an icon, a label and a red-dot badge for each tab, a
 * plus button that opens a pop-up menu, and a network bar. initData drives startup: it registers
 * with EventBus, starts startup loads in parallel, builds the fragments and the pager, starts the
 * push SDK and config loading on worker threads, refreshes badges and starts a timer that polls
 * the sync state. Most later work arrives as EventBus posts in home_point_refresh, which switch
 * tabs, update badges, parse push payloads or react to login and logout. Badge data comes first
 * from the local database and then from the presenter, which calls back into showHomePoints and
 * showMessageTip. The counters and flags that the timers change are touched only inside
 * runOnUiThread blocks.
 */
package com.valtavik.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fangxu.allangleexpandablebutton.AllAngleExpandableButton;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.Util.StatusBarUtils;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.View.popupview.home_pop.HomePopMenu;
import com.valtavik.client.View.popupview.home_pop.PopMenuItem;
import com.valtavik.client.View.popupview.home_pop.OnHomePopItemClickListener;
import com.valtavik.client.activity.AdvertisingActivity;
import com.valtavik.client.adapter.FragmentListAdapter;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.component.HomeActivityComponent;
import com.valtavik.client.di.HomeActivityModule;
import com.valtavik.client.fragment.BeizhiFragmentNew;
import com.valtavik.client.fragment.DentistFragment;
import com.valtavik.client.fragment.DiscoverFragment;
import com.valtavik.client.fragment.MyselfFragment;
import com.valtavik.client.manager.AppBootLoadManager;
import com.valtavik.client.manager.ConfigManager;
import com.valtavik.client.manager.PhoneToUserIdManager;
import com.valtavik.client.manager.PlanToothManager;
import com.valtavik.client.manager.SchemerUtil;
import com.valtavik.client.manager.SqlUpLoadManager;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.HomePointResultModel;
import com.valtavik.client.model.MessageTipResult;
import com.valtavik.client.model.MyRecordResultDataModel;
import com.valtavik.client.model.SchemerData;
import com.valtavik.client.model.green_model.HomePointDataModel;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.presenter.HomePointPresenter;
import com.valtavik.client.service.GPushService;
import com.valtavik.client.service.MyGIntentService;
import com.valtavik.client.view.HomeTipView;
import com.igexin.sdk.PushManager;

import valtavik.beizhi.lib.manager.ActivityBus;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.NetWorkUtil;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.stateBar.StateBarCompat;
import valtavik.beizhi.lib.view.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeActivity extends MvpBaseActivity implements HomeTipView {
    //引入注解框架
    @Bind(valtavik.beizhi.lib.R.id.contentView)//ViewPager
    MyViewPager viewpager;
    @Bind(com.valtavik.client.R.id.main_table_item)//整个底部tablayout
    LinearLayout mainTableItem;
    @Bind(com.valtavik.client.R.id.iv_beizhi)//底部备忘
    ImageView ivBeizhi;
    @Bind(com.valtavik.client.R.id.rl_beizhi)//底部备忘
    LinearLayout rlBeizhi;
    @Bind(com.valtavik.client.R.id.iv_discover)//底部发现
    ImageView ivDiscover;
    @Bind(com.valtavik.client.R.id.rl_discover)//底部发现
    LinearLayout rlDiscover;
    @Bind(com.valtavik.client.R.id.iv_myself)//底部我的
    ImageView ivMyself;
    @Bind(com.valtavik.client.R.id.rl_myself)//底部我的
    LinearLayout rlMyself;
    @Bind(com.valtavik.client.R.id.iv_doctor)//底部牙医
    ImageView ivDoctor;
    @Bind(com.valtavik.client.R.id.rl_doctor)//底部牙医
    LinearLayout rlDoctor;
    @Bind(com.valtavik.client.R.id.tv_beizhi)//文字备忘
    TextView tvBeizhi;
    @Bind(com.valtavik.client.R.id.tv_discover)//文字发现
    TextView tvDiscover;
    @Bind(com.valtavik.client.R.id.tv_myself)//文字我的
    TextView tvMyself;
    @Bind(com.valtavik.client.R.id.tv_doctor)//文字牙医
    TextView tvDoctor;
    @Bind(com.valtavik.client.R.id.iv_beizhi_notify)//备忘红点
    ImageView ivBeizhiNotify;
    @Bind(com.valtavik.client.R.id.iv_discover_notify)//发现红点
    ImageView ivDiscoverNotify;
    @Bind(com.valtavik.client.R.id.iv_myself_notify)//我的红点
    ImageView ivMyselfNotify;
    @Bind(com.valtavik.client.R.id.iv_doctor_notify)//牙医红点
    ImageView ivDoctorNotify;
    @Bind(R.id.image_plus)
    ImageView image_plus;
    @Bind(R.id.iv_quick)
    AllAngleExpandableButton iv_quick;
    @Bind(R.id.rl_quick)
    LinearLayout rlQuick;
    @Bind(R.id.tv_net_work)
    TextView tvNetWork;
    @Bind(R.id.ll_net_work)
    LinearLayout llNetWork;
    @Bind(R.id.rl_home_content)
    RelativeLayout rlHomeContent;
    /**
     * Filled by injectPresenter through the DI component; createPresenter returns this same
     * instance.
     */
    @Inject
    HomePointPresenter homePresenter;//首页接口类接口
    private List<Fragment> fragments = new ArrayList<Fragment>();//fragment集合
    private FragmentListAdapter pagerAdapter;//framgment适配器
    /**
     * Time in milliseconds of the last back press that showed the exit toast, used by onKeyDown
     * for the two-second double-press exit.
     */
    private long lastBackPressTime = 0;//上次推出时间
    /**
     * Set in initData and on every resume; onResume refreshes badges only when more than five
     * minutes have passed since this time.
     */
    private long lastResumeTime = 0;//上次恢复时间
    /**
     * Counts one-second ticks of startSyncTimer. openTreatmentPlan reads 0 as "timer not started"
     * and 10 or more as "waited long enough", and sync status 1 or -1 or a login resets it to 0.
     */
    private long syncCounter = 0;//同步倒计时
    /**
     * Tick count of the current retry timer, reset to 0 by each startRetryTimer call.
     */
    private long syncCounter2 = 0;//同步倒计时
    private boolean firstRun = true;
    /**
     * Set once a non-zero sync state is seen in a retry run, so that alarms are scheduled once per
     * run.
     */
    private boolean syncDone = false;
    private List<MyRecordResultDataModel> recordList = null;
    private DiscoverFragment discoverFragment;
    /**
     * Starts true, and the first onResume or onPause sets it false, so the advert screen opens at
     * most once per activity instance.
     */
    private boolean showAdvert = true;
    private Intent advertIntent;
    /**
     * The launch intent's "content" extra, which may be null; the checks use TextUtils.isEmpty, so
     * null and "" both mean nothing is pending.
     */
    private String pendingSchemer = "";
    Timer syncTimer;
    TimerTask syncTask;
    Timer retryTimer;
    TimerTask retryTask;


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Delegates to injectPresenter, which runs injection and returns the injected
        // homePresenter.
        return injectPresenter();
    }

    @Override
    public void initContent() {
        super.initContent();

    }

    @Override
    public int initView() {
        // Layout resource for this screen; every id used by the binder must be present in it.
        return com.valtavik.client.R.layout.activity_home;
    }

    private HomePopMenu homePopupMenu;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        super.setupComponent(appComponent);

    }

    @Override
    public void initData() {
        // This registration is what routes posted EventBusModel objects to home_point_refresh.
        EventBus.getDefault().register(context);
        lastResumeTime = System.currentTimeMillis();
        // Kept until a later resume, because the first resume takes the advert branch and parses
        // nothing.
        pendingSchemer = getIntent().getStringExtra("content");
        //初始化SP
        HttpManager.instance.getAppInstance().initSPUtils("beizhi_shareSP");
        loadStartupData();
        // initFragments must run before initViewPager, which passes the list to the adapter and
        // sizes the offscreen limit from it. With swiping disabled, pages change only through the
        // select methods.
        initFragments();
        viewpager.setNoScroll(true);
        initViewPager();
        initPopupMenu();

        // Push SDK set-up runs on a worker thread so that startup does not wait for it.
        RxJavaUtil.runThread(() -> {
            Logger.log("bind-initPush-initializing sdk...");
            PushManager.getInstance().initialize(getApplicationContext(), GPushService.class);
            PushManager.getInstance().registerPushIntentService(getApplicationContext(), MyGIntentService.class);
            Logger.log("thread-mainActivity-SDK初始化-thread===" + Thread.currentThread().getName());
        });

        AppUtils.checkNotificationPermission((Activity) context, null);
        // Hides every badge when logged out; otherwise shows cached badge data and then asks the
        // server.
        refreshHomePoints();

        RxJavaUtil.runThread(() -> {
            ConfigManager.getConfig(context);
            Logger.log("thread-mainActivity-ConfigManager-thread===" + Thread.currentThread().getName());
        });
        // Device info goes up only when a token is stored; uploadDeviceInfo checks the login state
        // again on its own.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getString(context, "token"))) {
            uploadDeviceInfo();
        }
        // The pager is still on item 0 here, so this applies the first tab's selected look.
        refreshCurrentTab();
        // Polls the sync state each second, up to ten times, and schedules alarms once the state
        // is non-zero.
        startRetryTimer(false);
        RxJavaUtil.runThread(() -> {
            Logger.log("thread-mainActivity-异步更新处理-thread===" + Thread.currentThread().getName());
            PhoneToUserIdManager.phoneToUserId(AppRouter.getPhoneNumber());
        });
    }

    /**
     * 异步加载启动App的数据,不阻塞主线程
     */
    public void loadStartupData() {
        // Each of the four observables is cold, so nothing runs until the merge below subscribes
        // to all of them at once. Three run on the io scheduler and one on the main thread, with
        // no ordering among them, and their results are ignored.
        Observable planObservable = Observable.create((Observable.OnSubscribe<Object>) s -> {
            PlanToothManager.getBrindList();
            s.onCompleted();
            Logger.log("thread-mainActivity-PlanToothManager-thread===" + Thread.currentThread().getName());
        }).subscribeOn(Schedulers.io()); // 一般放置耗时操作

        Observable appObservable = Observable.create((Observable.OnSubscribe<Object>) s -> {
            AppBootLoadManager.getAppInfo();
            s.onCompleted();
            Logger.log("thread-mainActivity-AppBootLoadManager-thread===" + Thread.currentThread().getName());
        }).subscribeOn(Schedulers.io());

        Observable uploadObservable = Observable.create((Observable.OnSubscribe<Object>) s -> {
            SqlUpLoadManager.getSqlUploadManager().setAllUpload();//上传所有数据
            s.onCompleted();
            Logger.log("thread-mainActivity-SqlUpLoadManager-thread===" + Thread.currentThread().getName());
        }).subscribeOn(Schedulers.io());


        Observable netCheckObservable = Observable.create((Observable.OnSubscribe<Object>) s -> {
            // The stored token decides the flag passed to checkNetwork, and the log shows only
            // whether a token exists, never its value.
            String token = SharedPrefsUtil.getString(context, "token");
            Logger.log("token-homeActivity==token==" + (TextUtils.isEmpty(token) ? "" : "***"));
            if (!TextUtils.isEmpty(token)) {
                //检查网络
                HttpManager.instance.checkNetwork(context,true);
            } else {
                HttpManager.instance.checkNetwork(context,false);
            }
            s.onCompleted();
            Logger.log("thread-mainActivity-启动activity-thread===" + Thread.currentThread().getName());
        }).subscribeOn(AndroidSchedulers.mainThread()); // 保留UI操作在主线程
        // merge subscribes to all four sources together, so they start concurrently.
        Observable.merge(netCheckObservable, uploadObservable, planObservable, appObservable).subscribe();
    }

    /**
     * *初始化右上角加号图标的菜单
     */
    public void initPopupMenu() {
        // Menu indices follow the order of the addMenuItem calls (0 to 3), and onItemClick
        // switches on those indices, so adding or reordering items requires changing the switch as
        // well.
        homePopupMenu = new HomePopMenu.HomePopMenuBuilder().setActivity(context).addMenuItem(new PopMenuItem("牙套日记",
                getResources().getDrawable(com.valtavik.client.R.mipmap.b_tooth_node)))
                .addMenuItem(new PopMenuItem("发帖", getResources().getDrawable(R.mipmap.b_post)))
                .addMenuItem(new PopMenuItem("提问", getResources().getDrawable(R.mipmap.b_question)))
                .addMenuItem(new PopMenuItem("牙套管家", getResources().getDrawable(R.mipmap.b_time)))
                .setListener2(new OnHomePopItemClickListener() {
                    @Override
                    public void onItemClick(HomePopMenu menu, int index) {
                        switch (index) {
                            case 0:
                                AppUtils.gotoToothNodeActivity(context);
                                break;
                            case 1:
                                AppUtils.gotoPostTie(context, -1, -1);
                                break;
                            case 2:
                                AppUtils.gotoQuestionActivity(context, -1);
                                break;
                            case 3:
                                openPlanOrLogin();
                                break;
                        }
                    }
                }).build();
    }

    /**
     * 打开牙结管家入口
     */
    public void openPlanOrLogin() {
        // When no plan sync is needed, a user without a token is sent to login and a user with one
        // goes to the stage list; when a sync is needed, openTreatmentPlan decides based on the
        // sync state.
        if (!AppUtils.needSyncPlan(context)) {
            if (TextUtils.isEmpty(AppUtils.getToken(context))) {

                AppUtils.gotoLoginIfNeeded(context);
            } else {
                openStageList();
            }
        } else {
            openTreatmentPlan();
        }
    }

    /**
     * 打开计划，根据同步结果需要做一些处理
     */
    public void openTreatmentPlan() {
        // A logged-out user is sent to login first; the sync state is read only after that check.
        if (!HttpManager.instance.isLoggedIn(context)) {
            AppUtils.gotoLoginIfNeeded(context);
        } else {
            // Loaded before the switch, but only the status-1 case uses it.
            List<PlantoothStage> allStage = StageDbManager.getAllStage();
            try {
                int syncStatus = HttpManager.instance.getAppInstance().getUpdateState();
                // Example for status 0 on the first tap: syncCounter is 0, so the timer starts,
                // but its first increment is queued to the UI thread and the counter is still 0
                // here, so the wait toast shows. A tap about ten seconds later sees 10 or more and
                // opens the list. Status values other than 0, 1 and -1 do nothing.
                switch (syncStatus) {
                    case 0:
                        if (syncCounter == 0) {//只要没有开启，就一直开启
                            startSyncTimer();
                        }
                        // The timer stops after the counter reaches 11, so the counter stays above
                        // 10 and later taps open the list at once until something resets it to 0.
                        if (syncCounter >= 10) {
                            openStageList();
                        } else {
                            ToastUtils.showLong(context, "正在同步数据，请稍后进入...");
                        }
                        break;
                    case 1:
                        syncCounter = 0;
                        // Uses the same rule as openStageList: the list page when the stage table
                        // has rows, otherwise the empty page.
                        if (allStage.size() > 0) {
                            AppRouter.openPlanList(context, -1, 1, true, false);
                        } else {
                            AppRouter.openPlanEmpty(context);
                        }
                        break;
                    case -1:
                        syncCounter = 0;
                        openStageList();
                        ToastUtils.showShort(context, "同步失败");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据牙套的库里面的数据，跳转到列表页面或者空页面
     */
    public void openStageList() {
        // The choice rests only on whether the local stage table has any rows.
        List<PlantoothStage> allStage = StageDbManager.getAllStage();
        if (allStage.size() > 0) {
            AppRouter.openPlanList(context, -1, 1, true, false);
        } else {
            AppRouter.openPlanEmpty(context);
        }
    }

    /**
     * 首页事件处理
     *
     * @param model
     */
    @Subscribe
    public void home_point_refresh(EventBusModel model) {
        // The tag is compared by calling equals on it, so a post with a null tag throws here. Some
        // branches hand work to RxJavaUtil.runUiThread, while others, such as tab jumps, badge
        // clearing and login, change views directly in whatever thread EventBus delivers on.
        if (model.getTag().equals("info_refresh")) {
            RxJavaUtil.runUiThread(() -> refreshCurrentTab());
        } else if (model.getTag().equals("open_brace_plan")) {//打开计划，需要跳转到列表或详情页面
            RxJavaUtil.runUiThread(() -> openPlanOrLogin());
        } else if (model.getTag().equals("push_point_refresh")) {
            // With isJump false the push only updates badges and leaves the current tab alone.
            handlePushSchemer(model.getName(), false);
        } else if (model.getTag().equals("home_page_jump")) {
            // The name picks the tab; any other name is ignored.
            if ("home_beizhi".equals(model.getName())) {
                selectBeizhiTab();
            } else if ("home_discover".equals(model.getName())) {
                selectDiscoverTab();
            } else if ("home_myself".equals(model.getName())) {
                selectMyselfTab();
            } else if ("home_dentist".equals(model.getName())) {
                selectDentistTab();
            }

        } else if (model.getTag().equals("push_point_refresh_schemer")) {
            try {
                String json = model.getName();
                // A null or empty payload becomes ""; parsing then runs on the io scheduler, and
                // the empty error handler drops any parse failure.
                if (TextUtils.isEmpty(json)) {
                    json = "";
                }
                String finalJson = json;
                io.reactivex.Observable.just(finalJson).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(json1 -> {
                    SchemerUtil.parseSchemer(json1, context);
                }, throwable -> {

                }, () -> {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (model.getTag().equals("push_point_refresh_click")) {
            handlePushSchemer(model.getName(), true);
        } else if (model.getTag().equals("page_point_change")) {
            // The object must be an Integer, because unboxing a null or a different type throws
            // here.
            int p = (int) model.getObject();
            clearBadgeForPage(p);
        } else if (model.getTag().equals("login_succeed_token")) {
            // Login resets the wait counter so that the next plan opening starts a fresh wait. It
            // then reloads config, the current tab and badges, binds the push alias, sends device
            // info, uploads local data and restarts sync polling.
            syncCounter = 0;
            ConfigManager.getConfig(context);
            refreshCurrentTab();
            refreshHomePoints();
            markLoggedIn();
            uploadDeviceInfo();
            //登录成功，增加判断是否登录了，然后同步数据库数据
            try {
                uploadAllData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            startRetryTimer(false);
        } else if (model.getTag().equals("login_outsucceed_token")) {
            ConfigManager.getConfig(context);
            refreshCurrentTab();
            refreshHomePoints();
            // Logout empties any cached record list and restarts polling with true, which
            // startRetryTimer passes on to scheduleAllAlarms.
            if (recordList != null) recordList.clear();
            startRetryTimer(true);
        } else if (model.getTag().equals("net_work_succeed")) {

        } else if (model.getTag().equals("net_work_failed")) {

        }
    }

    /**
     * 解析推送的pointJson数据
     */
    public void handlePushSchemer(String json, boolean isJump) {

        // JSON that is not valid ends in the JSONException handler with no badge change. If Gson
        // fails, schemer stays null, key stays -1 and sc stays "", so no model is built and
        // nothing is updated.
        RxJavaUtil.runUiThread(() -> {
            JSONObject obj = null;
            try {
                obj = new JSONObject(json);
                SchemerData schemer = null;
                try {
                    Gson gson = new Gson();
                    schemer = gson.fromJson(obj.toString(), SchemerData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int key = -1;
                String sc = "";
                if (schemer != null) {
                    key = schemer.getApptype();
                    sc = schemer.getType();
                }
                HomePointDataModel model = null;
                // apptype 3 gives club=1, which means the discover badge and tab; 4, 5 and 6 give
                // appoint, order and health, which mean the myself tab. Example: apptype 6 builds
                // health=1 and club=0, so the update below shows the myself dot and hides the
                // discover dot.
                switch (key) {
                    case 3: //内容推送
                        if (isJump) selectDiscoverTab();
                        model = new HomePointDataModel();
                        model.setClub(1);
                        break;
                    case 4: //预约因此
                        if (isJump) selectMyselfTab();
                        model = new HomePointDataModel();
                        model.setAppoint(1);
                        break;
                    case 5: //订单推送
                        if (isJump) selectMyselfTab();
                        model = new HomePointDataModel();
                        model.setOrder(1);
                        break;
                    case 6: //检查推送
                        if (isJump) selectMyselfTab();
                        model = new HomePointDataModel();
                        model.setHealth(1);
                        break;
                }
                // A type starting with "club" replaces any model built above. Example: apptype 5
                // with type "club_x" ends with only club=1, so order is lost and the myself dot is
                // hidden.
                if (!TextUtils.isEmpty(sc)) {
                    if (sc.startsWith("club")) {
                        if (isJump) selectDiscoverTab();
                        model = new HomePointDataModel();
                        model.setClub(1);
                    }
                }
                // includeMyself is true here, so a push can also change the myself dot.
                if (model != null) {
                    updateNotifyBadges(model, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * 根据数据对应刷新，比如有推送过来的消息等等统一更新首页 角标
     *
     * @param model
     * @param includeMyself 为true时才同时更新“我的”角标
     */
    public void updateNotifyBadges(HomePointDataModel model, boolean includeMyself) {
        // Each dot is set both ways, shown or hidden, from the model. A dot for the page now on
        // screen (1 for discover, 2 for myself) is left untouched. Only club drives the discover
        // dot, and only order or health drives the myself dot, so a model with just appoint=1
        // hides it.
        int club = model.getClub();
        int appoint = model.getAppoint();
        int order = model.getOrder();
        int health = model.getHealth();
        if (viewpager.getCurrentItem() != 1) ivDiscoverNotify.setVisibility(club > 0 ? View.VISIBLE : View.GONE);
        if (viewpager.getCurrentItem() != 2 && includeMyself)
            ivMyselfNotify.setVisibility((order > 0 || health > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据不同的界面的变化 id 处理角标
     *
     * @param page
     */
    public void clearBadgeForPage(int page) {
        // Only the value 3 has an effect, and it hides the discover dot; any other page value does
        // nothing.
        switch (page) {
            case 3:
                ivDiscoverNotify.setVisibility(View.GONE);
                break;
        }
    }

    public void postHomePoint(HomePointDataModel model) {
        // Rebroadcasts the badge model under the "home_point" tag for other subscribers.
        EventBus.getDefault().post(new EventBusModel("home_point", model));
    }

    /**
     * 上传设备信息
     */
    public void uploadDeviceInfo() {
        // Runs only when logged in. The device id arrives asynchronously through the permission
        // callback as an Object and is cast to String.
        boolean loginStatus = HttpManager.instance.isLoggedIn(context);
        if (loginStatus) {
            AppUtils.initUniqueId(context, new PermissionCallback() {
                @Override
                public void onGranted(Object o) {
                    String device = (String) o;
                    Logger.log("device===" + device);
                    Map<String, Object> parames = new HashMap<>();
                    parames.put("version", AppUtils.getVersionName(context));
                    parames.put("itype", AppUtils.getAppVersion());
                    parames.put("dtype", AppUtils.getClientType());
                    parames.put("device", device);
                    String token = AppUtils.getToken(context);
                    parames.put("token", token);
                    // The secret is built from the map after every other entry is in it, so an
                    // entry added after this line would not be covered by the secret.
                    parames.put("secret", AppUtils.buildSecret(context, "user/firstTips", device, parames));
                    ((HomePointPresenter) presenter).fetchMessageTip(context, parames);
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // The list of denied permissions is printed in the toast as the list's text
                    // form.
                    ToastUtils.showShort(context, deniedPermissions + "权限拒绝");
                }
            });
        }
    }

    /**
     * 刷新首页数据
     */
    public void refreshHomePoints() {
        // When context is null or the user is logged out, all four dots are hidden and no query or
        // request is made.
        if (context == null || !HttpManager.instance.isLoggedIn(context)) {
            ivBeizhiNotify.setVisibility(View.GONE);
            ivDiscoverNotify.setVisibility(View.GONE);
            ivMyselfNotify.setVisibility(View.GONE);
            ivDoctorNotify.setVisibility(View.GONE);
            return;
        }
        // The pipeline alternates threads: the database query runs on io, the cached badges are
        // shown on the main thread, and the request is built and sent on io. The empty error
        // handler drops failures from any step.
        Observable.just("").observeOn(Schedulers.io()).map(s -> {
            return HttpManager.instance.getAppInstance().getDaoSession().getHomePointDataModelDao().queryBuilder().list();

        }).observeOn(AndroidSchedulers.mainThread()).map(dataList -> {
            if (dataList != null && dataList.size() > 0) {
                Logger.log("homePoints===" + dataList.toString() + "greendao===" + AppConstants.clientIdPrefix + SharedPrefsUtil.getString(context, "phone_number"));
                // Only the first stored row is used, and it is shown before the server answers so
                // that badges appear early.
                HomePointDataModel toDB = dataList.get(0);
                //提前显示角标
                postHomePoint(toDB);
                updateNotifyBadges(toDB,false);
            }
            return "";
        }).observeOn(Schedulers.io()).map(s -> {
            String device = AppUtils.getUuid();
            Map<String, Object> parames = new HashMap<>();
            parames.put("version", AppUtils.getVersionName(context));
            parames.put("itype", AppUtils.getAppVersion());
            parames.put("dtype", AppUtils.getClientType());
            parames.put("device", device);
            String token = AppUtils.getToken(context);
            parames.put("token", token);
            // As in uploadDeviceInfo, the secret is computed over the map after every other entry
            // is in place, but it uses buildSecretAlt and a different path.
            parames.put("secret", AppUtils.buildSecretAlt(context, "index/msg_all", device, parames));
            ((HomePointPresenter) presenter).fetchHomePoints(context, parames);
            return "";
        }).subscribe(s -> {
        }, throwable -> {
        });
    }

    /**
     * The network is back: every tab reloads its page (the "net_work_succeed" refresh).
     */
    @Override
    public void onConnect(NetWorkUtil.NetType type) {
        refreshAllTabs(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause turns off the advert, so a resume after the first pause never opens it.
        showAdvert = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace on first resume: showAdvert is true, so the content is hidden, the advert activity
        // starts and the flag becomes false. The second setVisibility therefore makes the content
        // visible again within the same call.
        if (showAdvert) {
            rlHomeContent.setVisibility(showAdvert ? View.GONE : View.VISIBLE);//先隐藏
            advertIntent = new Intent(context, AdvertisingActivity.class);
            startActivity(advertIntent);
            AppUtils.overridePendingTransition(context, com.valtavik.client.R.anim.alph_enter_anim, com.valtavik.client.R.anim.alph_exit_anim);
            showAdvert = false;
            StateBarCompat.setColor(context, getResources().getColor(com.valtavik.client.R.color.white), 0);
            rlHomeContent.setVisibility(showAdvert ? View.GONE : View.VISIBLE);//默认全部显示
            StatusBarUtils.StatusBarLightMode(context, true);
        } else {

            // The pending content is parsed on io and cleared only in onComplete. An error leaves
            // it set, so it is parsed again on the next resume.
            if (!TextUtils.isEmpty(pendingSchemer)) {
                io.reactivex.Observable.just(pendingSchemer).observeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(json1 -> SchemerUtil.parseSchemer(json1, context), throwable -> {

                        }, () -> pendingSchemer = "");
            }
        }

        // 5 * 60 * 1000 = 300000 ms; the timestamp below is updated on every resume whether or not
        // a refresh ran.
        if (context != null && System.currentTimeMillis() - lastResumeTime > 5 * 60 * 1000) {
            Logger.log("time=====五分钟时间刷新数据");
            refreshHomePoints();
        }
        lastResumeTime = System.currentTimeMillis();
        hintKbTwo();
    }


    /**
     * 绑定别名
     */
    public void markLoggedIn() {
        AppUtils.bindPushAlias(context, true);
    }

    @Override
    public void initListener() {
        // The menu is built in initData, and the null check covers a click that comes before it
        // exists.
        image_plus.setOnClickListener(v -> {
            if (homePopupMenu != null) homePopupMenu.show();
        });
        //监听底部图标点击
        rlBeizhi.setOnClickListener(v -> selectBeizhiTab());
        // The discover dot is hidden here by the click, while the myself dot is hidden inside
        // selectMyselfTab itself.
        rlDiscover.setOnClickListener(v -> {
            selectDiscoverTab();
            ivDiscoverNotify.setVisibility(View.GONE);
        });
        rlMyself.setOnClickListener(v -> selectMyselfTab());
        rlDoctor.setOnClickListener(v -> {
            selectDentistTab();
        });
        // Clicks on the network bar are throttled and trigger a user-driven reload of every tab.
        ClickUtil.setThrottledClick(llNetWork, () -> {
            refreshAllTabs(false);
        });
    }

    /**
     * 刷新全部tab页面
     */
    public void refreshAllTabs(boolean isSyncNetWrok) {
        Logger.log("network-position===" + viewpager.getCurrentItem());
        // Each tab gets its own tag. The name is "net_work_succeed" for a network-triggered reload
        // and otherwise repeats the tag, so subscribers can tell the two cases apart.
        EventBus.getDefault().post(new EventBusModel("refresh_beizhi",isSyncNetWrok ? "net_work_succeed" : "refresh_beizhi"));
        EventBus.getDefault().post(new EventBusModel("refresh_discover", isSyncNetWrok ? "net_work_succeed" : "refresh_discover"));
        EventBus.getDefault().post(new EventBusModel("refresh_my_self", isSyncNetWrok ? "net_work_succeed" : "refresh_my_self"));
        EventBus.getDefault().post(new EventBusModel("refresh_dentist", isSyncNetWrok ? "net_work_succeed" : "refresh_dentist"));

    }

    /**
     * 刷新单个tab页面
     */
    public void refreshCurrentTab() {
        Logger.log("network-position===" + viewpager.getCurrentItem());
        // Re-applies the selected look for the current page, which also refreshes the
        // role-dependent icons and label; positions outside 0 to 3 are ignored.
        switch (viewpager.getCurrentItem()) {
            case 0:
                selectBeizhiTab();
                break;
            case 1:
                selectDiscoverTab();
                break;
            case 2:
                selectMyselfTab();
                break;
            case 3:
                selectDentistTab();
                break;
        }
    }

    /**
     * 点击切换首页状态栏颜色
     *
     * @param isTab
     */
    public void setStatusBarStyle(boolean isTab) {
        // The first three tabs pass true and get a transparent bar; the dentist tab passes false
        // and gets a white bar color.
        if (isTab) {
            StatusBarUtils.transparencyBar(context);
            StatusBarUtils.StatusBarLightMode(context, setWhite);
        } else {
            StatusBarUtils.setStatusBarColor(context, com.valtavik.client.R.color.white);
            StatusBarUtils.StatusBarLightMode(context,setWhite);
        }
    }

    /**
     * 点击切换到备注页面
     */
    public void selectBeizhiTab() {
        // Every select method restyles all four icons and labels, so selecting one tab always
        // clears the selected look of the others. setCurrentItem with false switches the page
        // without animation.
        setStatusBarStyle(true);
        ivBeizhi.setBackgroundResource(com.valtavik.client.R.mipmap.beizhi_click);
        tvBeizhi.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.text_bar_home));
        ivDiscover.setBackgroundResource(com.valtavik.client.R.mipmap.discover_nomal);
        tvDiscover.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
        ivMyself.setBackgroundResource(getTabIconRes(false, 2));
        tvMyself.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
        ivDoctor.setBackgroundResource(getTabIconRes(false, 3));
        tvDoctor.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
        viewpager.setCurrentItem(0, false);
    }

    /**
     * 点击切换到发现tab
     */
    public void selectDiscoverTab() {
        setStatusBarStyle(true);
        ivBeizhi.setBackgroundResource(com.valtavik.client.R.mipmap.beizhi_nomal);
        tvBeizhi.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
        ivDiscover.setBackgroundResource(com.valtavik.client.R.mipmap.discover_click);
        tvDiscover.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.text_bar_home));
        ivMyself.setBackgroundResource(getTabIconRes(false, 2));
        tvMyself.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
        ivDoctor.setBackgroundResource(getTabIconRes(false, 3));
        tvDoctor.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
        viewpager.setCurrentItem(1, false);
    }

    /**
     * 点击切换到我的tab
     */
    public void selectMyselfTab() {
        setStatusBarStyle(true);
        ivBeizhi.setBackgroundResource(com.valtavik.client.R.mipmap.beizhi_nomal);
        tvBeizhi.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
        ivDiscover.setBackgroundResource(com.valtavik.client.R.mipmap.discover_nomal);
        tvDiscover.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
        ivMyself.setBackgroundResource(getTabIconRes(true, 2));
        tvMyself.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.text_bar_home));
        ivDoctor.setBackgroundResource(getTabIconRes(false, 3));
        tvDoctor.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
        viewpager.setCurrentItem(2, false);
        // Opening the myself tab always clears its dot.
        ivMyselfNotify.setVisibility(View.GONE);
    }

    /**
     * 点击切换到牙医页面
     */
    public void selectDentistTab() {
        setStatusBarStyle(false);

        ivBeizhi.setBackgroundResource(com.valtavik.client.R.mipmap.beizhi_nomal);
        tvBeizhi.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
        ivDiscover.setBackgroundResource(com.valtavik.client.R.mipmap.discover_nomal);
        tvDiscover.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
        ivMyself.setBackgroundResource(getTabIconRes(false, 2));
        tvMyself.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
        ivDoctor.setBackgroundResource(getTabIconRes(true, 3));
        tvDoctor.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.text_bar_home));
        viewpager.setCurrentItem(3, false);
    }

    public int getTabIconRes(boolean isCheck, int index) {
        // Example: for a doctor, index 2 with isCheck true gives dentist_click, and index 3 gives
        // my_click; for other users the two are swapped. Any index other than 2 or 3 returns -1.
        // Both branches also rewrite the doctor tab's label on every call.
        int resid = -1;
        //0是备知，1是发现，2是我的，3是牙医；医生用户时2、3的图标互换
        switch (index) {
            case 2: //我的
                if (AppRouter.isDoctor()) {
                    tvDoctor.setText("客户");
                    resid = (isCheck) ? com.valtavik.client.R.mipmap.dentist_click : com.valtavik.client.R.mipmap.dentist_nomal;
                } else {
                    tvDoctor.setText("牙医");
                    resid = (isCheck) ? com.valtavik.client.R.mipmap.my_click : com.valtavik.client.R.mipmap.my_nomal;
                }
                break;
            case 3://牙医
                if (AppRouter.isDoctor()) {
                    tvDoctor.setText("客户");
                    resid = (isCheck) ? com.valtavik.client.R.mipmap.my_click : com.valtavik.client.R.mipmap.my_nomal;
                } else {
                    tvDoctor.setText("牙医");
                    resid = (isCheck) ? com.valtavik.client.R.mipmap.dentist_click : com.valtavik.client.R.mipmap.dentist_nomal;
                }
                break;
        }
        return resid;
    }

    /**
     * 初始化所有的fragment
     */
    public void initFragments() {
        // Clearing first keeps a repeated call from adding duplicates. The add order fixes the
        // pager positions 0 to 3 that every index-based switch in this class relies on.
        fragments.clear();
        fragments.add(new BeizhiFragmentNew());
        discoverFragment = new DiscoverFragment();
        fragments.add(discoverFragment);
        fragments.add(new MyselfFragment());
        fragments.add(new DentistFragment());
    }

    /**
     * 初始化viewPager
     */
    public void initViewPager() {
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        // A limit equal to the fragment count keeps all four pages alive, so switching tabs does
        // not recreate them.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(pagerAdapter);
        ivBeizhi.setBackgroundResource(com.valtavik.client.R.mipmap.beizhi_click);
        tvBeizhi.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.title_color));
        ivDiscover.setBackgroundResource(com.valtavik.client.R.mipmap.discover_nomal);
        tvDiscover.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
        ivMyself.setBackgroundResource(com.valtavik.client.R.mipmap.my_nomal);
        tvMyself.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
        ivDoctor.setBackgroundResource(com.valtavik.client.R.mipmap.dentist_nomal);
        tvDoctor.setTextColor(context.getResources().getColor(com.valtavik.client.R.color.tab_textcolor));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind must run after super.onCreate so that the layout's views can be found.
        ButterKnife.bind(this);
    }


    @Override
    public int notSetNotifyColor() {
        return 0;
    }


    @NonNull
    public HomePointPresenter injectPresenter() {
        // Builds the component from the application component and a module wrapping this activity.
        // injectMembers fills homePresenter, which is then returned. Each call builds a new
        // component.
        HomeActivityComponent.builder()
                .appComponent(HttpManager.instance.getAppInstance().getAppComponent())
                .homeActivityModule(new HomeActivityModule(this))
                .build()
                .injectMembers(HomeActivity.this);
        return homePresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Any loading indicator is dismissed before the key is handled, and a failure there is
            // only printed.
            loadingDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean result = true;

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first press at time t shows the toast, because lastBackPressTime starts
            // at 0. A second press at t+1500 closes everything, while one at t+2500 only shows the
            // toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showShort(context, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {

                try {
                    // The close_splash post goes out before the activities are finished, so that
                    // its subscribers still receive it.
                    EventBus.getDefault().post(new EventBusModel("close_splash", "close_splash"));
                    ActivityBus.finishActivity(HomeActivity.class);
                    ActivityBus.getInstance().finishAllActivity();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Only keys other than a back key-down reach the default handling; the back press
            // itself is always consumed by returning true.
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public void showHomePoints(HomePointResultModel model) {
        // A response without data changes nothing; otherwise the data is rebroadcast and the dots
        // are updated without touching the myself dot.
        if (model.getData() != null) {
            postHomePoint(model.getData());
            updateNotifyBadges(model.getData(),false);
        }
    }

    @Override
    public void showMessageTip(MessageTipResult messageTipResult) {
        if (messageTipResult.getData() != null) {
            // The dialog appears only for a non-empty message, and its single button only
            // dismisses it.
            if (TextUtils.isEmpty(messageTipResult.getData().getMsg())) return;
            ConfirmDialogs.showConfirmDialog(context, true, "", messageTipResult.getData().getMsg(), "确定", new ConfirmDialogs.ConfirmClickListener() {
                @Override
                public void OnViewClick(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }


    /**
     * 开启定时器，每隔1秒执行一次
     */
    public void startSyncTimer() {
        // Each call creates a new Timer. The first tick runs at once, and every tick increments
        // syncCounter on the UI thread. The timer cancels itself when the count passes 10, on the
        // eleventh tick, about ten seconds after it starts.
        syncTimer = new Timer();
        syncTask = new TimerTask() {
            @Override
            public void run() {
                HomeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        syncCounter++;
                        if (syncCounter > 10) {
                            syncTimer.cancel();
                        }
                    }
                });
            }
        };
        syncTimer.schedule(syncTask, 0, 1000);
    }


    public void uploadAllData() {
        // Upload happens only for a logged-in user; otherwise the call does nothing.
        if (HttpManager.instance.isLoggedIn(context)) {
            SqlUpLoadManager.getSqlUploadManager().setAllUpload();
        }
    }

    /**
     * Polls the app sync status once a second for up to ten ticks; the first non-zero status
     * schedules all alarms and ends the run. Each call cancels the previous timer before starting
     * a new one.
     */
    public void startRetryTimer(boolean isLogin) {
        syncCounter2 = 0;
        syncDone = false;
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        final Timer timer = new Timer();
        retryTimer = timer;
        retryTask = new TimerTask() {
            @Override
            public void run() {
                HomeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A tick already queued to the UI thread by an older timer finds that
                        // retryTimer has changed and stops here, so a restarted run is not
                        // affected by the previous one.
                        if (timer != retryTimer) {
                            return;
                        }
                        syncCounter2++;
                        if (syncCounter2 > 10) {
                            timer.cancel();
                        } else {
                            if (!syncDone) {
                                // Example: the state reads 0 for three ticks and 1 on the fourth,
                                // so alarms are scheduled once and the timer stops. If the state
                                // stays 0 through ten ticks, the eleventh tick cancels the timer
                                // and no alarms are scheduled.
                                int ret = HttpManager.instance.getAppInstance().getUpdateState();
                                if (ret != 0) {
                                    AppUtils.scheduleAllAlarms(HttpManager.instance.getAppInstance(), isLogin);
                                    syncDone = true;
                                    timer.cancel();
                                    syncCounter2 = 0;
                                    syncDone = false;
                                }
                            }
                        }
                    }
                });
            }
        };
        retryTimer.schedule(retryTask, 0, 1000);//每隔1秒重试1次,最多10次
    }
}
