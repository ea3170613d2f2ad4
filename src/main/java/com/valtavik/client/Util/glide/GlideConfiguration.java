/*
 * Glide module that routes image URL downloads through OkHttp. applyOptions leaves the builder
 * untouched, and registerComponents builds one client by passing its builder through
 * ProgressManager, then registers that client as the loader for GlideUrl requests.
 */
package com.valtavik.client.Util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.OkHttpClient;

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        //替换网络加载模式为okhttp
        // 创建一个 OkHttpClient 对象
        OkHttpClient okHttpClient = ProgressManager
                .getInstance()
                .with(new OkHttpClient.Builder())
                .build();

        // From here on, each GlideUrl is fetched as an InputStream through this client rather than
        // through Glide's built-in network loader.
        registry.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
