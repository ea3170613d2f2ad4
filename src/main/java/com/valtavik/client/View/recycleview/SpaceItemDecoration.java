/*
 * RecyclerView asks this decoration for each row's offsets during layout; it adds bottom space to
 * every row except the last adapter position.
 */
package com.valtavik.client.View.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space (px) below every row but the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The position is compared with the adapter's item count, so with 5 items, position 4 gets
        // no space; the other offsets are left unchanged.
        if (position != state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
