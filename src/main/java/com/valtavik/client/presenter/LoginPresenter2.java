/*
 * Drives two requests for a WxQqLoginView through HttpManager helpers with RetrofitCallbacks:
 * sendLoginCode goes through the updateInfo endpoint, and loginWithWxQq goes through bindWeChat.
 * Each success and failure handler calls the base callback first, then shows a toast or hands the
 * result to the view.
 */
package com.valtavik.client.presenter;

import android.app.Activity;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.model.WX_QQLoginResultModel;
import com.valtavik.client.view.WxQqLoginView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.Map;

public class LoginPresenter2 extends MvpBasePresenter<WxQqLoginView> {
    public void sendLoginCode(Activity activity, Map<String, Object> map) {
        HttpManager.instance.updateInfo(activity, true, map, new RetrofitCallback<ResultModel>() {
            @Override
            public void onSucceed(ResultModel model) {
                super.onSucceed(model);
                ToastUtils.showShort(activity, model.getErrmsg());
                // Every successful response, whatever its message, ends in onLoginCancelled after
                // the toast.
                getView().onLoginCancelled();
            }

            @Override
            public void onfailed(ResultJsonModel model) {
                super.onfailed(model);
                ToastUtils.showShort(activity, model.getErrmsg());
            }
        });
    }

    public void loginWithWxQq(Activity activity, Map<String, Object> map) {
        HttpManager.instance.bindWeChat(activity, true, map, new RetrofitCallback<WX_QQLoginResultModel>() {
            @Override
            public void onSucceed(WX_QQLoginResultModel result) {
                super.onSucceed(result);
                if (result != null && result.getData() != null) {
                    // A response with data goes to showWxQqLogin; one without data only shows its
                    // error message in a long toast.
                    getView().showWxQqLogin(result);
                } else {
                    ToastUtils.showLong(activity, result.getErrmsg());
                }
            }

            @Override
            public void onfailed(ResultJsonModel errorResult) {
                super.onfailed(errorResult);
                // The failure model is passed to the view as it is, and no toast is shown here, so
                // the view decides how to present it.
                getView().showJsonResult(errorResult);
            }
        });
    }
}
