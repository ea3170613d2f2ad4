/*
 * Helpers for local files: appending lines, copying, deleting, splitting names, and turning a
 * content Uri into a File. copyFile and getFileFromUri share copy, which streams through an 8 KB
 * buffer and closes only the output, so the input is left to the caller's try-with-resources.
 */
package valtavik.beizhi.lib.tools;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtil {

    public static void appendLine(String line, File file) throws IOException {
        File parent = file.getParentFile();
        // FileWriter cannot create missing directories, so the parent directory is made first.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Opens in append mode. Each call opens and closes the file and writes in the platform
        // default charset.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line + "\n");
        }
    }

    /**
     * 复制文件，成功为 true
     */
    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from)) {
            // An existing target is overwritten from its start.
            copy(in, new File(to));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, File to) throws IOException {
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static boolean deleteFile(File file) {
        // Directories and missing files give false.
        return file != null && file.isFile() && file.delete();
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles is null for a plain file, so only directories recurse. Children go first
        // because delete fails on a directory that is not empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Only this last delete decides the result, and failures on children are not reported.
        return file.delete();
    }

    /**
     * "a.b.jpg" 为 "jpg"，没有扩展名时为 ""
     */
    public static String getFileExtension(String name) {
        // "archive." and "readme" both give "", and a null name throws.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * "a.b.jpg" 为 "a.b"
     */
    public static String removeFileExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * file: 直接取路径；content: 先查媒体库路径，查不到就复制到缓存目录
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // As a fallback, the stream is copied into the cache directory under a millisecond-stamped
        // name. Any failure, including a null stream, returns null.
        File file = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            copy(in, file);
            return file;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
