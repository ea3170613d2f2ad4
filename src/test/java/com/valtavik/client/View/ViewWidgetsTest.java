/*
 * Tests custom widgets under a plain Application instead of the app's own. The tests cover tag
 * selection in FlowTagLayout, the code field's finish callback, CalendarView's Monday-first month
 * grid and its tap handling, and the wear-hour bars that ToothRecordDelegate's VerticalView draws.
 * Widgets are built on a plain Activity set up for each test instance. Every selection callback is
 * stored as a copy in reported, so a test can compare the whole sequence of reports.
 */
package com.valtavik.client.View;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.valtavik.client.R;
import com.valtavik.client.View.calendar.bean.CalendarDateBean;
import com.valtavik.client.View.calendar.bean.EventBean;
import com.valtavik.client.View.calendar.date.CalendarDateHelper;
import com.valtavik.client.View.calendar.view.CalendarView;
import com.valtavik.client.View.tagView.FlowTagLayout;
import com.valtavik.client.View.tagView.TagAdapter;
import com.valtavik.client.adapter.ToothRecordDelegate;
import com.valtavik.client.model.MyToothPlanModel;
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import valtavik.beizhi.lib.view.tagview.Tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewWidgetsTest {
    /**
     * JUnit creates a new instance for every test method, so each test gets a fresh activity and
     * an empty reported list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<List<Integer>> reported = new ArrayList<>();

    /**
     * Builds three tags, t0 to t2, with ids 10 to 12, and sets them after the adapter and listener
     * are attached. With a firstThemeId of 12, child 2 (id 12) starts out selected.
     */
    private FlowTagLayout tagLayout(int mode, int firstThemeId, Tag... selected) {
        List<Tag> tags = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Tag tag = new Tag("t" + i);
            tag.id = 10 + i;
            tags.add(tag);
        }
        FlowTagLayout layout = new FlowTagLayout(activity);
        TagAdapter adapter = new TagAdapter(activity, new ArrayList<>(Arrays.asList(selected)), firstThemeId, true);
        layout.setTagCheckedMode(mode);
        layout.setAdapter(adapter);
        // Copying keeps each report as it was at the time of the call.
        layout.setOnTagSelectListener((parent, list) -> reported.add(new ArrayList<>(list)));
        adapter.setTags(tags);
        return layout;
    }

    @Test
    public void flowTagLayoutSingleSelectionMovesAndClears() {
        // Mode 1 is single selection. Child 2 starts selected from id 12, the first tap moves the
        // choice to child 0, and the second tap on child 0 clears it. This gives the reports [0]
        // and then [].
        FlowTagLayout layout = tagLayout(1, 12);
        assertTrue(layout.getChildAt(2).isSelected());
        layout.getChildAt(0).performClick();
        layout.getChildAt(0).performClick();
        assertEquals(Arrays.asList(Collections.singletonList(0), Collections.<Integer>emptyList()), reported);
        assertFalse(layout.getChildAt(2).isSelected());
        // The shown text has a # prefix, while the adapter's item text stays plain, as the
        // multi-selection test checks with t2.
        assertEquals("#t0", ((android.widget.TextView) layout.getChildAt(0)).getText().toString());
    }

    @Test
    public void flowTagLayoutMultiSelectionToggles() {
        Tag chosen = new Tag("t1");
        chosen.id = 11;
        // Mode 2 with tag t1 preselected by id 11 and no theme id (-1). Tapping child 2 reports
        // [1, 2], then tapping child 1 removes it and leaves [2].
        FlowTagLayout layout = tagLayout(2, -1, chosen);
        layout.getChildAt(2).performClick();
        layout.getChildAt(1).performClick();
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Collections.singletonList(2)), reported);
        assertEquals("t2", ((Tag) layout.getAdapter().getItem(2)).text);
    }

    @Test
    public void codeEditTextReportsOnSixthDigitOnceUntilReset() {
        CodeEditText code = new CodeEditText(activity);
        code.setup(6, 0.33f);
        List<String> codes = new ArrayList<>();
        code.setOnTextFinishListener(codes::add);
        // Digits are appended one at a time. The listener must fire exactly once, when the length
        // reaches 6, and a seventh digit adds no second call.
        for (char c : "1234567".toCharArray()) {
            code.append(String.valueOf(c));
            assertEquals(code.getText().length() < 6 ? 0 : 1, codes.size());
        }
        assertEquals("123456", codes.get(0));
        // Clearing the text alone does not re-arm the callback: 654321 is not reported, and only
        // after resetDots does 111111 report again.
        code.clear();
        code.append("654321");
        assertEquals(1, codes.size());
        code.clear();
        code.resetDots();
        code.append("111111");
        assertEquals(Arrays.asList("123456", "111111"), codes);
    }

    private static String day(CalendarDateBean bean) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(bean.getDate());
    }

    @Test
    public void calendarMonthGridStartsOnMondayAndKeepsTheSelectedDay() {
        // getInstance keeps the current time of day. Only the year, month and day are set, and the
        // grid compares dates only.
        Calendar march15 = Calendar.getInstance();
        march15.set(2024, Calendar.MARCH, 15);
        // init seeds the helper's static selection with the 15th, which the view then uses as its
        // current day.
        CalendarDateHelper.init(march15.getTimeInMillis());
        CalendarView view = new CalendarView(activity, 0, 2024, Calendar.MARCH);
        CalendarDateBean[] beans = view.getBateBeans();
        // The grid is six rows of seven days. 1 March 2024 is a Friday, so a Monday-first grid
        // starts four days earlier, on 26 February at index 0, and places the 1st at index 4. The
        // 42 cells end on 7 April, and the 15th sits at 4 + 14 = 18.
        assertEquals(42, beans.length);
        assertEquals("2024-02-26", day(beans[0]));
        assertEquals("2024-03-01", day(beans[4]));
        assertFalse(beans[3].isCurrentMonth());
        assertEquals("2024-04-07", day(beans[41]));
        assertEquals(18, view.getColorDataPosition());
        assertEquals("2024-03-15", day(view.getCurrentDateBean()));
        // a day beyond the month's end falls back to the 1st
        CalendarDateHelper.firstPosition = 31;
        view.setMonth(2024, Calendar.FEBRUARY);
        assertEquals("2024-02-01", day(view.getCurrentDateBean()));
        // 1 February 2024 is a Thursday, three cells after Monday 29 January, so it lands at index
        // 3.
        assertEquals(3, view.getColorDataPosition());
    }

    @Test
    public void calendarMarksEventDaysAndSelectsTappedDay() {
        CalendarDateHelper.init(new java.util.Date().getTime());
        CalendarView view = new CalendarView(activity, 0, 2024, Calendar.MARCH);
        Calendar march10 = Calendar.getInstance();
        march10.set(2024, Calendar.MARCH, 10, 0, 0, 0);
        EventBean event = new EventBean();
        event.setDate(march10.getTime());
        event.setPointRes(android.R.drawable.ic_menu_agenda);
        view.setEventDays(Collections.singletonList(event));
        // 10 March is cell 4 + 9 = 13 of the March grid, so the event sits there and cell 14, 11
        // March, has none.
        assertNotNull(view.getEventAt(13));
        assertNull(view.getEventAt(14));
        List<CalendarDateBean> clicked = new ArrayList<>();
        view.setOnCalendarClickListener((position, bean) -> clicked.add(bean));
        // A width of 700 makes each of the seven columns 100 px wide. The height is left for the
        // view to choose.
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 700, view.getMeasuredHeight());
        float row = CalendarView.getRowHeight(activity);
        // Sunday the 10th: last column of the second row
        tap(view, 650, row * 1.5f);
        assertEquals("2024-03-10", day(clicked.get(0)));
        assertEquals(13, view.getColorDataPosition());
        // The tap also sets the helper's static firstPosition to the tapped day of the month.
        assertEquals(10, CalendarDateHelper.firstPosition);
        // the February days in the first row are not selectable
        tap(view, 10, row / 2);
        assertEquals(1, clicked.size());
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A DOWN followed by an UP 10 ms later at the same point, dispatched straight to the view,
        // forms a tap without going through the looper.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void planBarsShowTheDaysWearHours() {
        List<ToothRecordNativeMoudleNew> records = new ArrayList<>();
        // There are two records: 18 hours, marked as chosen, and 30 hours, not chosen. The chosen
        // flag decides the alpha the bar is drawn with.
        for (int hours : new int[]{18, 30}) {
            ToothRecordNativeMoudleNew record = new ToothRecordNativeMoudleNew();
            record.setView_type(MyToothPlanModel.NOMAL_TYPE);
            record.setCurrent_hours(hours);
            record.setClickChoose(hours == 18 ? 1 : 0);
            record.setCurrent_date(System.currentTimeMillis());
            records.add(record);
        }
        MultiItemTypeAdapter<ToothRecordNativeMoudleNew> adapter = new MultiItemTypeAdapter<>(activity, records);
        adapter.addItemViewDelegate(new ToothRecordDelegate(activity, records, new int[]{0xFF00FF00, 0xFF0000FF}));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Exact 1000 × 400 specs give the bars a real height before they are drawn.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
        List<float[]> rects = new ArrayList<>();
        // This Canvas subclass records each drawRect as its top, bottom and paint alpha instead of
        // drawing it.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                rects.add(new float[]{top, bottom, paint.getAlpha()});
            }
        };
        for (int i = 0; i < 2; i++) {
            VerticalView bar = list.getChildAt(i).findViewById(R.id.verTicalView);
            float height = bar.getHeight();
            assertTrue(height > 0);
            rects.clear();
            bar.draw(canvas);
            // the whole day as the track, then the worn share of it from the bottom
            assertEquals(2, rects.size());
            assertEquals(0f, rects.get(0)[0], 0f);
            // For 18 hours the worn share starts at height × (1 − 18/24) = 0.25 × height. 30 hours
            // is more than a day, so that bar fills from the top, at 0.
            assertEquals(i == 0 ? height * 0.25f : 0f, rects.get(1)[0], 0.01f);
            assertEquals(height, rects.get(1)[1], 0.01f);
            // The chosen record is drawn at full alpha, 255, and the other one at 128.
            assertEquals(i == 0 ? 255f : 128f, rects.get(1)[2], 0f);
        }
    }
}
