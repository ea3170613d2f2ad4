package com.valtavik.client.test.view;

import com.valtavik.client.base.MvpBaseView;

/**
 * Marker view for SixthPresenter; declares nothing beyond MvpBaseView.
 */
public interface SixthView extends MvpBaseView {
}
