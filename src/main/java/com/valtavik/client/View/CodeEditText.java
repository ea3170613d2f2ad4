/*
 * Turns an EditText into a row of code cells. setup limits input to that many digits and drops the
 * usual background and cursor. onDraw paints an underline per cell with either the typed digit or
 * a dot. onTextChanged calls the listener when the text first reaches full length.
 */
package com.valtavik.client.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Entry of a fixed-length numeric code, drawn as one cell per digit: a typed digit, or a dot while
 * the cell is empty. Reports the code once when the last digit is typed; after resetDots the next
 * complete code is reported again.
 */
public class CodeEditText extends AppCompatEditText {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int codeLength;
    private float gapRatio;
    /**
     * Set once the listener has been told; only resetDots clears it, so clear() by itself does not
     * re-arm the report.
     */
    private boolean finished;
    private TextFinishListener textFinishListener;

    public CodeEditText(Context context) {
        super(context);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param length   number of digits
     * @param gapRatio the gap between two cells as a share of a cell's width
     */
    public void setup(int length, float gapRatio) {
        this.codeLength = length;
        this.gapRatio = gapRatio;
        // The length filter keeps the text from growing past codeLength, so the full-length check
        // fires on reaching it and not beyond.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
    }

    public void setOnTextFinishListener(TextFinishListener listener) {
        this.textFinishListener = listener;
    }

    public void clear() {
        setText("");
    }

    public void resetDots() {
        finished = false;
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A codeLength of 0 means setup has not run, so nothing is reported.
        if (codeLength > 0 && text.length() == codeLength && !finished) {
            finished = true;
            if (textFinishListener != null) {
                textFinishListener.onTextFinish(text.toString());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without setup, the view draws as a plain EditText.
        if (codeLength <= 0) {
            super.onDraw(canvas);
            return;
        }
        CharSequence text = getText();
        // n cells and n-1 gaps share the width. For example, width 600 with 6 digits and a gap
        // ratio of 0.2 gives 600 / 7 ≈ 85.7 per cell and gaps of about 17.1, and the last cell
        // ends exactly at 600.
        float cell = getWidth() / (codeLength + (codeLength - 1) * gapRatio);
        float height = getHeight();
        paint.setColor(getCurrentTextColor());
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < codeLength; i++) {
            float left = i * cell * (1 + gapRatio);
            float centerX = left + cell / 2;
            // The underline is raised by one stroke width so it is not clipped at the bottom edge.
            canvas.drawLine(left, height - paint.getStrokeWidth(), left + cell, height - paint.getStrokeWidth(), paint);
            if (text != null && i < text.length()) {
                canvas.drawText(text, i, i + 1, centerX, height / 2 - (paint.descent() + paint.ascent()) / 2, paint);
            } else {
                canvas.drawCircle(centerX, height / 2, paint.getStrokeWidth() * 2, paint);
            }
        }
    }

    public interface TextFinishListener {
        void onTextFinish(String code);
    }
}
