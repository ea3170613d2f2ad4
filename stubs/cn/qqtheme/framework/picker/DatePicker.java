// Stands in for AndroidPicker 1.3–1.4 (cn.qqtheme.framework.picker.DatePicker, year-month-day mode): year, month and day wheels
// kept inside the range; submit reports the date as "yyyy", "MM", "dd".
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Holds the chosen date as {year, month, day} and compares dates as yyyymmdd numbers, so
 * makeCenterView first clamps it into the range; for example {1899, 5, 3} becomes the start {1900,
 * 1, 1}. Filling the year wheel fires its listener, which refills the months, whose listener
 * refills the days, so the first and last year and month of the range narrow their wheels. fill
 * caps the kept value at the wheel's last entry, so day 31 moved to a 28-day month lands on 28.
 */
public class DatePicker extends WheelPicker {
    private int[] start = {1900, 1, 1}, end = {2100, 12, 31}, selected;
    private OnYearMonthDayPickListener listener;
    private WheelView monthView, dayView;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        selected = new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
    }

    public void setRangeStart(int year, int month, int day) { start = new int[]{year, month, day}; }

    public void setRangeEnd(int year, int month, int day) { end = new int[]{year, month, day}; }

    public void setSelectedItem(int year, int month, int day) { selected = new int[]{year, month, day}; }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) { this.listener = listener; }

    @Override
    protected View makeCenterView() {
        if (key(selected) < key(start)) selected = start.clone();
        if (key(selected) > key(end)) selected = end.clone();
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        WheelView yearView = add(layout, "年");
        monthView = add(layout, "月");
        dayView = add(layout, "日");
        // a year or month change refills the wheels after it (setItems reports the kept choice to their listeners)
        yearView.setOnWheelViewListener((user, index, item) -> {
            selected[0] = Integer.parseInt(item);
            fill(monthView, 1, selected[0] == start[0] ? start[1] : 1, selected[0] == end[0] ? end[1] : 12);
        });
        monthView.setOnWheelViewListener((user, index, item) -> {
            selected[1] = Integer.parseInt(item);
            Calendar c = Calendar.getInstance();
            c.set(selected[0], selected[1] - 1, 1);
            boolean first = selected[0] == start[0] && selected[1] == start[1];
            boolean last = selected[0] == end[0] && selected[1] == end[1];
            fill(dayView, 2, first ? start[2] : 1, last ? end[2] : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        });
        dayView.setOnWheelViewListener((user, index, item) -> selected[2] = Integer.parseInt(item));
        fill(yearView, 0, start[0], end[0]);
        return layout;
    }

    private WheelView add(LinearLayout layout, String label) {
        WheelView view = createWheelView();
        layout.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView text = new TextView(activity);
        text.setText(label);
        layout.addView(text);
        return view;
    }

    private void fill(WheelView view, int field, int from, int to) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) items.add(field == 0 ? String.valueOf(i) : String.format(Locale.US, "%02d", i));
        view.setItems(items, Math.max(0, Math.min(selected[field], to) - from));
    }

    private static int key(int[] date) {
        return date[0] * 10000 + date[1] * 100 + date[2];
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDatePicked(String.valueOf(selected[0]), String.format(Locale.US, "%02d", selected[1]),
                    String.format(Locale.US, "%02d", selected[2]));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
