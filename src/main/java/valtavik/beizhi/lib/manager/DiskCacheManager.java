/*
 * Lazily builds one shared request-result disk cache, capped at 10 MB, under the app cache
 * directory. Synchronization makes concurrent first calls still create only one instance.
 */
package valtavik.beizhi.lib.manager;

import android.content.Context;

import java.io.File;

import valtavik.beizhi.lib.storage.cache.DiskLruCacheHelper;

/**
 * 请求结果的磁盘缓存（应用缓存目录下的 http_cache，最多 10MB）
 */
public class DiskCacheManager {
    private static DiskLruCacheHelper cacheHelper;

    public static synchronized DiskLruCacheHelper getCacheHelper(Context context) {
        if (cacheHelper == null) {
            cacheHelper = new DiskLruCacheHelper(new File(context.getApplicationContext().getCacheDir(), "http_cache"), 10 * 1024 * 1024);
        }
        return cacheHelper;
    }
}
