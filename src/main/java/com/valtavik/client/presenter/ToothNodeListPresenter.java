/*
 * Loads a tooth node list for a ToothNodeView through HttpManager.getToothNodes. It passes both
 * the request map and cache headers derived from the user id and that map. Results and errors come
 * back through a RetrofitCallback, and the callback's finish hook hides the view's loading state.
 */
package com.valtavik.client.presenter;

import android.app.Activity;
import android.content.Context;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.model.ToothNodeListResultData;
import com.valtavik.client.view.ToothNodeView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.Map;

public class ToothNodeListPresenter extends MvpBasePresenter<ToothNodeView> {

    public void loadToothNodeList(Activity activity, String uid, boolean showLoading, Map<String, Object> map) {
        // cacheMap is built from uid and the same map that is sent, and both go to getToothNodes
        // together.
        Map<String, String> cacheMap = AppUtils.buildCacheHeaders(uid, map);
        HttpManager.instance.getToothNodes(activity, showLoading, map, cacheMap, new
                RetrofitCallback<ToothNodeListResultData>() {
                    @Override
                    public void onSucceed(ToothNodeListResultData nodeListResultData) {
                        super.onSucceed(nodeListResultData);
                        getView().showToothNodes(nodeListResultData);
                    }

                    @Override
                    public void onfailed(ResultJsonModel errorResult) {
                        super.onfailed(errorResult);
                        ToastUtils.showShort(activity, errorResult.getErrmsg());
                    }

                    @Override
                    public void onfinished(boolean setLoadMore, boolean setRefresh, Context context) {
                        // hideLoading sits in onfinished, after the base handling, so it runs from
                        // that hook rather than from onSucceed or onfailed.
                        super.onfinished(setLoadMore, setRefresh, context);
                        getView().hideLoading();
                    }
                });
    }

}
