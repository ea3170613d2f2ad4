package com.valtavik.client.common;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;

/**
 * Requests on the server's root (HttpManager.baseApi, ApiUrls.baseUrl + "/").
 */
public interface MiscApi {

    /** 获取所有积分信息 */
    @FormUrlEncoded
    @POST("user/score")
    Observable<ResultJsonModel> getScore(@FieldMap Map<String, Object> map);

    /** 获取所有身份信息 (also used to send a test push) */
    @FormUrlEncoded
    @POST("push/test")
    Observable<ResultJsonModel> getBaseInfo(@FieldMap Map<String, Object> map);
}
