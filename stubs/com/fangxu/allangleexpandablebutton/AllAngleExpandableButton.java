// Stands in for AllAngleExpandableButton (fangxu): the app only lays it out and binds it, so this draws its round main button.
package com.fangxu.allangleexpandablebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AllAngleExpandableButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AllAngleExpandableButton(Context context) {
        this(context, null);
    }

    public AllAngleExpandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub only ever draws a fixed blue disc with a white plus and does not react to touches.
     * The library's button instead expands into its other buttons when tapped.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setColor(0xFF0288CE);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(r / 6);
        canvas.drawLine(cx - r / 2, cy, cx + r / 2, cy, paint);
        canvas.drawLine(cx, cy - r / 2, cx, cy + r / 2, paint);
    }
}
