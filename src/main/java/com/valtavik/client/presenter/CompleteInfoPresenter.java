/*
 * Submits profile details and fetches an upload token for a CompleteInfoView. completeInfo uses an
 * HttpManager helper with a RetrofitCallback, while uploadAvatar subscribes to configApi with
 * RxJava, fetching on the IO scheduler and answering on the main thread. Neither method keeps
 * state.
 */
package com.valtavik.client.presenter;

import android.app.Activity;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.model.CompliteInforResultModel;
import com.valtavik.client.model.QiNiuTokenModle;
import com.valtavik.client.view.CompleteInfoView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.io.File;
import java.util.Map;

public class CompleteInfoPresenter extends MvpBasePresenter<CompleteInfoView> {
    public void completeInfo(Activity activity, Map<String, Object> map) {
        HttpManager.instance.getCompleteInfo(activity, true, map, new RetrofitCallback<CompliteInforResultModel>() {
            @Override
            public void onSucceed(CompliteInforResultModel model) {
                super.onSucceed(model);
                // getErrmsg is called only when a model is present.
                if (model != null) {
                    ToastUtils.showShort(activity, model.getErrmsg());
                }
                // A model with data reaches showCompleteInfo after its message was already
                // toasted, so a successful save shows both the toast and the view update.
                if (model != null && model.getData() != null) {
                    getView().showCompleteInfo(model);
                }
            }

            @Override
            public void onfailed(ResultJsonModel model) {
                super.onfailed(model);
                // A failure only produces a toast; showCompleteInfo is not called.
                ToastUtils.showShort(activity, model.getErrmsg());
            }
        });
    }


    public void uploadAvatar(Activity activity, Map<String, Object> map, final File file) {
        HttpManager.instance.configApi.getQiNiuToken(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.functions.Action1<QiNiuTokenModle>() {
                    @Override
                    public void call(QiNiuTokenModle qiNiuTokenModle) {
                        Logger.log("qiNiuTokenModle===" + qiNiuTokenModle.toString());
                        // The file passed to uploadAvatar is handed back unchanged with the token,
                        // so the view pairs the token with the file it asked about.
                        getView().onUploadToken(qiNiuTokenModle, file);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.log("throwable===" + throwable.toString());
                        // A failed token fetch calls onInfoSaved, and the file is not passed back.
                        getView().onInfoSaved();
                    }
                });
    }

}
