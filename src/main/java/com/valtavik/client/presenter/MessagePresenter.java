/*
 * Sends a message for a CourseView through two HttpManager endpoints: updateInfo for the first
 * send and modifyInfo for a resend. Both methods handle the response the same way: the server
 * message is toasted, and on success the view gets onRetry.
 */
package com.valtavik.client.presenter;

import android.app.Activity;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.view.CourseView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.Map;

public class MessagePresenter extends MvpBasePresenter<CourseView> {
    public void sendMessage(Activity activity, Map<String, Object> map) {
        HttpManager.instance.updateInfo(activity, true, map, new RetrofitCallback<ResultModel>() {
            @Override
            public void onSucceed(ResultModel model) {
                super.onSucceed(model);
                ToastUtils.showShort(activity, model.getErrmsg());
                // onRetry runs on every success, after the toast, whatever the response says.
                getView().onRetry();
            }

            @Override
            public void onfailed(ResultJsonModel model) {
                super.onfailed(model);
                // A failure only shows a toast; the view is not told, so onRetry is skipped.
                ToastUtils.showShort(activity, model.getErrmsg());
            }
        });
    }

    public void sendMessageAgain(Activity activity, Map<String, Object> map) {
        // The handling is identical to sendMessage; only the endpoint differs.
        HttpManager.instance.modifyInfo(activity, true, map, new RetrofitCallback<ResultModel>() {
            @Override
            public void onSucceed(ResultModel model) {
                super.onSucceed(model);
                ToastUtils.showShort(activity, model.getErrmsg());
                getView().onRetry();
            }

            @Override
            public void onfailed(ResultJsonModel model) {
                super.onfailed(model);
                ToastUtils.showShort(activity, model.getErrmsg());
            }
        });
    }
}
