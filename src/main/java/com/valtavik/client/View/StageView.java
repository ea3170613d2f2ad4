/*
 * Paints one segment of the stage bar from the StageBarInfo given at construction, every time the
 * view draws.
 */
package com.valtavik.client.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import com.valtavik.client.model.StageBarInfo;

/**
 * One stage of the stage bar, drawn from its StageBarInfo: the stage's colours left to right,
 * filled up to the stage's progress and faint beyond; type 0 as one block, type 1 as vertical
 * stripes. A stage that is not chosen is drawn at half strength.
 */
public class StageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StageBarInfo stageBarInfo;

    public StageView(Context context, StageBarInfo stageBarInfo) {
        super(context);
        this.stageBarInfo = stageBarInfo;
    }

    public StageBarInfo getStageBarInfo() {
        return stageBarInfo;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] colors = stageBarInfo.getColors();
        if (colors == null || colors.length == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // When the info asks for padding, 2 dp stay free at the right end.
        float width = getWidth() - (stageBarInfo.isNeedPaddign() ? 2 * density : 0);
        float height = getHeight();
        // The percent is clamped to 0..1, so 0.4 of a 200 px width fills 80 px and 1.3 fills all
        // of it.
        float filled = width * Math.max(0f, Math.min(1f, stageBarInfo.getCurrentPercent()));
        // Only the first and last colours form the gradient; middle entries are not used.
        paint.setShader(new LinearGradient(0, 0, width, 0, colors[0], colors[colors.length - 1], Shader.TileMode.CLAMP));
        // Paint alpha scales the shader. A chosen stage gets 255 for the filled part and 85 beyond
        // it, and a stage that is not chosen gets 128 and 42.
        int alpha = stageBarInfo.isChoosed() ? 255 : 128;
        if (stageBarInfo.getType() == 0) {
            paint.setAlpha(alpha);
            canvas.drawRect(0, 0, filled, height, paint);
            paint.setAlpha(alpha / 3);
            canvas.drawRect(filled, 0, width, height, paint);
        } else {
            float stripe = 2 * density;
            // Stripes are 2 dp wide with 2 dp gaps, and a stripe is bright when its left edge lies
            // before the filled point. The last stripe is cut off at width.
            for (float x = 0; x < width; x += 2 * stripe) {
                paint.setAlpha(x < filled ? alpha : alpha / 3);
                canvas.drawRect(x, 0, Math.min(x + stripe, width), height, paint);
            }
        }
    }
}
