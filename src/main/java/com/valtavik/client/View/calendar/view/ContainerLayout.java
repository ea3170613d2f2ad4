/*
 * Watches vertical drags as they pass through, without taking them. A drag past the touch slop
 * folds or unfolds by changing the first child's height, and onLayout then moves that child's
 * pages up by rowNum rows while folded, so the selected week is the row left in view.
 */
package com.valtavik.client.View.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the month pager (first child) above the day's content. Swiping up folds the pager to the
 * one week row set by setRowNum, swiping down unfolds it to the whole month.
 */
public class ContainerLayout extends LinearLayout {
    private final int touchSlop;
    private int rowNum;
    private boolean folded;
    /**
     * The first child's layout height, saved when folding and restored when unfolding.
     */
    private int unfoldedHeight;
    private float downY;

    public ContainerLayout(Context context) {
        this(context, null);
    }

    public ContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The week row (0..5) of the selected day, the one left showing when folded.
     */
    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop) {
            // Dragging up, to a y smaller than at touch down, folds; dragging down unfolds.
            setFolded(ev.getY() < downY);
        }
        // Always false, so the children still get every event.
        return false;
    }

    private void setFolded(boolean fold) {
        // Returning early when already in the requested state keeps unfoldedHeight from being
        // overwritten with the one-row folded height.
        if (fold == folded || getChildCount() == 0) {
            return;
        }
        View pager = getChildAt(0);
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        if (fold) {
            unfoldedHeight = lp.height;
            lp.height = CalendarView.getRowHeight(getContext());
        } else {
            lp.height = unfoldedHeight;
        }
        folded = fold;
        // Setting the params again makes the pager re-measure and lay out at its new height.
        pager.setLayoutParams(lp);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup pager = (ViewGroup) getChildAt(0);
            // For example, rowNum 3 with 44dp rows moves the pages up by 132dp, which leaves row 3
            // at the top of the one-row pager.
            float shift = folded ? -rowNum * CalendarView.getRowHeight(getContext()) : 0;
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).setTranslationY(shift);
            }
        }
    }
}
