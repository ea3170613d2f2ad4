/*
 * Static helpers that read and write bitmaps as files and report memory and storage sizes. None of
 * them keep state.
 */
package valtavik.beizhi.lib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图的读写与大小
 */
public class BitmapUtil {

    public static long getBitmapSize(Bitmap bitmap) {
        // A null bitmap counts as 0 bytes. Otherwise the count is rows times row bytes, so a
        // 100x100 ARGB_8888 bitmap is 40000.
        return bitmap == null ? 0 : bitmap.getByteCount();
    }

    /**
     * 裁剪图片的输出文件（外部缓存目录，没有时用内部缓存目录）
     */
    public static File getCropImageFile(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The name is always the same, so each crop overwrites the previous one.
        return new File(dir, "crop_image.jpg");
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        // Creates any missing parent folders first so the output stream can open.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saves as JPEG at quality 100. Returns false on a write error or when encoding fails.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, new File(path));
    }

    /**
     * 外部存储（没有时为数据目录）的可用字节数
     */
    public static long getAvailableStorageSize() {
        // Falls back to the data partition when external storage is not mounted.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        StatFs statFs = new StatFs(dir.getPath());
        return statFs.getAvailableBytes();
    }

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
