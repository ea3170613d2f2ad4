/*
 * Sends the app's HTTP requests through Retrofit interfaces and RxJava, and manages login state
 * and a small on-disk response cache. Each public endpoint method takes an Observable from one of
 * three API objects: the fixed baseApi, or the user and club APIs, which are rebuilt on every
 * call. It then hands that Observable to executeRequest, which parses the body into a model class
 * with Gson, or to executeRawRequest, which passes the ResultJsonModel through unchanged. Both
 * share one flow: on subscribe they read the cache and check the network, then route the reply by
 * its errcode to the RetrofitCallback. When the token is rejected they clear the stored session
 * through logoutOnInvalidToken.
 */
package com.valtavik.client.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.valtavik.client.HomeActivity;
import com.valtavik.client.MyApplication;
import com.valtavik.client.R;
import com.valtavik.client.Util.WebViewUtils;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.model.BindInforResultModel;
import com.valtavik.client.model.CompliteInforResultModel;
import com.valtavik.client.model.ConfigResultModule;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.HomePointResultModel;
import com.valtavik.client.model.LoginResultModel;
import com.valtavik.client.model.MessageTipResult;
import com.valtavik.client.model.MyDoctorSearchResultModule;
import com.valtavik.client.model.MyPowerModelResult;
import com.valtavik.client.model.PostInforResultModule;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.model.ScoreResultModule;
import com.valtavik.client.model.StartAppResultModel;
import com.valtavik.client.model.SyncResultModule;
import com.valtavik.client.model.TagResultModel;
import com.valtavik.client.model.ThemeResultModel;
import com.valtavik.client.model.ToothNodeListResultData;
import com.valtavik.client.model.ToothPlanChoseResultModel;
import com.valtavik.client.model.UserInforResultModel;
import com.valtavik.client.model.WX_QQLoginResultModel;

