/*
 * Receives either a WX_QQLoginResultModel or a raw ResultJsonModel, plus a no-argument notice when
 * the login is cancelled.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.WX_QQLoginResultModel;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;

public interface WxQqLoginView extends MvpBaseView {

    void showWxQqLogin(WX_QQLoginResultModel model);

    void showJsonResult(ResultJsonModel model);

    void onLoginCancelled();
}
