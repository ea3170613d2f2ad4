/*
 * Shrinks an image file to fit within a maximum width and height, keeping its aspect ratio and
 * never enlarging it. It then either returns the Bitmap or writes it, in the chosen format and
 * quality, under the cache directory. Each compress call reads only the bounds first, decodes with
 * a power-of-two sample size, and finishes with an exact scale only when the sampled size is off.
 */
package valtavik.beizhi.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 图片压缩：按比例缩小到最大宽高以内，再按格式和质量写到缓存目录 compressed/ 下
 */
public class ImageCompressor {
    private final Context context;
    private final float maxWidth;
    private final float maxHeight;
    private final int quality;
    private final Bitmap.CompressFormat format;

    private ImageCompressor(Builder builder) {
        context = builder.context;
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        quality = builder.quality;
        format = builder.format;
    }

    private Bitmap compressToBitmap(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // The scale is capped at 1, so smaller images are never enlarged. With the default limits,
        // a 2448x3264 photo gives min(612/2448, 816/3264) = 0.25.
        float scale = Math.min(1f, Math.min(maxWidth / options.outWidth, maxHeight / options.outHeight));
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while scale*inSampleSize*2 is at most 1, so the decoded image is
        // never smaller than the target. For scale 0.25 the loop stops at 4, which decodes the
        // photo straight to 612x816, and the size check below returns it unscaled.
        while (options.outWidth * scale * options.inSampleSize * 2 <= options.outWidth) {
            options.inSampleSize *= 2;
        }
        int width = Math.max(1, Math.round(options.outWidth * scale));
        int height = Math.max(1, Math.round(options.outHeight * scale));
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public File compressToFile(File file) throws IOException {
        File dir = new File(context.getCacheDir(), "compressed");
        dir.mkdirs();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Swaps the extension for the format's name: IMG_01.png with JPEG becomes IMG_01.jpeg, and
        // a name without a dot just gains one. Inputs with the same base name overwrite each
        // other's output.
        File out = new File(dir, (dot < 0 ? name : name.substring(0, dot)) + "." + format.name().toLowerCase());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            compressToBitmap(file).compress(format, quality, stream);
        }
        return out;
    }

    public Observable<Bitmap> compressToBitmapAsObservable(final File file) {
        // Decoding is deferred until subscription and runs on whatever scheduler the subscriber
        // uses; a thrown error reaches onError.
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return compressToBitmap(file);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private float maxWidth = 612;
        private float maxHeight = 816;
        private int quality = 80;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        public Builder(Context context) {
            // Keeps the application context, so the compressor does not hold on to an Activity.
            this.context = context.getApplicationContext();
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public ImageCompressor build() {
            return new ImageCompressor(this);
        }
    }
}