import valtavik.beizhi.lib.manager.ActivityBus;
import valtavik.beizhi.lib.manager.DiskCacheManager;
import valtavik.beizhi.lib.retrofit.RetrofitMaker;
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.storage.cache.DiskLruCacheHelper;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.NetWorkUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HttpManager {

    /**
     * Shared instance created when the class is initialized, so the constructor, and with it the
     * building of baseApi and configApi, runs once at that moment.
     */
    public static HttpManager instance = new HttpManager();

    public void release() {
    }

    /**
     * 无网络时返回true
     */
    public boolean checkNetwork(Context context, boolean showProgress) {
        // The result is inverted: true means there is no connection. Callers treat true as "stop
        // waiting".
        boolean flag = false;
        if (!NetWorkUtil.isConnected(context)) {
            flag = true;
            if (showProgress) {
                // With showProgress set, the HUD shows the no-network string under a Clear mask.
                // The caller is expected to end it later through its onfinished handling.
                SVProgressHUD.showWithStatus(context, context.getResources().getString(R.string.netWork_no), SVProgressHUD.SVProgressHUDMaskType.Clear);
            }
        } else {
            if (showProgress) {
                // When connected, only a spinner is shown and the method returns false, so the
                // request goes on.
                SVProgressHUD.showWithMaskType(context, SVProgressHUD.SVProgressHUDMaskType.Clear);
            }
        }
        return flag;
    }


    public MiscApi baseApi;
    public ExternalApi configApi;

    public HttpManager() {
        // baseApi and configApi are built once and keep their base URLs for the life of the
        // instance. Only the user and club APIs follow the stored user key.
        baseApi = RetrofitMaker.creeatApis(getAppInstance(), MiscApi.class, ApiUrls.baseUrl + "/", "1.6.0");
        configApi = RetrofitMaker.creeatApi(getAppInstance(), ExternalApi.class, ApiUrls.wxAccessTokenBaseUrl, "1.6.0");
    }

    /**
     * A new LoginApi is built on every call, so a change to the application's user key takes
     * effect on the next request without restarting anything.
     */
    public LoginApi getUApi() {
        String userUrl;
        // A non-empty user key becomes the host prefix; a key K gives the base URL K + "/uapi/".
        // An empty or null key falls back to ApiUrls.userApiUrl.
        if (!TextUtils.isEmpty(getAppInstance().getUserKey())) {
            userUrl = getAppInstance().getUserKey() + "/uapi/";
        } else {
            userUrl = ApiUrls.userApiUrl;
        }
        return RetrofitMaker.creeatApis(getAppInstance(), LoginApi.class, userUrl, "1.6.0");

    }

    /**
     * Same scheme as getUApi, with "/capi/" appended to a non-empty user key and
     * ApiUrls.capiBaseUrl as the fallback. A new ClubApi is built on each call.
     */
    public ClubApi getCApi() {
        String userUrl;
        if (!TextUtils.isEmpty(getAppInstance().getUserKey())) {
            userUrl = getAppInstance().getUserKey() + "/capi/";
        } else {
            userUrl = ApiUrls.capiBaseUrl;
        }

        return RetrofitMaker.creeatApis(getAppInstance(), ClubApi.class, userUrl, "1.6.0");

    }

    public void clearUserData() {
    }

    /**
     * The activity argument is not used; the process-wide MyApplication instance is always
     * returned.
     */
    public MyApplication getAppFromActivity(Activity activity) {
        return MyApplication.getInstance();
    }

    public MyApplication getAppInstance() {
        return MyApplication.getInstance();
    }


    /**
     * Reads the login flag from the application object.
     */
    public boolean isLoggedIn(Activity activity) {
        return getAppFromActivity(activity).isLoggedIn();
    }

    /**
     * Writes the flag through the application's setUpdating, the same setter that setLoggedIn
     * uses.
     */
    public void setAppLoggedIn(Activity activity, boolean loggedIn) {
        getAppFromActivity(activity).setUpdating(loggedIn);
    }

    public void setLoggedIn(boolean loggedIn) {
        MyApplication localMyApplication = getAppInstance();
        localMyApplication.setUpdating(loggedIn);
    }

    /**
     * Called from both execute methods when the server answers with errcode 80016 or 80017. It
     * resets the login flag, unbinds the push alias, wipes the stored session keys, notifies
     * listeners and clears WebView cookies. After that it may warn the user once.
     */
    public void logoutOnInvalidToken(Context context) {
        //退出登录修改值
        setLoggedIn(false);
        AppUtils.bindPushAlias(context, false);
        // The token, phone number, doctor flag and user id are reset to an empty string or 0
        // rather than removed, so later reads see these blank values.
        SharedPrefsUtil.putString(context, "token", "");
        Logger.log("token-tokenUnuse==设置为空");
        SharedPrefsUtil.putString(context, "phone_number", "");
        SharedPrefsUtil.putInt(context, "is_doctor", 0);
        SharedPrefsUtil.putInt(context, "user_id", 0);


        // Posts an EventBus event whose two fields are both "diacover_head", for subscribers that
        // react to the session ending.
        EventBus.getDefault().post(new EventBusModel("diacover_head", "diacover_head"));
        AppRouter.initUserData();

        clearUserData();
        WebViewUtils.clearCookie();

        // The "alert_dialog" preference is set to true before the dialog appears, so repeated
        // invalid-token replies, such as several requests in flight at once, show at most one
        // dialog while that flag stays true.
        if (!SharedPrefsUtil.getBoolean(context, "alert_dialog")) {
            SharedPrefsUtil.putBoolean(context, "alert_dialog", true);
            ConfirmDialogs.showConfirmDialog(context, false, "", "你的身份已经失效，请重新登录", "确定", new ConfirmDialogs.ConfirmClickListener() {
                @Override
                public void OnViewClick(Dialog dialog) {
                    // The only button action is to close the dialog; the session has already been
                    // cleared above.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * User-initiated logout. It clears the same preference keys as logoutOnInvalidToken, and also
     * reschedules alarms and pops the activity stack back to HomeActivity, with no dialog.
     */
    public void logout(Activity activity) {
        setAppLoggedIn(activity, false);

        // Uses the application context from the shared instance, not the activity, for the alarm
        // call.
        AppUtils.scheduleAllAlarms(instance.getAppInstance(), true);
        AppUtils.bindPushAlias(activity, false);

        //退出登录修改值
        Logger.log("token-loginOut==设置为空");
        SharedPrefsUtil.putString(activity, "token", "");
        SharedPrefsUtil.putString(activity, "phone_number", "");
        SharedPrefsUtil.putInt(activity, "is_doctor", 0);
        SharedPrefsUtil.putInt(activity, "user_id", 0);

        AppRouter.initUserData();
        // Returns the activity stack to HomeActivity after the session data is reset, so the
        // screens left showing do not belong to a logged-in user.
        ActivityBus.getInstance().returnTo(HomeActivity.class);
        clearUserData();
        WebViewUtils.clearCookie();


    }

    /************************************Base模块****************************************************/
    /**
     * 获取所有积分信息
     */
    public void getScore(Context context, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ScoreResultModule> callBack) {
        // The Base group uses the fixed baseApi for score and base info, while its later methods
        // go through getUApi. All of them pass a null cache map and caching off.
        Observable observable = baseApi.getScore(requestMap);
        executeRequest(context, null, false, needProgress, observable, ScoreResultModule.class, callBack);
    }

    /**
     * 获取所有身份信息
     */
    public void getBaseInfo(Context context, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultJsonModel> callBack) {
        // Raw variant: the callback receives the ResultJsonModel itself with no Gson conversion.
        Observable observable = baseApi.getBaseInfo(requestMap);
        executeRawRequest(context, null, false, needProgress, observable, callBack);
    }

    /**
     * 上传用户信息
     */
    public void postUserData(Context context, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultJsonModel> callBack) {
        // Goes through the user API, so its base URL depends on the current user key.
        Observable observable = getUApi().postUserData(requestMap);
        executeRawRequest(context, null, false, needProgress, observable, callBack);
    }

    /**
     * 获取配置
     */
    public void getConfig(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ConfigResultModule> callBack) {
        // Typed variant: a reply with errcode 0 is re-parsed into ConfigResultModule before
        // onSucceed.
        Observable observable = getUApi().getConfig(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ConfigResultModule.class, callBack);
    }

    /**
     * 获取未读消息的个数
     */
    public void getMessageTip(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<MessageTipResult> callBack) {
        Observable observable = getUApi().getMessageTip(requestMap);
        executeRequest(activity, null, false, needProgress, observable, MessageTipResult.class, callBack);
    }

    /**
     * 启动app加载接口
     */
    public void getStartApp(Context context, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<StartAppResultModel> callBack) {
        Observable observable = getUApi().getStartApp(requestMap);
        executeRequest(context, null, false, needProgress, observable, StartAppResultModel.class, callBack);
    }

    /************************************登录模块****************************************************/
    /**
     * 上传口检结果
     */
    public void postResult(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultModel> callBack) {
        // The login group methods all go through getUApi and executeRequest with caching off. Each
        // one only differs in endpoint and result class.
        Observable observable = getUApi().postResult(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }

    /**
     * 登录
     */
    public void login(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<LoginResultModel> callBack) {
        // The result is parsed into LoginResultModel. Storing the token it carries is left to the
        // callback.
        Observable observable = getUApi().login(requestMap);
        executeRequest(activity, null, false, needProgress, observable, LoginResultModel.class, callBack);
    }

    /**
     * 微信登录
     */
    public void loginWeChat(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<WX_QQLoginResultModel> callBack) {
        // Third-party logins share WX_QQLoginResultModel as the parsed result type.
        Observable observable = getUApi().loginWeChat(requestMap);
        executeRequest(activity, null, false, needProgress, observable, WX_QQLoginResultModel.class, callBack);
    }

    /**
     * QQ登录
     */
    public void loginQq(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<WX_QQLoginResultModel> callBack) {
        Observable observable = getUApi().loginQq(requestMap);
        executeRequest(activity, null, false, needProgress, observable, WX_QQLoginResultModel.class, callBack);
    }

    /**
     * 更新用户信息 起始风格或者起始牙
     */
    public void updateInfo(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultModel> callBack) {
        Observable observable = getUApi().updateInfo(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }

    /**
     * 更新用户信息 起始风格或者起始牙
     */
    public void modifyInfo(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultModel> callBack) {
        Observable observable = getUApi().modifyInfo(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }

    /**
     * 微信绑定
     */
    public void bindWeChat(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<WX_QQLoginResultModel> callBack) {
        Observable observable = getUApi().bindWeChat(requestMap);
        executeRequest(activity, null, false, needProgress, observable, WX_QQLoginResultModel.class, callBack);

    }

    /**
     * QQ绑定
     */
    public void bindQq(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<WX_QQLoginResultModel> callBack) {
        Observable observable = getUApi().bindQq(requestMap);
        executeRequest(activity, null, false, needProgress, observable, WX_QQLoginResultModel.class, callBack);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<UserInforResultModel> callBack) {
        Observable observable = getUApi().getUserInfo(requestMap);
        executeRequest(activity, null, false, needProgress, observable, UserInforResultModel.class, callBack);
    }

    /**
     * 获取完善的信息
     */
    public void getCompleteInfo(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<CompliteInforResultModel> callBack) {
        Observable observable = getUApi().getCompleteInfo(requestMap);
        executeRequest(activity, null, false, needProgress, observable, CompliteInforResultModel.class, callBack);
    }

    /**
     * 点击绑定接口
     */
    public void bindInfo(Activity activity, boolean needProgress, Map<String, Object> requestMap, Map<String, String> map, RetrofitCallback<BindInforResultModel> callBack) {
        // The string map is used twice: it is sent to the endpoint as its first argument, and it
        // is passed as the cache map with caching on. Its "cache_header" entry, if present,
        // becomes the disk-cache key. A cached reply can reach onSucceed before the network reply.
        Observable observable = getUApi().bindInfo(map, requestMap);
        executeRequest(activity, map, true, needProgress, observable, BindInforResultModel.class, callBack);
    }

    /**
     * 修改密码
     */
    public void changePassword(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultModel> callBack) {
        // Password changes and resets return only the common ResultModel.
        Observable observable = getUApi().changePassword(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }

    /**
     * 重置密码
     */
    public void resetPassword(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultModel> callBack) {
        Observable observable = getUApi().resetPassword(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }

    /**
     * 绑定微信
     */
    public void bindPhone(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultModel> callBack) {
        Observable observable = getUApi().bindPhone(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }

    /**
     * 绑定QQ
     */
    public void unbindAccount(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultModel> callBack) {
        Observable observable = getUApi().unbindAccount(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }


    /************************************俱乐部模块****************************************************/
    /**
     * 系统通知
     */
    public void getNotice(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultJsonModel> callBack) {
        // The club group uses getCApi, so every call builds a ClubApi for the current user key.
        Observable observable = getCApi().getNotice(requestMap);
        executeRawRequest(activity, null, false, needProgress, observable, callBack);
    }

    /**
     * 经典阅读
     */
    public void getArticle(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<? super ResultJsonModel> callBack) {
        // The callback is typed "? super ResultJsonModel", so a callback written for a supertype
        // can also receive the raw model.
        Observable observable = getCApi().getArticle(requestMap);
        executeRawRequest(activity, null, false, needProgress, observable, callBack);
    }

    /**
     * 临床课程
     */
    public void getCourse(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<? super ResultJsonModel> callBack) {
        Observable observable = getCApi().getCourse(requestMap);
        executeRawRequest(activity, null, false, needProgress, observable, callBack);
    }

    /**
     * 病例视频
     */
    public void getVideo(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<? super ResultJsonModel> callBack) {
        Observable observable = getCApi().getVideo(requestMap);
        executeRawRequest(activity, null, false, needProgress, observable, callBack);
    }

    /**
     * 贝医搜索
     */
    public void searchDoctor(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<? super MyDoctorSearchResultModule> callBack) {
        // Uncached search: the parsed MyDoctorSearchResultModule goes to the callback only after
        // the network reply.
        Observable observable = getCApi().searchDoctor(requestMap);
        executeRequest(activity, null, false, needProgress, observable, MyDoctorSearchResultModule.class, callBack);
    }

    /**
     * 搜索 - getData
     */
    public void searchDoctorCached(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<? super MyDoctorSearchResultModule> callBack) {
        Observable observable = getCApi().searchData(requestMap);
        // Caching is requested here, but the cache key is read from the map argument, and that
        // argument is null here.
        executeRequest(activity, null, true, needProgress, observable, MyDoctorSearchResultModule.class, callBack);
    }

    /**
     * 根据用户key 获取用户信息
     */
    public void getPostInfo(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<PostInforResultModule> callBack) {
        // Typed request parsed into PostInforResultModule.
        Observable observable = getCApi().getPostInfo(requestMap);
        executeRequest(activity, null, false, needProgress, observable, PostInforResultModule.class, callBack);
    }


    /**
     * 获取已点赞主题列表
     */
    public void getTheme(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ThemeResultModel> callBack) {
        Observable observable = getCApi().getTheme(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ThemeResultModel.class, callBack);
    }

    /**
     * 主题详情页
     */

    public void getThemeDetail(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ThemeResultModel> callBack) {
        Observable observable = getCApi().getThemeDetail(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ThemeResultModel.class, callBack);
    }

    /**
     * 标签列表
     */
    public void getTags(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<TagResultModel> callBack) {
        Observable observable = getCApi().getTags(requestMap);
        executeRequest(activity, null, false, needProgress, observable, TagResultModel.class, callBack);
    }

    /**
     * 获取多分类列表
     */
    public void getBanner(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultJsonModel> callBack) {
        Observable observable = getCApi().getBanner(requestMap);
        executeRawRequest(activity, null, false, needProgress, observable, callBack);
    }

    /**
     * 获取单项分类列表
     */
    public void getCategory(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultJsonModel> callBack) {
        Observable observable = getCApi().getCategory(requestMap);
        executeRawRequest(activity, null, false, needProgress, observable, callBack);
    }

    /************************************我的模块****************************************************/

    /**
     * 获取个人中心信息
     */
    public void getMyPower(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<MyPowerModelResult> callBack) {
        // The "mine" group also goes through the club API, built per call from the user key.
        Observable observable = getCApi().getMyPower(requestMap);
        executeRequest(activity, null, false, needProgress, observable, MyPowerModelResult.class, callBack);
    }


    /**
     * 意见反馈
     */
    public void submitFeedback(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultModel> callBack) {
        Observable observable = getCApi().submitFeedback(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }


    /**
     * 删除点赞
     */
    public void deleteItem(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<? super ResultModel> callBack) {
        // Uses a contravariant callback type, like getRecord, addToothPlan and setToothPlan below.
        Observable observable = getCApi().deleteItem(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }

    /**
     * 点赞
     */
    public void collectItem(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultModel> callBack) {
        Observable observable = getCApi().collectItem(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }


    /************************************点头相关模块****************************************************/

    /**
     * 拉取口检点和图谱点
     */
    public void getHomePoint(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<HomePointResultModel> callBack) {
        // Plain version with caching off; getHomePointWithHeader below adds headers.
        Observable observable = getCApi().getHomePoint(requestMap);
        executeRequest(activity, null, false, needProgress, observable, HomePointResultModel.class, callBack);
    }

    public void getHomePointWithHeader(Activity activity, boolean needProgress, Map<String, Object> requestMap, Map<String, String> header, RetrofitCallback<HomePointResultModel> callBack) {
        // The header map is sent with the request and also given as the cache map, but caching
        // stays off. So no cache entry is read or written even if the map holds "cache_header".
        Observable observable = getCApi().getHomePointWithHeader(header, requestMap);
        executeRequest(activity, header, false, needProgress, observable, HomePointResultModel.class, callBack);
    }

    /**
     * 上传手动图谱点
     */
    public void getRecord(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<? super ResultModel> callBack) {
        Observable observable = getCApi().getRecord(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }

    /**
     * 获取图谱点
     */
    public void getToothNodes(Activity activity, boolean needProgress, Map<String, Object> requestMap, Map<String, String> header, RetrofitCallback<ToothNodeListResultData> callBack) {
        // Cached request: the header map's "cache_header" entry keys the disk cache. A stored node
        // list younger than seven days is delivered before the network reply, and each successful
        // reply replaces it.
        Observable observable = getCApi().getToothNodes(header, requestMap);
        executeRequest(activity, header, true, needProgress, observable, ToothNodeListResultData.class, callBack);
    }

    /**
     * 获取方案接口或者用户方案状态
     */
    public void getToothPlan(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ToothPlanChoseResultModel> callBack) {
        Observable observable = getCApi().getToothPlan(requestMap);
        // The tooth-plan methods all use the club API with caching off. Only the get and sync
        // calls parse into a specific model.
        executeRequest(activity, null, false, needProgress, observable, ToothPlanChoseResultModel.class, callBack);
    }


    /**
     * 更新方案接口
     */
    public void updateToothPlan(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultModel> callBack) {
        Observable observable = getCApi().updateToothPlan(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }

    /**
     * 删除方案接口
     */
    public void deleteToothPlan(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultModel> callBack) {
        Observable observable = getCApi().deleteToothPlan(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }

    /**
     * 添加方案接口
     */
    public void addToothPlan(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<? super ResultModel> callBack) {
        Observable observable = getCApi().addToothPlan(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }

    /**
     * 设置用户方案状态
     */
    public void setToothPlan(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<? super ResultModel> callBack) {
        Observable observable = getCApi().setToothPlan(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }

    /**
     * 拉取方案数据
     */
    public void syncData(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<SyncResultModule> callBack) {
        // The result is parsed into SyncResultModule. uploadData below returns only ResultModel.
        Observable observable = getCApi().syncData(requestMap);
        executeRequest(activity, null, false, needProgress, observable, SyncResultModule.class, callBack);
    }

    /**
     * 推送方案数据
     */
    public void uploadData(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultModel> callBack) {
        Observable observable = getCApi().uploadData(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }

    /**
     * 退出登录
     */
    public void submitReport(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultModel> callBack) {
        Observable observable = getCApi().submitReport(requestMap);
        executeRequest(activity, null, false, needProgress, observable, ResultModel.class, callBack);
    }

    /**
     * 编辑帖子
     */
    public void submitPost(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultJsonModel> callBack) {
        // Raw request: the ResultJsonModel is handed to the callback as received.
        Observable observable = getCApi().submitPost(requestMap);
        executeRawRequest(activity, null, false, needProgress, observable, callBack);
    }

    /**
     * 发帖
     */
    public void loadPostDetail(Activity activity, boolean needProgress, Map<String, Object> requestMap, RetrofitCallback<ResultJsonModel> callBack) {
        Observable observable = getCApi().loadPostDetail(requestMap);
        executeRawRequest(activity, null, false, needProgress, observable, callBack);
    }


    /**
     * Subscribes to a request Observable and turns each ResultJsonModel into callback events.
     * Errcode 0 is parsed into localClass for onSucceed, -1 goes to onSystemError, and any other
     * code goes to onfailed. Before the request starts, a cached copy may be delivered, and the
     * network check may show the HUD.
     */
    public <T> void executeRequest(final Context context, final Map<String, String> map, final boolean needGetCache, final boolean needProgress, final Observable<ResultJsonModel> observable, final Class<T> localClass, final RetrofitCallback<? super T> callBack) {

        // An ActionSubscriber built from three actions: one for next, one for error and one for
        // completion. Results reach it on the main thread through observeOn.
        rx.internal.util.ActionSubscriber temp = new rx.internal.util.ActionSubscriber<>(new Action1() {
            @Override
            public void call(Object o) {
                handleResult((ResultJsonModel) o);
            }

            public void handleResult(ResultJsonModel myResult) {
                Logger.log("onNext===" + myResult.toString());
                // Errcode routing. 0 and -1 end with break, while 80016 and 80017 have no break
                // and so continue into default.
                switch (myResult.getErrcode()) {
                    case 0:
                        // The reply is cached before parsing, using its string form prefixed with
                        // a timestamp. It is only written when needGetCache is set and the map
                        // supplies a "cache_header" key.
                        saveCache(context, needGetCache, map, myResult.toString());
                        // Gson parses the ResultJsonModel's string form into localClass. A failure
                        // to parse throws inside onNext, which RxJava routes to the error action.
                        T t = new Gson().fromJson(myResult.toString(), localClass);
                        if (callBack != null) {
                            callBack.onSucceed(t);
                        }
                        break;
                    // Errcode -1 is a system error. onfailed is not called for it.
                    case -1:
                        if (callBack != null) {
                            callBack.onSystemError();
                        }
                        break;
                    // For 80016 and 80017 the session is cleared first, then control falls into
                    // default, so the callback still receives onfailed with the same model.
                    case 80016:
                    case 80017:
                        // token失效后继续按失败回调
                        logoutOnInvalidToken(context);
                    default:
                        if (callBack != null) {
                            callBack.onfailed(myResult);
                        }
                }

            }
        }, new Action1() {
            // On error, onError runs before onfinished, and both run only with a non-null
            // callback. Completion does not follow an error in RxJava, so onfinished runs once on
            // this path.
            @Override
            public void call(Object o) {
                Throwable throwable = (Throwable) o;
                if (callBack != null) {
                    callBack.onError(throwable);
                    callBack.onfinished(needProgress, true, context);
                }
                // Only a non-empty string form of the throwable is logged.
                if (throwable != null && throwable.toString() != null && !TextUtils.isEmpty(throwable.toString())) {
                    Logger.log("onError===" + throwable.toString());
                }
            }
        }, new Action0() {
            // Normal completion after the reply has been handled; this lets the callback end its
            // progress state.
            @Override
            public void call() {
                if (callBack != null) {
                    callBack.onfinished(needProgress, true, context);
                }
            }
        });

        // In RxJava 1 the subscribeOn nearest the source wins, so the network call runs on the io
        // scheduler. The later subscribeOn(mainThread) decides where doOnSubscribe runs, so cache
        // reads and the HUD run on the main thread. observeOn delivers results on the main thread
        // too.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Any exception in the setup, such as a bad cache timestamp, is printed
                        // and swallowed so the real request still goes ahead.
                        try {
                            // The cache is read before the network check. A fresh cached copy
                            // therefore reaches onSucceed first, and the network reply can call
                            // onSucceed a second time.
                            loadCache(context, needGetCache, map, localClass, callBack);
                            // This may show the HUD, with or without the no-network message,
                            // depending on needProgress.
                            boolean noNetwork = checkNetwork(context, needProgress);
                            if (noNetwork) {
                                // Without a connection, onfinished is called at once, so the
                                // caller can end its waiting state.
                                if (callBack != null) {
                                    callBack.onfinished(needProgress, true, context);
                                }
                                observable.subscribe();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(temp);
    }

    /**
     * Same flow as executeRequest, except that an errcode 0 reply goes to onSucceed as the
     * ResultJsonModel itself, without a Gson conversion.
     */
    public void executeRawRequest(final Context context, final Map<String, String> map, final boolean needGetCache, final boolean needProgress, final Observable<ResultJsonModel> observable, final RetrofitCallback<? super ResultJsonModel> callBack) {
        rx.internal.util.ActionSubscriber temp = new rx.internal.util.ActionSubscriber<>(new Action1() {
            @Override
            public void call(Object o) {
                handleResult((ResultJsonModel) o);
            }

            public void handleResult(ResultJsonModel myResult) {
                Logger.log("onNext===" + myResult.toString());
                switch (myResult.getErrcode()) {
                    // Success caches the raw reply string under the map's "cache_header" key when
                    // caching is on, then passes the same model object to the callback.
                    case 0:
                        //缓存请求
                        saveCache(context, needGetCache, map, myResult.toString());
                        if (callBack != null) {
                            callBack.onSucceed(myResult);
                        }
                        break;
                    case -1:
                        if (callBack != null) {
                            callBack.onSystemError();
                        }
                        break;
                    // As in executeRequest, the invalid-token codes log out and fall through to
                    // onfailed.
                    case 80016:
                    case 80017:
                        // token失效后继续按失败回调
                        logoutOnInvalidToken(context);
                    default:
                        if (callBack != null) {
                            callBack.onfailed(myResult);
                        }
                }
            }
        }, new Action1() {
            // The callback is checked twice, but the order matches executeRequest: onError first,
            // then onfinished.
            @Override
            public void call(Object o) {
                Throwable throwable = (Throwable) o;
                if (callBack != null) {
                    callBack.onError(throwable);
                }
                if (callBack != null) {
                    callBack.onfinished(needProgress, true, context);
                }
                if (throwable != null && throwable.toString() != null && !TextUtils.isEmpty(throwable.toString())) {
                    Logger.log("onError===" + throwable.toString());
                }
            }
        }, new Action0() {
            @Override
            public void call() {
                if (callBack != null) {
                    callBack.onfinished(needProgress, true, context);
                }
            }
        });

        // Same scheduler chain as executeRequest: the request runs on io, and setup and delivery
        // run on the main thread.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        try {
                            // Cached entries are decoded as ResultJsonModel, so a cache hit gives
                            // the callback the same type as a live reply.
                            loadCache(context, needGetCache, map, ResultJsonModel.class, callBack);
                            boolean noNetwork = checkNetwork(context, needProgress);
                            if (noNetwork) {
                                if (callBack != null) {
                                    callBack.onfinished(needProgress, true, context);
                                }
                                observable.subscribe();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(temp);
    }


    /**
     * Hides the HUD only when one is showing for this context.
     */
    public void dismissProgress(Context context) {
        if (SVProgressHUD.isShowing(context)) {
            SVProgressHUD.dismiss(context);
        }
    }

    /**
     * 缓存
     */
    public void saveCache(Context context, boolean needGetCache, Map<String, String> map, String resultValue) {
        // Stores a reply under the map's "cache_header" value as "<millis><marker><json>". Nothing
        // is written when caching is off, when the helper or map is null, when the key is empty,
        // or when the reply is empty.
        if (needGetCache) {
            DiskLruCacheHelper diskLruCacheHelper = DiskCacheManager.getCacheHelper(context);
            if (diskLruCacheHelper == null || map == null) {
                Logger.log("cache-diskLruCacheHelper或者headerMap为空");
                return;
            }

            // Callers pick the cache key through this map entry, so requests that share a key
            // overwrite each other's stored reply.
            String valueKey = map.get("cache_header");
            if (TextUtils.isEmpty(valueKey)) {
                Logger.log("cache-valueKey为空");
                return;
            }
            if (!TextUtils.isEmpty(resultValue)) {
                // For example, a reply saved at 5000 ms is stored as "5000", then the split
                // marker, then the JSON. loadCache splits on the marker to find the save time.
                resultValue = AppUtils.currentTimeMillis() + AppConstants.timeSplitMarker + resultValue;
                Logger.log("cache-resultValue存请求存储的内容为===" + resultValue);
                diskLruCacheHelper.put(valueKey, resultValue);
                return;
            } else {
                Logger.log("cache-resultValue存请求存储的内容为空");
                return;
            }
        } else {
            Logger.log("cache-needGetCache为false-不需要存储");
        }
    }

    /**
     * 读取缓存
     */
    public <T> void loadCache(Context context, boolean needGetCache, Map<String, String> map, Class<T> localClass, RetrofitCallback<? super T> callback) {
        // Reads an entry written by saveCache and, if it is younger than seven days, parses it
        // into localClass and passes it to onSucceed. It then stamps the entry with the current
        // time. It has the same early returns as saveCache for a missing helper, map or key.
        if (needGetCache) {
            DiskLruCacheHelper diskLruCacheHelper = DiskCacheManager.getCacheHelper(context);
            if (diskLruCacheHelper == null || map == null) {
                Logger.log("cache-diskLruCacheHelper或者headerMap===为空");
                return;
            }
            String valueKey = map.get("cache_header");
            if (TextUtils.isEmpty(valueKey)) {
                Logger.log("cache-valueKey===为空");
                return;
            }

            // An empty or missing entry ends the method with only a log line.
            String resultValue = diskLruCacheHelper.get(valueKey);
            if (!TextUtils.isEmpty(resultValue)) {
                long currentTime = AppUtils.currentTimeMillis();
                String[] resultArray;
                // String.split treats the marker as a regular expression, and the stored JSON
                // follows the first marker.
                resultArray = resultValue.split(AppConstants.timeSplitMarker);  //第一步返回的是一个数组
                // Only an exact two-part split is used. If the JSON itself contains the marker,
                // the parts exceed two and the entry is neither delivered nor removed.
                if (resultArray != null && resultArray.length == 2) {
                    // A non-numeric prefix makes parseLong throw NumberFormatException. The try in
                    // the execute methods catches it, and the request still runs.
                    long resultTime = Long.parseLong(resultArray[0]);
                    long currentMillis = AppUtils.currentTimeMillis();
                    long interval = currentMillis - resultTime;
                    // 604800000 ms is 7 × 24 × 3600 × 1000, which is seven days. An entry saved at
                    // time 0 ms, or with a negative stamp, is dropped at once. One read 8 days
                    // after saving is removed and not delivered.
                    if ((resultTime <= 0) || (interval > 604800000L)) { //超过7天就直接删除
                        Logger.log("cache-resultValue===超时删除");
                        diskLruCacheHelper.remove(valueKey);
                    } else {
                        if (!TextUtils.isEmpty(resultArray[1])) {
                            Logger.log("cache-resultValue===" + resultArray[1]);
                            // The cached JSON goes through Gson just as a live reply does in
                            // executeRequest, so the callback sees the same model type either way.
                            T t = new Gson().fromJson(resultArray[1], localClass);
                            if (callback != null) {
                                callback.onSucceed(t);
                            }
                            // Writing the entry back with the current time restarts the seven-day
                            // window on every read. For example, an entry read on day 6 stays
                            // valid until day 13, unless a newer reply replaces it.
                            diskLruCacheHelper.put(valueKey, currentTime + AppConstants.timeSplitMarker + resultArray[1]);
                        } else {
                            Logger.log("cache-resultArray[1]===为空");
                        }
                    }
                }
            } else {
                // No cached value: the caller falls back to the network request alone.
                Logger.log("cache-resultValue===为空");
                return;
            }
        }
    }
}
