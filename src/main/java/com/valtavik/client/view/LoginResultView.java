/*
 * Three display callbacks: a parsed LoginResultModel, a generic ResultModel, and a raw
 * ResultJsonModel from the lib.retrofit.convert package, which implementers handle as unparsed
 * results.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.LoginResultModel;
import com.valtavik.client.model.ResultModel;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;

public interface LoginResultView extends MvpBaseView {

    void showLogin(LoginResultModel model);

    void showResult(ResultModel result);

    void showJsonResult(ResultJsonModel result);
}
