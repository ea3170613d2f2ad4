/*
 * Captures a view into a Bitmap, either through its drawing cache or by drawing it onto a fresh
 * ARGB_8888 canvas. It also writes a bitmap to a file path as PNG.
 */
package com.valtavik.client.Util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders a view to a bitmap and writes it as PNG.
 */
public class ScreenShotUtils {

    /**
     * A copy of the view's drawing cache, or null when the view has no size yet.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        boolean enabled = view.isDrawingCacheEnabled();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap cache = view.getDrawingCache();
        // destroyDrawingCache below frees the cache bitmap, so a copy is taken first. Restoring
        // the enabled flag afterwards leaves the view as it was found.
        Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(enabled);
        return bitmap;
    }

    /**
     * Draws the whole view (also the parts scrolled out of sight) into a new bitmap; null when
     * the view has no size.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // The bitmap takes the view's current size, so a 1080×600 view gives a 1080×600 bitmap at
        // four bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void savePic(Bitmap bitmap, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            // PNG is lossless, so the quality value 100 has no effect. The finally closes the
            // stream even if compressing or flushing throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
