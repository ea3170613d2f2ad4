/*
 * A ViewPager whose swipe handling can be switched off while page changes made from code keep
 * working.
 */
package valtavik.beizhi.lib.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * setNoScroll(true) 后不能用手势左右滑动，只能用 setCurrentItem 切页
 */
public class MyViewPager extends ViewPager {
    /**
     * Off by default, so the pager swipes until setNoScroll(true) is called.
     */
    private boolean noScroll = false;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With noScroll set, the parent is never called, and returning false lets children keep
        // the touches.
        return !noScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !noScroll && super.onTouchEvent(event);
    }
}
