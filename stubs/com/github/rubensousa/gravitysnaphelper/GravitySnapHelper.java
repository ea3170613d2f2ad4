// Stands in for GravitySnapHelper 1.x (support-library era, com.github.rubensousa.gravitysnaphelper): snaps the list so that an
// item lines up with its start (or end) edge and reports the snapped position.
package com.github.rubensousa.gravitysnaphelper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snapping lines the target's decorated start (or end) up with the padded edge. findSnapView takes
 * the first (or last) visible item, but moves to its neighbour when less than half of that item
 * shows, for example 40 of 100 pixels. At the list's end it gives null unless snapLastItem is set.
 * The listener hears the snapped position whenever scrolling goes idle.
 */
public class GravitySnapHelper extends LinearSnapHelper {
    private final boolean start, snapLastItem;
    private final SnapListener listener;

    public GravitySnapHelper(int gravity, boolean enableSnapLastItem, SnapListener snapListener) {
        start = gravity == Gravity.START || gravity == Gravity.LEFT || gravity == Gravity.TOP;
        snapLastItem = enableSnapLastItem;
        listener = snapListener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null && listener != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    View snapped = newState == RecyclerView.SCROLL_STATE_IDLE ? findSnapView(rv.getLayoutManager()) : null;
                    if (snapped != null) listener.onSnap(rv.getChildAdapterPosition(snapped));
                }
            });
        }
        super.attachToRecyclerView(recyclerView);
    }

    private static OrientationHelper helper(RecyclerView.LayoutManager lm) {
        return lm.canScrollHorizontally() ? OrientationHelper.createHorizontalHelper(lm) : OrientationHelper.createVerticalHelper(lm);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View target) {
        OrientationHelper h = helper(lm);
        int distance = start ? h.getDecoratedStart(target) - h.getStartAfterPadding() : h.getDecoratedEnd(target) - h.getEndAfterPadding();
        return lm.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        if (!(lm instanceof LinearLayoutManager)) return super.findSnapView(lm);
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int position = start ? llm.findFirstVisibleItemPosition() : llm.findLastVisibleItemPosition();
        boolean atEnd = start ? llm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1
                : llm.findFirstCompletelyVisibleItemPosition() == 0;
        if (position == RecyclerView.NO_POSITION || (atEnd && !snapLastItem)) return null;
        View child = lm.findViewByPosition(position);
        OrientationHelper h = helper(lm);
        int visible = start ? h.getDecoratedEnd(child) - h.getStartAfterPadding() : h.getEndAfterPadding() - h.getDecoratedStart(child);
        // an item less than half in view gives way to its neighbour
        if (visible * 2 >= h.getDecoratedMeasurement(child)) return child;
        return lm.findViewByPosition(start ? position + 1 : position - 1);
    }

    public interface SnapListener {
        void onSnap(int position);
    }
}
