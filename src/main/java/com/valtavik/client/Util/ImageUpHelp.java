/*
 * Compresses bitmaps for upload and display. The usual sequence encodes to JPEG, decodes again
 * with an inSampleSize chosen from the image bounds to shrink the pixel size toward 480x800, then
 * lowers JPEG quality in steps of 10 until the encoding fits a kilobyte limit. comp returns the
 * encoded bytes, which getUpPath writes to a fixed cache file, while getBitmapCrop returns a
 * decoded Bitmap. changeColor flattens transparency onto white, and getSmallBitmap samples an
 * image file straight from disk.
 */
package com.valtavik.client.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import valtavik.beizhi.lib.tools.BitmapUtil;
import valtavik.beizhi.lib.tools.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageUpHelp {

    public static ImageUpHelp instance = new ImageUpHelp();
    public static String fileName1 = "";
    public static String fileName2 = "";


    /**
     * 上传缓存地址
     */
    public static String getUpPath(Bitmap bitmap, Context context, int ImageSize) {

        // Every call writes the same file, image/beizhi_crop.png under the cache directory, so
        // each call overwrites the last result; the bytes written are the JPEG data from comp
        // despite the extension.
        String crop_img_path = "beizhi_crop.png";
        String path = context.getCacheDir().getPath() + "/image";
        File file1 = new File(path);
        if (!file1.exists()) {
            file1.mkdir();
        }
        File file = new File(path + "/" + crop_img_path);
        if (file.exists()) {
            file.delete();
        }
        file = new File(path, crop_img_path);
        // If compression or writing throws, the exception is ignored and the path is still
        // returned, so callers that need the data should check that the file exists and is
        // non-empty.
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);

            ByteArrayOutputStream bitmapStream = comp(bitmap, ImageSize);
            bos.write(bitmapStream.toByteArray());
            bos.flush();
            bos.close();
            fileOutputStream.close();
        } catch (Exception e) {
        }
        Log.e("image size", file.length() + "");
        Log.e("image getAbsolutePath", file.getAbsolutePath());
        return file.getAbsolutePath();
    }


    /**
     * The first pass is a fixed size check, independent of ImageSize: if the quality-100 JPEG is
     * over 1024 KB, it is re-encoded once at quality 50 before sampling.
     */
    public static ByteArrayOutputStream comp(Bitmap image, int ImageSize) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) {//判断如果图片大于1M,进行压缩

            baos.reset();//重置baos即清空baos

            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中

        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中

        BitmapFactory.Options newOpts = new BitmapFactory.Options();

        //开始读入图片，此时把options.inJustDecodeBounds 设回true了

        newOpts.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and returns
        // null, so this pass allocates no pixel memory.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

        newOpts.inJustDecodeBounds = false;

        int w = newOpts.outWidth;

        int h = newOpts.outHeight;

        float hh = 800f;//这里设置高度为800f

        float ww = 480f;//这里设置宽度为480f

        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可

        int be = 1;//be=1表示不缩放

        // Example: 1920x1080 is wider than tall and over 480, so be = (int)(1920 / 480) = 4;
        // 1080x1920 goes by height, (int)(1920 / 800) = 2. Square images match neither branch and
        // keep be = 1.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放

            be = (int) (newOpts.outWidth / ww);

        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放

            be = (int) (newOpts.outHeight / hh);

        }

        // Ensures a sampling factor of at least 1 before decoding.
        if (be <= 0) be = 1;

        // BitmapFactory only honours powers of two and rounds other values down, so be = 3 decodes
        // at one half of each dimension.
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了

        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        // A fresh stream is needed because the bounds pass has already read the previous one.
        isBm = new ByteArrayInputStream(baos.toByteArray());

        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

        //压缩好比例大小后再进行质量压缩
        return compressImage(bitmap, ImageSize);
    }

    /**
     * Example with ImageSize 200: a 650 KB encoding at quality 100 is retried at 90, 80 and so on,
     * stopping at the first quality whose size in whole kilobytes is 200 or less. The loop also
     * stops at quality 0 even if still too large, so there are at most ten re-encodings. Because
     * length / 1024 truncates, up to 200 KB plus 1023 bytes passes.
     */
    public static ByteArrayOutputStream compressImage(Bitmap image, int ImageSize) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int baosLength = baos.toByteArray().length;

        while (baosLength / 1024 > ImageSize && options > 0) {//循环判断如果压缩后图片是否大于ImageSizekb,大于继续压缩

            options -= 10;//每次都减少10

            baos.reset();//重置baos即清空baos

            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中

            baosLength = baos.toByteArray().length;

        }
        return baos;

    }

    /**
     * 描述：将Bitmap图片进行压缩并存在指定大小的位图输出
     * @param bitmap
     * @param ImageSize
     * @return
     */
    public static Bitmap compressImageBackBitmap(Bitmap bitmap,int ImageSize) {
        // Runs the same quality loop as compressImage, then decodes the result; the returned
        // Bitmap keeps the input's pixel dimensions, so ImageSize limits only the JPEG encoding,
        // not the memory the bitmap takes.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        int options=100;
        while (true){
            if ((bos.toByteArray().length/1024)>ImageSize && options > 0){
                options-=10;
                bos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG,options,bos);
                continue;
            }else {
                break;
            }
        }
        //读取图片到ByteArrayInputStream
        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        // Decoding with null options uses the default ARGB_8888 config, not the RGB_565 used in
        // the sampling step.
        Bitmap result = BitmapFactory.decodeStream(bis, null, null);
        Logger.log("compressImageBackBitmap===" + BitmapUtil.getBitmapSize(result));
        return result;

    }


    /**
     * 裁剪图片
     */
    public static Bitmap getBitmapCrop(Bitmap image, int ImageSize) {

        // Unlike comp, the quality-50 pre-pass runs when the quality-100 JPEG is over ImageSize
        // rather than over a fixed 1024 KB, and the sampling factor comes from
        // calculateInSampleSize.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > ImageSize) {//判断如果图片大于ImageSize kb,先进行压缩

            baos.reset();//重置baos即清空baos

            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中

        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中

        BitmapFactory.Options newOpts = new BitmapFactory.Options();

        //开始读入图片，此时把options.inJustDecodeBounds 设回true了

        newOpts.inJustDecodeBounds = true;

        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

        newOpts.inJustDecodeBounds = false;

        int w = newOpts.outWidth;

        int h = newOpts.outHeight;

        // The target is 480 wide and 800 high.
        int be = calculateInSampleSize(newOpts,480,800);

        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了

        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        isBm = new ByteArrayInputStream(baos.toByteArray());

        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

        //压缩好比例大小后再进行质量压缩
        return  compressImageBackBitmap(bitmap,ImageSize);

    }

    /**
     * Example: a 1080x1920 source against 480x800 gives heightRatio round(2.4) = 2 and widthRatio
     * round(2.25) = 2, so 2; a 4000x3000 source gives round(3.75) = 4 and round(8.33) = 8, and the
     * smaller, 4, is chosen. If neither dimension is over its target, the result is 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // 计算出实际宽高和目标宽高的比率
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。

            inSampleSize=heightRatio;
            // Keeps the smaller ratio, so the dimension closer to its target decides the factor.
            if (inSampleSize>=widthRatio){
                inSampleSize=widthRatio;
            }
        }
        return inSampleSize;
    }

    /**
     * 描述：图片按透明度与白色混合
     * @param bmSrc 本地图片
     * @return  混合后的图片
     */

    public static Bitmap changeColor(Bitmap bmSrc) {

        if (bmSrc == null) {
            return null;
        }
        // Pixels are read row by row so that index = row * width + column, the row-major layout
        // that createBitmap expects with a stride equal to width.
        int width = bmSrc.getWidth();
        int height = bmSrc.getHeight();
        int[] temp = new int[width * height];// 用于存贮原始图片像素点数据
        int index = 0;
        for (int i = 0; i < height; i++) { // 判断每个像素值
            for (int j = 0; j < width; j++) {
                final int pix = bmSrc.getPixel(j, i);
                temp[index++] = getMixtureWhite(pix);
            }
        }
        // Builds a new bitmap; the source bitmap is not modified.
        Bitmap bmpRevice = Bitmap.createBitmap(temp, width, height, Bitmap.Config.ARGB_8888);
        return bmpRevice;

    }
    /*

     * 获取与白色混合后的颜色

     */
    private static int getMixtureWhite(int pixel) {
        // Alpha is used only as the blending weight; Color.rgb produces a fully opaque colour, so
        // no transparency survives.
        int alpha = Color.alpha(pixel);
        int red = Color.red(pixel);
        int green = Color.green(pixel);
        int blue = Color.blue(pixel);
        return Color.rgb(getSingleMixtureWhite(red, alpha),
                getSingleMixtureWhite(green, alpha),
                getSingleMixtureWhite(blue, alpha));
    }

    /*

     * 获取混合后的单点颜色值(使用透明度作为混合权重，百分比混合法)

     * 这里的透明度取值范围在：0~255

     */
    private static int getSingleMixtureWhite(int color, int alpha) {
        // Composites the channel over white: color * alpha / 255 plus white weighted by the rest.
        // Example: alpha 0 gives 255 (white), alpha 255 gives the original channel, and alpha 128
        // on channel 0 gives 255 + 0 - 128 = 127.
        int value = 255 + (color * alpha / 255) - alpha;
        return (value > 255 ? 255 : value);

    }


    /**
     * 根据路径获得突破并压缩返回bitmap用于显示
     *
     * @param filePath
     * @return
     */
    public static Bitmap getSmallBitmap(String filePath) {

        BitmapFactory.Options newOpts = new BitmapFactory.Options();

        //开始读入图片，此时把options.inJustDecodeBounds 设回true了

        newOpts.inJustDecodeBounds = true;

        // This bounds-only pass fills outWidth and outHeight without allocating pixels, so
        // calculateInSampleSize can pick a factor for a 480x800 target before the real decode.
        BitmapFactory.decodeFile(filePath, newOpts);

        int be = calculateInSampleSize(newOpts,480,800);

        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了

        newOpts.inJustDecodeBounds = false;
        // Returns null if the file cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, newOpts);

        return bitmap;
    }



}
