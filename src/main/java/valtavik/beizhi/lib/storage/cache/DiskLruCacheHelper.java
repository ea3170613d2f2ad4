/*
 * Stores string values as UTF-8 files, one per key, named by the MD5 of the key, and uses each
 * file's modification time as its last-use time. Reads refresh that time. Writes trim the
 * directory afterwards, deleting the least recently used files until the total fits the limit. The
 * public methods are synchronized on the instance, so its reads, writes and trims never
 * interleave.
 */
package valtavik.beizhi.lib.storage.cache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

import valtavik.beizhi.lib.tools.Md5Util;

/**
 * 磁盘缓存：每个键一个文件（文件名为键的 MD5）；总大小超过上限时先删最久没用的
 */
public class DiskLruCacheHelper {
    private final File directory;
    private final long maxSize;

    public DiskLruCacheHelper(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        directory.mkdirs();
    }

    private File file(String key) {
        return new File(directory, Md5Util.md5(key));
    }

    /**
     * 没有缓存时为 null
     */
    public synchronized String get(String key) {
        File file = file(key);
        // A missing key, or a directory at that path, reads as a miss.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Touching the file marks it as most recently used, so trimming keeps it longer.
            file.setLastModified(System.currentTimeMillis());
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void put(String key, String value) {
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Trimming runs after the write and counts the new file, so a single value larger than the
        // limit ends up deleted too.
        trimToSize();
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    private void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // For example, with a 10 MB limit and 12 MB on disk, files are deleted oldest first until
        // at most 10 MB remain.
        for (int i = 0; size > maxSize && i < files.length; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}
