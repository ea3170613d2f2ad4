/*
 * Wraps image compression libraries and drawable conversion for saving and sharing.
 * imageComprecess writes a WEBP file at quality 75 through ImageCompressor, and the Luban-based
 * builders return Observables that the caller subscribes to for the compressed file. Those three
 * builders catch construction errors and return null instead, so callers must null-check the
 * result. drawable2Bitmap and wxShareImageCrop produce bitmaps.
 */
package com.valtavik.client.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import valtavik.beizhi.lib.compress.ImageCompressor;

import java.io.File;

import rx.Observable;

public class ImageCropUtil {


    /**
     * Returns null if the compressor throws; width and height are passed to the builder as maximum
     * dimensions.
     */
    public static File imageComprecess(Context context, int width, int hight, File file) {
        File newFile = null;
        try {
            newFile = new ImageCompressor.Builder(context)
                    .setMaxWidth((float) width)//设置宽度
                    .setMaxHeight(hight)//设置高度
                    .setQuality(75)//设置质量
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)//设置文件类型
                    .build()
                    .compressToFile(file);//压缩文件
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newFile;
    }

    /**
     * RX类方式优化后的图片压缩
     * @param context
     * @param width
     * @param hight
     * @param file
     * @return
     */
    public static Observable<File> imageComprecessRX(Context context, int width, int hight, File file) {
        // Stays null if building the Observable throws, so the caller gets null rather than an
        // Observable that emits an error.
        Observable<File> observable = null;
        try {
            observable = me.shaohui.advancedluban.Luban.get(context)
                    .load(file)//原文件
                    .setMaxSize(900)//最少压缩多少k才停止压缩
                    .setMaxHeight(hight)//目标高度高度     调小压缩比例
                    .setMaxWidth(width)//目标压缩宽度    调小压缩比例
                    .putGear(4)
                    .asObservable();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return observable;
    }

    /**
     * The width argument goes to setMaxSize, not to a width setting, so here it is the size limit.
     */
    public static Observable<File> imageWxShare(Context context, int width, File file) {
        Observable<File> observable = null;
        try {
            observable = me.shaohui.advancedluban.Luban.get(context)
                    .load(file)//原文件
                    .setMaxSize(width)//最少压缩多少k才停止压缩
                    .putGear(4)
                    .asObservable();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return observable;
    }

    /**
     * A BitmapDrawable yields its own backing bitmap; a NinePatchDrawable is drawn at its
     * intrinsic size into a new bitmap, ARGB_8888 unless the drawable reports itself opaque, when
     * RGB_565 uses half the memory; any other drawable type gives null.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap1 = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE
                            ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap1);
            // Bounds must be set before draw, otherwise the drawable renders into whatever bounds
            // it had before.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth()
                    , drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap1;
        } else {
            return null;
        }
        return bitmap;
    }

    /**
     * @param context
     * @param file
     * @return
     */
    public static Observable<Bitmap> wxShareImageCrop(Context context, File file) {
        // A null file gives a null Observable rather than an empty or failing one.
        Observable<Bitmap> bitmapObservable=null;
        if (file!=null){
            bitmapObservable =new ImageCompressor.Builder(context)
                    .setQuality(75)//设置质量
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)//设置文件类型
                    .build()
                    .compressToBitmapAsObservable(file);//压缩文件

        }

       return bitmapObservable;
    }

}
