package com.valtavik.client.Util.glide;

import android.content.Context;

import com.bumptech.glide.d.a_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.integration.okhttp3.b;
import com.bumptech.glide.load.b.d;

import java.io.InputStream;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.x;

/**
 * Only component registration is customised; applyOptions leaves the builder as given.
 */
public class GlideConfiguration implements a_2 {
    @Override
    public void applyOptions(Context context, f_2 builder) {
    }

    @Override
    public void registerComponents(Context context, e_2 registry) {
        //替换网络加载模式为okhttp
        // 创建一个 OkHttpClient 对象
        x okHttpClient = ProgressManager
                .getInstance()
                .with(new x.a_2())
                .b();

        registry.a(d.class, InputStream.class, new b.a_2(okHttpClient));
    }
}
