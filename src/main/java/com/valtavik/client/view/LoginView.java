/*
 * Login contract covering password-login results, WX_QQ login and bind results, a failure notice
 * and logout. The failure and logout callbacks carry no data.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.LoginResultModel;
import com.valtavik.client.model.WX_QQLoginResultModel;

public interface LoginView extends MvpBaseView {

    void showLogin(LoginResultModel result);

    void showWxQqLogin(WX_QQLoginResultModel result);

    void onLoginFailed();

    void showWxQqBind(WX_QQLoginResultModel result);

    void onLogout();
}
