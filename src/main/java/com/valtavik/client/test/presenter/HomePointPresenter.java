/*
 * Requests home-point data through the shared HttpManager and logs the parsed result. A signature
 * header derived from keyValue and params is attached to the request. Failures go straight to the
 * base callback's handling.
 */
package com.valtavik.client.test.presenter;

import android.app.Activity;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.model.HomePointResultModel;
import com.valtavik.client.test.view.HomePointView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.Logger;

import java.util.HashMap;
import java.util.Map;

public class HomePointPresenter extends MvpBasePresenter<HomePointView> {

    public void loadHomePoint(Activity activity, String keyValue, Map<String, Object> params) {

        Map<String, String> headerParams = new HashMap<>();
        // The header value is built from both keyValue and params, so the same params map is used
        // for the signature and as the request body.
        String valueKey = AppUtils.buildParamSignature(keyValue, params);
        Logger.log("valueKey===" + valueKey);
        headerParams.put("cache_header", valueKey);
        HttpManager.instance.getHomePointWithHeader(activity, false, params, headerParams, new RetrofitCallback() {
            @Override
            public void onSucceed(Object bean) {
                // Casting a null bean succeeds in Java, so a null result reaches the log below
                // instead of failing here; any other type would throw ClassCastException.
                HomePointResultModel homePointResultModel = (HomePointResultModel) bean;
                super.onSucceed(bean);
                // A null model logs a fixed placeholder text instead of calling toString, which
                // avoids a NullPointerException.
                Logger.log("homePointResultModel" + (homePointResultModel == null ? "为空" : homePointResultModel.toString()));
            }

            @Override
            public void onfailed(ResultJsonModel resultJsonModel) {
                super.onfailed(resultJsonModel);
            }
        });

    }

}
