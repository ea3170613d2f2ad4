package com.valtavik.client.test.view;

import com.valtavik.client.base.MvpBaseView;

/**
 * Marker view; declares nothing beyond MvpBaseView.
 */
public interface FourthView extends MvpBaseView {
}
