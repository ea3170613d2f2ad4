/*
 * Ties a refresh layout's enabled state to whether a RecyclerView is at its top.
 */
package valtavik.beizhi.lib.tools;

import android.support.v7.widget.RecyclerView;

import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout;

public class RefreshScrollHelper {
    /**
     * 列表滚到顶部时才允许下拉刷新
     */
    public static void bindRefreshOnScroll(final PtrRefreshFrameLayout refreshLayout, RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(-1) is true while content lies above, and the enabled state
                // changes only on scroll events.
                refreshLayout.setEnabled(!view.canScrollVertically(-1));
            }
        });
    }
}
