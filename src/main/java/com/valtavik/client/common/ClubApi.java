/*
 * Declares the community, doctor, diary and braces calls for Retrofit. Each method sends a
 * form-encoded POST of one field map to a path relative to capiBaseUrl. Each returns an rx
 * Observable of ResultJsonModel, and the request goes out only when it is subscribed.
 * getHomePointWithHeader and getToothNodes also take a map of headers. Go by the path, not the
 * method name, to tell what a call does.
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
 * Community, doctor and braces requests (HttpManager.getCApi(), ApiUrls.capiBaseUrl). The paths
 * are the ones the callers sign with AppUtils.buildSecretAlt.
 */
public interface ClubApi {

    /** 系统通知 */
    @FormUrlEncoded
    @POST("index/notice")
    Observable<ResultJsonModel> getNotice(@FieldMap Map<String, Object> map);

    /** adds a doctor to or removes one from my doctors (operate_type) */
    @FormUrlEncoded
    @POST("user/operate_doctor_list")
    Observable<ResultJsonModel> getArticle(@FieldMap Map<String, Object> map);

    /** binds a doctor to a plan or a diary */
    @FormUrlEncoded
    @POST("user/bind_biz")
    Observable<ResultJsonModel> getCourse(@FieldMap Map<String, Object> map);

    /** unbinds the doctor of a plan or a diary */
    @FormUrlEncoded
    @POST("user/unbind_biz")
    Observable<ResultJsonModel> getVideo(@FieldMap Map<String, Object> map);

    /**
     * The map's entries are sent as form fields, each value converted to a string. Retrofit throws
     * on a null key or value in any field map here, so callers leave absent fields out.
     */
    @FormUrlEncoded
    @POST("user/search_doctor")
    Observable<ResultJsonModel> searchDoctor(@FieldMap Map<String, Object> map);

    /** my doctors */
    @FormUrlEncoded
    @POST("user/doctor_list")
    Observable<ResultJsonModel> searchData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("post/postDetail")
    Observable<ResultJsonModel> getPostInfo(@FieldMap Map<String, Object> map);

    /**
     * Goes to post/getThemeFilter despite its name; getThemeDetail below is the call that goes to
     * post/getTheme.
     */
    @FormUrlEncoded
    @POST("post/getThemeFilter")
    Observable<ResultJsonModel> getTheme(@FieldMap Map<String, Object> map);

    /**
     * Fetches from post/getTheme, the path that getTheme above does not use.
     */
    @FormUrlEncoded
    @POST("post/getTheme")
    Observable<ResultJsonModel> getThemeDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("post/getTag")
    Observable<ResultJsonModel> getTags(@FieldMap Map<String, Object> map);

    /**
     * Banner and category sit on index/ paths, like getNotice and getHomePoint, all resolved under
     * capiBaseUrl.
     */
    @FormUrlEncoded
    @POST("index/banner")
    Observable<ResultJsonModel> getBanner(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("index/category")
    Observable<ResultJsonModel> getCategory(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("post/myPower")
    Observable<ResultJsonModel> getMyPower(@FieldMap Map<String, Object> map);

    /** deletes a post */
    @FormUrlEncoded
    @POST("post/delPost")
    Observable<ResultJsonModel> submitFeedback(@FieldMap Map<String, Object> map);

    /** renames a diary */
    @FormUrlEncoded
    @POST("post/modifyDiaryName")
    Observable<ResultJsonModel> deleteItem(@FieldMap Map<String, Object> map);

    /** likes, collects or reports a post */
    @FormUrlEncoded
    @POST("post/postOpt")
    Observable<ResultJsonModel> collectItem(@FieldMap Map<String, Object> map);

    /**
     * Same endpoint as getHomePointWithHeader; this call adds no headers of its own.
     */
    @FormUrlEncoded
    @POST("index/msg_all")
    Observable<ResultJsonModel> getHomePoint(@FieldMap Map<String, Object> map);

    /**
     * Entries in the header map apply to this one request; a null header value makes Retrofit
     * throw.
     */
    @FormUrlEncoded
    @POST("index/msg_all")
    Observable<ResultJsonModel> getHomePointWithHeader(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> map);

    /** creates a diary */
    @FormUrlEncoded
    @POST("post/createDiary")
    Observable<ResultJsonModel> getRecord(@FieldMap Map<String, Object> map);

    /** the diaries of the user */
    @FormUrlEncoded
    @POST("post/diaryList")
    Observable<ResultJsonModel> getToothNodes(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> map);

    /** the brace brands to choose a plan from */
    @FormUrlEncoded
    @POST("braces/get_brand_list")
    Observable<ResultJsonModel> getToothPlan(@FieldMap Map<String, Object> map);

    /** creates a plan (a plan_id in the map updates that plan) */
    @FormUrlEncoded
    @POST("braces/create_plan")
    Observable<ResultJsonModel> updateToothPlan(@FieldMap Map<String, Object> map);

    /** updates the plan named by plan_id */
    @FormUrlEncoded
    @POST("braces/create_plan")
    Observable<ResultJsonModel> deleteToothPlan(@FieldMap Map<String, Object> map);

    /** deletes a plan */
    @FormUrlEncoded
    @POST("braces/delete_plan")
    Observable<ResultJsonModel> addToothPlan(@FieldMap Map<String, Object> map);

    /** deletes a stage of a plan */
    @FormUrlEncoded
    @POST("braces/delete_stage")
    Observable<ResultJsonModel> setToothPlan(@FieldMap Map<String, Object> map);

    /** exchanges the local changes (payload) for the server's */
    @FormUrlEncoded
    @POST("braces_tool/sync_v2")
    Observable<ResultJsonModel> syncData(@FieldMap Map<String, Object> map);

    /**
     * Form-encoded, not multipart, so the data goes as text fields in the body.
     */
    @FormUrlEncoded
    @POST("braces_tool/upload")
    Observable<ResultJsonModel> uploadData(@FieldMap Map<String, Object> map);

    /** ends the braces session of the user (logout) */
    @FormUrlEncoded
    @POST("braces/logout")
    Observable<ResultJsonModel> submitReport(@FieldMap Map<String, Object> map);

    /** edits a post */
    @FormUrlEncoded
    @POST("post/editPost")
    Observable<ResultJsonModel> submitPost(@FieldMap Map<String, Object> map);

    /** sends a new post */
    @FormUrlEncoded
    @POST("post/sendPost")
    Observable<ResultJsonModel> loadPostDetail(@FieldMap Map<String, Object> map);
}
