/*
 * Drives two server requests for a CouponView. updatePlan calls HttpManager's updateToothPlan and
 * hands the ResultModel to showResult; createPlan calls deleteToothPlan and hands the model to
 * showSecondResult. Both show the activity's loading indicator before the request. On an ordinary
 * failure they toast the server's message and dismiss the indicator; the success paths do not
 * dismiss it here.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.view.CouponView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.Map;

public class CouponPresenter extends MvpBasePresenter<CouponView> {

    public void updatePlan(final MvpBaseActivity activity, Map<String,Object> params) {
        RxJavaUtil.runUiThread(() -> activity.loadingShow());
        HttpManager.instance.updateToothPlan(activity, false, params, new RetrofitCallback() {
            @Override
            public void onSucceed(Object result) {
                ResultModel baseResultModel = (ResultModel) result;
                handleSuccess(baseResultModel);

            }

            // Called only from onSucceed above; super.onSucceed runs before the view update, so
            // the base callback sees the result first.
            public void handleSuccess(ResultModel updateToothPlanModel) {
                super.onSucceed(updateToothPlanModel);
                //执行页面相关代码
                getView().showResult(updateToothPlanModel);
            }

            @Override
            public void onfailed(ResultJsonModel resultJsonModel) {
                // Base failure handling runs before the error code is checked, on every failure.
                super.onfailed(resultJsonModel);
                // error 80011 is passed to the view as a null result
                if (80011 == resultJsonModel.getErrcode()) {
                    // Unlike the else branch, this path neither toasts nor dismisses the loading
                    // indicator, and the view receives null.
                    getView().showResult(null);
                } else {
                    ToastUtils.showShort(activity, resultJsonModel.getErrmsg());
                    activity.loadingDismiss();
                }
            }
        });
    }

    public void createPlan(final MvpBaseActivity activity, Map<String,Object> params) {
        RxJavaUtil.runUiThread(() -> activity.loadingShow());
        // Same shape as updatePlan but with no special error code: every failure toasts and
        // dismisses.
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
                ToastUtils.showShort(activity, resultJsonModel.getErrmsg());
                activity.loadingDismiss();
            }
        });
    }


}
