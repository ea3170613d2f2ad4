/*
 * Builds Retrofit service proxies with RxJava call adapters. The creeatApi overloads parse bodies
 * with Gson and the creeatApis overloads use ArbitResponseBodyConvertFactory; all of them take
 * their client from initClient. Each call builds a new OkHttpClient and Retrofit instance, so
 * callers that reuse a service should keep the returned proxy.
 */
package valtavik.beizhi.lib.retrofit;

import android.content.Context;

import valtavik.beizhi.lib.retrofit.convert.ArbitResponseBodyConvertFactory;

import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitMaker {
    /**
     * An empty token means NetWorkInterceptor adds no X-API-Version header.
     */
    public static <T> T creeatApi(Class<T> interfaceClass, String baseUrl) {
        return creeatApi(interfaceClass, baseUrl, "");
    }

    public static <T> T creeatApi(Class<T> interfaceClass, String baseUrl, String token) {
        // The path of baseUrl must end in '/', or Retrofit.Builder throws.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(initClient(token))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(interfaceClass);
    }

    /**
     * Same as the token overload, but hands the context to NetWorkInterceptor.
     */
    public static <T> T creeatApi(Context context, Class<T> interfaceClass, String baseUrl, String token) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(initClient(context, token))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(interfaceClass);
    }


    /**
     * Differs from creeatApi only in the converter factory.
     */
    public static <T> T creeatApis(Context context, Class<T> interfaceClass, String baseUrl, String token) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ArbitResponseBodyConvertFactory.create())
                .client(initClient(context, token))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(interfaceClass);
    }

    public static <T> T creeatApis(Class<T> interfaceClass, String baseUrl, String token) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ArbitResponseBodyConvertFactory.create())
                .client(initClient(token))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(interfaceClass);
    }

    /**
     * 初始化 OKClient
     */
    public static OkHttpClient initClient(String token) {
        // The builder goes through ProgressManager.with before the other settings; connections
        // retry on failure and time out after 15 seconds, and NetWorkInterceptor is the only
        // interceptor added here.
        return ProgressManager.getInstance().with(new OkHttpClient.Builder()).retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)  //超时时间
                .addInterceptor(new NetWorkInterceptor(token))
                .build();
    }

    /**
     * Matches initClient(String) except that the interceptor also receives the context.
     */
    public static OkHttpClient initClient(Context context, String token) {
        return ProgressManager.getInstance().with(new OkHttpClient.Builder()).retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)  //超时时间
                .addInterceptor(new NetWorkInterceptor(context, token))
                .build();
    }

}
