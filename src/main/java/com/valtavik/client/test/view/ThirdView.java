package com.valtavik.client.test.view;

import com.valtavik.client.base.MvpBaseView;

/**
 * Marker view for ThirdPresenter; declares nothing beyond MvpBaseView.
 */
public interface ThirdView extends MvpBaseView {
}
