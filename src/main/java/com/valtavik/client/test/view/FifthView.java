package com.valtavik.client.test.view;

import com.valtavik.client.base.MvpBaseView;

/**
 * Marker view for FifthPresenter; declares nothing beyond MvpBaseView.
 */
public interface FifthView extends MvpBaseView {
}
