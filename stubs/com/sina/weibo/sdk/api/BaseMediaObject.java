// Stands in for the Weibo SDK 4.x (com.sina.weibo.sdk.api.BaseMediaObject): the common fields of shared content.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BaseMediaObject {
    public String identify, title, description, actionUrl;
    public byte[] thumbData;

    /** Keeps the picture as JPEG bytes. */
    public void setThumbImage(Bitmap bitmap) {
        thumbData = jpeg(bitmap, 85);
    }

    static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
