/*
 * Builds a Weibo share message from a title, description, link and image, and sends it through a
 * WbShareHandler. The long sendMultiMessage overload first lets non-empty fields of a menu option
 * replace the arguments. It then turns the image into a Bitmap along one of three paths. A remote
 * http(s) image is downloaded with a 3-second timeout, saved to a crop file, cropped by
 * ImageCropUtil and downscaled. A local path is cropped and decoded. Anything else, or any error,
 * falls back to the bundled wx_share resource. Every path ends in shareParmers on the main thread,
 * which assembles the WeiboMultiMessage and hands it to the handler.
 */
package com.valtavik.client.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.valtavik.client.R;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.model.MenuConfigModule;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import valtavik.beizhi.lib.tools.BitmapUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WbUtil {

    /**
     * 微博分享
     * @param handler 请传activity中的handler
     * @param shareType 2==附带网页对象
     */
    public static void sendMultiMessage(WbShareHandler handler, MvpBaseActivity activity, int shareType,
                                        String title, String desc, String link, String img) {
        // Delegates with a null option, so the given title, description, link and image are used
        // unchanged.
        sendMultiMessage(handler, activity, shareType, title, desc, link, img, null);
    }


    /**
     * 微博分享
     * @param handler 请传activity中的handler
     * @param shareType 2==附带网页对象
     */
    public static void sendMultiMessage(WbShareHandler handler, MvpBaseActivity activity, int shareType,
                                        String title, String desc, String link, String img
            , MenuConfigModule.MenuOption.MenuCommonModule option) {
        String linkUrl = link;
        String descStr = desc;
        String titleStr = title;
        String imgStr = img;

        String linkUrlStr;
        String titleStrName;
        String descStrName;

        // Each option field replaces its argument only when non-empty; e.g. an option with a link
        // but an empty title shares the option's link with the caller's title.
        if (option != null) {
            if (!TextUtils.isEmpty(option.getLink())) {
                linkUrl = option.getLink();
            }

            if (!TextUtils.isEmpty(option.getTitle())) {
                titleStr = option.getTitle();
            }

            if (!TextUtils.isEmpty(option.getDesc())) {
                descStr = option.getDesc();
            }

            if (!TextUtils.isEmpty(option.getImg())) {
                imgStr = option.getImg();
            }

            // These copies are assigned exactly once so the lambdas below can capture them;
            // linkUrl, titleStr and descStr are reassigned above and so cannot be captured.
            linkUrlStr = linkUrl;
            titleStrName = titleStr;
            descStrName = descStr;
        } else {
            linkUrlStr = linkUrl;
            titleStrName = titleStr;
            descStrName = descStr;
        }

        // Any string starting with "http" takes the download path; every other value is treated as
        // a local file path.
        if (!TextUtils.isEmpty(imgStr) && (imgStr.startsWith("http") || imgStr.startsWith("https"))) {
            // The download is subscribed and unsubscribed on the io scheduler; if it takes longer
            // than 3 seconds, the timeout sends the stream to the error handler, which still
            // shares with the default image.
            HttpManager.instance.configApi.downloadImage(imgStr)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .timeout(3L, TimeUnit.SECONDS)
                    .flatMap(response -> {
                        // The stream starts from a single null file, so a failure while decoding,
                        // saving or cropping is caught below and ends as a null Bitmap rather than
                        // an error.
                        Observable<File> cropObservable = Observable.just((File) null);
                        try {
                            byte[] bytes = response.bytes();
                            Bitmap photoBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            //裁剪图片
                            Logger.log("crop-bitmap===" + BitmapUtil.getBitmapSize(photoBitmap));

                            // The downloaded bytes are written to a crop file first because
                            // ImageCropUtil works on a File, not on a Bitmap.
                            File cropFile = BitmapUtil.getCropImageFile(activity);
                            BitmapUtil.saveBitmap(photoBitmap, cropFile);

                            cropObservable = ImageCropUtil.imageWxShare(activity, 1740, cropFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return cropObservable;
                    })
                    .map(file1 -> {
                        Bitmap newBit = null;
                        // A null file from a failed crop maps to a null Bitmap, which the
                        // subscriber replaces with the bundled image.
                        if (file1 != null) {
                            //压缩图片
                            newBit = ImageUpHelp.getSmallBitmap(file1.getAbsolutePath());
                            Logger.log("crop-newBit2===" + BitmapUtil.getBitmapSize(newBit));
                        }

                        return newBit;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(newBit -> {
                        // A null Bitmap at this point means the download succeeded but cropping or
                        // scaling did not, so the bundled image is used.
                        if (newBit == null) {
                            newBit = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.wx_share);
                        }

                        Bitmap finalNewBit = newBit;
                        shareParmers(finalNewBit, handler, shareType, titleStrName, descStrName, linkUrlStr);

                    }, throwable -> {
                        // The loading indicator is dismissed here as well because the completion
                        // callback is not invoked after an error.
                        activity.loadingDismiss();
                        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.wx_share);
                        shareParmers(bitmap, handler, shareType, titleStrName, descStrName, linkUrlStr);

                    }, () -> {
                        activity.loadingDismiss();
                    });
        } else {
            // A null imgStr becomes an empty path so that the File constructor does not throw.
            File file = new File(imgStr == null ? "" : imgStr);
            // This branch runs for any non-empty string even when no such file exists; the crop
            // result then decides the outcome.
            if (!TextUtils.isEmpty(imgStr) || file.exists()) {
                //裁剪
                ImageCropUtil.imageWxShare(activity, 1740, file).map(file1 -> {
                    Bitmap newBit = null;
                    if (file1 != null) {
                        //压缩
                        newBit = BitmapFactory.decodeFile(file1.getAbsolutePath());
                        Logger.log("crop-newBit2===" + BitmapUtil.getBitmapSize(newBit));
                    }

                    return newBit;
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {
                            if (bitmap != null) {
                                shareParmers(bitmap, handler, shareType, titleStrName, descStrName, linkUrlStr);
                            } else {
                                // On the local path a null Bitmap shows a failure toast and shares
                                // nothing, unlike the download path, which falls back to the
                                // default image.
                                ToastUtils.showLong(activity, "微博分享失败");
                            }
                        }, throwable -> {
                            // A cropping error still shares, using the bundled image.
                            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.wx_share);
                            shareParmers(bitmap, handler, shareType, titleStrName, descStrName, linkUrlStr);
                        }, () -> {
                            activity.loadingDismiss();
                        });
            } else {
                // With no image at all, the share is built at once and synchronously from the
                // bundled image.
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.wx_share);
                shareParmers(bitmap, handler, shareType, titleStr, descStr, linkUrl);
            }
        }
    }


    /**
     * Text and image objects are always attached; a webpage object is added only when shareType is
     * 2, and it reuses the same Bitmap as its thumbnail. Any exception while building or sending
     * is only printed, so a failed share gives the caller no signal from here.
     */
    public static void shareParmers(Bitmap newBit, WbShareHandler handler, int shareType, String title, String desc, String link) {
        try {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            weiboMessage.textObject = getTextObj(title, desc, link);
            weiboMessage.imageObject = getImageObj(newBit, shareType);
            if (shareType == 2) {//网页
                weiboMessage.mediaObject = getWebpageObj(title, desc, newBit, link, "默认的文本");
            }
            handler.shareMessage(weiboMessage, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //2、文本
    public static TextObject getTextObj(String title, String desc, String link) {
        TextObject textObject = new TextObject();
        textObject.title = title;
        textObject.text = desc;
        textObject.actionUrl = link;
        return textObject;
    }

    // 3、图片
    public static ImageObject getImageObj(Bitmap bitmap, int shareImg) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    // 4、网页
    public static WebpageObject getWebpageObj(String title, String desc, Bitmap thumbBmp, String webUrl,
                                               String defaultText) {

        WebpageObject mediaObject = new WebpageObject();
        // Each webpage object gets a freshly generated GUID as its identify value, so two shares
        // never reuse one.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = desc;
        mediaObject.setThumbImage(thumbBmp);
        mediaObject.actionUrl = webUrl;
        mediaObject.defaultText = defaultText;
        return mediaObject;
    }

}
