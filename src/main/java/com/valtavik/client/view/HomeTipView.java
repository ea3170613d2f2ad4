/*
 * Receives two independent payloads, a HomePointResultModel and a MessageTipResult, through
 * separate callbacks, so each can arrive on its own.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.HomePointResultModel;
import com.valtavik.client.model.MessageTipResult;

public interface HomeTipView extends MvpBaseView {

    void showHomePoints(HomePointResultModel model);

    void showMessageTip(MessageTipResult model);
}
