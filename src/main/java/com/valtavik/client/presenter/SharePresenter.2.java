package com.valtavik.client.presenter;

import android.view.View;

import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.view.PasswordView;

import valtavik.beizhi.lib.tools.Logger;

import rx.Observable;

/**
 * Presenter for a PasswordView that saves a screenshot of a view and reports the outcome.
 */
public class SharePresenter extends MvpBasePresenter<PasswordView> {

    /**
     * Emits a single item, saves the screenshot through AppUtils and shows its result. Errors are
     * only logged, and onPasswordChanged runs only if the stream completes.
     */
    public void captureAndShare(MvpBaseActivity activity, View view) {
        Observable.just("")
                .b(rx.e.a_2.b())
                .a(rx.a.b.a_2.a())
                .d(s -> AppUtils.saveScreenshot(activity, view, false, true))
                .a(rx.a.b.a_2.a())
                .a(s -> {
                            getView().showMessage(s);
                        },
                        throwable -> {
                            Logger.log("throwable===" + throwable.getMessage());
                        },
                        () -> getView().onPasswordChanged());
    }
}
