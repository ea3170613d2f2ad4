/*
 * Two ResultModel callbacks, showResult and showSecondResult, keep two responses apart for the
 * implementer.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.ResultModel;

public interface CouponView extends MvpBaseView {

    void showResult(ResultModel model);

    void showSecondResult(ResultModel model);
}
