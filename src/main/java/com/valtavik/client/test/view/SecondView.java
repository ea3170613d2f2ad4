package com.valtavik.client.test.view;

import com.valtavik.client.base.MvpBaseView;

/**
 * Marker view for SecondPresenter; declares nothing beyond MvpBaseView.
 */
public interface SecondView extends MvpBaseView {
}
