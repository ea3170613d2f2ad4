// Stands in for AdvancedLuban v1.0 (me.shaohui.advancedluban.Luban): compresses a picture to JPEG in the cache folder; with the
// custom gear it is scaled to fit the maximum width/height and its quality lowered until it is at most the maximum size in KB.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;

public class Luban {
    public static final int THIRD_GEAR = 3, CUSTOM_GEAR = 4;
    private final File cacheDir;
    private File file;
    private int gear = THIRD_GEAR, maxSize, maxWidth, maxHeight;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        return new Luban(context.getCacheDir());
    }

    public Luban load(File file) { this.file = file; return this; }

    public Luban putGear(int gear) { this.gear = gear; return this; }

    public Luban setMaxSize(int kb) { maxSize = kb; return this; }

    public Luban setMaxWidth(int px) { maxWidth = px; return this; }

    public Luban setMaxHeight(int px) { maxHeight = px; return this; }

    public Observable<File> asObservable() {
        return Observable.fromCallable(this::compress);
    }

    private File compress() throws IOException {
        boolean custom = gear == CUSTOM_GEAR;
        int width = custom ? maxWidth : 0, height = custom ? maxHeight : 0, kb = custom ? maxSize : 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while ((width > 0 && options.outWidth / (options.inSampleSize * 2) >= width)
                || (height > 0 && options.outHeight / (options.inSampleSize * 2) >= height)) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) throw new IOException("Not a picture: " + file);
        float scale = 1f;
        if (width > 0) scale = Math.min(scale, (float) width / bitmap.getWidth());
        if (height > 0) scale = Math.min(scale, (float) height / bitmap.getHeight());
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Outside the custom gear the picture keeps its size and is only re-encoded at quality 60
        // with no size limit, whereas the library's third gear works out a target size from the
        // picture's aspect ratio.
        int quality = custom ? 90 : 60;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (kb > 0 && out.size() > kb * 1024 && quality > 10) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality -= 10, out);
        }
        File result = new File(cacheDir, "luban_" + System.nanoTime() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(result)) {
            out.writeTo(fos);
        }
        return result;
    }
}
