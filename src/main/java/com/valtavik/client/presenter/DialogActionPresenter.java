/*
 * Sends a report through HttpManager.submitReport with the flag set to false. The
 * RetrofitCallback's two handlers only defer to the base callback, so the SettingsView is never
 * called on either outcome.
 */
package com.valtavik.client.presenter;

import android.app.Activity;
import android.app.Dialog;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.view.SettingsView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;

import java.util.Map;

public class DialogActionPresenter extends MvpBasePresenter<SettingsView> {
    /**
     * Returns at once; the request completes asynchronously, and its result is handled only inside
     * the callback.
     */
    public void submitReport(Activity activity, Map<String, Object> map, final Dialog dialog) {
        HttpManager.instance.submitReport(activity, false, map, new RetrofitCallback<ResultModel>() {
            @Override
            public void onSucceed(final ResultModel resultModel) {
                super.onSucceed(resultModel);
            }

            @Override
            public void onfailed(ResultJsonModel errorResult) {
                super.onfailed(errorResult);
            }
        });
    }


}
