/*
 * Adds one no-argument callback, onRetry, beyond MvpBaseView's contract.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;

public interface CourseView extends MvpBaseView {

    void onRetry();
}
