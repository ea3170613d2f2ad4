/*
 * Wraps the stock manager's scroll checks with a switch. When it is off, the list reports that it
 * cannot scroll in either direction, so touches can go to an outer scroller.
 */
package com.valtavik.client.View.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose scrolling can be switched off (a list nested in another list).
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        // The flag is read on every scroll check, so a change takes effect at the next check.
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // The parent returns true only for its own orientation, so the switch can only turn
        // scrolling off, never on.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
