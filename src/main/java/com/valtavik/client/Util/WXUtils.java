/*
 * Shares a web page or a local image to WeChat, and starts a WeChat payment, through the IWXAPI
 * the caller passes in. Both share paths return early with a toast when WeChat is not installed.
 * They let a non-empty menu module value replace the title, description or image, then build a
 * WXMediaMessage. A thumbnail is made, either downloaded and cropped through ImageCropUtil and
 * ImageUpHelp on RxJava schedulers or taken from the bundled wx_share mipmap. The request is then
 * sent with share code 0 meaning a chat session and any other value the timeline. Along these
 * paths the MvpBaseActivity's loading indicator is dismissed, so callers show it before calling.
 */
package com.valtavik.client.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.valtavik.client.R;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.model.MenuConfigModule;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import valtavik.beizhi.lib.tools.BitmapUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 微信工具
 */

public class WXUtils {


    /**
     * @param iwxapi        微信分享api
     * @param context
     * @param shareCode     分享类型
     * @param shareUrl      分享URL
     * @param shareTitle    分享标题
     * @param shareText     分享描述
     * @param shareImageUrl 分享图片
     */
    public static void wechatShare(final IWXAPI iwxapi, final MvpBaseActivity context, final int shareCode, String shareUrl, String shareTitle, String shareText, final String shareImageUrl) {
        // A null shareMode means the given URL, title, text and image are used unchanged.
        wechatShare(iwxapi, context, shareCode, shareUrl, shareTitle, shareText, shareImageUrl, null);
    }

