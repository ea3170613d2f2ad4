package com.valtavik.client.View.imagecrop;

import android.util.Pair;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Crop option to set in the {@link CropImageView}. 裁剪选项
 */
final class CropOptions {

    /**
     * 显示类型.
     */
    public CropImageView.ScaleType scaleType = CropImageView.ScaleType.CENTER_INSIDE;

    /**
     * 裁剪Shape.
     */
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;

    /**
     * 划过的网格类型.
     */
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

    /**
     * 宽高比例.
     */
    public Pair<Integer, Integer> aspectRatio = new Pair<>(1, 1);

    /**
     * 是否启动固定比例.
     */
    public boolean fixedAspectRatio;

    /**
     * 是否显示裁剪覆盖层.
     */
    public boolean showCropOverlay;

    /**
     * 是否显示进度条.
     */
    public boolean showProgressBar;

    /**
     * 是否启动自动缩放.
     */
    public boolean autoZoomEnabled;

    /**
     * 最大的缩放程度.
     */
    public int maxZoom;
}
