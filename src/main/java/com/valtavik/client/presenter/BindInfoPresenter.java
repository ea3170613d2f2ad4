/*
 * Sends account-binding requests for a BindAccountView and routes each outcome back to it.
 * bindAccount, bindPhone and unbindAccount go through HttpManager helpers with a true flag and a
 * RetrofitCallback whose handlers call the base callback before touching the view. loadWxOpenId
 * instead subscribes to configApi directly with RxJava. No method keeps state, so the calls are
 * independent of each other.
 */
package com.valtavik.client.presenter;

import android.app.Activity;
import android.content.Context;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.model.BindInforResultModel;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.model.WXOpenIdResultModel;
import com.valtavik.client.view.BindAccountView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.Map;

public class BindInfoPresenter extends MvpBasePresenter<BindAccountView> {
    public void bindAccount(Activity activity, String uid, Map<String, Object> map) {
        // cacheMap is built from uid and the same map object that is sent as the request, and both
        // go to bindInfo together.
        Map<String, String> cacheMap = AppUtils.buildCacheHeaders(uid, map);
        HttpManager.instance.bindInfo(activity, true, map, cacheMap, new RetrofitCallback<BindInforResultModel>() {
            @Override
            public void onSucceed(BindInforResultModel result) {
                super.onSucceed(result);
                if (result != null && result.getData() != null) {
                    // The view is told about a bind only when the response came back with a data
                    // payload.
                    getView().showBindInfo(result);
                } else {
                    // This branch is reached when result is null or has no data. A null result
                    // shows no message.
                    if (result != null) {
                        ToastUtils.showLong(activity, result.getErrmsg());
                    }
                }
            }

            @Override
            public void onfailed(ResultJsonModel errorResult) {
                super.onfailed(errorResult);
            }
        });
    }


    public void loadWxOpenId(Context context, Map<String, Object> map) {
        // subscribeOn runs the getWxOpenId request on the IO scheduler, observeOn moves both
        // callbacks to the main thread so they can touch the view, and unsubscribeOn releases the
        // subscription on IO as well.
        HttpManager.instance.configApi.getWxOpenId(map).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).unsubscribeOn(rx.schedulers.Schedulers.io()).subscribe(new rx
                .functions.Action1<WXOpenIdResultModel>() {
            @Override
            public void call(WXOpenIdResultModel wxOpenIdResultModel) {
                Logger.log("WXOpenIdResultModel===" + wxOpenIdResultModel.toString());
                getView().showOpenId(wxOpenIdResultModel);
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On any error the user sees a fixed short toast and the view is told through
                // onBindFailed; the empty completion action below adds nothing after a success.
                Logger.log("throwable" + throwable.toString());
                ToastUtils.showShort(context, "微信登录失败");
                getView().onBindFailed();
            }
        }, new rx.functions.Action0() {
            @Override
            public void call() {

            }
        });
    }

    public void bindPhone(Activity activity, Map<String, Object> map) {
        HttpManager.instance.bindPhone(activity, true, map, new RetrofitCallback<ResultModel>() {
            @Override
            public void onSucceed(ResultModel model) {
                super.onSucceed(model);
                // showResult receives the model as it is, with no check on null or data.
                getView().showResult(model);
            }

            @Override
            public void onfailed(ResultJsonModel model) {
                super.onfailed(model);
                // A failure only surfaces as a toast of the server's error message; the view is
                // not called.
                ToastUtils.showShort(activity, model.getErrmsg());
            }
        });
    }

    /**
     * Same flow as bindPhone against the unbind endpoint: success goes to showResult, failure to a
     * toast.
     */
    public void unbindAccount(Activity activity, Map<String, Object> map) {
        HttpManager.instance.unbindAccount(activity, true, map, new RetrofitCallback<ResultModel>() {
            @Override
            public void onSucceed(ResultModel model) {
                super.onSucceed(model);
                getView().showResult(model);
            }

            @Override
            public void onfailed(ResultJsonModel model) {
                super.onfailed(model);
                ToastUtils.showShort(activity, model.getErrmsg());
            }
        });
    }
}
