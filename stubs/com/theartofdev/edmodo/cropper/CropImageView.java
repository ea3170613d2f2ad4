// Stands in for Android-Image-Cropper 2.x (com.theartofdev.edmodo.cropper.CropImageView): shows a picture with a crop window
// (kept to the aspect ratio when fixed) that is dragged over it; getCroppedImageAsync() reports the part inside the window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.InputStream;

public class CropImageView extends FrameLayout {
    /**
     * The library's ScaleType also has CENTER and CENTER_CROP; this stub knows only these two.
     */
    public enum ScaleType { FIT_CENTER, CENTER_INSIDE }

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressBar progressBar;
    private final RectF crop = new RectF();
    private Bitmap bitmap;
    private int maxCropWidth, maxCropHeight;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private CropShape cropShape = CropShape.RECTANGLE;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private int aspectX = 1, aspectY = 1, maxZoom = 4;
    private boolean fixAspectRatio, showCropOverlay = true, showProgressBar = true, autoZoomEnabled = true, touching;
    private float lastX, lastY;
    private OnSetImageUriCompleteListener setImageUriCompleteListener;
    private OnCropImageCompleteListener cropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Loads the picture (scaled down to at most 2048 px a side); the listener hears of it on the main thread. */
    public void setImageUriAsync(Uri uri) {
        progressBar.setVisibility(showProgressBar ? VISIBLE : GONE);
        // The library decodes on a background task, but here both decodes below run on the calling
        // thread and only the outcome is posted. The picture is also not turned to match its EXIF
        // orientation, as the library does.
        Exception error = null;
        Bitmap loaded = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(uri, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) options.inSampleSize *= 2;
            loaded = decode(uri, options);
            if (loaded == null) throw new IllegalArgumentException("Not a picture: " + uri);
        } catch (Exception e) {
            error = e;
        }
        Bitmap result = loaded;
        Exception failure = error;
        handler.post(() -> {
            progressBar.setVisibility(GONE);
            if (result != null) {
                bitmap = result;
                resetCropWindow();
            }
            if (setImageUriCompleteListener != null) setImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
        });
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws Exception {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** Crops the picture to the window; the listener hears of it (a bitmap result) on the main thread. */
    public void getCroppedImageAsync() {
        // The crop and any scaling run on the calling thread before the post, where the library
        // does them on a background task.
        Bitmap cropped = null;
        Exception error = null;
        try {
            cropped = Bitmap.createBitmap(bitmap, (int) crop.left, (int) crop.top, Math.max(1, (int) crop.width()), Math.max(1, (int) crop.height()));
            // The library enforces setMaxCropResultSize by stopping the crop window from growing
            // past that many picture pixels. Here the window is not limited, and the cropped
            // bitmap is scaled down afterwards instead.
            float scale = maxCropWidth > 0 ? Math.min(1f, Math.min((float) maxCropWidth / cropped.getWidth(), (float) maxCropHeight / cropped.getHeight())) : 1f;
            if (scale < 1f) cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)), Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        } catch (Exception e) {
            error = e;
        }
        CropResult result = new CropResult(cropped, null, error);
        handler.post(() -> {
            if (cropImageCompleteListener != null) cropImageCompleteListener.onCropImageComplete(this, result);
        });
    }

    /** The largest window of the aspect ratio (or the whole picture when the ratio is free), centred. */
    private void resetCropWindow() {
        if (bitmap == null) return;
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (fixAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            if (w / h > ratio) w = h * ratio;
            else h = w / ratio;
        }
        crop.set((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, (bitmap.getWidth() + w) / 2, (bitmap.getHeight() + h) / 2);
        invalidate();
    }

    private float scale() {
        float s = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        return scaleType == ScaleType.CENTER_INSIDE ? Math.min(1f, s) : s;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0) return;
        float s = scale(), dx = (getWidth() - bitmap.getWidth() * s) / 2, dy = (getHeight() - bitmap.getHeight() * s) / 2;
        canvas.save();
        canvas.translate(dx, dy);
        canvas.scale(s, s);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (showCropOverlay) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Path outside = new Path();
            outside.addRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), Path.Direction.CW);
            if (cropShape == CropShape.OVAL) outside.addOval(crop, Path.Direction.CCW);
            else outside.addRect(crop, Path.Direction.CCW);
            paint.setColor(0x88000000);
            canvas.drawPath(outside, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2 / s);
            if (cropShape == CropShape.OVAL) canvas.drawOval(crop, paint);
            else canvas.drawRect(crop, paint);
            if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
                for (int i = 1; i < 3; i++) {
                    float x = crop.left + crop.width() * i / 3, y = crop.top + crop.height() * i / 3;
                    canvas.drawLine(x, crop.top, x, crop.bottom, paint);
                    canvas.drawLine(crop.left, y, crop.right, y, paint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            // A drag anywhere on the view moves the window by the finger's travel, and the window
            // is never resized or zoomed. In the library, only a touch inside the window moves it,
            // while dragging its edges or corners resizes it.
            case MotionEvent.ACTION_MOVE:
                float s = scale();
                float dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, (event.getX() - lastX) / s));
                float dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, (event.getY() - lastY) / s));
                crop.offset(dx, dy);
                break;
            default:
                touching = false;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) { setImageUriCompleteListener = listener; }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) { cropImageCompleteListener = listener; }

    public ScaleType getScaleType() { return scaleType; }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        invalidate();
    }

    public CropShape getCropShape() { return cropShape; }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public Guidelines getGuidelines() { return guidelines; }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public Pair<Integer, Integer> getAspectRatio() { return new Pair<>(aspectX, aspectY); }

    /** The cropped result is scaled down to fit within this size. */
    public void setMaxCropResultSize(int maxWidth, int maxHeight) {
        maxCropWidth = maxWidth;
        maxCropHeight = maxHeight;
    }

    /** Sets the window's aspect ratio and fixes it. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        fixAspectRatio = true;
        resetCropWindow();
    }

    public boolean isFixAspectRatio() { return fixAspectRatio; }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropWindow();
    }

    public boolean isShowCropOverlay() { return showCropOverlay; }

    public void setShowCropOverlay(boolean show) {
        showCropOverlay = show;
        invalidate();
    }

    public boolean isShowProgressBar() { return showProgressBar; }

    public void setShowProgressBar(boolean show) { showProgressBar = show; }

    /** Zooming is not done by this stand-in; the setting is kept for the caller to read back. */
    public boolean isAutoZoomEnabled() { return autoZoomEnabled; }

    public void setAutoZoomEnabled(boolean enabled) { autoZoomEnabled = enabled; }

    public int getMaxZoom() { return maxZoom; }

    public void setMaxZoom(int maxZoom) { this.maxZoom = maxZoom; }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;

        CropResult(Bitmap bitmap, Uri uri, Exception error) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
        }

        public Bitmap getBitmap() { return bitmap; }

        public Uri getUri() { return uri; }

        public Exception getError() { return error; }
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }
}
