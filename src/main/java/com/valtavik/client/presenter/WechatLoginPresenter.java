/*
 * Fetches a WeChat user's profile and sends an account login request for a WxUserView. wechatLogin
 * chains two configApi requests, token then profile, and passes the whole profile model to the
 * view. qqLogin sends its map through HttpManager and reports failures in a confirm dialog. View
 * calls are wrapped in getView() != null checks, since Mosby's getView() returns null once the
 * view has detached.
 */
package com.valtavik.client.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.model.WX_QQLoginResultModel;
import com.valtavik.client.view.WxUserView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class WechatLoginPresenter extends MvpBasePresenter<WxUserView>
{

    public void wechatLogin(Context context , Map<String, Object> params){
        // observeOn(io) before flatMap makes the mapping that starts the profile request run on an
        // io thread. The later observeOn(main) moves the result to the UI thread.
        HttpManager.instance.configApi.getWxAccessToken(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(wxOpenIdResultModel -> {
                    Logger.log("WXOpenIdResultModel===" + wxOpenIdResultModel.toString());
                    Map<String, Object> param = new HashMap<>();
                    param.put("access_token", wxOpenIdResultModel.getAccess_token());
                    param.put("openid", wxOpenIdResultModel.getOpenid());
                    return HttpManager.instance.configApi.getWxUserInfo(param);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(wxResultModel -> {
                    Logger.log("wxResultModel===" + wxResultModel.toString());

                    String openid = wxResultModel.getOpenid();
                    String nickName = wxResultModel.getNickname();
                    String headImg = wxResultModel.getHeadimgurl();
                    String unionId = wxResultModel.getUnionid();
                    //update views
                    if (getView() != null) getView().showWxUserInfo(wxResultModel);


                }, throwable -> {
                    // Errors from either request toast a fixed WeChat-login-failed message and
                    // call onWxUserMissing, but only while a view is attached.
                    if (getView() != null) {
                        ToastUtils.showShort(context, "微信登录失败");
                        getView().onWxUserMissing();
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }

    /**
     * Sent via HttpManager.loginWeChat. Data goes to showWxQqLogin, a success without data gives a
     * long toast, and a failure opens a confirm dialog titled as a login failure with the server
     * message.
     */
    public void qqLogin(Activity activity, Map<String, Object> map) {
        HttpManager.instance.loginWeChat(activity, true, map, new RetrofitCallback() {
            @Override
            public void onSucceed(Object o) {
                WX_QQLoginResultModel model = (WX_QQLoginResultModel) o;
                super.onSucceed(model);
                if (model != null && model.getData() != null) {
                    if (getView() != null) getView().showWxQqLogin(model);
                } else if (model != null) {
                    ToastUtils.showLong(activity, model.getErrmsg());
                }
            }

            @Override
            public void onfailed(ResultJsonModel e) {
                super.onfailed(e);
                // The single button's listener only dismisses the dialog, so no retry or view
                // callback follows the failure.
                ConfirmDialogs.showConfirmDialog(activity, true, "登录失败", e.getErrmsg(), "确定", new ConfirmDialogs.ConfirmClickListener() {
                    @Override
                    public void OnViewClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }


}
