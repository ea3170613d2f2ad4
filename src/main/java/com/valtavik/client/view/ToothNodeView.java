/*
 * Hands ToothNodeListResultData to the implementer and, separately, asks it to hide its loading
 * state.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.ToothNodeListResultData;

public interface ToothNodeView extends MvpBaseView {

    void showToothNodes(ToothNodeListResultData data);

    void hideLoading();
}
