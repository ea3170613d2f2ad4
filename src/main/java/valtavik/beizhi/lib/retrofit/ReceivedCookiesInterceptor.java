/*
 * OkHttp interceptor that collects the cookies a response sets and saves them under the "cookie"
 * preference, returning the response unchanged.
 */
package valtavik.beizhi.lib.retrofit;

import android.content.Context;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ReceivedCookiesInterceptor implements Interceptor
{
    private Context context;

    public ReceivedCookiesInterceptor(Context context)
    {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Response originalResponse = chain.proceed(chain.request());
        if (!originalResponse.headers("Set-Cookie").isEmpty())
        {
            // Observable.from with no scheduler runs synchronously, so the buffer is complete
            // before it is saved.
            final StringBuffer cookieBuffer = new StringBuffer();
            Observable.from(originalResponse.headers("Set-Cookie")).map(new Func1<String, String>()
            {
                @Override
                public String call(String s)
                {

                    // Keeps only the name=value pair before the first semicolon; for headers "a=1;
                    // Path=/" and "b=2" the saved string is "a=1;b=2;".
                    String[] cookieArray = s.split(";");
                    return cookieArray[0];
                }
            }).subscribe(new Action1<String>()
            {
                @Override
                public void call(String cookie)
                {
                    cookieBuffer.append(cookie).append(";");
                }
            });
            // Overwrites the previous value, and only when the response had at least one
            // Set-Cookie header.
            SharedPrefsUtil.put(context, "cookie", cookieBuffer.toString());

        }

        return originalResponse;
    }
}
