/*
 * OkHttp interceptor used by RetrofitMaker's clients. It adds an X-API-Version header when a token
 * is set, strips the cache_header marker, logs the URL and headers, and proceeds.
 */
package valtavik.beizhi.lib.retrofit;

import android.content.Context;

import valtavik.beizhi.lib.tools.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用拦截器
 */

public class NetWorkInterceptor implements Interceptor {
    private String token = "";
    private Context context = null;

    public NetWorkInterceptor() {
    }

    public NetWorkInterceptor(Context context, String token) {
        this.token = token;
        this.context = context;
    }

    public NetWorkInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder;
        Request original = chain.request();
        // token must be non-null; an empty token leaves the headers as they are, apart from the
        // removal below.
        if (!token.equals("")) {
            builder = original.newBuilder()
                    .header("X-API-Version", token);
        }else {
            builder = original.newBuilder();
        }
        original.headers().get(BasePamers.CACHE_HEADER);
        // Removed so the marker header is not part of the request that is sent.
        builder.removeHeader(BasePamers.CACHE_HEADER);

        Request request = builder.build();
        Logger.log("requestUrl===" + request.url().toString());
        Logger.log("requestHeader===" + request.headers().toString());
        return chain.proceed(request);
    }
}
