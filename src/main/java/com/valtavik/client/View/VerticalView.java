/*
 * Draws a single bar from four inputs: a share in 0..1, a type, a colour pair and a chosen flag.
 * Every setter stores its value and calls invalidate, and onDraw reads them all on each pass, so
 * they can be set in any order.
 */
package com.valtavik.client.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * One column of the plan bar charts: a bar rising from the bottom to the given share of the
 * column's height, painted in the stage's two colours (top to bottom). Type 1 is a step's share of
 * the whole plan; type 2 is a day's wear hours out of 24 and draws the full day as a faint track
 * behind. An unchosen column is drawn at half strength.
 */
public class VerticalView extends View {
    private static final int TRACK_COLOR = 0xFFF0F0F0;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int type = 1;
    /**
     * Only the first and last entries are used; a one-entry array gives a flat colour.
     */
    private int[] colors = new int[]{0xFF68D7C8, 0xFF68D7C8};
    private int chooseState;
    private float current;

    public VerticalView(Context context) {
        this(context, null);
    }

    public VerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(TRACK_COLOR);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /**
     * 1 = the chosen column, 0 = any other.
     */
    public void setChooseState(int chooseState) {
        this.chooseState = chooseState;
        invalidate();
    }

    /**
     * The filled share of the column; values above 1 fill it and below 0 leave it empty.
     */
    public void setCurrentView(float current) {
        // Values are clamped, so 1.4 becomes 1 and -0.2 becomes 0.
        this.current = Math.max(0f, Math.min(1f, current));
        invalidate();
    }

    public void setCurrentCount(float count) {
        // Passes the value on unchanged, so it is clamped to 0..1 just like a share.
        setCurrentView(count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (type == 2) {
            // The faint track is drawn first so that the bar paints over it.
            canvas.drawRect(0, 0, width, height, trackPaint);
        }
        // Gives the bar's top edge in pixels: with a height of 200 and a share of 0.25, top is 150
        // and the bar is 50 pixels tall.
        float top = height - height * current;
        // The gradient spans the whole column height, not just the bar, so a short bar shows only
        // the bottom part of the colour range.
        barPaint.setShader(new LinearGradient(0, 0, 0, height, colors[0], colors[colors.length - 1], Shader.TileMode.CLAMP));
        // Set after the shader, the paint's alpha fades the whole gradient; 128 draws an unchosen
        // column at about half opacity.
        barPaint.setAlpha(chooseState == 1 ? 255 : 128);
        canvas.drawRect(0, top, width, height, barPaint);
    }
}
