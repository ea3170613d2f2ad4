/*
 * Builds a 42-cell grid of dates in setMonth, draws it in onDraw and turns taps into a selection.
 * setMonth must run before anything reads the cells. It also clears the events, so setEventDays
 * has to be called again after each month change. The selected cell starts from
 * CalendarDateHelper's shared day, and a tap writes the tapped day back there, so other months
 * open on the same day number.
 */
package com.valtavik.client.View.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.valtavik.client.View.calendar.bean.CalendarDateBean;
import com.valtavik.client.View.calendar.bean.EventBean;
import com.valtavik.client.View.calendar.date.CalendarDateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One month as a grid of 6 weeks, Monday first, with the days of the neighbouring months that fill
 * the first and last week. The selected day (CalendarDateHelper) is drawn on a filled circle,
 * days with events get their mark below the number; tapping a day of the month selects it.
 */
public class CalendarView extends View {
    /**
     * Six weeks always cover any month: at most 6 leading days plus 31 days make 37 cells.
     */
    public static final int ROWS = 6;
    private static final int SELECTED_COLOR = 0xFF68D7C8;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int OTHER_MONTH_COLOR = 0xFFBBBBBB;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled by setMonth, which replaces every cell on each call.
     */
    private final CalendarDateBean[] beans = new CalendarDateBean[ROWS * 7];
    private final List<EventBean> eventDays = new ArrayList<>();
    /**
     * Index into beans, in the range 0..41.
     */
    private int selectedPosition;
    private OnCalendarClickListener onCalendarClickListener;

    /**
     * @param index which of the pager's reused views this is (page p shows view p % 3)
     */
    public CalendarView(Context context, int index, int year, int month) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        setMonth(year, month);
    }

    public static int getRowHeight(Context context) {
        // Each week row is 44dp; ContainerLayout also uses this value to size and shift the folded
        // pager.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
    }

    /**
     * Fills the grid for the month (0-based as in Calendar) and selects its selected day.
     */
    public void setMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear resets the time fields, so every cell's date is at midnight.
        c.clear();
        c.set(year, month, 1);
        // Counts the days before the 1st in a Monday-first week. Calendar numbers Sunday 1 to
        // Saturday 7, so Monday (2) gives 0 and Sunday (1) gives 6.
        int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int daysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Steps back to the Monday that starts the grid, which may be in the previous month.
        c.add(Calendar.DAY_OF_MONTH, -offset);
        for (int i = 0; i < beans.length; i++) {
            // Only the daysInMonth cells from offset on belong to the month; the rest are days of
            // the neighbouring months.
            beans[i] = new CalendarDateBean(c.getTime(), i >= offset && i < offset + daysInMonth);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // For example, a month starting on Wednesday has offset 2, so a selected 15th lands in
        // cell 16, which is row 2.
        selectedPosition = offset + CalendarDateHelper.getSelectedDay(daysInMonth) - 1;
        eventDays.clear();
        invalidate();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.onCalendarClickListener = listener;
    }

    /**
     * The grid cell (0..41) of the selected day; row = position / 7.
     */
    public int getColorDataPosition() {
        return selectedPosition;
    }

    public CalendarDateBean getCurrentDateBean() {
        return beans[selectedPosition];
    }

    /**
     * All cells in order, the first and last being the range the grid shows.
     */
    public CalendarDateBean[] getBateBeans() {
        return beans;
    }

    public void setEventDays(List<EventBean> events) {
        eventDays.clear();
        if (events != null) {
            eventDays.addAll(events);
        }
        invalidate();
    }

    /**
     * The event on the day of this cell, or null.
     */
    public EventBean getEventAt(int position) {
        // Scans all events linearly, and onDraw calls this once per cell.
        Date day = beans[position].getDate();
        for (EventBean event : eventDays) {
            if (event.getDate() != null && sameDay(event.getDate(), day)) {
                return event;
            }
        }
        return null;
    }

    private static boolean sameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        // Compares year and day of year in the default time zone, so different times within the
        // same day match.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always six rows, whatever the parent allows; the width takes the spec's
        // size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), ROWS * getRowHeight(getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float rowHeight = getRowHeight(getContext());
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < beans.length; i++) {
            float cx = (i % 7 + 0.5f) * cellWidth;
            // The cell centre uses column i % 7 and row i / 7, each offset by half a cell.
            float cy = (i / 7 + 0.5f) * rowHeight;
            int textColor = beans[i].isCurrentMonth() ? TEXT_COLOR : OTHER_MONTH_COLOR;
            if (i == selectedPosition) {
                paint.setColor(SELECTED_COLOR);
                // The circle's radius is 40% of the smaller cell side, so it stays round in narrow
                // cells.
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.4f, paint);
                textColor = 0xFFFFFFFF;
            }
            c.setTime(beans[i].getDate());
            paint.setColor(textColor);
            // Shifting the baseline by half of ascent plus descent centres the digits vertically
            // on cy.
            canvas.drawText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
            EventBean event = getEventAt(i);
            if (event != null && event.getPointRes() != 0) {
                Drawable point = getResources().getDrawable(event.getPointRes());
                // The mark is a square of rowHeight/8, centred horizontally and placed 0.3 of a
                // row below the cell centre, under the number.
                int size = (int) (rowHeight / 8);
                int top = (int) (cy + rowHeight * 0.3f);
                point.setBounds((int) cx - size / 2, top, (int) cx + size / 2, top + size);
                point.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming the down event is what lets the view receive the matching up event.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Column and row come from the touch point; for example, x 250 in a 700px-wide view is
            // column 2.
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / getRowHeight(getContext()));
            int position = row * 7 + column;
            // The range checks run first, so beans is only indexed for touches inside the grid;
            // days of other months are ignored.
            if (column >= 0 && column < 7 && row >= 0 && row < ROWS && beans[position].isCurrentMonth()) {
                selectedPosition = position;
                Calendar c = Calendar.getInstance();
                c.setTime(beans[position].getDate());
                // Stored as a day of the month, so paging to another month selects the same day
                // number.
                CalendarDateHelper.firstPosition = c.get(Calendar.DAY_OF_MONTH);
                invalidate();
                if (onCalendarClickListener != null) {
                    onCalendarClickListener.onCalendarClick(position, beans[position]);
                }
            }
            // Up events are consumed even when they miss a day.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnCalendarClickListener {
        void onCalendarClick(int position, CalendarDateBean bean);
    }
}