    /**
     * @param iwxapi      微信分享api
     * @param context
     * @param shareCode   分享类型
     * @param shareMode   分享栏目
     * @param shareUrl    分享URL
     * @param shareTitle  分享标题
     * @param shareText   分享描述
     * @param shareImgUrl 分享图片
     */
    public static void wechatShare(final IWXAPI iwxapi, final MvpBaseActivity context, final int shareCode,
                                   String shareUrl, String shareTitle, String shareText, String shareImgUrl, MenuConfigModule.MenuOption.MenuCommonModule shareMode) {
        // When WeChat is missing, nothing is sent; loading is dismissed so it does not stay on
        // screen.
        if (!iwxapi.isWXAppInstalled()) {
            context.loadingDismiss();
            ToastUtils.showShort(context, "没有安装微信,请先下载安装");
            return;
        }
        // Each menu field replaces its argument only when non-empty. For example, a module with an
        // empty link but title "A" keeps shareUrl and replaces shareTitle with "A".
        if (shareMode != null) {
            if (!TextUtils.isEmpty(shareMode.getLink())) {
                shareUrl = shareMode.getLink();
            }
            if (!TextUtils.isEmpty(shareMode.getTitle())) {
                shareTitle = shareMode.getTitle();
            }
            if (!TextUtils.isEmpty(shareMode.getDesc())) {
                shareText = shareMode.getDesc();
            }
            if (!TextUtils.isEmpty(shareMode.getImg())) {
                shareImgUrl = shareMode.getImg();
            }
        }

        // The thumbnail is set later on each branch, just before sending, so msg is final and
        // shared with the callbacks.
        final WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareTitle;
        msg.description = shareText;
        Logger.log("share-img===" + shareImgUrl);
        if (!TextUtils.isEmpty(shareImgUrl)) {
            // Both prefixes must match, so in effect only URLs beginning with "https" take the
            // download path. An "http" URL goes to the branch that uses the bundled thumbnail.
            if (shareImgUrl.startsWith("http") && shareImgUrl.startsWith("https")) {
                String img = shareImgUrl;
                // The download runs on the io scheduler with a 3-second timeout. A timeout or
                // network failure reaches the error handler, which still shares with the default
                // thumbnail.
                HttpManager.instance.configApi.downloadFile(img).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                        .timeout(3L, TimeUnit.SECONDS)
                        .flatMap(new Func1<ResponseBody, Observable<File>>() {
                            @Override
                            public Observable<File> call(ResponseBody responseBody) {
                                Observable<File> fileObservable = null;
                                try {
                                    // The whole body is read into memory and decoded. It is saved
                                    // to BitmapUtil's crop file, and that file is passed to
                                    // ImageCropUtil.imageWxShare with the argument 3, which yields
                                    // the observable of the file to use.
                                    byte[] b = responseBody.bytes();
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                                    Logger.log("crop-bitmap===" + BitmapUtil.getBitmapSize(bitmap));

                                    File file = BitmapUtil.getCropImageFile(context);

                                    BitmapUtil.saveBitmap(bitmap, file);

                                    fileObservable = ImageCropUtil.imageWxShare(context, 3, file);
                                } catch (Exception e) {
                                    // If any step throws, the stack trace is printed and null is
                                    // returned in place of an observable.
                                    e.printStackTrace();
                                }
                                return fileObservable;
                            }
                        }).map(new Func1<File, Bitmap>() {
                    @Override
                    public Bitmap call(File file) {
                        Bitmap newBit2 = null;
                        // ImageUpHelp.getSmallBitmap reduces the cropped file to a bitmap; a null
                        // file passes through as a null bitmap.
                        if (file != null) {
                            newBit2 = ImageUpHelp.getSmallBitmap(file.getAbsolutePath());
                            Logger.log("crop-newBit2===" + BitmapUtil.getBitmapSize(newBit2));
                        }
                        return newBit2;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // A null thumbnail falls back to the bundled wx_share image, so the share
                        // is still sent.
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.wx_share);
                            msg.setThumbImage(bitmap);
                        } else {
                            msg.setThumbImage(bitmap);
                        }
                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as the request's transaction
                        // string.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // A shareCode of 0 picks WXSceneSession; any other value, such as 1, picks
                        // WXSceneTimeline.
                        req.scene = (shareCode == 0) ?
                                SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        iwxapi.sendReq(req);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // This path sends the share with the default thumbnail and dismisses
                        // loading itself, because completion is not called after an error.
                        Logger.log("crop-wxSharefailed===" + throwable.toString());
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.wx_share);

                        msg.setThumbImage(bitmap);
                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = (shareCode == 0) ?
                                SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        iwxapi.sendReq(req);
                        context.loadingDismiss();
                    }

                }, new Action0() {
                    @Override
                    public void call() {
                        // Loading is dismissed here when the chain completes. The error path
                        // dismisses it as well.
                        context.loadingDismiss();
                    }
                });
            } else {
                // This branch handles a non-empty URL that fails the prefix check; it sends at
                // once with the bundled thumbnail.
                msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.wx_share));
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = (shareCode == 0) ?
                        SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                iwxapi.sendReq(req);
                context.loadingDismiss();
            }
        } else {
            // With no image URL, the bundled thumbnail is used and the request is sent at once.
            msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.wx_share));
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = (shareCode == 0) ?
                    SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            iwxapi.sendReq(req);
            context.loadingDismiss();
        }

    }

    /**
     * Passes a null shareMode, so the given title, content and path are used unchanged.
     */
    public static void weChatImageMessageShare(final IWXAPI api, final MvpBaseActivity context,
                                               int weChatShareCode, String shareTitle, String shareContent, String shareImgPath) {
        weChatImageMessageShare(api, context, weChatShareCode, shareTitle, shareContent, shareImgPath, null);
    }

    /**
     * @param api             微信分享api
     * @param context
     * @param shareImgPath    分享图片本地地址
     * @param shareTitle      分享标题
     * @param weChatShareCode 分享朋友圈or对话
     * @param shareContent    分享描述
     * @param shareMode       分享栏目
     */
    public static void weChatImageMessageShare(final IWXAPI api, final MvpBaseActivity context, final int weChatShareCode, String shareTitle, String shareContent,
                                               String shareImgPath, MenuConfigModule.MenuOption.MenuCommonModule shareMode) {
        // The same install guard as the web-page share: dismiss loading, toast, then return.
        if (!api.isWXAppInstalled()) {
            context.loadingDismiss();
            ToastUtils.showShort(context, "没有安装微信,请先下载安装");
            return;
        }

        // No link override here, because an image message carries no URL.
        if (shareMode != null) {
            if (!TextUtils.isEmpty(shareMode.getTitle())) {
                shareTitle = shareMode.getTitle();
            }
            if (!TextUtils.isEmpty(shareMode.getDesc())) {
                shareContent = shareMode.getDesc();
            }
            if (!TextUtils.isEmpty(shareMode.getImg())) {
                shareImgPath = shareMode.getImg();
            }
        }
        // shareImgPath, or the menu image that replaced it, is read as a local file path.
        File imgFile = new File(shareImgPath);
        if (imgFile == null) {
            context.loadingDismiss();
            ToastUtils.showLong(context, "微信分享失败,图片为空");
            return;
        }
        WXImageObject imageObject = null;
        try {
            // The full-size decoded image becomes the message body, and a smaller copy becomes the
            // thumbnail below. Any exception here shows a failure toast, dismisses loading and
            // sends nothing.
            imageObject = new WXImageObject(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLong(context, "微信分享失败");
            context.loadingDismiss();
            return;
        }
        final WXMediaMessage wxMsg = new WXMediaMessage();
        wxMsg.mediaObject = imageObject;
        wxMsg.title = shareTitle;
        wxMsg.description = shareContent;
        // ImageCropUtil.imageWxShare is called with the argument 30 to get the thumbnail file. The
        // timeout sits after observeOn, so it bounds the whole 5-second wait for the crop and the
        // shrink.
        ImageCropUtil.imageWxShare(context, 30, imgFile)
                .map(new Func1<File, Bitmap>() {
                    @Override
                    public Bitmap call(File file) {
                        Bitmap newBit2 = null;
                        if (file != null) {
                            newBit2 = ImageUpHelp.getSmallBitmap(file.getAbsolutePath());
                            Logger.log("crop-newBit2===" + BitmapUtil.getBitmapSize(newBit2));
                        }
                        return newBit2;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(5L, TimeUnit.SECONDS)
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // A null thumbnail sends nothing and shows a failure toast; loading is
                        // then dismissed by the completion handler.
                        if (bitmap != null) {
                            wxMsg.setThumbImage(bitmap);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The "img" prefix marks image shares apart from web-page shares,
                            // which use the bare timestamp.
                            req.transaction = "img" + String.valueOf(System.currentTimeMillis());
                            req.message = wxMsg;
                            // Share code 0 goes to a chat session, and any other value goes to the
                            // timeline.
                            req.scene = (weChatShareCode == 0) ?
                                    SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                            api.sendReq(req);
                        } else {
                            ToastUtils.showLong(context, "微信分享失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A timeout or crop failure reaches this handler, which shows the toast
                        // and dismisses loading, because completion does not run after an error.
                        ToastUtils.showLong(context, "微信分享失败");
                        context.loadingDismiss();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Loading is dismissed on completion. The error handler shows its
                        // toast and dismisses loading as well.
                        context.loadingDismiss();
                    }
                });
    }


    /**
     * Copies the payment fields into a PayReq unchanged and sends it to WeChat. No loading
     * indicator is touched here, since context is only a Context.
     */
    public static void wxPay(IWXAPI iwxapi, Context context, String appid, String partnerid,
                             String prepayid, String packageValue, String noncestr, String timestamp, String sign) {
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.showShort(context, "没有安装微信,请先下载安装");
            return;
        }
        if (iwxapi != null) {
            PayReq req = new PayReq();
            req.appId = appid;
            req.partnerId = partnerid;
            req.prepayId = prepayid;
            req.packageValue = packageValue;
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.sign = sign;
            // context must be an MvpBaseActivity, or this cast throws ClassCastException. Its
            // selfTag rides along as extData, so the payment result can be matched to the
            // activity.
            req.extData = ((MvpBaseActivity) context).selfTag;
            iwxapi.sendReq(req);
        }

    }
}
