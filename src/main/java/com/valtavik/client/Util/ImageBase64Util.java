/*
 * Decodes Base64 text into bytes, then those bytes into a Bitmap, and returns null on any failure.
 */
package com.valtavik.client.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Base64 image text to Bitmap.
 */
public class ImageBase64Util {

    /**
     * Returns null when the text is not Base64 or not an image.
     */
    public static Bitmap stringtoBitmap(String string) {
        try {
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            // decodeByteArray yields null for bytes that are not a decodable image, while
            // malformed Base64 throws and lands in the catch.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
