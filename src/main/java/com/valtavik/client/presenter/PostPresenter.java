/*
 * Handles post creation for an UploadView: fetching an upload token, submitting or loading a post,
 * and listing themes and tags. The token call subscribes to configApi with RxJava on the IO
 * scheduler and answers on the main thread. The other methods go through HttpManager helpers with
 * RetrofitCallbacks that call the base handler first. submitPost also posts an EventBus event
 * before the view sees the result. No method keeps state between calls.
 */
package com.valtavik.client.presenter;

import android.app.Activity;

import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.QiNiuTokenModle;
import com.valtavik.client.model.TagResultModel;
import com.valtavik.client.model.ThemeResultModel;
import com.valtavik.client.view.UploadView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Map;

public class PostPresenter extends MvpBasePresenter<UploadView> {
    public void getQiNiuToken(Activity activity, Map<String, Object> map, final File file, final boolean fromEdit, final String
            caption) {
        // The file's path is logged before and after the token request, which shows whether the
        // same file still exists when the token arrives; a null or missing file logs a fixed
        // marker instead.
        if (file != null && file.exists()) {
            Logger.log("qiniu-getQiNiuToken-present-befor===" + file.getAbsolutePath());
        } else {
            Logger.log("qiniu-getQiNiuToken-present-befor===为空");
        }

        HttpManager.instance.configApi.getQiNiuToken(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.functions.Action1<QiNiuTokenModle>() {
                    @Override
                    public void call(QiNiuTokenModle qiNiuTokenModle) {
                        Logger.log("qiNiuTokenModle===" + qiNiuTokenModle.toString());
                        if (file != null && file.exists()) {
                            Logger.log("qiniu-getQiNiuToken-present-after===" + file.getAbsolutePath());
                        } else {
                            Logger.log("qiniu-getQiNiuToken-present-after===为空");
                        }
                        // fromEdit and caption play no part in the request; they are only carried
                        // through to the view with the token and file.
                        getView().onUploadToken(qiNiuTokenModle, file, fromEdit, caption);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.log("throwable===" + throwable.toString());
                        // On a failed token request the view gets onFileUploaded with the caption
                        // and file instead of a token.
                        getView().onFileUploaded(caption, file);
                    }
                });
    }

    public void submitPost(final MvpBaseActivity activity, Map<String, Object> map, final boolean fromEdit) {
        // The second argument is false here and in loadPostDetail, while the theme and tag methods
        // pass the caller's showLoading flag.
        HttpManager.instance.submitPost(activity, false, map, new RetrofitCallback<ResultJsonModel>() {
            @Override
            public void onSucceed(ResultJsonModel model) {
                super.onSucceed(model);
                Logger.log("refresh-fromEdit===" + fromEdit);
                // The event sent depends on whether an existing post was edited
                if (!fromEdit)
                    EventBus.getDefault().post(new EventBusModel("postDetail_close", "postDetail_close"));
                else
                    EventBus.getDefault().post(new EventBusModel("refresh_new_page", "refresh_new_page"));
                // showJsonResult runs after the event is posted, for either value of fromEdit.
                getView().showJsonResult(model);
            }

            @Override
            public void onfailed(ResultJsonModel model) {
                super.onfailed(model);
                ToastUtils.showShort(activity, model.getErrmsg());
                // On failure this presenter calls loadingDismiss on the activity itself; the
                // success handler makes no such call.
                activity.loadingDismiss();
            }
        });
    }

    public void loadPostDetail(final MvpBaseActivity activity, Map<String, Object> map) {
        HttpManager.instance.loadPostDetail(activity, false, map, new RetrofitCallback<ResultJsonModel>() {
            @Override
            public void onSucceed(ResultJsonModel result) {
                super.onSucceed(result);
                // A response that arrives while getView returns null is dropped instead of
                // delivered.
                if (getView() != null) {
                    getView().showJsonResult(result);
                }
            }

            @Override
            public void onfailed(ResultJsonModel errorResult) {
                super.onfailed(errorResult);
                ToastUtils.showShort(activity, errorResult.getErrmsg());
                // As in submitPost, the failure path toasts the error and then calls
                // loadingDismiss on the activity.
                activity.loadingDismiss();
            }
        });
    }

    /**
     * loadThemes and loadThemeList differ only in the endpoint, getTheme or getThemeDetail; both
     * feed showThemes.
     */
    public void loadThemes(Activity activity, boolean showLoading, Map<String, Object> map) {
        HttpManager.instance.getTheme(activity, showLoading, map, new RetrofitCallback<ThemeResultModel>() {
            @Override
            public void onSucceed(ThemeResultModel result) {
                super.onSucceed(result);
                getView().showThemes(result);
            }

            @Override
            public void onfailed(ResultJsonModel errorResult) {
                super.onfailed(errorResult);
                ToastUtils.showShort(activity, errorResult.getErrmsg());
            }
        });
    }

    public void loadThemeList(Activity activity, boolean showLoading, Map<String, Object> map) {
        HttpManager.instance.getThemeDetail(activity, showLoading, map, new RetrofitCallback<ThemeResultModel>() {
            @Override
            public void onSucceed(ThemeResultModel result) {
                super.onSucceed(result);
                getView().showThemes(result);
            }

            @Override
            public void onfailed(ResultJsonModel errorResult) {
                super.onfailed(errorResult);
                ToastUtils.showShort(activity, errorResult.getErrmsg());
            }
        });
    }

    /**
     * hasNextPage and listNeedRefresh are not sent with the request; they are captured here and
     * returned with the result to showTags.
     */
    public void loadTags(Activity activity, boolean showLoading, Map<String, Object> map, final boolean
            hasNextPage, final boolean listNeedRefresh) {
        HttpManager.instance.getTags(activity, showLoading, map, new RetrofitCallback<TagResultModel>() {
            @Override
            public void onSucceed(TagResultModel result) {
                super.onSucceed(result);
                getView().showTags(result, hasNextPage, listNeedRefresh);
            }

            @Override
            public void onfailed(ResultJsonModel errorResult) {
                super.onfailed(errorResult);
                // On failure only a toast is shown; showTags is not called, so the paging flags
                // are not delivered.
                ToastUtils.showShort(activity, errorResult.getErrmsg());
            }
        });
    }

}
