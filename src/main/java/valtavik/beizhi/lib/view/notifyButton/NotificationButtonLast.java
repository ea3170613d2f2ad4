/*
 * Draws a rounded count badge in the top-right corner of a Button after the button's own drawing.
 * setNotificationNumber stores the count and invalidates, and drawBadge then picks a shape: 0
 * gives a small dot in littleCircleColor, 1 to 9 a square badge, and 10 to 99 or 100 and up wider
 * ones showing the number or "99+" in textColor. A negative count draws nothing. Colours and
 * circleSize come from the notButton styled attributes, and every badge dimension scales from
 * circleSize.
 */
package valtavik.beizhi.lib.view.notifyButton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

import valtavik.beizhi.lib.R;

public class NotificationButtonLast extends Button {

    private Paint paint;
    private int notificationNumber;
    private boolean rectDirty;
    /**
     * Cached and rebuilt only when it is null or when rectDirty has been set by a change of count.
     */
    private RectF badgeRect;
    private  int textColor;
    private int circleColor;
    /**
     * Base unit in pixels for every badge dimension and the text size; 20 unless set from
     * attributes.
     */
    private float circleSize = 20F;
    private int littleCircleColor;

    /**
     * This constructor skips initAttributes, so the three colours stay 0, fully transparent, and
     * circleSize stays 20.
     */
    public NotificationButtonLast(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public NotificationButtonLast(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public NotificationButtonLast(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.notButton);
        // getDimension returns pixels, converted from whatever unit the attribute declares.
        circleSize = attributes.getDimension(R.styleable.notButton_circleSize, 20);
        circleColor = attributes.getColor(R.styleable.notButton_circleBgColor, 0xFFFF0000);
        textColor = attributes.getColor(R.styleable.notButton_textColor, 0xFFFFFFFF);
        littleCircleColor = attributes.getColor(R.styleable.notButton_litleCircleColor, context.getResources().getColor(R.color.litle_circle));

        paint = new Paint();
        paint.setAntiAlias(true);

        attributes.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.scale((float) (getWidth() - (int) (circleSize * 1)) / getWidth(),
                (float) (getHeight() - (int) (circleSize * 1)) / getHeight());
        canvas.translate(0, circleSize * 1);
        canvas.restore();
        drawBadge(canvas);
    }

    private void drawBadge(Canvas canvas) {
        if (notificationNumber >= 0) {
            if (notificationNumber == 0) {
                paint.setColor(littleCircleColor);
                // With circleSize 20 on a 200-pixel-wide button the dot is RectF(150, 10, 180,
                // 40), 30 pixels square, and a corner radius of 20 rounds it into a circle.
                if (badgeRect == null || rectDirty) {
                    badgeRect = new RectF(getWidth() - (int) (circleSize * 2.5), (int) (circleSize
                            * 0.5), getWidth() - (int) (circleSize * 1), (int) (circleSize * 2));
                }
                canvas.drawRoundRect(badgeRect, circleSize, circleSize, paint);
            } else {
                paint.setColor(circleColor);
                if (badgeRect == null || rectDirty) {
                    // In the same example 1 to 9 gives (150, 10, 190, 50), 10 to 99 gives (140, 0,
                    // 200, 40), and 100 and up gives (120, 0, 200, 40), widening as the label
                    // grows.
                    if (notificationNumber < 10) {
                        badgeRect = new RectF(getWidth() - (int) (circleSize * 2.5), (int) (circleSize
                                * 0.5),
                                getWidth() - (int) (circleSize * 0.5), (int) (circleSize * 2.5));
                    } else if (notificationNumber < 100) {
                        badgeRect = new RectF(getWidth() - circleSize * 3, 0, getWidth(),
                                circleSize * 2);
                    } else {
                        badgeRect = new RectF(getWidth() - circleSize * 4, 0, getWidth(),
                                circleSize * 2);
                    }
                }
                canvas.drawRoundRect(badgeRect, circleSize, circleSize, paint);
                paint.setColor(textColor);
                // Text size is 1.5 times circleSize, 30 when circleSize is 20.
                paint.setTextSize((circleSize * 3) / 2f);
                paint.setTextAlign(Paint.Align.CENTER);

                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                // Centres the text vertically: the baseline sits midway between the rectangle's
                // edges, shifted by the average of the font's top and bottom metrics.
                int baseline = (int) (
                        (badgeRect.bottom + badgeRect.top - fontMetrics.bottom - fontMetrics.top)
                                / 2);

                // With centred alignment the x is the badge's horizontal centre: one digit gives
                // 200 - 40/2 - 10 = 170, midway between 150 and 190; two digits give 200 - 30 =
                // 170; "99+" gives 200 - 40 + 1 = 161, one pixel right of centre.
                if (notificationNumber < 10) {
                    canvas.drawText(String.valueOf(notificationNumber),
                            getWidth() - badgeRect.width() / 2f - (int) (circleSize * 0.5), baseline,
                            paint);
                } else if (notificationNumber < 100) {
                    canvas.drawText(String.valueOf(notificationNumber),
                            getWidth() - badgeRect.width() / 2f, baseline, paint);
                } else {
                    canvas.drawText("99+", getWidth() - badgeRect.width() / 2f + 1, baseline, paint);
                }
            }
        }
    }

    public void setNotificationNumber(int notificationNumber) {
        // Marking the rectangle dirty only on a real change lets repeated calls with the same
        // count reuse the cached rectangle, while invalidate still redraws on every call.
        if (notificationNumber != this.notificationNumber) {
            rectDirty = true;
        }
        this.notificationNumber = notificationNumber;
        invalidate();
    }

}
