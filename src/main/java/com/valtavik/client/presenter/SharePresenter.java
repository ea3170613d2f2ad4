/*
 * captureAndShare is the only method. It wraps AppUtils.saveScreenshot in a one-item Observable
 * and delivers the returned value and the completion to the view on the main thread.
 */
package com.valtavik.client.presenter;

import android.view.View;

import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.view.PasswordView;
import com.valtavik.client.view.ShareView;

import valtavik.beizhi.lib.tools.Logger;

import rx.Observable;

/**
 * Binds a ShareView to the base presenter; for a PasswordView it also saves a screenshot of a
 * view and reports the outcome.
 */
public class SharePresenter extends MvpBasePresenter<ShareView> {

    /**
     * Both the result and completion callbacks cast getView to PasswordView, so the bound
     * ShareView must implement it. showMessage gets the saveScreenshot return value, and
     * onPasswordChanged follows completion.
     */
    public void captureAndShare(MvpBaseActivity activity, View view) {
        Observable.just("")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(s -> AppUtils.saveScreenshot(activity, view, false, true))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            ((PasswordView) getView()).showMessage(s);
                        },
                        throwable -> {
                            // Errors are only logged; the view is not notified, and
                            // onPasswordChanged does not run.
                            Logger.log("throwable===" + throwable.getMessage());
                        },
                        () -> ((PasswordView) getView()).onPasswordChanged());
    }
}
