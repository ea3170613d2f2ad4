/*
 * Receives the new and previous x and y scroll positions.
 */
package com.valtavik.client.listener;

public interface ScrollChangeListener {
    void onScrollChanged(int x, int y, int oldx, int oldy);
}
