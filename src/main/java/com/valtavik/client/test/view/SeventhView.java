package com.valtavik.client.test.view;

import com.valtavik.client.base.MvpBaseView;

/**
 * Marker view for SeventhPresenter; declares nothing beyond MvpBaseView.
 */
public interface SeventhView extends MvpBaseView {
}
