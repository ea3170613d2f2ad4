// Stands in for AndroidPicker 1.3–1.4 (cn.qqtheme.framework.widget.WheelView): a drawn wheel of strings, `offset` rows above and
// below the chosen one; dragging moves the choice row by row, a tap on a row chooses it; it wraps round unless cycling is disabled.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen index and a drag offset, dragY, drive drawing; onDraw paints offset+1 rows on each
 * side of the centre, so one extra row is ready to slide in. While dragging, each time dragY
 * passes half a row (a row is 2.2 times the text size), the index steps and downY moves one row;
 * with cycling disabled the steps stop at the ends. On release, movement under the touch slop
 * counts as a tap on the row that many rounded rows from the centre, so 1.6 rows below picks
 * index+2. Only select tells the listener, so a drag is reported once, at release.
 */
public class WheelView extends View {
    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex, offset = 2, normalColor = 0xFFBBBBBB, focusColor = 0xFF0288CE;
    private float textSizePx, startY, downY, dragY;
    private LineConfig lineConfig = new LineConfig();
    private boolean cycleDisable = true;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setTextSize(int sp) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        paint.setTextSize(textSizePx);
        requestLayout();
    }

    public void setTextColor(int normal, int focus) {
        normalColor = normal;
        focusColor = focus;
        invalidate();
    }

    public void setLineConfig(LineConfig config) {
        lineConfig = config == null ? new LineConfig() : config;
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    public void setCycleDisable(boolean cycleDisable) { this.cycleDisable = cycleDisable; }

    public void setOnWheelViewListener(OnWheelViewListener listener) { this.listener = listener; }

    /** Replaces the items and chooses {@code index}; the listener hears of it as a choice not made by the user. */
    public void setItems(List<String> list, int index) {
        items.clear();
        items.addAll(list);
        select(index, false);
    }

    private int wrap(int index) {
        int n = items.size();
        return cycleDisable ? Math.max(0, Math.min(n - 1, index)) : ((index % n) + n) % n;
    }

    private void select(int index, boolean byUser) {
        dragY = 0;
        invalidate();
        if (items.isEmpty()) return;
        selectedIndex = wrap(index);
        if (listener != null) listener.onSelected(byUser, selectedIndex, items.get(selectedIndex));
    }

    private float itemHeight() { return textSizePx * 2.2f; }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float width = 0;
        for (String item : items) width = Math.max(width, paint.measureText(item));
        setMeasuredDimension(resolveSize((int) (width + textSizePx * 2), widthSpec),
                resolveSize((int) (itemHeight() * (2 * offset + 1)), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), cy = getHeight() / 2f, w = getWidth();
        if (lineConfig.visible) {
            paint.setColor(lineConfig.color);
            float inset = w * lineConfig.ratio;
            canvas.drawLine(inset, cy - h / 2, w - inset, cy - h / 2, paint);
            canvas.drawLine(inset, cy + h / 2, w - inset, cy + h / 2, paint);
        }
        for (int i = -offset - 1; i <= offset + 1 && !items.isEmpty(); i++) {
            int index = selectedIndex + i;
            if (cycleDisable && (index < 0 || index >= items.size())) continue;
            float y = cy + i * h + dragY;
            paint.setColor(i == 0 ? focusColor : normalColor);
            canvas.drawText(items.get(wrap(index)), w / 2, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        float y = event.getY(), h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = downY = y;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = y - downY;
                // the row passing the centre line becomes the chosen one
                while (dragY > h / 2 && (!cycleDisable || selectedIndex > 0)) {
                    selectedIndex = wrap(selectedIndex - 1);
                    downY += h;
                    dragY -= h;
                }
                while (dragY < -h / 2 && (!cycleDisable || selectedIndex < items.size() - 1)) {
                    selectedIndex = wrap(selectedIndex + 1);
                    downY -= h;
                    dragY += h;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                boolean tap = Math.abs(y - startY) < ViewConfiguration.get(getContext()).getScaledTouchSlop();
                select(tap ? selectedIndex + Math.round((y - getHeight() / 2f) / h) : selectedIndex, true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                select(selectedIndex, true);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The two lines around the chosen row: shown or not, colour, and the share of the width left out at each end. */
    public static class LineConfig {
        private boolean visible = true;
        private int color = 0xFF83CDE6;
        private float ratio;

        public void setVisible(boolean visible) { this.visible = visible; }

        public void setColor(int color) { this.color = color; }

        public void setRatio(float ratio) { this.ratio = ratio; }
    }

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }
}
