/*
 * Bridge between a WebView page's JavaScript and the native app: each @JavascriptInterface method
 * is a call the page can make. Read-only calls return device data, token, clock offset and login
 * state straight from preferences and helpers. Navigation calls open native screens through
 * AppUtils or finish the host activity. Most calls that affect the screen wrap their arguments in
 * an EventBusModel and post it on the default EventBus, stamped with this bridge's tag so
 * subscribers can tell which page sent it. Calls arrive on the WebView's bridge thread, not the UI
 * thread, which is why pageRedirect moves to the UI thread before acting.
 */
package com.valtavik.client.js;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.valtavik.client.HomeActivity;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.activity.about_post_tie.PostDetailActivity;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.model.ChooseDoctorModule;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.PageRedirectMoudle;
import com.valtavik.client.model.green_model.HomePointDataModel;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.manager.ActivityBus;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptObject {

    /**
     * Names the page that owns this bridge. Every posted event carries it through setSelfTag, and
     * nativeNeedRefresh and refreshFinished use it as the event key itself.
     */
    private String tag = "";
    private String LOG_TAG = "JavaScriptObject--";

    /**
     * Host activity. It is the Context for preferences and navigation helpers, and it is the
     * activity that closeView, closePage and pageRedirect finish.
     */
    MvpBaseActivity context;
    Intent intent;


    /**
     * Binds the bridge to its host activity and page tag; neither is reassigned afterward, so one
     * bridge instance serves exactly one page.
     */
    public JavaScriptObject(MvpBaseActivity context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    @JavascriptInterface
    public String firstInData() {
        String string = "";
        JSONObject jsonObject = new JSONObject();
        try {
            String uuid = SharedPrefsUtil.getString(context, "uuid");
            jsonObject.put("version", AppUtils.getVersionName(context));
            jsonObject.put("itype", AppUtils.getAppVersion());
            jsonObject.put("dtype", AppUtils.getClientType());
            /**
             * 设备唯一标识符
             */
            jsonObject.put("device", uuid);
            jsonObject.put("stype", AppUtils.getSystemVersion());
            /**
             * token
             */
            jsonObject.put("token", AppUtils.getToken(context));
            /**
             * 设置时间差
             */
            jsonObject.put("timediff", "" + SharedPrefsUtil.getLong(context, "timeDiff"));
            string = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("firstInData-===");
        return string;
    }

    @JavascriptInterface
    public String getTime() {
        return "" + SharedPrefsUtil.getLong(context, "timeDiff");
    }


    @JavascriptInterface
    public String getToken() {
        return AppUtils.getToken(context);
    }

    @JavascriptInterface
    public void setToken(String token) {
    }

    @JavascriptInterface
    public boolean isFirsthome() {
        // True only when ActivityBus reports the host activity as the current HomeActivity; the
        // result is logged before it is returned.
        boolean toBoolen = ActivityBus.getInstance().isCurrentActivity(context, HomeActivity.class);
        Logger.log("是否是主界面===" + toBoolen);
        return toBoolen;
    }

    @JavascriptInterface
    public void openNewViewLoadWebView(String parmers) {
        AppUtils.gotoPostDetail(context, parmers);
    }


    @JavascriptInterface
    public void createNewPage(String parmers) {
        AppUtils.gotoPostDetailFromJson(context, parmers);
    }

    @JavascriptInterface
    public String getPhoneConfig() {
        return AppUtils.getPhoneConfig();
    }

    @JavascriptInterface
    public void wxPay(String appid, String partnerid, String prepayid, String packageMessage, String noncestr, String timestamp,
                      String sign) {
        // Stores the seven payment fields under their parameter names, except that the package
        // value is stored as packageMessage, and posts them as JS_WEB_pay_result. Nothing is
        // returned to the page from here.
        Map<String, Object> map = new HashMap<>();
        map.put("appid", appid);
        map.put("partnerid", partnerid);
        map.put("prepayid", prepayid);
        map.put("packageMessage", packageMessage);
        map.put("noncestr", noncestr);
        map.put("timestamp", timestamp);
        map.put("sign", sign);
        Logger.log("wxPay___js===" + map.toString());
        Logger.log(LOG_TAG + "wxPay===");
        EventBusModel eventBusModel = new EventBusModel("js_postDetail", "JS_WEB_pay_result", map);
        eventBusModel.setSelfTag(tag);
        EventBus.getDefault().post(eventBusModel);
    }

    @JavascriptInterface
    public void setSession(String jSessionID) {
        // The session id is forwarded unchanged as JS_web_session_setting; nothing is stored in
        // this class.
        Logger.log(LOG_TAG + "setSession===");
        EventBusModel eventBusModel = new EventBusModel("js_postDetail", "JS_web_session_setting", jSessionID);
        eventBusModel.setSelfTag(tag);
        EventBus.getDefault().post(eventBusModel);
    }

    @JavascriptInterface
    public void openToothNodePostActivity(int type, int id) {
        // Both ints pass straight to AppUtils.gotoNodePost without range checks.
        AppUtils.gotoNodePost(context, type, id);
    }

    @JavascriptInterface
    public void closeView() {
        context.finish();
    }

    @JavascriptInterface
    public void closePage() {
        context.finish();
    }

    @JavascriptInterface
    public void toastTest(String message) {
        Logger.log("toastTest====" + message);
    }

    @JavascriptInterface
    public String getMyAccountNotifyArrayPoint() {
        String array="";
        // Loads every HomePointDataModel row through the app's DAO session but uses only the
        // first. With no rows, or if the lookup throws, the page gets the empty string.
        try {
            List<HomePointDataModel> homePoints = HttpManager.instance.getAppFromActivity(context).getDaoSession().getHomePointDataModelDao().queryBuilder()
                    .list();
            if (homePoints != null && homePoints.size() > 0) {
                Logger.log("homePoints===" + homePoints.toString());
                array = AppUtils.buildHomePointTypes(homePoints.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("getMyAccountNotifyArrayPoint--array===" + array.toString());
        return array;
    }

    @JavascriptInterface
    public void tokenNouseOpenLoginPage() {
        AppUtils.gotoLoginIfNeeded(context);
    }

    @JavascriptInterface
    public void openLoginPage() {
        AppUtils.gotoLoginIfNeeded(context);
    }

    @JavascriptInterface
    public void setUpTitle(String title) {
        // Posts the title as JS_POSTDETAIL_title without touching any view; changing the screen is
        // left to the subscriber matching this tag.
        Logger.log(LOG_TAG + "setUpTitle===" + title);
        EventBusModel eventBusModel = new EventBusModel("js_postDetail", "JS_POSTDETAIL_title", title);
        eventBusModel.setSelfTag(tag);
        EventBus.getDefault().post(eventBusModel);
    }

    @JavascriptInterface
    public void openBracePlan() {
        Logger.log(LOG_TAG + "openBracePlan===");
        // The two-argument event carries no payload: the key alone is the message.
        EventBusModel eventBusModel = new EventBusModel("open_brace_plan", "open_brace_plan");
        eventBusModel.setSelfTag(tag);
        EventBus.getDefault().post(eventBusModel);
    }


    @JavascriptInterface
    public void getPostId(int postId, int haseStore, int isSelf, String summary, String
            imageUrl, String link) {
        // Two overloads share this name, and JavaScript selects one by argument count: six here,
        // nine below. Both post JS_POSTDETAIL_postId, so a subscriber can receive a map with or
        // without messageType, titleName and doctorInfo. haseStore and isSelf pass through as ints
        // without checks.
        Map<String, Object> map = new HashMap<>();
        map.put("postId", postId);
        map.put("haseStore", haseStore);
        map.put("isSelf", isSelf);
        map.put("summary", summary);
        map.put("imageUrl", imageUrl);
        map.put("link", link);
        Logger.log("map-getPostId===" + map.toString());
        Logger.log("postId-get111===" + postId);
        Logger.log(LOG_TAG + "getPostId===" + map.toString());
        EventBusModel eventBusModel = new EventBusModel("js_postDetail", "JS_POSTDETAIL_postId", map);
        eventBusModel.setSelfTag(tag);
        EventBus.getDefault().post(eventBusModel);
    }

    @JavascriptInterface
    public void getPostId(int postId, int haseStore, int isSelf, String summary, String
            imageUrl, String messageType, String titleName, String link, String urlName) {
        // Keys match parameter names, except urlName, which is stored under doctorInfo.
        Map<String, Object> map = new HashMap<>();
        map.put("postId", postId);
        map.put("haseStore", haseStore);
        map.put("isSelf", isSelf);
        map.put("summary", summary);
        map.put("imageUrl", imageUrl);
        map.put("messageType", messageType);
        map.put("titleName", titleName);
        map.put("link", link);
        map.put("doctorInfo", urlName);
        Logger.log("postId-get222===" + postId);
        Logger.log("map-getPostId-doctorInfo===" + map.toString());
        Logger.log(LOG_TAG + "getPostId-duo===" + map.toString());
        EventBusModel eventBusModel = new EventBusModel("js_postDetail", "JS_POSTDETAIL_postId", map);
        eventBusModel.setSelfTag(tag);
        EventBus.getDefault().post(eventBusModel);
    }

    /**
     * js自定义页面配置
     */
    @JavascriptInterface
    public void setMenuContent(String menuContent) {
        // The menu JSON is forwarded as an unparsed string under the key menu_config.
        Logger.log("map-jsonString===" + menuContent);
        Logger.log(LOG_TAG + "setMenuContent===" + menuContent.toString());
        EventBusModel eventBusModel = new EventBusModel("menu_config", "menu_config", menuContent);
        eventBusModel.setSelfTag(tag);
        EventBus.getDefault().post(eventBusModel);
    }

    @JavascriptInterface
    public void showShareBoard(String targeturl, String imageurl, String title_per,
                               String title_timeline, String isShare, String channel) {
        // Maps targeturl, imageurl, title_per and title_timeline to link, img, title and desc,
        // passes isShare and channel as given, and posts js_web_share. setShareBoardParmers below
        // builds the same map minus isShare under its own key, so subscribers can tell the two
        // calls apart.
        Map<String, Object> map = new HashMap<>();
        map.put("link", targeturl);
        map.put("img", imageurl);
        map.put("title", title_per);
        map.put("desc", title_timeline);
        map.put("isShare", isShare);
        map.put("channel", channel);
        Logger.log("isShare==" + isShare);
        Logger.log("map-showShareBoard===" + map.toString());
        Logger.log(LOG_TAG + "getPostId-showShareBoard===" + map.toString());
        EventBusModel eventBusModel = new EventBusModel("js_postDetail", "js_web_share", map);
        eventBusModel.setSelfTag(tag);
        EventBus.getDefault().post(eventBusModel);
    }

    @JavascriptInterface
    public void setShareBoardParmers(String targeturl, String imageurl, String title_per,
                                     String title_timeline, String channel) {
        Map<String, Object> map = new HashMap<>();
        map.put("link", targeturl);
        map.put("img", imageurl);
        map.put("title", title_per);
        map.put("desc", title_timeline);
        map.put("channel", channel);
        Logger.log(LOG_TAG + "getPostId-setShareBoardParmers===" + map.toString());
        EventBusModel eventBusModel = new EventBusModel("js_postDetail", "setShareBoardParmers", map);
        eventBusModel.setSelfTag(tag);
        EventBus.getDefault().post(eventBusModel);
    }

    @JavascriptInterface
    public void setShareBoardShow(boolean showWeb) {
        // The boolean becomes the event payload, boxed, with no other data.
        EventBusModel eventBusModel = new EventBusModel("js_postDetail", "setShareBoardShow", showWeb);
        eventBusModel.setSelfTag(tag);
        EventBus.getDefault().post(eventBusModel);
    }

    @JavascriptInterface
    public void openEditPost(int type, int id) {
        // Opens the post editor with the page's type and id; pageRedirect reaches the same screen
        // with -1 for both.
        AppUtils.gotoPostTie(context, type, id);
    }

    @JavascriptInterface
    public boolean getLoginState() {
        // Asks HttpManager on every call instead of caching, so the page sees logins that happen
        // after it loaded.
        return HttpManager.instance.isLoggedIn(context);
    }

    @JavascriptInterface
    public void refreshPage(String tag) {
        // The parameter shadows the field. The page's argument becomes both event keys, while
        // this.tag still marks the sender, so a page can post under any key it names.
        EventBusModel eventBusModel = new EventBusModel(tag, tag);
        eventBusModel.setSelfTag(this.tag);
        EventBus.getDefault().post(eventBusModel);
    }

    @JavascriptInterface
    public void alertMessageShow(String data) {
        // alipay_web_result is posted first on every call, even with empty data. The confirm
        // dialog follows only for non-empty data, and its single button just dismisses it.
        EventBusModel eventBusModel = new EventBusModel("alipay_web_result", "alipay_web_result");
        eventBusModel.setSelfTag(tag);
        EventBus.getDefault().post(eventBusModel);
        if (!TextUtils.isEmpty(data)) {
            ConfirmDialogs.showConfirmDialog(context, true, "", data, "确定", new ConfirmDialogs.ConfirmClickListener() {
                @Override
                public void OnViewClick(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    @JavascriptInterface
    public void aliH5Pay(String jsonString) {
        Logger.log("aliH5Pay-jsonString===" + jsonString);
        Logger.log(LOG_TAG + "getPostId-aliH5Pay===" + jsonString.toString());
        // Forwards the payment JSON unparsed under ali_pay.
        EventBusModel eventBusModel = new EventBusModel("ali_pay", "ali_pay", jsonString);
        eventBusModel.setSelfTag(tag);
        EventBus.getDefault().post(eventBusModel);
    }

    @JavascriptInterface
    public void closeWebViewLoading() {
        ToastUtils.showShort(context, "关闭loading");
    }

    @JavascriptInterface
    public void openMenuBoard(String jsonString){
        Logger.log("map-openMenuBoard===" + jsonString);
        Logger.log(LOG_TAG + "getPostId-openMenuBoard===" + jsonString.toString());
        // openMenuBoard and toggleMenuBoard differ only in key: detailOpenMenuKey here,
        // detailOpenMenuNewKey below. Both pass the JSON unparsed.
        EventBusModel eventBusModel = new EventBusModel(AppConstants.detailOpenMenuKey, AppConstants.detailOpenMenuKey, jsonString);
        eventBusModel.setSelfTag(tag);
        EventBus.getDefault().post(eventBusModel);
    }

    @JavascriptInterface
    public void toggleMenuBoard(String jsonString){
        Logger.log("map-toggleMenuBoard===" + jsonString);
        Logger.log(LOG_TAG + "getPostId-toggleMenuBoard===" + jsonString.toString());
        EventBusModel eventBusModel = new EventBusModel(AppConstants.detailOpenMenuNewKey, AppConstants.detailOpenMenuNewKey, jsonString);
        eventBusModel.setSelfTag(tag);
        EventBus.getDefault().post(eventBusModel);
    }

    @JavascriptInterface
    public void chooseDoctors(String jsonString){
        // Parses with Gson and branches on type. Malformed JSON lands in the catch and is only
        // logged, so the page gets no error back.
        Logger.log("map-chooseDoctors===" + jsonString);
        try {
            Gson gson = new Gson();
            ChooseDoctorModule chooseDoctorModule = gson.fromJson(jsonString, ChooseDoctorModule.class);
            if (chooseDoctorModule != null) {
                Logger.log("map-chooseDoctorModule===" + chooseDoctorModule.toString());
                switch (chooseDoctorModule.getType()) {
                    // Type 1 opens the doctor screen with id -1. Type 2 uses the info id and does
                    // nothing when info is absent. Any other type is ignored.
                    case 1:
                        AppUtils.gotoMyDoctor(context, AppConstants.extraFromWebType, -1,null);
                        break;
                    case 2:
                        if (chooseDoctorModule.getInfo() != null) {
                            AppUtils.gotoMyDoctor(context, AppConstants.extraFromWebTypeNode, chooseDoctorModule.getInfo().getId(), null);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("map-chooseDoctors-error===" + e.toString());
        }
    }

    @JavascriptInterface
    public void openDiaryList(){
        AppUtils.gotoToothNodeActivity(context);
    }

    @JavascriptInterface
    public void nativeNeedRefresh(String needRefresh){
        Logger.log("nativeNeedRefresh-" + needRefresh);
        // Inside PostDetailActivity the flag is applied directly. Anywhere else it is posted with
        // this bridge's tag as the second key rather than through setSelfTag, and only when both
        // tag and flag are non-empty, so a bridge without a tag drops the call.
        if (context != null && context instanceof PostDetailActivity) {
            ((PostDetailActivity) context).updateRefreshEnabled(needRefresh);
        } else if (!TextUtils.isEmpty(tag) &&  !TextUtils.isEmpty(needRefresh))
            EventBus.getDefault().post(
                    new EventBusModel("nativeNeedRefresh",tag,needRefresh));
    }

    @JavascriptInterface
    public void refreshFinished() {
        // Routed like nativeNeedRefresh: a direct call in PostDetailActivity, otherwise an event
        // keyed by the tag, skipped when the tag is empty.
        if (context != null && context instanceof PostDetailActivity) {
            ((PostDetailActivity) context).refreshContentView();
        } else if (!TextUtils.isEmpty(tag))
            EventBus.getDefault().post(
                    new EventBusModel("refreshFinished",tag));
    }

    @JavascriptInterface
    public void pageRedirect(String pageRedirect){
        // Parsing happens on the bridge thread, and every action runs inside runUiThread. For
        // action jump, the four home_ targets each post home_page_jump with the target name as
        // second key, post_activity opens the post editor with -1, -1, and any other action or
        // target does nothing. needClose is checked separately, so action jump, target
        // home_myself, needClose true posts the jump and then finishes the activity.
        Logger.log("pageRedirect===" + pageRedirect);
        try {
            Gson gson = new Gson();
            PageRedirectMoudle pageRedirectMoudle = gson.fromJson(pageRedirect, PageRedirectMoudle.class);
            if (pageRedirectMoudle != null) {
                RxJavaUtil.runUiThread(() -> {
                    if (pageRedirectMoudle.getTodo() != null) {
                        // Todo 动作
                        if ("jump".equals(pageRedirectMoudle.getTodo().getAction())) {
                            // 跳转到目标页
                            if ("home_beizhi".equals(pageRedirectMoudle.getTodo().getTarget())) {
                                EventBusModel eventBusModel = new EventBusModel("home_page_jump", pageRedirectMoudle.getTodo().getTarget());
                                eventBusModel.setSelfTag(tag);
                                EventBus.getDefault().post(eventBusModel);
                            } else if ("home_discover".equals(pageRedirectMoudle.getTodo().getTarget())) {
                                EventBusModel eventBusModel = new EventBusModel("home_page_jump", pageRedirectMoudle.getTodo().getTarget());
                                eventBusModel.setSelfTag(tag);
                                EventBus.getDefault().post(eventBusModel);
                            } else if ("home_myself".equals(pageRedirectMoudle.getTodo().getTarget())) {
                                EventBusModel eventBusModel = new EventBusModel("home_page_jump", pageRedirectMoudle.getTodo().getTarget());
                                eventBusModel.setSelfTag(tag);
                                EventBus.getDefault().post(eventBusModel);
                            } else if ("home_dentist".equals(pageRedirectMoudle.getTodo().getTarget())) {
                                EventBusModel eventBusModel = new EventBusModel("home_page_jump", pageRedirectMoudle.getTodo().getTarget());
                                eventBusModel.setSelfTag(tag);
                                EventBus.getDefault().post(eventBusModel);
                            } else if ("post_activity".equals(pageRedirectMoudle.getTodo().getTarget())) {
                                AppUtils.gotoPostTie(context,-1,-1);
                            }
                        }
                    }
                    // needClose 是否关闭自定义页面
                    if (pageRedirectMoudle.getNeedClose()) {
                        context.finish();
                    }
                });
            }
        } catch (Exception e) {
            Logger.log("pageRedirect===" + e.toString());
        }
    }

}
