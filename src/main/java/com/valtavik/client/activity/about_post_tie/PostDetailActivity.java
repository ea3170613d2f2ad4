/*
 * Hosts one web page in a web view built at runtime and links it to native features through
 * EventBus. Events from the page's JavaScript, WeChat and Weibo results, login changes and refresh
 * requests all arrive in jsGet. jsGet filters most of them by this page's selfTag, stores values
 * in fields and passes view changes to messageHandler as numbered messages. Those fields (title,
 * postId, share parameters, menuConfig, shareImagePath) are read later by the title-bar menu, the
 * share-image overlay and the share calls. initData must run before initListener, because the
 * listeners use the web view it creates.
 */
package com.valtavik.client.activity.about_post_tie;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.MyApplication;
import com.valtavik.client.R;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.Util.ViewSettingUtil;
import com.valtavik.client.Util.WXUtils;
import com.valtavik.client.Util.WbUtil;
import com.valtavik.client.Util.WebViewUtils;
import com.valtavik.client.View.ChooseMenuListDialog;
import com.valtavik.client.View.ChooseMenuListDialogNew;
import com.valtavik.client.View.ScrollWebView;
import com.valtavik.client.View.dialog.TipsDialog;
import com.valtavik.client.backJob.WebShareCountJob;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.view.ProgressView;
import com.valtavik.client.presenter.ContactPresenter;
import com.valtavik.client.js.MyWebViewClient;
import com.valtavik.client.listener.DoListener;
import com.valtavik.client.listener.RxPermissionAllCallBack;
import com.valtavik.client.listener.WbListener;
import com.valtavik.client.manager.ChooseMenuManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.MenuConfigModule;
import com.valtavik.client.model.WebShareParmersModule;
import com.valtavik.client.share.ShareImageShowActivity;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.BitmapUtil;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.FileUriUtil;
import valtavik.beizhi.lib.tools.FileUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.NumberUtil;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;
import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * The presenter comes from newPresenter; everything else is driven by the layout fields below and
 * by the bus messages handled in jsGet.
 */
