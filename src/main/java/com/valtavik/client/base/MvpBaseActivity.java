/*
 * Abstract base activity for Mosby MVP screens. onCreate runs a fixed sequence of subclass hooks:
 * haseHundule, initContent, initView for the layout, setupComponent, then initData and
 * initListener. Around these hooks it inflates the layout, binds ButterKnife, styles the status
 * bar and registers with ActivityBus and the network-state receiver. The notitle flag and the
 * value returned by notSetNotifyColor decide the status bar styling, while setWhite picks its
 * light mode. onDestroy undoes those registrations, dismisses the loading dialog, hides the
 * keyboard and unregisters from EventBus. The remaining methods are helpers that subclasses call
 * for status bar layout, keyboard control, image picking and sharing.
 */
package com.valtavik.client.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.valtavik.client.AppComponent;
import com.valtavik.client.R;
import com.valtavik.client.Util.DialogUtil;
import com.valtavik.client.Util.StatusBarUtils;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tangxiaolv.telegramgallery.GalleryActivity;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import valtavik.beizhi.lib.manager.ActivityBus;
import valtavik.beizhi.lib.manager.StatusBarTintManager;
import valtavik.beizhi.lib.netstate.NetStateListener;
import valtavik.beizhi.lib.netstate.NetworkStateReceiver;
import valtavik.beizhi.lib.tools.NetWorkUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout;

import org.greenrobot.eventbus.EventBus;

