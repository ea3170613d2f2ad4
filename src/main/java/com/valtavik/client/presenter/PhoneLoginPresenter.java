/*
 * Handles phone registration and password login for a LoginResultView, sending the caller's map
 * through HttpManager and routing results back to the view. Registration always toasts the server
 * message and forwards the whole ResultModel. Login forwards only responses that carry data, and
 * it hands failures to the view as the raw error model instead of toasting them.
 */
package com.valtavik.client.presenter;

import android.app.Activity;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.model.LoginResultModel;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.view.LoginResultView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.Map;

public class PhoneLoginPresenter extends MvpBasePresenter<LoginResultView>
{

    /**
     * Any success, whatever its content, reaches showResult after the toast.
     */
    public void registerByPhone(final Activity activity , Map<String , Object> params){
        HttpManager.instance.postResult(activity, true, params, new RetrofitCallback() {
            @Override
            public void onSucceed(Object o) {
                ResultModel resultModel = (ResultModel) o;
                super.onSucceed(resultModel);
                ToastUtils.showShort(activity, resultModel.getErrmsg());
                getView().showResult(resultModel);
            }

            @Override
            public void onfailed(ResultJsonModel e) {
                super.onfailed(e);
                ToastUtils.showShort(activity, e.getErrmsg());
            }
        });

    }

    public void loginByPassword(final Activity activity , Map<String , Object> params)
    {
        HttpManager.instance.login(activity, true, params, new RetrofitCallback() {
            @Override
            public void onSucceed(Object o) {
                LoginResultModel resultModel = (LoginResultModel) o;
                super.onSucceed(resultModel);
                // As in LoginPresenter, the message is toasted before the data check, so it shows
                // even when no data is returned.
                ToastUtils.showShort(activity, resultModel.getErrmsg());
                if (resultModel != null && resultModel.getData() != null) {
                    getView().showLogin(resultModel);

                }
            }

            @Override
            public void onfailed(ResultJsonModel e) {
                super.onfailed(e);
                // The error model goes straight to showJsonResult, leaving any message display to
                // the view.
                getView().showJsonResult(e);
            }
        });

    }
}
