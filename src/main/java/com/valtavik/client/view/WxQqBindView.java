/*
 * Bind contract: onWxQqBind receives platform, openId, userName and unionId strings, results
 * arrive as WX_QQLoginResultModel, and onBindStart and onBindEnd are paired signals.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.WX_QQLoginResultModel;

public interface WxQqBindView extends MvpBaseView {

    void onWxQqBind(String platform, String openId, String userName, String unionId);

    void showWxQqResult(WX_QQLoginResultModel result);

    void onBindStart();

    void onBindEnd();

    void showWxQqLogin(WX_QQLoginResultModel result);
}
