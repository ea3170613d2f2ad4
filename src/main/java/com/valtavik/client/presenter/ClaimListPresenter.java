/*
 * Runs two server requests for an OrderView and routes their outcome to the view. Each method
 * first shows the activity's loading indicator, then calls an HttpManager endpoint with the
 * caller's params. loadList uses updateToothPlan and ends in showResult; loadDetail uses
 * deleteToothPlan and ends in showSecondResult. On failure the error message is toasted and the
 * indicator dismissed; on success, nothing here dismisses it.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.view.OrderView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.Map;

public class ClaimListPresenter extends MvpBasePresenter<OrderView> {

    public void loadList(final MvpBaseActivity activity, Map<String,Object> params) {
        // Only the loading call goes through RxJavaUtil.runUiThread; the request itself is started
        // directly on the calling thread.
        RxJavaUtil.runUiThread(() -> activity.loadingShow());
        HttpManager.instance.updateToothPlan(activity, false, params, new RetrofitCallback() {
            @Override
            public void onSucceed(Object result) {
                // The cast assumes the endpoint delivers a ResultModel; any other type throws
                // ClassCastException.
                ResultModel baseResultModel = (ResultModel) result;
                handleSuccess(baseResultModel);

            }

            // A helper, not an override: it calls the base onSucceed first, so that handling runs
            // before the view gets the model.
            public void handleSuccess(ResultModel updateToothPlanModel) {
                super.onSucceed(updateToothPlanModel);
                //执行页面相关代码
                getView().showResult(updateToothPlanModel);
            }

            @Override
            public void onfailed(ResultJsonModel resultJsonModel) {
                super.onfailed(resultJsonModel);
                // error 80011 is passed to the view as a null result
                if (80011 == resultJsonModel.getErrcode()) {
                    // showResult must accept null here, and on this path the loading indicator is
                    // left showing.
                    getView().showResult(null);
                } else {
                    ToastUtils.showShort(activity, resultJsonModel.getErrmsg());
                    activity.loadingDismiss();
                }
            }
        });
    }

    public void loadDetail(final MvpBaseActivity activity, Map<String,Object> params) {
        RxJavaUtil.runUiThread(() -> activity.loadingShow());
        HttpManager.instance.deleteToothPlan(activity, false, params, new RetrofitCallback() {
            @Override
            public void onSucceed(Object result) {
                ResultModel baseResultModel = (ResultModel) result;
                handleSuccess(baseResultModel);
            }

            public void handleSuccess(ResultModel updateToothPlanModel) {
                super.onSucceed(updateToothPlanModel);
                //执行页面相关代码
                getView().showSecondResult(updateToothPlanModel);
            }

            @Override
            public void onfailed(ResultJsonModel resultJsonModel) {
                super.onfailed(resultJsonModel);
                // Every failure of this request toasts and dismisses; there is no special error
                // code.
                ToastUtils.showShort(activity, resultJsonModel.getErrmsg());
                activity.loadingDismiss();
            }
        });
    }

}
