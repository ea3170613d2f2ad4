/*
 * Extends the stock manager only to report that it never scrolls vertically, which leaves vertical
 * scrolling to an enclosing scroller.
 */
package com.valtavik.client.View.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * For a RecyclerView inside a ScrollView: it measures itself to the height of all its rows, so
 * the outer scroller does the scrolling.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal scrolling is still decided by the parent class.
        return false;
    }
}
