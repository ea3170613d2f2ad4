/*
 * Tag-post counterpart of PostPresenter for an UploadTagView: it fetches an upload token, submits
 * or loads a post, and pages through tags. The token request subscribes to configApi with RxJava
 * on the IO scheduler and answers on the main thread. The other methods go through HttpManager
 * helpers with RetrofitCallbacks that call the base handler first. Submission and detail loading
 * use the same submitPost and loadPostDetail endpoints as PostPresenter.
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
import com.valtavik.client.view.UploadTagView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Map;

public class TagPostPresenter extends MvpBasePresenter<UploadTagView> {
    public void getQiNiuTokenForTag(Activity activity, Map<String, Object> map, final File file, final boolean confirm,
                                    final boolean tagPostEditing, final String
                                            caption) {
        HttpManager.instance.configApi.getQiNiuToken(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.functions.Action1<QiNiuTokenModle>() {
                    @Override
                    public void call(QiNiuTokenModle qiNiuTokenModle) {
                        Logger.log("qiNiuTokenModle===" + qiNiuTokenModle.toString());
                        // confirm, tagPostEditing and caption do not affect the request; they are
                        // carried back to the view with the token and file.
                        getView().onUploadToken(qiNiuTokenModle, file, confirm, tagPostEditing, caption);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.log("throwable===" + throwable.toString());
                        // If the token request fails, the view gets onFileUploaded with the
                        // caption and file instead of a token.
                        getView().onFileUploaded(caption, file);
                    }
                });

    }

    public void submitTagPost(final MvpBaseActivity activity, Map<String, Object> map, final boolean fromEdit) {
        HttpManager.instance.submitPost(activity, false, map, new RetrofitCallback<ResultJsonModel>() {
            @Override
            public void onSucceed(ResultJsonModel model) {
                super.onSucceed(model);
                // A new post (fromEdit false) posts a postDetail_close event, and an edit posts
                // refresh_new_page; either way showJsonResult follows the event.
                if (!fromEdit)
                    EventBus.getDefault().post(new EventBusModel("postDetail_close", "postDetail_close"));
                else
                    EventBus.getDefault().post(new EventBusModel("refresh_new_page", "refresh_new_page"));
                getView().showJsonResult(model);
            }

            @Override
            public void onfailed(ResultJsonModel model) {
                super.onfailed(model);
                ToastUtils.showShort(activity, model.getErrmsg());
                // loadingDismiss is called on the activity here, after the toast; the success path
                // makes no such call.
                activity.loadingDismiss();
            }
        });
    }

    public void loadTagPostDetail(final MvpBaseActivity activity, Map<String, Object> map) {
        HttpManager.instance.loadPostDetail(activity, false, map, new RetrofitCallback<ResultJsonModel>() {
            @Override
            public void onSucceed(ResultJsonModel result) {
                super.onSucceed(result);
                // Both success paths, for submit and for detail, end in showJsonResult, so the
                // view receives either response through the same method.
                getView().showJsonResult(result);
            }

            @Override
            public void onfailed(ResultJsonModel errorResult) {
                super.onfailed(errorResult);
                ToastUtils.showShort(activity, errorResult.getErrmsg());
                activity.loadingDismiss();
            }
        });
    }

    /**
     * hasNextPage and listNeedRefresh are not part of the request; they are captured here and
     * returned with the tags to showTags.
     */
    public void loadTagList(Activity activity, boolean showLoading, Map<String, Object> map, final boolean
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
                // A failed page only shows a toast, so showTags is not called and the paging flags
                // are dropped.
                ToastUtils.showShort(activity, errorResult.getErrmsg());
            }
        });
    }

}
