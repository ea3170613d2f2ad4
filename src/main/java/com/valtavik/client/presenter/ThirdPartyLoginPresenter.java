/*
 * Runs WeChat and QQ sign-in steps for a WxQqBindView. wechatLogin calls configApi directly with
 * RxJava. It exchanges the caller's parameters for an access token and openid, uses those to fetch
 * the WeChat user profile, and hands the profile fields to the view on the main thread. The other
 * three methods go through HttpManager with a RetrofitCallback, toasting server messages and
 * calling the view only on the success paths shown.
 */
package com.valtavik.client.presenter;

import android.app.Activity;
import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.model.WXOpenIdResultModel;
import com.valtavik.client.model.WXUserInforModel;
import com.valtavik.client.model.WX_QQLoginResultModel;
import com.valtavik.client.view.WxQqBindView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ThirdPartyLoginPresenter extends MvpBasePresenter<WxQqBindView>
{

    public void wechatLogin(Context context, Map<String, Object> params) {
        // getWxAccessToken is subscribed on an io thread, and flatMap chains the profile request
        // onto its result, so the profile is fetched only after the token call succeeds.
        HttpManager.instance.configApi.getWxAccessToken(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Func1<WXOpenIdResultModel, Observable<WXUserInforModel>>() {
                    @Override
                    public Observable<WXUserInforModel> call(WXOpenIdResultModel wxOpenIdResultModel) {
                        Logger.log("WXOpenIdResultModel===" + wxOpenIdResultModel.toString());
                        // The second request needs both access_token and openid from the first
                        // response, under exactly these keys.
                        Map<String, Object> param = new HashMap<>();
                        param.put("access_token", wxOpenIdResultModel.getAccess_token());
                        param.put("openid", wxOpenIdResultModel.getOpenid());
                        return HttpManager.instance.configApi.getWxUserInfo(param);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<WXUserInforModel>() {
                    @Override
                    public void call(WXUserInforModel wxResultModel) {
                        Logger.log("wxResultModel===" + wxResultModel.toString());
                        String openid = wxResultModel.getOpenid();
                        String nickName = wxResultModel.getNickname();
                        String headImg = wxResultModel.getHeadimgurl();
                        String unionId = wxResultModel.getUnionid();
                        // Only four profile fields reach the view, as separate strings in the
                        // order openid, nickname, head image URL, unionId.
                        getView().onWxQqBind(openid , nickName , headImg , unionId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure of either request lands here. It shows a fixed
                        // WeChat-login-failed toast and ends the bind state with onBindEnd.
                        Logger.log("throwable"+throwable.toString());
                        ToastUtils.showShort(context, "微信登录失败");
                        getView().onBindEnd();
                    }
                }, new Action0() {
                    // Completion needs no action because the success branch has already updated
                    // the view.
                    @Override
                    public void call() {

                    }
                });
    }

    /**
     * Sends params via HttpManager.loginWeChat. A response with data goes to showWxQqLogin, while
     * one without data only toasts its message.
     */
    public void qqLogin(Activity activity, Map<String, Object> params) {
        HttpManager.instance.loginWeChat(activity, true, params, new RetrofitCallback() {
            @Override
            public void onSucceed(Object o) {
                WX_QQLoginResultModel model = (WX_QQLoginResultModel) o;
                super.onSucceed(model);
                if (model != null && model.getData() != null) {
                    getView().showWxQqLogin(model);
                } else if (model != null) {
                    ToastUtils.showLong(activity, model.getErrmsg());
                }
            }

            @Override
            public void onfailed(ResultJsonModel e) {
                super.onfailed(e);
                ToastUtils.showShort(activity, e.getErrmsg());
            }
        });
    }

    /**
     * Sends params via HttpManager.loginQq and shows a response with data through showWxQqResult;
     * otherwise it behaves like qqLogin.
     */
    public void qqBind(Activity activity, Map<String, Object> params) {
        HttpManager.instance.loginQq(activity, true, params, new RetrofitCallback() {
            @Override
            public void onSucceed(Object o) {
                WX_QQLoginResultModel model = (WX_QQLoginResultModel) o;
                super.onSucceed(model);
                if (model != null && model.getData() != null) {
                    getView().showWxQqResult(model);
                } else if (model != null) {
                    ToastUtils.showLong(activity, model.getErrmsg());
                }
            }

            @Override
            public void onfailed(ResultJsonModel e) {
                super.onfailed(e);
                ToastUtils.showShort(activity, e.getErrmsg());
            }
        });

    }

    /**
     * Posts through postResult. Any success toasts the server message and then calls onBindStart,
     * while a failure only toasts.
     */
    public void requestCode(Activity activity, Map<String, Object> params) {
        HttpManager.instance.postResult(activity, true, params, new RetrofitCallback() {
            @Override
            public void onSucceed(Object o) {
                ResultModel model = (ResultModel) o;
                super.onSucceed(model);
                ToastUtils.showShort(activity, model.getErrmsg());
                getView().onBindStart();
            }

            @Override
            public void onfailed(ResultJsonModel e) {
                super.onfailed(e);
                ToastUtils.showShort(activity, e.getErrmsg());
            }
        });
    }
}
