/*
 * Supplies month pages to a ViewPager from only three reused CalendarView instances.
 * instantiateItem picks view p % 3, points it at its month and attaches it; destroyItem detaches a
 * view only if no newer page has taken it. refresh swaps in new views, a new centre and a new
 * date, and because every page reports POSITION_NONE, the pager rebuilds all pages.
 */
package com.valtavik.client.View.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valtavik.client.View.calendar.view.CalendarView;

import java.util.Calendar;
import java.util.List;

/**
 * Months as pages around a centre page that shows the month of the given date; page p is shown
 * by view p % 3 of the given views, which is set to the month (p - centre) months away.
 */
public class CalendarPagerAdapter extends PagerAdapter {
    private List<View> views;
    private int centerPosition;
    private Calendar calendar;
    /**
     * For each of the three views, this holds the page it was last attached for; it is -1 until
     * the view is first used.
     */
    private final int[] shownPosition = {-1, -1, -1};

    public CalendarPagerAdapter(Context context, List<View> views, int centerPosition, Calendar c) {
        this.views = views;
        this.centerPosition = centerPosition;
        this.calendar = (Calendar) c.clone();
    }

    public void refresh(List<View> views, int centerPosition, Calendar c) {
        this.views = views;
        this.centerPosition = centerPosition;
        this.calendar = (Calendar) c.clone();
        notifyDataSetChanged();
    }

    public CalendarView getCalendarView(int index) {
        return (CalendarView) views.get(index);
    }

    @Override
    public int getCount() {
        // An odd count keeps the centre page in the middle; a centre of 600 gives pages 0..1200.
        return centerPosition * 2 + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged, so
        // refresh also reaches the pages already shown.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CalendarView view = getCalendarView(position % 3);
        Calendar month = (Calendar) calendar.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // For example, with centre 600, position 602 uses view 2 and shows the month two after the
        // given date.
        month.add(Calendar.MONTH, position - centerPosition);
        view.setMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
        // A reused view may still be attached from its earlier page, and adding a view that
        // already has a parent would throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        // Recorded so that destroyItem can tell whether this view has since moved on to another
        // page.
        shownPosition[position % 3] = position;
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A view already moved on to a newer page (p + 3) stays.
        if (!views.contains(object) || shownPosition[position % 3] == position) {
            container.removeView((View) object);
        }
    }
}
