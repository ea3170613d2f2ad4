// Stands in for Android-Image-Cropper 2.x (com.theartofdev.edmodo.cropper.CropImage): helpers for cropped pictures.
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public final class CropImage {
    /** A copy of {@code bitmap} with everything outside the inscribed oval made transparent. */
    public static Bitmap toOvalBitmap(Bitmap bitmap) {
        // Unlike the library's toOvalBitmap, which recycles the bitmap it is given, this leaves
        // the input bitmap usable after the call.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
