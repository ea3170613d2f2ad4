/*
 * Wraps a File as a file-scheme Uri through Uri.fromFile and passes null through unchanged.
 */
package valtavik.beizhi.lib.tools;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileUriUtil {
    /**
     * 应用内显示用的文件 Uri；文件为 null 时为 null
     */
    public static Uri getUri(Context context, File file) {
        return file == null ? null : Uri.fromFile(file);
    }
}
