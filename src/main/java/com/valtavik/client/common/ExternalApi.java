/*
 * Declares Retrofit calls whose answers Gson parses into typed models, plus raw downloads and the
 * event-log upload. Relative paths resolve under wxAccessTokenBaseUrl. The leading slash in
 * "/qiniu/token" makes it resolve from the server root, so "/wx/" is dropped.
 */
package com.valtavik.client.common;

import com.valtavik.client.model.QiNiuTokenModle;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.model.WXOpenIdResultModel;
import com.valtavik.client.model.WXUserInforModel;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * WeChat sign-in, the upload token, downloads and the event log (HttpManager.configApi,
 * ApiUrls.wxAccessTokenBaseUrl). Answers are parsed by Gson into the typed models.
 */
public interface ExternalApi {

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    @GET
    Observable<ResponseBody> downloadImage(@Url String url);

    @POST
    Observable<ResultModel> postEventLog(@Url String url, @Body RequestBody body);

    /** upload token for the file name fname */
    @GET("/qiniu/token")
    Observable<QiNiuTokenModle> getQiNiuToken(@QueryMap Map<String, Object> map);

    @GET("sns/oauth2/access_token")
    Observable<WXOpenIdResultModel> getWxOpenId(@QueryMap Map<String, Object> map);

    /**
     * Same path as getWxOpenId; only the query map tells the two calls apart.
     */
    @GET("sns/oauth2/access_token")
    Observable<WXOpenIdResultModel> getWxAccessToken(@QueryMap Map<String, Object> map);

    @GET("sns/userinfo")
    Observable<WXUserInforModel> getWxUserInfo(@QueryMap Map<String, Object> map);
}
