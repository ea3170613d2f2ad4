/*
 * Declares the form-encoded POST requests for login, account binding and user data, which Retrofit
 * turns into HTTP calls. Each method takes its parameters as one map that is sent as form fields,
 * and returns an Observable of the server's ResultJsonModel. The relative paths resolve against
 * the base URL of the Retrofit instance that creates this interface. Only bindInfo also carries
 * headers of its own.
 */
package com.valtavik.client.common;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import rx.Observable;
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;

/**
 * User and login requests (HttpManager.getUApi(), ApiUrls.userApiUrl). The paths are the ones the
 * callers sign with AppUtils.buildSecret.
 */
public interface LoginApi {

    /** 上传用户信息: the phone numbers of the local databases */
    @FormUrlEncoded
    @POST("user/postUserData")
    Observable<ResultJsonModel> postUserData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/getConfig")
    Observable<ResultJsonModel> getConfig(@FieldMap Map<String, Object> map);

    /** 获取未读消息的个数 */
    @FormUrlEncoded
    @POST("user/firstTips")
    Observable<ResultJsonModel> getMessageTip(@FieldMap Map<String, Object> map);

    /** 启动app加载接口 */
    @FormUrlEncoded
    @POST("user/startApp")
    Observable<ResultJsonModel> getStartApp(@FieldMap Map<String, Object> map);

    /** sends a login code by SMS */
    @FormUrlEncoded
    @POST("login/fcode")
    Observable<ResultJsonModel> postResult(@FieldMap Map<String, Object> map);

    /**
     * login/login, login/wxlogin and login/qqlogin are separate endpoints. The method picks the
     * path, and the map alone carries the credentials.
     */
    @FormUrlEncoded
    @POST("login/login")
    Observable<ResultJsonModel> login(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/wxlogin")
    Observable<ResultJsonModel> loginWeChat(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/qqlogin")
    Observable<ResultJsonModel> loginQq(@FieldMap Map<String, Object> map);

    /** sends the code for binding a phone to a WeChat account */
    @FormUrlEncoded
    @POST("login/wxcode")
    Observable<ResultJsonModel> updateInfo(@FieldMap Map<String, Object> map);

    /** sends the code for binding a phone to a QQ account */
    @FormUrlEncoded
    @POST("login/qqcode")
    Observable<ResultJsonModel> modifyInfo(@FieldMap Map<String, Object> map);

    /**
     * login/wxbind and login/qqbind are different paths from login/wxinbind and login/qqinbind
     * further down, so keep each method paired with its own path.
     */
    @FormUrlEncoded
    @POST("login/wxbind")
    Observable<ResultJsonModel> bindWeChat(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/qqbind")
    Observable<ResultJsonModel> bindQq(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/info")
    Observable<ResultJsonModel> getUserInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/upinfo")
    Observable<ResultJsonModel> getCompleteInfo(@FieldMap Map<String, Object> map);

    /**
     * The headers map adds request headers to this call only; no other method in this interface
     * takes any.
     */
    @FormUrlEncoded
    @POST("user/bind")
    Observable<ResultJsonModel> bindInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> map);

    /**
     * changePassword and resetPassword share the login/ prefix but are separate paths. Which
     * fields each one needs is set by the server, not by this interface.
     */
    @FormUrlEncoded
    @POST("login/changePassword")
    Observable<ResultJsonModel> changePassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/resetPassword")
    Observable<ResultJsonModel> resetPassword(@FieldMap Map<String, Object> map);

    /** binds WeChat to the logged-in account */
    @FormUrlEncoded
    @POST("login/wxinbind")
    Observable<ResultJsonModel> bindPhone(@FieldMap Map<String, Object> map);

    /** binds QQ to the logged-in account */
    @FormUrlEncoded
    @POST("login/qqinbind")
    Observable<ResultJsonModel> unbindAccount(@FieldMap Map<String, Object> map);
}
