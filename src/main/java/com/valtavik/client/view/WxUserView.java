/*
 * Delivers WXUserInforModel and WX_QQLoginResultModel results, plus a no-argument onWxUserMissing
 * signal that carries no data.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.WXUserInforModel;
import com.valtavik.client.model.WX_QQLoginResultModel;

public interface WxUserView extends MvpBaseView {

    void showWxUserInfo(WXUserInforModel model);

    void showWxQqLogin(WX_QQLoginResultModel result);

    void onWxUserMissing();
}
