// Stands in for the WordPress editor's org.wordpress.android.editor.Utils: reads an HTML asset into a string.
package org.wordpress.android.editor;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {
    /** The asset's text, or null when it cannot be read. */
    public static String getHtmlFromFile(Activity activity, String fileName) {
        try (InputStream in = activity.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
