/*
 * Draws a grey full ring and, over it, an arc in the progress colour whose sweep is progress/max
 * of 360 degrees, plus a centred text. Each setter stores its value and calls invalidate to
 * redraw.
 */
package com.valtavik.client.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from 12 o'clock to progress/max, with a text in its centre.
 */
public class CircleProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max;
    private int progress;
    private String text = "";
    private int progressColor = 0xFF68D7C8;
    private int backColor = 0xFFEEEEEE;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        textPaint.setColor(0xFF333333);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgressWithText(int progress, String text) {
        this.progress = progress;
        this.text = text;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke so the stroke's outer edge stays inside the view.
        // Because it uses the smaller side, the ring sits in the top-left square of a view that is
        // not square.
        oval.set(half, half, size - half, size - half);
        ringPaint.setColor(backColor);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        if (max > 0) {
            ringPaint.setColor(progressColor);
            // A max of 0 or below draws only the background and avoids dividing by zero, and
            // progress above max is capped at a full ring. For example, progress 30 of 120 sweeps
            // 90 degrees, from 12 to 3 o'clock.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, ringPaint);
        }
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyphs are centred vertically.
        float y = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, size / 2, y, textPaint);
    }
}
