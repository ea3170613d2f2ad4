/*
 * Draws a ring gauge: a full background circle, a gradient arc that grows clockwise from twelve
 * o'clock, a large number with a smaller "/total" unit beside it, and a fixed status label below.
 * setProgressAnimated stores the values and starts a ValueAnimator. Each animator update writes
 * sweepAngle and calls invalidate, so every frame reruns onDraw. onDraw recomputes the centre and
 * radius from the current size on each pass and hands off to drawContent, which reads sweepAngle,
 * centerValue and totalValue.
 */
package com.valtavik.client.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.valtavik.client.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CircleFixProgress extends View {

    private Paint bgPaint;//圆背景
    private Paint progressPaint;//进度条
    private Paint centerTextPaint;//中心文字
    private Paint unitPaint;//单位
    private Paint statusPaint;//状态

    /**
     * Field initializers run after the View super constructor, so dpToPx and getResources can
     * already reach the context here.
     */
    private int progressStrokeWidth = dpToPx(28);//进度条宽度，dp
    private int bgStrokeWidth = dpToPx(13);//底部背景宽度，dp

    private int textGap = dpToPx(15);//状态文本和中心文字的间隔

    private int spacing = dpToPx(4);

    private int[] gradientColors = new int[]{
            getResources().getColor(R.color.fix_process_1), getResources().getColor(R.color.fix_process_2),
            getResources().getColor(R.color.fix_process_1)
    };

    /**
     * Filled by initPaints, and has the same length as gradientColors, which SweepGradient
     * requires.
     */
    private float[] gradientPositions = new float[gradientColors.length];

    private int centerX;//中心x坐标
    private int centerY;//中心y坐标
    private int bgColor = 0xff373737;//背景颜色
    private int progressColor = 0xff68d7c8;//进度条颜色
    private int unusedAngle = 90;//圆弧未连接部分的弧度
    private int radius = 70;//半径
    private int progress = 0;//进度
    private int rectRound = 5;//画笔线条两头
    private int textColor = 0xff7e7e7e;//字体颜色

    private int centerTextColor = 0xffd8d8d8;//字体颜色

    private int statusTextSize = dpToPx(12);//状态文本字体大小
    private int unitTextSize = dpToPx(10);//单位文本字体大小
    private int centerTextSize = dpToPx(35);//中心文本字体大小

    private int ringPadding = 4;//圆环内padding

    /**
     * Locale.ROOT keeps '.' as the decimal separator, so Float.parseFloat can read the formatted
     * stops back under any device locale.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00000000000", DecimalFormatSymbols.getInstance(Locale.ROOT));
    private int animDuration = 1000;
    private float animStartAngle = -90f;
    private float sweepAngle = 0f;
    private ValueAnimator animator;
    private int centerValue = 281;
    private int totalValue = 365;

    public CircleFixProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public CircleFixProgress(Context context) {
        this(context, null);
    }

    public CircleFixProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    public void initPaints() {
        // Stops 0, 0.15 and 0.75 pair with the three gradient colors in order.
        gradientPositions[0] = Float.parseFloat(decimalFormat.format(0.0));
        gradientPositions[1] = Float.parseFloat(decimalFormat.format(0.15));
        gradientPositions[2] = Float.parseFloat(decimalFormat.format(0.75));

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(bgStrokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);

        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setStyle(Paint.Style.FILL);
        centerTextPaint.setColor(centerTextColor);
        centerTextPaint.setTextSize(centerTextSize);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);

        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setAntiAlias(true);
        unitPaint.setStyle(Paint.Style.FILL);
        unitPaint.setColor(textColor);
        unitPaint.setTextSize(unitTextSize);
        unitPaint.setTextAlign(Paint.Align.CENTER);

        statusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        statusPaint.setAntiAlias(true);
        statusPaint.setStyle(Paint.Style.FILL);
        statusPaint.setColor(textColor);
        statusPaint.setTextSize(statusTextSize);
        statusPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The stroke is centred on the path, so the ring's outer edge sits half a stroke inside
        // the view's half-width. For example, a 300 px wide view at density 2 gives a 56 px
        // stroke, a radius of 94 px and an outer edge 122 px from the centre. Only the width
        // enters the radius.
        radius = centerX - progressStrokeWidth;
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius); //用于定义的圆弧的形状和大小的界限
        // The background ring is always a full circle. The progress arc is drawn over it, starting
        // at -90 degrees (the top) and sweeping clockwise by sweepAngle.
        canvas.drawArc(oval, -90f, 360f, false, bgPaint);
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, gradientColors, gradientPositions);
        progressPaint.setShader(sweepGradient);
        canvas.drawArc(oval, -90f, sweepAngle, false, progressPaint);

        //画中间文字
        Rect rect = new Rect();
        centerTextPaint.getTextBounds("" + centerValue, 0, ("" + centerValue).length(), rect);
        float centerTextWidth = rect.width();
        float centerTextHeight = rect.height();
        float centerTextTop = rect.top;
        float centerTextBottom = rect.bottom;

        Rect unitRect = new Rect();
        unitPaint.getTextBounds("/" + totalValue + "天", 0, ("/" + totalValue + "天").length(), unitRect);
        float unitWidth = unitRect.width();
        float unitHeight = unitRect.height();
        float unitTop = unitRect.top;
        float unitBottom = unitRect.bottom;

        // Both texts are centre-aligned. The number's centre is shifted left by half the unit
        // width and the unit's centre right by half the number width, each also by spacing/2. This
        // leaves a gap of spacing between them and centres the pair. For example, with a 60 px
        // number, a 40 px unit and spacing 4, the number spans centerX-52 to centerX+8 and the
        // unit spans centerX+12 to centerX+52.
        int startX = (int) (centerX - unitWidth / 2.0 - spacing / 2);
        // Both texts use centerY as their baseline, so they share one line just above the centre.
        int startY = centerY;

        int unitStartX = (int) (centerX + centerTextWidth / 2.0 + spacing / 2);
        int unitStartY = centerY;

        canvas.drawText("" + centerValue, startX, startY, centerTextPaint);
        canvas.drawText("/" + totalValue + "天", unitStartX, unitStartY, unitPaint);

        Rect statusRect = new Rect();
        statusPaint.getTextBounds("已经佩戴", 0, ("已经佩戴").length(), statusRect);
        float statusWidth = statusRect.width();
        float statusHeight = statusRect.height();
        float statusTop = statusRect.top;
        float statusBottom = statusRect.bottom;

        int statusStartX = centerX;
        // The status baseline sits below the centre by half the number's measured height plus
        // textGap.
        int statusStartY = (int) (centerY + centerTextHeight / 2.0 + textGap);
        canvas.drawText("已经佩戴", statusStartX, statusStartY, statusPaint);
    }

    /**
     * 设置进度并以动画方式绘制进度条
     *
     * @param percent 进度比例，大于1时按1处理
     * @param centerV 中心显示的数值
     * @param totalV  总数值
     */
    public void setProgressAnimated(float percent, int centerV, int totalV) {
        // Values above 1 are clamped, so 1.5 ends at 360 degrees, the same as 1; 0.5 gives an end
        // angle of 180 degrees.
        percent = percent > 1 ? 1f : percent;
        float animEndAngle = 360 * percent;
        try {
            // Each call restarts the sweep from 0 rather than from the current angle.
            sweepAngle = 0;
            animStartAngle = sweepAngle;
            totalValue = totalV;
            centerValue = centerV;
            startAnimation(animStartAngle, animEndAngle, animDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getProgressBarBgColor() {
        return bgColor;
    }

    public void setProgressBarBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getRectRound() {
        return rectRound;
    }

    public void setRectRound(int rectRound) {
        this.rectRound = rectRound;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Rounds half away from zero; for example, 13 dp at density 1.5 gives 19.5 + 0.5 = 20 px.
     */
    private int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp >= 0 ? dp * scale + 0.5f : dp * scale - 0.5f);
    }

    private void startAnimation(float startAngle, float endAngle, int duration){
        animator = ValueAnimator.ofFloat(startAngle, endAngle);
        animator.setDuration(duration);
        // Each update frame stores the animated angle and calls invalidate, so onDraw redraws the
        // arc at that angle.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
