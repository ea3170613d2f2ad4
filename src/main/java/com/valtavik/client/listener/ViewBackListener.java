/*
 * Callback that receives a width and height pair.
 */
package com.valtavik.client.listener;

public interface ViewBackListener {
    void getViewMeasureSucceed(int width,int height);
}
