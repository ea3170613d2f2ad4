package com.valtavik.client.test.view;

import com.valtavik.client.base.MvpBaseView;

/**
 * Marker view for HomePointPresenter; declares nothing beyond MvpBaseView.
 */
public interface HomePointView extends MvpBaseView {

}
