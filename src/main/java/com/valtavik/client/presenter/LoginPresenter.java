/*
 * Drives the login screen's network actions: password login, QQ and WeChat binding, registration,
 * password reset and password change. Each method passes the caller's parameter map to one
 * HttpManager request with the flag set to true, and reacts in a RetrofitCallback. On success it
 * casts the payload to the model that request returns, calls the base callback, then toasts the
 * server message and/or notifies LoginView. Every failure toasts the error model's message, and
 * the three login and bind methods call onLogout on the view first.
 */
package com.valtavik.client.presenter;

import android.app.Activity;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.model.LoginResultModel;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.model.WX_QQLoginResultModel;
import com.valtavik.client.view.LoginView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.Map;

public class LoginPresenter extends MvpBasePresenter<LoginView> {

    /**
     * The server message is toasted before the data check, so it appears whether or not login data
     * came back. showLogin only runs when getData() is non-null.
     */
    public void passwordLogin(Activity activity, Map<String, Object> map) {
        HttpManager.instance.login(activity, true, map, new RetrofitCallback() {
            @Override
            public void onSucceed(Object o) {
                LoginResultModel model = (LoginResultModel) o;
                super.onSucceed(model);
                ToastUtils.showShort(activity, model.getErrmsg());
                if (model != null && model.getData() != null) {
                    getView().showLogin(model);
                }
            }

            @Override
            public void onfailed(ResultJsonModel e) {
                super.onfailed(e);
                getView().onLogout();
                ToastUtils.showShort(activity, e.getErrmsg());
            }
        });
    }

    /**
     * Sent through bindQq. A response with data goes to showWxQqLogin, while one without data only
     * produces a long toast of its message, so the view hears nothing in that case.
     */
    public void qqLogin(Activity activity, Map<String, Object> map) {
        HttpManager.instance.bindQq(activity, true, map, new RetrofitCallback() {
            @Override
            public void onSucceed(Object o) {
                WX_QQLoginResultModel model = (WX_QQLoginResultModel) o;
                super.onSucceed(model);
                if (model != null && model.getData() != null) {
                    getView().showWxQqLogin(model);
                } else if (model != null) {
                    ToastUtils.showLong(activity, model.getErrmsg());
                }
            }

            @Override
            public void onfailed(ResultJsonModel e) {
                super.onfailed(e);
                getView().onLogout();
                ToastUtils.showShort(activity, e.getErrmsg());

            }
        });
    }


    /**
     * Same shape as qqLogin but sent via bindWeChat, and the data case goes to showWxQqBind
     * instead.
     */
    public void wechatLogin(Activity activity, Map<String, Object> map) {
        HttpManager.instance.bindWeChat(activity, true, map, new RetrofitCallback() {
            @Override
            public void onSucceed(Object o) {
                WX_QQLoginResultModel model = (WX_QQLoginResultModel) o;
                super.onSucceed(model);
                if (model != null && model.getData() != null) {
                    getView().showWxQqBind(model);
                } else if (model != null) {
                    ToastUtils.showLong(activity, model.getErrmsg());
                }
            }

            @Override
            public void onfailed(ResultJsonModel e) {
                super.onfailed(e);
                getView().onLogout();
                ToastUtils.showShort(activity, e.getErrmsg());

            }
        });
    }

    /**
     * Register, reset and change password share this form: a success toasts the server message and
     * then calls onLoginFailed on the view, the same view call for all three.
     */
    public void register(Activity activity, Map<String, Object> map) {
        HttpManager.instance.postResult(activity, true, map, new RetrofitCallback() {
            @Override
            public void onSucceed(Object o) {
                ResultModel model = (ResultModel) o;
                super.onSucceed(model);
                ToastUtils.showShort(activity, model.getErrmsg());
                getView().onLoginFailed();
            }

            @Override
            public void onfailed(ResultJsonModel e) {
                super.onfailed(e);
                ToastUtils.showShort(activity, e.getErrmsg());
            }
        });
    }


    /**
     * Goes through HttpManager.updateInfo; apart from the endpoint it matches register.
     */
    public void resetPassword(Activity activity, Map<String, Object> map) {
        HttpManager.instance.updateInfo(activity, true, map, new RetrofitCallback() {
            @Override
            public void onSucceed(Object o) {
                ResultModel model = (ResultModel) o;
                super.onSucceed(model);
                ToastUtils.showShort(activity, model.getErrmsg());
                getView().onLoginFailed();

            }

            @Override
            public void onfailed(ResultJsonModel e) {
                super.onfailed(e);
                ToastUtils.showShort(activity, e.getErrmsg());
            }
        });
    }

    /**
     * Goes through HttpManager.modifyInfo and otherwise matches resetPassword.
     */
    public void changePassword(Activity activity, Map<String, Object> map) {
        HttpManager.instance.modifyInfo(activity, true, map, new RetrofitCallback() {
            @Override
            public void onSucceed(Object o) {
                ResultModel model = (ResultModel) o;
                super.onSucceed(model);
                ToastUtils.showShort(activity, model.getErrmsg());
                getView().onLoginFailed();
            }

            @Override
            public void onfailed(ResultJsonModel e) {
                super.onfailed(e);
                ToastUtils.showShort(activity, e.getErrmsg());
            }
        });
    }
}
