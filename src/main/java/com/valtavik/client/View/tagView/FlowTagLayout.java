/*
 * reloadData builds one child per adapter item and seeds the selection from the adapter; it runs
 * whenever an adapter is set or reports a change. onTagClick updates the selection map and the
 * children's selected state, then reports the result. onMeasure and onLayout share one wrap rule
 * and the same gap, so lines break at the same tags in both passes.
 */
package com.valtavik.client.View.tagView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its tags out left to right, wrapping to new lines, and keeps which of them are selected:
 * mode 1 allows one (tapping another moves the selection, tapping it again clears it), mode 2 any
 * number (a tap toggles). Each tap reports the selected positions in ascending order.
 */
public class FlowTagLayout extends ViewGroup {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    /**
     * Defaults to none, so taps do nothing until a mode is set.
     */
    private int tagCheckMode = FLOW_TAG_CHECKED_NONE;
    private TagAdapter adapter;
    private OnTagSelectListener onTagSelectListener;
    /**
     * Holds the selection per position, kept in step with each child's selected state.
     */
    private final SparseBooleanArray checked = new SparseBooleanArray();
    /**
     * Every adapter change rebuilds all tags and resets the selection from the adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int tagMode) {
        this.tagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering stops a replaced adapter from rebuilding this layout.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reloadData();
    }

    private void reloadData() {
        // Children are always created fresh; old views are never reused.
        removeAllViews();
        checked.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i, null, this);
            // In single mode only the first position the adapter marks as selected is taken: once
            // one is true, indexOfValue finds it and later ones are refused. In none mode nothing
            // is selected.
            boolean selected = tagCheckMode != FLOW_TAG_CHECKED_NONE && adapter.isSelectedPosition(i)
                    && (tagCheckMode == FLOW_TAG_CHECKED_MULTI || checked.indexOfValue(true) < 0);
            checked.put(i, selected);
            child.setSelected(selected);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
            addView(child);
        }
    }

    private void onTagClick(int position) {
        if (tagCheckMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        // checked.get returns false for a position it does not hold, so the first tap on a tag
        // selects it.
        boolean select = !checked.get(position);
        // Selecting in single mode clears everything first; deselecting leaves the other tags
        // alone.
        if (tagCheckMode == FLOW_TAG_CHECKED_SINGLE && select) {
            for (int i = 0; i < getChildCount(); i++) {
                checked.put(i, false);
                getChildAt(i).setSelected(false);
            }
        }
        checked.put(position, select);
        getChildAt(position).setSelected(select);
        if (onTagSelectListener != null) {
            List<Integer> selectedList = new ArrayList<>();
            // Walking the indexes in order is what makes the reported list ascending.
            for (int i = 0; i < getChildCount(); i++) {
                if (checked.get(i)) {
                    selectedList.add(i);
                }
            }
            onTagSelectListener.onTagSelect(this, selectedList);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, all tags stay on one line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Each tag is counted with a trailing gap, matching onLayout.
            int w = child.getMeasuredWidth() + gap();
            int h = child.getMeasuredHeight() + gap();
            // A tag only wraps when the line already holds one, so a tag wider than the row sits
            // alone on its own line. For example, with 300px available, a gap of 8 and tags 100px
            // wide, two tags take 108 + 108 = 216; a third would reach 324, so it starts line two.
            if (!unbounded && lineWidth + w > maxWidth - getPaddingLeft() - getPaddingRight() && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Padding is added once, after the widest line is known.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the size within the parent's limits.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Uses the same break rule as onMeasure: with the example widths, the third tag would
            // end at 316, past 300, so it moves to the next line.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap();
            lineHeight = Math.max(lineHeight, h + gap());
        }
    }

    private int gap() {
        // 8dp converted to pixels, for example 16px at density 2.
        return (int) (8 * getResources().getDisplayMetrics().density);
    }
}
