/*
 * Measures and deletes the app's cache, files, database, shared preference and WebView
 * directories, and formats byte counts as K, M, GB or TB strings. Every delete goes through the
 * recursive deleteDir and every size through the recursive getFolderSize, so the public helpers
 * differ only in which directories they pass. getTotalCacheSize counts the two cache directories
 * that clearAllCache deletes first, and getAppCashSize counts the cache and files directories that
 * clearAppCash removes.
 */
package com.valtavik.client.manager;

import android.content.Context;
import android.os.Environment;

import com.valtavik.client.common.AppUtils;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanManager {

    /**
     * 获取App总缓存大小
     *
     * @param context 上下文
     * @return 总缓存大小
     */
    public static String getTotalCacheSize(Context context) {
        // Left at this initial value if any step below throws.
        String cacheSize = "";

        try {
            long cacheTemp = getFolderSize(context.getCacheDir());
            // The external cache is added only while external storage reports MEDIA_MOUNTED.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheTemp += getFolderSize(context.getExternalCacheDir());
            }
            cacheSize = getFormatSize(cacheTemp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cacheSize;
    }

    public static String getAppCashSize(Context context) {
        String cacheSize = "";

        try {
            long cacheTemp = getAppClearCashSize(context);

            cacheSize = getFormatSize(cacheTemp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cacheSize;
    }

    /**
     * 清除App所有缓存
     *
     * @param context 上下文
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }

        // cleanAppWebview deletes this same database path again; the second call finds it gone,
        // and deleteDir just returns false.
        cleanWebviewCash(context);
        cleanAppWebview(context);
    }

    //清理App的缓存数据
    public static void clearAppCash(Context context) {
        // Deletes a different set than clearAllCache: it adds the files directory and the APK
        // cache path from AppUtils, but skips the WebView directory.
        cleanInternalCache(context);

        cleanExternalCache(context);

        cleanFiles(context);

        cleanWebviewCash(context);

        //添加其他文件
        cleanCustomCache(AppUtils.getApkCachePath(context));
    }

    /**
     * 删除文件或文件夹（含其中所有内容）
     */
    private static boolean deleteDir(File dir) {
        // Children go first because File.delete fails on a non-empty directory; the first failed
        // child stops the walk and returns false, leaving later siblings in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Plain files also reach this line and are deleted directly, while a null argument yields
        // false.
        return dir != null && dir.delete();

    }

    /**
     * 取得文件夹大小
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // A null directory, as getExternalCacheDir can return, counts as zero bytes.
            if (file == null) {
                return 0;
            }
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            // The exception is swallowed here, so the result is the size summed up to that point.
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    public static String getFormatSize(double size) {
        // Each unit is 1024 of the one below, so 1536 bytes gives 1.5 and returns "1.50K", while
        // anything under 1024 bytes returns "0K".
        double kiloByte = size / 1024;
        String result = null;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString stops BigDecimal from carrying the double's full
            // binary expansion before it rounds half up to two places; for example, 5242880 bytes
            // gives "5.00M".
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            result = result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
            return result;
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            result = result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
            return result;
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            result = result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            return result;
        }
        // Values of 1024 GB or more are shown in TB with two decimals.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 清除/data/data/com.xxx.xxx/cache下内容
     *
     * @param context 上下文
     */
    public static void cleanInternalCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    /**
     * 清除/data/data/com.xxx.xxx/files下的内容
     *
     * @param context 上下文
     */
    public static void cleanFiles(Context context) {
        deleteDir(context.getFilesDir());
    }

    /**
     * 清除外部cache下的内容
     *
     * @param context 上下文
     */
    public static void cleanExternalCache(Context context) {
        // Runs when external storage is mounted or is built in rather than removable.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 清除/data/data/com.xxx.xxx/databases下的内容
     *
     * @param context 上下文
     */
    public static void cleanDatabases(Context context) {
        // The path is built from the package name rather than from a Context directory getter.
        File file = new File("/data/data/" + context.getPackageName() + "/databases");

        if (file != null) {
            deleteDir(file);
        }
    }

    /**
     * 清除/data/data/com.xxx.xxx/shared_prefs下的内容
     *
     * @param context 上下文
     */
    public static void cleanSharedPreference(Context context) {
        File file = new File("/data/data/" + context.getPackageName() + "/shared_prefs");

        if (file != null) {
            deleteDir(file);
        }
    }

    /**
     * 清除WebView相关目录下的内容
     *
     * @param context 上下文
     */
    public static void cleanAppWebview(Context context) {
        // Clears the WebView directory and then the directory at AppUtils.getDatabasePath, which
        // cleanWebviewCash also clears.
        File file = new File(AppUtils.getAppWebviewDir());
        File filedatas = new File(AppUtils.getDatabasePath());
        if (file != null) {
            deleteDir(file);
            if (filedatas != null) {
                deleteDir(filedatas);
            }
        }
    }

    /**
     * 清除WebView缓存
     *
     * @param context 上下文
     */
    public static void cleanWebviewCash(Context context) {
        File file = new File(AppUtils.getDatabasePath());

        if (file != null) {
            deleteDir(file);
        }
    }

    /**
     * 按名字清除本应用数据库
     */
    public static void cleanDatabaseByName(Context context, String dbName) {
        // Delegates to Context.deleteDatabase, which removes the named database belonging to this
        // app.
        context.deleteDatabase(dbName);
    }

    /**
     * 清除自定义路径下的内容
     */
    public static void cleanCustomCache(String path) {
        deleteDir(new File(path));
    }

    /**
     * 清除本应用所有的数据
     */
    public static void cleanApplicationData(Context context, String... filepath) {
        // With no varargs the loop below does nothing; each extra path is deleted whole, like the
        // built-in directories.
        cleanInternalCache(context);
        cleanExternalCache(context);
        cleanDatabases(context);
        cleanSharedPreference(context);
        cleanFiles(context);
        for (String filePath : filepath) {
            cleanCustomCache(filePath);
        }
    }

    /**
     * Counts the internal cache and files directories, the same two that cleanInternalCache and
     * cleanFiles remove in clearAppCash.
     */
    public static long getAppClearCashSize(Context context) throws Exception {
        int size = 0;
        int sizeImage = 0;
        size += getFolderSize(context.getCacheDir());

        sizeImage += getFolderSize(context.getFilesDir());
        size += sizeImage;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
        }
        return size;
    }
}