public abstract class MvpBaseActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P>
        implements MvpView {
    /**
     * Request code handed to ImgSelActivity in openPhotoActivity; a subclass's onActivityResult
     * must match it to recognise the picker's result.
     */
    private static final int REQUEST_CODE = 0x2dc;
    /**
     * Assigned to this in onCreate after the layout is bound, so it is still null inside
     * haseHundule and initContent; helpers such as loadingShow and openPhotoActivity rely on it.
     */
    public MvpBaseActivity<V, P> context;
    /**
     * Stays null if the RxPermissions constructor throws in onCreate, so callers of
     * getRxPermissions should be ready for null.
     */
    public RxPermissions rxPermissions;//android 6.0权限管理
    /**
     * Glide-backed loader created in onCreate and handed to the image picker; onDestroy sets it to
     * null, so openPhotoActivity only works before destruction.
     */
    public ImageLoader loader;
    /**
     * Reset to false on every onResume.
     */
    public boolean isClick = false;//是否可以点击
    public boolean haveClick = false;
    public boolean pageChangeNomal = true;//页面跳转是否用默认的动画
    /**
     * Passed to StatusBarUtils.StatusBarLightMode in onCreate; changing it through
     * setStartBarWhite only affects creation if done before that step, for example in haseHundule
     * or initContent.
     */
    public boolean setWhite = true;//设置状态栏颜色所有的是否是灰色
    /**
     * Created lazily by getWbSdk and reused afterwards.
     */
    private WbShareHandler wbShareHandler = null;//微博分享
    /**
     * Set in onCreate to the creation time in milliseconds as text, so two activities created
     * within the same millisecond get the same tag.
     */
    public String selfTag = "";
    /**
     * Filled from the intent in initContent; when true the status bar is made transparent and
     * notSetNotifyColor is not consulted.
     */
    public boolean notitle = false;// 是否设置没有标题
    /**
     * Forwards network changes from NetworkStateReceiver to the overridable onConnect and
     * onDisConnect hooks; added in onCreate and removed in onDestroy so no callbacks reach the
     * activity after it is destroyed.
     */
    private final NetStateListener netStateListener = new NetStateListener() {
        @Override
        public void onConnect(NetWorkUtil.NetType type) {
            MvpBaseActivity.this.onConnect(type);
        }

        @Override
        public void onDisConnect() {
            MvpBaseActivity.this.onDisConnect();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any view exists, so the hook can only work with
        // the saved state.
        haseHundule(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Must come before the status bar branch below, since it sets notitle from the intent.
        initContent();
        selfTag = AppUtils.currentTimeMillis() + "";
        // initView returns a layout resource id; ButterKnife.bind needs that layout in place, so
        // it follows.
        setContentView(initView());
        ButterKnife.bind(this);
        context = this;
        ActivityBus.getInstance().addActivity(this); // 添加入栈
        NetworkStateReceiver.addListener(netStateListener);
        if (notitle) {//不适设置标题栏色值
            StatusBarUtils.transparencyBar(context);//透明状态栏
        } else {
            // notSetNotifyColor acts as a code: 0 means white, -1 leaves the status bar untouched,
            // -2 makes it transparent, and any other value is passed on as a color resource. It
            // may be called up to three times, so subclasses should return the same value each
            // time.
            if (this.notSetNotifyColor() == 0) {
                StatusBarUtils.setStatusBarColor(context, R.color.white);
            } else if (this.notSetNotifyColor() == -1) {
            } else if (this.notSetNotifyColor() == -2) {//设置透明状态栏
                StatusBarUtils.transparencyBar(context);//透明状态栏
            } else {
                StatusBarUtils.setStatusBarColor(context, this.notSetNotifyColor());
            }
        }
        // Applied in every branch, including the -1 case and the notitle case.
        StatusBarUtils.StatusBarLightMode(context, setWhite);
        loader = new ImageLoader() {//图片加载工具
            @Override
            public void displayImage(Context context1, String path, ImageView imageView) {
                Glide.with(context1).load(path).into(imageView);
            }
        };
        // A construction failure is only printed and leaves rxPermissions null instead of aborting
        // onCreate.
        try {
            rxPermissions = new RxPermissions(context);
            rxPermissions.setLogging(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //android 6.0 权限管理
        setupComponent(HttpManager.instance.getAppInstance().getAppComponent());
        // initData and initListener run last, after the view is bound, setupComponent has received
        // the app component, and rxPermissions and loader exist, so subclasses may use all of
        // them.
        initData();
        initListener();
    }
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }
    /**
     * The first call installs the share SDK and creates and registers the handler; later calls
     * return that same handler.
     */
    public WbShareHandler getWbSdk() {
        if (wbShareHandler == null) {
            WbSdk.install(this,
                    new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
            wbShareHandler = new WbShareHandler(this);
            wbShareHandler.registerApp();
        }
        return wbShareHandler;
    }
    /**
     * Applies a fresh default Configuration to this activity's resources, which resets values such
     * as the font scale to their defaults.
     */
    private void initSystemFont() {
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
    public void setStartBarWhite(boolean setWhite) {
        this.setWhite = setWhite;
    }
    public abstract void initData();
    public abstract void initListener();
    /**
     * Must return the layout resource id that onCreate passes to setContentView.
     */
    public abstract int initView();
    public abstract int notSetNotifyColor();
    /**
     * Called with the app-wide component after the layout is bound and before initData; empty by
     * default.
     */
    protected void setupComponent(AppComponent appComponent) {
    }
    /**
     * Empty hook invoked before super.onCreate.
     */
    public void haseHundule(Bundle savedInstanceState) {
    }
    /**
     * Overrides must set notitle themselves or call super, since the status bar branch in onCreate
     * depends on it.
     */
    public void initContent() {
        notitle = getIntent().getBooleanExtra(AppConstants.noTitleFlag, false);
    }
    public void setPageAnamin(boolean flag) {
        pageChangeNomal = flag;
    }
    @Override
    public void finish() {
        super.finish();
    }
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Clears the click guard whenever the activity returns to the foreground.
            isClick = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed first so network callbacks stop as soon as destruction starts.
        NetworkStateReceiver.removeListener(netStateListener);
        try {
            // Kept in its own try so a failure dismissing the dialog does not skip the cleanup
            // below.
            loadingDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // These steps share one try, so an exception in an earlier one, such as hiding the
            // keyboard, skips the EventBus unregistration and the ActivityBus removal.
            hintKbTwo();
            loader = null;
            // context is this activity, so this undoes any EventBus registration a subclass made;
            // the check avoids unregistering an activity that never registered.
            if (EventBus.getDefault().isRegistered(context)) {
                EventBus.getDefault().unregister(context);//注销EVnetsBus
            }
            ActivityBus.getInstance().removeActivity(this); // 移出栈
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Both dialog helpers pass context, which is null until onCreate sets it.
     */
    public void loadingShow() {
        DialogUtil.loadingShow(context);
    }
    public void loadingDismiss() {
        DialogUtil.loadingDismiss(context);
    }

    //网络断开
    public void onDisConnect() {
    }

    //网络连接
    public void onConnect(NetWorkUtil.NetType type) {
    }
    /**
     * On API 19 and above, marks the status bar translucent and draws a tint behind it, using
     * startColor as a color resource id, with dark mode on; on older versions it does nothing.
     */
    protected void setStateBarColor(int startColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
            StatusBarTintManager manager = new StatusBarTintManager(this);
            manager.setStatusBarTintEnabled(true);
            manager.setStatusBarTintResource(startColor);//通知栏颜色
            manager.setStatusBarDarkMode(true, this);
        }
    }

    /**
     * Enables pull-to-refresh only while the first laid-out child's top is 0 or more. A top of -30
     * after scrolling down disables it, 0 enables it, and an empty list leaves scrollY at 0, so
     * refresh stays enabled. setOnScrollListener replaces any scroll listener set earlier.
     */
    public void initScroll(final PtrRefreshFrameLayout ptRefresh, RecyclerView recyclerData) {
        recyclerData.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int scrollY = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    View cellData = recyclerView.getChildAt(0);
                    scrollY = cellData.getTop();
                }
                //判断是否设置上下拉刷新
                ptRefresh.setEnabled(scrollY >= 0);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }
    /**
     * On API 21 and below, pads the content root by the system status bar height and lets the
     * window draw under the status bar, so content starts just below it; on newer versions it only
     * logs.
     */
    public void smoothSwitchScreen() {
        Logger.log("SDK_INT==" + Build.VERSION.SDK_INT);
        Logger.log("LOLLIPOP==" + Build.VERSION_CODES.LOLLIPOP);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup groupRoot = (ViewGroup) findViewById(android.R.id.content);
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            groupRoot.setPadding(0, getResources().getDimensionPixelSize(id), 0, 0);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            Logger.log("没有小于哦");
        }
    }
    /**
     * 该方法是在标题栏添加布局
     *
     * @param bartColor
     */
    public void translucentBar(int bartColor) {
        //sdk版本小与19直接返回
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        //sdk版本大于19执行,设置透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //根据ID获取状态栏高度
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the system dimen status_bar_height. It sizes a plain view, colored
        // from the bartColor resource, which is added to the decor view where the translucent bar
        // is drawn.
        int statusHeight = getResources().getDimensionPixelSize(resId);
        //获取View对象
        View statusBarView = new View(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusHeight);
        statusBarView.setLayoutParams(lp);
        //设置状态栏背景颜色
        statusBarView.setBackgroundColor(getResources().getColor(bartColor));
        //将状态栏View添加到布局中
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        decorView.addView(statusBarView);
        //设置整个界面的内容顶部padding
        ViewGroup contentView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // fitsSystemWindows pads the first content child below the status bar so the added view
        // does not cover it.
        contentView.setFitsSystemWindows(true);
        contentView.setClipToPadding(true);
    }
    /**
     * Same translucent approach, but tints both the status and navigation bars; color is a color
     * resource id, and -1 skips setting the status bar tint.
     */
    private void applyKitKatTranslucency(int color) {
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            StatusBarTintManager tintManager = new StatusBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (color != -1) {
                tintManager.setStatusBarTintColor(getResources().getColor(color));
            }
        }
    }
    /**
     * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit in the window flags, leaving the other
     * flags as they are.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 关闭软键盘
     */
    public void hintKbTwo() {
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * 软键盘打开
     */
    public void openKb() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //设置透明Activity
    public void setTransActivity() {
    }
    /**
     * Opens a single-selection picker, optionally with a camera entry, that displays images
     * through loader; the result arrives in onActivityResult with REQUEST_CODE.
     */
    public void openPhotoActivity(boolean showCamera) {
        ImgSelConfig config = new ImgSelConfig.Builder(context, loader)
                .needCamera(showCamera)
                .btnBgColor(getResources().getColor(R.color.transparency))
                .titleBgColor(getResources().getColor(R.color.text_green))
                .titleColor(getResources().getColor(R.color.white))
                .backResId(R.mipmap.back_dark)// 返回图标ResId
                .title("选择图片") //标题名称
                .btnTextColor(getResources().getColor(R.color.splash_text)) // 确定文本的颜色值
                .multiSelect(false).statusBarColor(getResources().getColor(R.color.white)) //状态栏颜色
                .build();
        // 请求码
        ImgSelActivity.startActivity(context, config, REQUEST_CODE);
    }

    /**
     * 功能区域
     *
     * @param showCamera
     * @param maxSize
     */
    public void photoSelectChooseDialog(final boolean showCamera, final int maxSize) {
        // Shows no dialog; it forwards straight to selectPhoto.
        selectPhoto(showCamera, maxSize);
    }

    //打开照相机
    public void openCamera() {
        // Without an output location the camera returns only a small bitmap in the result's
        // extras; the result comes back to onActivityResult with request code 1.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 1);
    }

    //打开相册
    public void selectPhoto(final boolean showCamera, final int maxSize) {

        // Passes showCamera, maxSize and a fixed 9 to the gallery screen.
        GalleryActivity.openActivity(context, showCamera, maxSize, 9);
    }
    /**
     * 重新设置fragment 的XML   让图片从第下移动到顶部
     *
     * @param fragment
     */
    public void resetFragmentView(Fragment fragment) {
        // On API 19 and above, moves the top inset from the activity to the fragment. A nonzero
        // top padding on the content root's first child is cleared, then the fragment's view gets
        // a top padding of the status bar height; the fragment step is skipped if it has no view
        // yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
            //解决顶部的问题
            View statusBarView = findViewById(android.R.id.content);
            if (statusBarView != null) {
                ViewGroup rootView = (ViewGroup) ((ViewGroup) statusBarView).getChildAt(0);
                if (rootView.getPaddingTop() != 0) {
                    rootView.setPadding(0, 0, 0, 0);
                }
            }
            if (fragment.getView() != null) {
                fragment.getView().setPadding(0, getStatusBarHeight(this), 0, 0);
            }
        }
    }
    /**
     * Reads the system dimen status_bar_height in pixels; if the identifier is not found it is 0,
     * and getDimensionPixelSize throws Resources.NotFoundException.
     */
    private static int getStatusBarHeight(Context activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        result = activity.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

}
