/*
 * OkHttp interceptor that copies the stored "token" preference into every outgoing request as a
 * Set-Cookie header, replacing any existing header of that name, then logs and continues the
 * chain.
 */
package valtavik.beizhi.lib.retrofit;

import android.content.Context;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.tools.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {
    private Context context;

    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("Set-Cookie", SharedPrefsUtil.get(context, "token"));
        Request request = builder
                .build();
        // Logs a fixed marker, not the value.
        Logger.log("intercept-token===");
        return chain.proceed(request);
    }
}