public class PostDetailActivity extends MvpBaseActivity implements
   ProgressView {

    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(valtavik.beizhi.lib.R.id.title_text)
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
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
    @Bind(R.id.base_web_view_container)
    RelativeLayout baseWebViewContainer;
    @Bind(R.id.tv_net_work)
    TextView tvNetWork;
    @Bind(R.id.ll_net_work)
    LinearLayout llNetWork;
    @Bind(valtavik.beizhi.lib.R.id.contentView)
    PtrRefreshFrameLayout contentView;
    @Bind(R.id.share_crop)
    ImageView shareCrop;
    @Bind(R.id.iv_share_show)
    ImageView ivShareShow;
    @Bind(R.id.rl_image_top)
    RelativeLayout rlImageTop;
    @Bind(R.id.tv_share_text)
    TextView tvShareText;
    @Bind(R.id.ll_wx)
    LinearLayout llWx;
    @Bind(R.id.ll_wx_friend)
    LinearLayout llWxFriend;
    @Bind(R.id.ll_wb)
    LinearLayout llWb;
    @Bind(R.id.ll_save_image)
    LinearLayout llSaveImage;
    @Bind(R.id.ll_button)
    LinearLayout llButton;
    @Bind(R.id.rl_share_show_content)
    RelativeLayout rlShareShowContent;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    /**
     * Page address taken from the webView_url extra. A missing extra becomes "" with a toast, and
     * that empty string is still passed to webLoadUrl. The address is also sent to the old-style
     * menu dialog and to the Weibo image share.
     */
    private String url = "";
    /**
     * Set from the JS_POSTDETAIL_title event. Used as the heading of WeChat and Weibo image shares
     * and passed to the old-style menu dialog.
     */
    private String title = "";
    private String summary = "";
    private String pageTitle = "";
    private String imageUrl = "";
    /**
     * messageType, titleName, link and doctorInfo are read from the JS_POSTDETAIL_postId map
     * inside a try. If one of them fails, the ones after it keep their previous values.
     */
    private String messageType = "";
    private String titleName = "";
    private String link = "";
    private String doctorInfo = "";
    /**
     * postId, hasStore and isSelf stay -1 until the page sends JS_POSTDETAIL_postId; handler case
     * 2 keeps the menu button hidden for any postId <= 0.
     */
    private int postId = -1;
    private int hasStore = -1;
    private int isSelf = -1;

    /**
     * Set by a "dismiss" event and cleared on every onResume, together with wxLoginPending.
     * onResume shows the WeChat login failure toast only when wxLoginPending is set and no
     * "dismiss" has arrived since the previous resume.
     */
    private boolean dismissed = false;
    private boolean wxLoginPending = false;
    /**
     * Once a page from alipay_web_datail is loaded, back always finishes the activity instead of
     * going back in web history.
     */
    private boolean loadedFromAlipay = false;
    /**
     * Pull-to-refresh switch for contentView; it stays false until updateRefreshEnabled parses a
     * config that enables it.
     */
    private boolean refreshEnabled = false;
    /**
     * Share-board values from js_web_share or setShareBoardParmers, handed unchanged to
     * ChooseMenuListDialog; null until one of these events arrives.
     */
    private Map<String, String> shareBoardParams = null;
    /**
     * Weibo share parameters from extraWebMessage. onNewIntent passes them to WbListener with the
     * result and then clears them, so each set serves one Weibo result.
     */
    private WebShareParmersModule shareParams = null;
    /**
     * WeChat share parameters from extraWxMessage. The WeChat success and failure branches report
     * them through WebShareCountJob only when their own self tag equals this page's selfTag.
     */
    private WebShareParmersModule pendingShareParams = null;
    /**
     * When non-null, toggleMenuDialog shows ChooseMenuListDialogNew built from it, and handler
     * case 9 shows the menu button if getShowMenuButton is true. When null, the older
     * ChooseMenuListDialog with the post fields is used instead.
     */
    private MenuConfigModule menuConfig = null;
    /**
     * Local path of the image shown in the share overlay. The overlay's share and save buttons
     * send it, and jsGet acts only on share_image_show_activity events whose object equals it.
     */
    private String shareImagePath = "";
    /**
     * True only between a tap on the overlay's Weibo button and the next onNewIntent, which hands
     * it to WbListener and resets it.
     */
    private boolean wbShareRequested = false;

    private ValueCallback<Uri> fileCallback;
    /**
     * Pending callback of the page's file chooser. onShowFileChooser stores it, and
     * onActivityResult hands it the picked files for request code 100 and then drops it, so at
     * most one chooser is outstanding.
     */
    public ValueCallback<Uri[]> fileCallbackLollipop;
    private ChooseMenuListDialog chooseMenuDialog;
    ChooseMenuListDialogNew chooseMenuDialogNew;
    /**
     * Obtained from getWbSdk in initData. onNewIntent depends on it, so it must be set before any
     * Weibo result intent arrives.
     */
    private WbShareHandler wbShareHandler;
    private IWXAPI wxApi;
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }



    /**
     * Weibo returns its share result as a new intent to this activity. The result, the stored
     * shareParams and the wbShareRequested flag go to a WbListener. Both fields are then cleared
     * so the next result starts clean, and the loading indicator is closed whatever the outcome.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        wbShareHandler.doResultIntent(intent, new WbListener(this.context, shareParams,wbShareRequested));
        shareParams = null;
        wbShareRequested = false;
        context.loadingDismiss();
    }

    @Override
    public int initView() {
        return R.layout.activity_post_detail;
    }


    @Override
    public void initContent() {
        super.initContent();
    }

    /**
     * notitle decides both whether the header pads for system windows and whether the title bar is
     * shown, so the two always change together.
     */
    public void updateTitleBarVisibility() {
        if (notitle) {
            rlHead.setFitsSystemWindows(false);
            includeTitle.setVisibility(View.GONE);
        } else {
            rlHead.setFitsSystemWindows(true);
            includeTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created in initData rather than bound, so it is null before initData runs. Every reload,
     * back step and JavaScript call in this class goes through this instance.
     */
    private ScrollWebView webView;
    /**
     * Sets up the title bar, registers this activity on EventBus, prepares the Weibo and WeChat
     * clients, then builds and loads the web view. Registration comes before the page loads, so
     * events sent during the first load already reach jsGet. The menu button starts hidden and is
     * shown later only by handler cases 2, 4, 5 or 9.
     */
    @Override
    public void initData() {
        pageTitle=getIntent().getStringExtra("title");
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.back_dark),null,null,null);
        titleBtnRight.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.menu_icon),null,null,null);
        titleText.setText(TextUtils.isEmpty(pageTitle)?"":pageTitle);
        if (!notitle){
            rlHead.setFitsSystemWindows(true);
        }
        else {
            rlHead.setFitsSystemWindows(false);
        }
        updateTitleBarVisibility();
        titleBtnRight.setVisibility(View.GONE);
        EventBus.getDefault().register(context);
        //注册微博信息
        wbShareHandler=getWbSdk();
        // The WeChat API object is created and registered once per activity; the logged boolean is
        // registerApp's result. wxPay and the image shares both use this instance.
        if (wxApi==null){
            wxApi = WXAPIFactory.createWXAPI(context, AppConstants.wxAppId);
            Logger.log("wx__login_registApp==" + wxApi.registerApp(AppConstants.wxAppId));
        }
        url=getIntent().getStringExtra("webView_url");
        if (TextUtils.isEmpty(url)) {
            url = "";
            ToastUtils.showShort(context,"链接为空");
        }
        Logger.log("postDetailActivity-utl===" + url);
        // The web view is built on the application object rather than the activity, sized to fill
        // baseWebViewContainer and added to it.
        webView=new ScrollWebView(MyApplication.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        baseWebViewContainer.addView(webView);
        // selfTag here is the same tag that jsGet compares incoming events against. The
        // ProgressWebChromeClient drives myProgressBar.
        WebViewUtils.setWebview(this.context,selfTag,webView,new ProgressWebChromeClient(myProgressBar),new MyWebViewClient(webView));
        WebViewUtils.webLoadUrl(webView,url);
        // Pull-to-refresh starts disabled because refreshEnabled is still false;
        // updateRefreshEnabled can turn it on later.
        contentView.setEnabled(refreshEnabled);
    }
    /**
     * Single EventBus subscriber for every message this page reacts to, dispatched on the tag. In
     * the default thread mode it runs on the posting thread, so branches that change title-bar
     * views send a Message to messageHandler instead of touching the views here. Branches guarded
     * by the selfTag test act only for events aimed at this page. Unguarded ones (WeChat results,
     * login changes, reloads, close) act in every registered instance of this activity.
     */
    @Subscribe
    public void jsGet(EventBusModel message) {
        if (message.getTag().equals("share_save_image")){
            // Reads as: the event carries a non-empty selfTag equal to this page's own. An event
            // with no tag, or with another page's tag, is ignored; the same test guards the other
            // filtered branches.
            if (!(TextUtils.isEmpty(message.getSelfTag())||!selfTag.equals(message.getSelfTag()))){
                // The object's string form is the image path; a non-empty one opens the share
                // overlay through showShareImage.
                String all=message.getObject().toString()+"";
                if (!TextUtils.isEmpty(all)){
                    showShareImage(all);
                }
            }
        }
        //分享或保存本页展示的图片(本页浮层和ShareImageShowActivity)
        else if (message.getTag().equals("share_image_show_activity") && shareImagePath.equals(message.getObject())){
            String imagePath = (String) message.getObject();
            if ("wx_share_friend".equals(message.getName())) {
                WXUtils.weChatImageMessageShare(wxApi, context, 0, title, summary, imagePath);
            } else if ("wx_share_friend_round".equals(message.getName())) {
                WXUtils.weChatImageMessageShare(wxApi, context, 1, title, summary, imagePath);
            } else if ("wb_share".equals(message.getName())) {
                // The Weibo handler travels in the event's selected object. The overlay button
                // puts context.getWbSdk() there, and the cast fails for any other type.
                WbUtil.sendMultiMessage((WbShareHandler) message.getObjectSelected(), context, 1, title, summary, url, imagePath);
            } else if ("post_save_image".equals(message.getName())) {
                // The callback posts share_image_loading_dismiss on the same tag;
                // saveImageToGallery runs it only after a successful save.
                saveImageToGallery(imagePath, () -> EventBus.getDefault().post(new EventBusModel("share_image_show_activity", "share_image_loading_dismiss")));
            }
        }
        else if (message.getTag().equals("weixin_share_failed")){
            context.loadingDismiss();
            if (pendingShareParams!=null&&pendingShareParams.getSelf_tag().equals(selfTag)){
                pendingShareParams.setSuccess(AppConstants.valueNo);
                new WebShareCountJob(context,pendingShareParams);
            }
        }
        else if (message.getTag().equals("weixin_share")){
            context.loadingDismiss();
            TipsDialog.showTips(context, 1, 0, "分享成功", AppUtils.getRandomTip());
            if (pendingShareParams!=null&&pendingShareParams.getSelf_tag().equals(selfTag)){
                pendingShareParams.setSuccess(AppConstants.valueYes);
                new WebShareCountJob(context,pendingShareParams);
            }
        }
        else if (message.getTag().equals(AppConstants.extraWxMessage)){
            if (!(TextUtils.isEmpty(message.getSelfTag())||!selfTag.equals(message.getSelfTag()))){
                pendingShareParams=(WebShareParmersModule)message.getObject();
            }
        }
        else if (message.getTag().equals(AppConstants.extraWebMessage)){
            if (!(TextUtils.isEmpty(message.getSelfTag())||!selfTag.equals(message.getSelfTag()))){
                shareParams = (WebShareParmersModule) message.getObject();
            }
        }
        else if (message.getTag().equals("image_share_look")){
            if (!(TextUtils.isEmpty(message.getSelfTag())||!selfTag.equals(message.getSelfTag()))){
                try{
                    Logger.log("分享截屏显示成功===");
                    shareCrop.setVisibility(View.VISIBLE);
                    Bitmap bitmap=BitmapUtil.loadBitmap(message.getName());
                    shareCrop.setImageBitmap(bitmap);
                }catch (Exception e){
                    e.printStackTrace();
                    Logger.log("分享截屏显示失败==="+e.toString());
                }
            }
        }
        else if (message.getTag().equals("menu_config")) {
            if (!(TextUtils.isEmpty(message.getSelfTag())||!selfTag.equals(message.getSelfTag()))){
                String meuevuetionStr = (String) message.getObject();
                try {
                    if (!TextUtils.isEmpty(meuevuetionStr)) {
                        menuConfig = new Gson().fromJson(meuevuetionStr, MenuConfigModule.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("onCreateDialog===" + e.toString());
                }
                // Message 9 is sent either way, so the menu button follows whatever menuConfig now
                // holds; a config with getOpenMenuBoard true also opens the menu at once.
                Message message1 = new Message();
                message1.what = 9;
                messageHandler.sendMessage(message1);
                if (menuConfig!=null){
                    boolean openMeNu=menuConfig.getOpenMenuBoard();
                    if (openMeNu){
                        toggleMenuDialog(false);
                    }
                }
            }
        }
        else if (message.getTag().equals(AppConstants.myDoctorBindEvent)){
            WebViewUtils.reloadWebview(webView);
        }
        else if (message.getTag().equals(AppConstants.extraFromWebType)){
            String selfTag = (String)message.getObject();
            selfTag=TextUtils.isEmpty(selfTag)?"":selfTag;
            WebViewUtils.getDoctorsByNative(webView,selfTag);
        }
        else if (message.getTag().equals("alipay_web_datail")){
            String web_url = (String) message.getObject();
            if (!TextUtils.isEmpty(web_url)) {
                loadedFromAlipay = true;
                webView.loadUrl(web_url);
            }
        }
        //刷新页面
        else if (message.getTag().equals("refresh_new_page")) {
            Logger.log("refresh-postDetail-refresh-start");
            try {
                if (chooseMenuDialog != null) {
                    chooseMenuDialog.dismiss();
                }
                if (chooseMenuDialogNew!=null){
                    chooseMenuDialogNew.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.log("refresh-postDetail-refresh-mid");
            WebViewUtils.reloadWebview(webView);
            Logger.log("refresh-postDetail-refresh");
        }
        //关闭页面
        else if (message.getTag().equals("postDetail_close")) {
            finish();
        }
        //网络状态变化不做处理
        else if (message.getTag().equals("net_work_succeed")
           || message.getTag().equals("net_work_failed")) {
        } else if (message.getTag().equals("js_postDetail")) {
            if (!(TextUtils.isEmpty(message.getSelfTag())||!selfTag.equals(message.getSelfTag()))) {
                Message msg = new Message();
                if (message.getName().equals("JS_POSTDETAIL_title")) {
                    title = (String) message.getObject();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    msg.setData(bundle);
                    msg.what = 1;
                    messageHandler.sendMessage(msg);
                }
                else if (message.getName().equals("JS_POSTDETAIL_postId")) {
                    // The map must hold Integer values under postId, haseStore and isSelf, because
                    // these unboxing casts sit outside the try below.
                    Map<String, Object> map = (Map<String, Object>) message.getObject();
                    postId = (int) map.get("postId");
                    hasStore = (int) map.get("haseStore");
                    isSelf = (int) map.get("isSelf");
                    summary = (String) map.get("summary");
                    imageUrl = (String) map.get("imageUrl");
                    try {
                        messageType = (String) map.get("messageType");
                        titleName = (String) map.get("titleName");
                        link = (String) map.get("link");
                        doctorInfo = (String) map.get("doctorInfo");
                    } catch (Exception e) {
                    }
                    Logger.log("titleName===" + titleName);
                    // Code 2 carries the full set of values, though the handler reads only postId
                    // from it.
                    msg.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putInt("postId", postId);
                    bundle.putInt("haseStore", hasStore);
                    bundle.putInt("isSelf", isSelf);
                    bundle.putString("summary", summary);
                    bundle.putString("imageUrl", imageUrl);
                    bundle.putString("messageType", messageType);
                    bundle.putString("titleName", titleName);
                    bundle.putString("link", link);
                    bundle.putString("doctorInfo", doctorInfo);
                    msg.setData(bundle);
                    messageHandler.sendMessage(msg);
                } else if (message.getName().equals("js_postdetail_store_new")) {
                    menuConfig=ChooseMenuManager.getMeNuConfig((String) message.getObject());
                }
                else if (message.getName().equals("js_postdetail_store")) {
                    // Id 0 marks the post as stored (hasStore 1); any other id sets hasStore to 0.
                    if (message.getId() == 0) {
                        hasStore = 1;
                    } else {
                        hasStore = 0;
                    }
                }
                else if (message.getName().equals("JS_POSTDETAIL_delt")) {

                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        this.finish();
                    }
                }
                else if (message.getName().equals("JS_WEB_pay_result")) {
                    Map<String, Object> mapValue = (Map<String, Object>) message.getObject();
                    Bundle bundle = new Bundle();
                    bundle.putString("appid", (String) mapValue.get("appid"));
                    bundle.putString("partnerid", (String) mapValue.get("partnerid"));
                    bundle.putString("prepayid", (String) mapValue.get("prepayid"));
                    bundle.putString("packageMessage", (String) mapValue.get("packageMessage"));
                    bundle.putString("noncestr", (String) mapValue.get("noncestr"));
                    bundle.putString("timestamp", (String) mapValue.get("timestamp"));
                    bundle.putString("sign", (String) mapValue.get("sign"));
                    msg.setData(bundle);
                    msg.what = 3;
                    messageHandler.sendMessage(msg);
                }
                else if (message.getName().equals("js_web_share")) {
                    shareBoardParams = (Map<String, String>) message.getObject();
                    Bundle bundle = new Bundle();
                    bundle.putString("isShare", shareBoardParams.get("isShare"));
                    bundle.putString("title", shareBoardParams.get("title"));
                    msg.setData(bundle);
                    msg.what = 4;
                    messageHandler.sendMessage(msg);
                }
                else if (message.getName().equals("setShareBoardParmers")) {
                    shareBoardParams = (Map<String, String>) message.getObject();
                }
                else if (message.getName().equals("setShareBoardShow")) {
                    boolean isBoardShow = (boolean) message.getObject();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShare", isBoardShow);
                    msg.setData(bundle);
                    msg.what = 5;
                    messageHandler.sendMessage(msg);
                }
                else if (message.getTag().equals("refresh_new_page")|| message.getTag().equals("refresh_all")) {
                    msg.what = 8;
                    messageHandler.sendMessage(msg);
                }
            }
        }
        else if (message.getTag().equals("weixin_pay")) {
            if (!(TextUtils.isEmpty(message.getSelfTag())||!selfTag.equals(message.getSelfTag()))){
                int resultCode = (int) message.getObject();
                String result = resultCode + "";
                webView.loadUrl("javascript:wxPayResult('" + result + "')");
                Logger.log("微信返回结果postActivity===" + result);
            }
        }
        else if (message.getTag().equals("dismiss")) {
            dismissed = true;
        }
        else if (message.getTag().equals("login_succeed_token")) {
            if (chooseMenuDialog != null) {
                chooseMenuDialog.dismiss();
            }
            if (chooseMenuDialogNew!=null){
                chooseMenuDialogNew.dismiss();
            }
            WebViewUtils.clerWebview(webView);
            WebViewUtils.setTokenToLocalStorage(webView,context,false);
            WebViewUtils.reloadWebview(webView);
        }
        else if (message.getTag().equals("login_outsucceed_token")) {
            if (chooseMenuDialog != null) {
                chooseMenuDialog.dismiss();
            }
            if (chooseMenuDialogNew!=null){
                chooseMenuDialogNew.dismiss();
            }
            WebViewUtils.setTokenToLocalStorage(webView,context,true);
            WebViewUtils.reloadWebview(webView);
        }
        else if (message.getTag().equals("refresh_post_detail_activity")) {
            WebViewUtils.reloadWebview(webView);
        }
        else if (message.getTag().equals("tooth_node_add_succeed")) {
            WebViewUtils.reloadWebview(webView);
        }
        else if (message.getTag().equals("ali_pay")) {
            if (!(TextUtils.isEmpty(message.getSelfTag())||!selfTag.equals(message.getSelfTag()))){
                try {
                    String action = (String) message.getObject();
                    AppUtils.gotoH5Pay(this.context, action);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        else if (message.getTag().equals("alipay_return")) {
            if (!(TextUtils.isEmpty(message.getSelfTag())||!selfTag.equals(message.getSelfTag()))){
                context.finish();
            }
        }
        else if (message.getTag().equals(AppConstants.detailOpenMenuKey)) {
            if (!(TextUtils.isEmpty(message.getSelfTag())||!selfTag.equals(message.getSelfTag()))){
                toggleMenuDialog(false);
            }
        }
        else if (message.getTag().equals(AppConstants.detailOpenMenuNewKey)) {
            if (!(TextUtils.isEmpty(message.getSelfTag())||!selfTag.equals(message.getSelfTag()))){
                try {
                    String meuevuetionStr = message.getObject().toString();
                    JSONObject jsonObject = new JSONObject(meuevuetionStr);
                    boolean isHidden = (boolean) jsonObject.get("isHidden");
                    toggleMenuDialog(isHidden);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The loading indicator is closed on every resume. dismissed and wxLoginPending are reset so
     * that each check covers one pause-to-resume span.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!dismissed && wxLoginPending && !(context == null)) {
            ToastUtils.showShort(context, "微信登录失败");
        }
        loadingDismiss();
        dismissed = false;
        wxLoginPending = false;
    }

    /**
     * Closes the loading indicator so it does not stay up while the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        loadingDismiss();
    }

    /**
     * Uses webView, so initData must have run first. Every click goes through
     * ClickUtil.setThrottledClick. The overlay share buttons post share_image_show_activity events
     * with shareImagePath as the object, so the path filter in jsGet matches them.
     */
    @Override
    public void initListener() {
        AppUtils.setupRefreshWebView(webView, contentView, refreshEnabled);
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                handleBackPress();
            }
        });
        ClickUtil.setThrottledClick(includeTitle, new ClickCallback2() {
            @Override
            public void onClick() {
                WebViewUtils.dubleClickToTop(webView);
            }
        });
        ClickUtil.setThrottledClick(llNetWork, new ClickCallback2() {
            @Override
            public void onClick() {
                WebViewUtils.reloadWebview(webView);
            }
        });
        ClickUtil.setThrottledClick(titleBtnRight, new ClickCallback2() {
            @Override
            public void onClick() {
                toggleMenuDialog(false);
            }
        });
        // Tapping the overlay's top area hides the overlay without clearing shareImagePath.
        ClickUtil.setThrottledClick(rlImageTop,()->rlShareShowContent.setVisibility(View.GONE));
        ClickUtil.setThrottledClick(ivShareShow,()->{
            // Opens ShareImageShowActivity with the current image path.
            Intent intent = new Intent(context, ShareImageShowActivity.class);
            intent.putExtra(AppConstants.shareShowImagePathKey, shareImagePath);
            startActivity(intent);
        });
        ClickUtil.setThrottledClick(llWx,()->{
            EventBus.getDefault().post(new EventBusModel("share_image_show_activity","wx_share_friend",shareImagePath));
        });
        ClickUtil.setThrottledClick(llWxFriend,()->{
            EventBus.getDefault().post(new EventBusModel("share_image_show_activity","wx_share_friend_round",shareImagePath));
        });
        // The flag is set before the event is posted, so the Weibo result arriving later through
        // onNewIntent is marked as an image share.
        ClickUtil.setThrottledClick(llWb,()->{
            wbShareRequested = true;
            EventBus.getDefault().post(new EventBusModel("share_image_show_activity","wb_share",shareImagePath,context.getWbSdk()));
        });
        // Storage permissions are requested first. On grant, the loading indicator is shown and
        // saveImageToGallery runs without a callback; it closes the indicator on every outcome. A
        // denial shows a toast asking for storage permission.
        ClickUtil.setThrottledClick(llSaveImage,()->{
            String[] permissions={ "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            AppUtils.requestPermissions(context, permissions, new RxPermissionAllCallBack() {
                @Override
                public void onGranted(Object result) {
                    PostDetailActivity.this.loadingShow();
                    PostDetailActivity.this.saveImageToGallery(shareImagePath,null);
                }
                @Override
                public void onDenied(String[] permissions1) {
                    ToastUtils.showShort(context,"请先去设置打开存储权限");
                }
            });
        });
    }

    /**
     * Finishes when the page came from alipay_web_datail, when there is no web view, or when there
     * is no web history; otherwise goes back one page. Both the title bar's back button and the
     * back key use it.
     */
    public void handleBackPress() {
        if (loadedFromAlipay || webView == null || !webView.canGoBack()) {
            this.finish();
        } else {
            webView.goBack();
        }
    }

    /**
     * Chooses the dialog by menuConfig: with a config, the new dialog is built from its JSON;
     * without one, the older dialog gets the post fields and shareBoardParams. isHide true
     * dismisses only a currently visible dialog of the matching kind. isHide false always creates
     * and shows a fresh instance, replacing the stored reference.
     */
    public void toggleMenuDialog(boolean isHide) {
        if (menuConfig!=null){
            if (!isHide) {
                String menuStr=ChooseMenuManager.getComfigModuleJson(menuConfig);
                FragmentManager fm = this.getSupportFragmentManager();
                Logger.log("dialogNew-start");
                chooseMenuDialogNew = ChooseMenuListDialogNew.newInstance(menuStr,selfTag);
                chooseMenuDialogNew.show(fm, "ChooseMenuListDialogNew");
                Logger.log("dialogNew-end");
            } else {
                if (chooseMenuDialogNew!=null&&chooseMenuDialogNew.isVisible()){
                    chooseMenuDialogNew.dismiss();
                }
            }
        }
        else {
            if (!isHide) {
                FragmentManager fm = this.getSupportFragmentManager();
                // Keys are kept as spelled here (post_id, haseStore). Values are whatever jsGet
                // last stored, so a menu opened before the postId event gets -1 and the initial
                // empty strings.
                Map<String, Object> map = new HashMap<>();
                map.put("title", title);
                map.put("summary", summary);
                map.put("url", url);
                map.put("post_id", postId);
                map.put("haseStore", hasStore);
                map.put("isSelf", isSelf);
                map.put("imageUrl", imageUrl);
                map.put("messageType", messageType);
                map.put("titleName", titleName);
                map.put("link", link);
                map.put("doctorInfo", doctorInfo);
                Logger.log("menue-map===" + (map == null ? "" : map.toString()));
                Logger.log("menue-map===" + (shareBoardParams == null ? "" : shareBoardParams.toString()));
                chooseMenuDialog = ChooseMenuListDialog.newInstance(map, shareBoardParams, "",selfTag);
                chooseMenuDialog.show(fm, "PostDetailActivity");
            } else {
                if (chooseMenuDialog != null && chooseMenuDialog.isVisible()) {
                    chooseMenuDialog.dismiss();
                }
            }
        }
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }
    /**
     * Supplies the presenter that createPresenter returns: a new ContactPresenter on each call.
     */
    @NonNull
    public ContactPresenter newPresenter() {
        return new ContactPresenter();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * On API 21 and above, request code 100 answers the callback stored by onShowFileChooser.
     * FileChooserParams.parseResult turns a cancelled or empty result into null. The callback is
     * dropped after one answer so a later chooser can start.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode == 100 && this.fileCallbackLollipop != null) {
                this.fileCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                this.fileCallbackLollipop = null;
            }

        } else {
            if (requestCode == 2) {
                if (this.fileCallback != null) {
                    // Below API 21, the picked URI is passed on only when the result is RESULT_OK
                    // and carries data; otherwise null is passed.
                    Uri result = intent != null && resultCode == RESULT_OK ? intent.getData() : null;
                    this.fileCallback.onReceiveValue(result);
                    this.fileCallback = null;
                }
            } else {
                ToastUtils.showShort(this.context, "Failed to Upload Image");
            }
        }
    }

    /**
     * Reports load progress on the given bar, confirms JavaScript alerts without showing them,
     * refuses geolocation and opens the system file chooser for file inputs. It is an inner class
     * so it can keep the chooser callback in the activity's fileCallbackLollipop.
     */
    public class ProgressWebChromeClient extends WebChromeClient{
        private ProgressBar progressBar;
        private TextView titleView;
        private Context context;
        private View loadingView;
        public ProgressWebChromeClient(ProgressBar progressBar){
            this.progressBar=progressBar;
        }
        /**
         * A page title is shown only when it is non-empty and titleView is set.
         */
        @Override
        public void onReceivedTitle(WebView view, String titlle) {
            super.onReceivedTitle(view,titlle);
            if (!TextUtils.isEmpty(titlle)&&titleView!=null){
                titleView.setText(titlle);
            }
        }
        /**
         * Returning true after confirm tells the web view the alert is handled, so no dialog
         * appears and the page's alert call returns at once.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Logger.log("MyWebChromeClient-alert===" + message);
            result.confirm();
            return true;
        }
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        /**
         * The bar shows while progress is below 100 and hides at 100; loadingView, when set, also
         * hides at 100.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view,newProgress);
            if (loadingView!=null&&newProgress==100){
                loadingView.setVisibility(View.GONE);
                Logger.log("newProgress===关闭了");
            }
            if (progressBar!=null){
                if (newProgress==100){
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.GONE);
                }else {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
        /**
         * invoke with allow false and retain false denies location to the origin without
         * remembering the answer, so the page is refused again on its next request.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // 网页不获得地理位置
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
        /**
         * Returns true when the chooser activity started; false tells the web view that no chooser
         * is open.
         */
        @TargetApi(21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // A callback still pending from an earlier chooser is answered with null first,
            // because the web view waits for one answer per callback before it opens another
            // chooser.
            if (fileCallbackLollipop != null) {
                fileCallbackLollipop.onReceiveValue((Uri[]) null);
                fileCallbackLollipop = null;
            }
            fileCallbackLollipop = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            boolean success;
            try {
                // Request code 100 is the one onActivityResult checks.
                startActivityForResult(intent, 100);
                success = true;
            } catch (ActivityNotFoundException e) {
                fileCallbackLollipop = null;
                ToastUtils.showShort(this.context, "Cannot Open File Chooser");
                success = false;
            }
            return success;
        }
    }
    
    /**
     * Created as an activity field, so it is bound to the main thread's looper and applies view
     * changes there. Codes: 1 sets the title text, 2 shows the menu button for postId > 0, 3
     * starts WeChat pay, 4 and 5 set the menu button from the share flag, 8 reloads and 9 follows
     * menuConfig. Other codes are ignored.
     */
    Handler messageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle=msg.getData();
            switch (msg.what) {
                case 1:
                    // An empty or missing title clears the text rather than keeping the previous
                    // one.
                    titleText.setText(TextUtils.isEmpty(bundle.getString("title"))?"":bundle.getString("title"));
                break;
                case 2:
                    int postId=bundle.getInt("postId");
                    Logger.log("postId==="+postId);
                    // For example, postId 0 or the default -1 hides the button, while 57 shows it.
                    titleBtnRight.setVisibility(postId<=0? View.GONE:View.VISIBLE);
                    break;
                case 3:
                    String appid=(String)bundle.get("appid");
                    String partnerid=(String)bundle.get("partnerid");
                    String prepayid=(String)bundle.get("prepayid");
                    String packageMessage=(String)bundle.get("packageMessage");
                    String noncestr=(String)bundle.get("noncestr");
                    String timestamp=(String)bundle.get("timestamp");
                    String sign=(String)bundle.get("sign");
                    Logger.log("appid===" + appid + "partnerid===" + partnerid + "prepayid===" + prepayid + "packageMessage===" + packageMessage + "noncestr===" + noncestr + "timestamp===" + timestamp + "sign===" + sign);
                    WXUtils.wxPay(wxApi, PostDetailActivity.this.context, appid, partnerid, prepayid, packageMessage, noncestr, timestamp, sign);
                    break;
                case 4:
                    try {
                        // A missing isShare gives null and the equals call throws; the catch
                        // leaves the button unchanged.
                        String isShare=(String) bundle.get("isShare");
                        titleBtnRight.setVisibility(isShare.equals("true")?View.VISIBLE:View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        // A missing flag fails the unboxing; the catch leaves the button as it
                        // was.
                        boolean isShare = (Boolean) bundle.get("isShare");
                        titleBtnRight.setVisibility(isShare?View.VISIBLE:View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 8:
                    WebViewUtils.reloadWebview(webView);
                    break;
                case 9:
                    if (menuConfig!=null&&menuConfig.getShowMenuButton()){
                        titleBtnRight.setVisibility(View.VISIBLE);
                    }else {
                        titleBtnRight.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Lets callers end contentView's refresh without touching the view themselves; the work is
     * scheduled through RxJavaUtil.runUiThread.
     */
    public void refreshContentView(){
        RxJavaUtil.runUiThread(new DoListener() {
            @Override
            public void doSomeThing() {
                AppUtils.finishRefresh( contentView);
            }
        });
    }

    /**
     * Parses the config string with AppUtils.parseNeedRefresh and stores the result in
     * refreshEnabled. It applies the result both to contentView and to the web view's refresh
     * setup. A failure enabling contentView is logged, and the setup still runs.
     */
    public void updateRefreshEnabled(String meunConfig){
        RxJavaUtil.runUiThread(new DoListener() {
            @Override
            public void doSomeThing() {
                refreshEnabled = AppUtils.parseNeedRefresh(meunConfig);
                try {
                    contentView.setEnabled(refreshEnabled);
                } catch (Exception e) {
                    Logger.log("nativeNeedRefresh-" + e.toString());
                }

                AppUtils.setupRefreshWebView(webView, contentView, refreshEnabled);
            }
        });
    }

    /**
     * Stores the path and shows the overlay even when the path is empty, in which case only a
     * toast follows. Otherwise the file is decoded, and once ViewSettingUtil reports ivShareShow's
     * size, the image view's width is set so the image keeps its aspect ratio at the view's
     * height. A null bitmap leaves the overlay without a new image, and any exception is only
     * printed.
     */
    public void showShareImage(String shareImage){
        shareImagePath=shareImage;
        rlShareShowContent.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(shareImage)){
            ToastUtils.showShort(context,"分享图片未空，展示失败");
        }
        else {
            //按控件高度和图片比例计算展示宽度
            try{
                Bitmap shareBitmap= ImageUtils.getBitmap(shareImage);
                if (shareBitmap!=null){
                    ViewSettingUtil.getViewPadding(PostDetailActivity.this.context, PostDetailActivity.this.ivShareShow, (final int height, int widthnow)->{
                        int bitmapheight=shareBitmap.getHeight();
                        int bitmapWidth= shareBitmap.getWidth();
                        if (bitmapheight>0&&bitmapWidth>0){
                            // Adding 0.0d forces floating division. A 1080 by 1920 bitmap in an
                            // 800-high view gives 1080.0 / 1920 * 800 = 450.0, where integer
                            // division would give 0. The double is then turned into an int through
                            // NumberUtil.parseInt of its text.
                            double widthNew=(bitmapWidth+0.0d)/bitmapheight*height;
                            int height1=height;
                            Logger.log("layout-bitmapHeight==="+bitmapheight);
                            Logger.log("layout-bitmapWidth==="+bitmapWidth);
                            Logger.log("layout-height1==="+height1);
                            Logger.log("layout-widthNew==="+widthNew);
                            int intWidth=NumberUtil.parseInt(widthNew+"");
                            Logger.log("layout-intWidth==="+intWidth);
                            ViewGroup.LayoutParams layoutParams=  PostDetailActivity.this.ivShareShow.getLayoutParams();
                            layoutParams.width= intWidth;
                            PostDetailActivity.this.ivShareShow.setLayoutParams(layoutParams);
                            PostDetailActivity.this.ivShareShow.setImageBitmap(shareBitmap);
                        }else {
                            PostDetailActivity.this.ivShareShow.setImageBitmap(shareBitmap);
                        }
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    
    //保存图片到相册
    public void saveImageToGallery(String imagePath,DoListener doListener) {
        // Copies an existing image file into DCIM/Camera under AppUtils.getSdCardPath, registers
        // the copy with MediaStore and a media-scan broadcast, and shows a toast. Every path
        // closes the loading indicator, and doListener runs only after a successful copy. An empty
        // path, a missing source file, a copy that leaves no file, or any exception is reported as
        // a failure.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.showLong(context, "图片地址为空");
            loadingDismiss();
        } else if (!(new File(imagePath).exists())) {
            ToastUtils.showLong(context, "图片保存失败");
            loadingDismiss();
        } else {
            try {
                String fileName = System.currentTimeMillis() + ".png";
                String dirPath = AppUtils.getSdCardPath() + "DCIM/Camera/";
                String filePath = dirPath + fileName;
                File file = new File(dirPath);
                // The target folder is created when missing. Whether copyFile succeeded is then
                // judged only by whether the target file exists.
                if (!file.exists()) {
                    file.mkdirs();
                }
                FileUtil.copyFile(imagePath, filePath);
                file = new File(filePath);
                if (!file.exists()) {//如果不存在
                    ToastUtils.showLong(context, "图片保存失败");
                    loadingDismiss();
                } else {
                    // insertImage adds a gallery entry. The scan broadcast, with a FileUriUtil
                    // URI, asks the media scanner to index the copied file as well.
                    MediaStore.Images.Media.insertImage(this.context.getContentResolver(), filePath, fileName, null);
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    Uri uri = FileUriUtil.getUri(this.context, file);
                    intent.setData(uri);
                    this.context.sendBroadcast(intent);
                    ToastUtils.showLong(context, "图片保存成功");
                    loadingDismiss();
                    if (!(doListener==null)){
                        doListener.doSomeThing();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLong(context, "图片保存失败");
                loadingDismiss();
            }
        }
    }

    /**
     * Back key presses (KEYCODE_BACK 4 with ACTION_DOWN 0) are always consumed. A visible share
     * overlay is hidden first; otherwise handleBackPress walks web history or finishes. Other keys
     * get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExecute=false;
        if (keyCode == 4 && event.getAction() == 0) {
            if (rlShareShowContent.getVisibility()==View.VISIBLE){
                isExecute=true;
                rlShareShowContent.setVisibility(View.GONE);
            }
            else {
                isExecute=true;
                handleBackPress();
            }
        } else {
            isExecute=super.onKeyDown(keyCode, event);
        }
        return isExecute;
    }
}
