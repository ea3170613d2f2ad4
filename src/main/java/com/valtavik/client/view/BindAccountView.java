/*
 * Extends MvpBaseView with four callbacks: bind information, a ResultModel, a WXOpenIdResultModel,
 * and a no-argument failure notice.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.BindInforResultModel;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.model.WXOpenIdResultModel;

public interface BindAccountView extends MvpBaseView {

    void showBindInfo(BindInforResultModel model);

    void showResult(ResultModel model);

    void showOpenId(WXOpenIdResultModel model);

    void onBindFailed();
}
