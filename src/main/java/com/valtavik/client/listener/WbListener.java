/*
 * Handles the Weibo share callbacks by showing a toast or a tips dialog. When a
 * WebShareParmersModule was given, it also marks the module as succeeded or not and hands it to
 * WebShareCountJob. The constructor used decides which branch onWbShareSuccess takes, while fail
 * and cancel share one path that differs only in its toast text.
 */
package com.valtavik.client.listener;

import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.View.dialog.TipsDialog;
import com.valtavik.client.backJob.WebShareCountJob;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.model.WebShareParmersModule;
import com.sina.weibo.sdk.share.WbShareCallback;

import valtavik.beizhi.lib.tools.ToastUtils;

public class WbListener implements WbShareCallback {
    private MvpBaseActivity context;
    private WebShareParmersModule webMessage = null;
    /**
     * Read only when webMessage is null; on success it picks the tips dialog over a plain toast.
     */
    private boolean needSHare = false;

    public WbListener(MvpBaseActivity context) {
        this.context = context;
    }

    public WbListener(MvpBaseActivity context, WebShareParmersModule article_m) {
        this.context = context;
        webMessage = article_m;
    }

    public WbListener(MvpBaseActivity context, WebShareParmersModule webMessage, boolean needSHare) {
        this.context = context;
        this.webMessage = webMessage;
        this.needSHare = needSHare;
    }

    @Override
    public void onWbShareSuccess() {
        if (webMessage != null) {
            // The outcome is written into the same object before the job is built, so the job sees
            // it.
            webMessage.setSuccess(AppConstants.valueYes);
            webShareCount(webMessage);
            RxJavaUtil.runUiThread(new DoListener() {
                @Override
                public void doSomeThing() {
                    TipsDialog.showTips(context, 1, 0, "分享成功", AppUtils.getRandomTip());
                }
            });

        } else {
            if (needSHare) {
                RxJavaUtil.runUiThread(new DoListener() {
                    @Override
                    public void doSomeThing() {
                        TipsDialog.showTips(context, 1, 0, "分享成功", AppUtils.getRandomTip());
                    }
                });
            } else {
                ToastUtils.showLong(context, "分享成功");
            }
        }
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showLong(context, "分享失败");
        if (webMessage != null) {
            webMessage.setSuccess(AppConstants.valueNo);
            webShareCount(webMessage);
        }
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showLong(context, "已取消分享");
        if (webMessage != null) {
            webMessage.setSuccess(AppConstants.valueNo);
            webShareCount(webMessage);
        }
    }

    /**
     * Constructs a WebShareCountJob and keeps no reference to it; the callbacks in this class call
     * it only with a non-null module.
     */
    public void webShareCount(WebShareParmersModule webMessage) {
        new WebShareCountJob(context, webMessage);
    }
}
