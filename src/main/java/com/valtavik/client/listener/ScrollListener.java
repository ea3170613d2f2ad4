/*
 * Scroll callback taking the new x and y and the previous x and y positions.
 */
package com.valtavik.client.listener;

public interface ScrollListener {
    void onScrollChanged(int x, int y, int oldx, int oldy);
}
