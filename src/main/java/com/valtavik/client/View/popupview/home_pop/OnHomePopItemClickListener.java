package com.valtavik.client.View.popupview.home_pop;

/**
 * Receives the menu and the zero-based index of the tapped item, before the menu starts hiding.
 */
public interface OnHomePopItemClickListener {
    void onItemClick(HomePopMenu popMenu, int position);
}
