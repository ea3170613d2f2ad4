/*
 * Crops an image file named in the intent and passes the compressed result on. initData reads the
 * extras, forces a fixed aspect ratio and a size cap, and starts loading the image asynchronously.
 * Confirm starts asynchronous cropping, whose result flows through onCropImageComplete,
 * handleCropResult and compressAndReturn. That chain ends by posting the file on the default
 * EventBus and finishing. A loading indicator shown at each async step is dismissed when that step
 * completes or fails.
 */
package com.valtavik.client.View.imagecrop;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.ImageCropUtil;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.presenter.ProfilePresenter;
import com.valtavik.client.view.PhotoView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.BitmapUtil;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.FileUriUtil;
import valtavik.beizhi.lib.tools.FileUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.io.File;

/**
 * 图片裁剪页面.
 */
public class ImageCropActivity extends MvpBaseActivity implements PhotoView, CropImageView.OnCropImageCompleteListener, CropImageView.OnSetImageUriCompleteListener {

    /**
     * Looked up in initData; they are null until it runs.
     */
    TextView cancelButton;
    TextView confirmButton;
    CropImageView cropImageView;

    private String imagePath;
    /**
     * Compressed output of the crop, set in the compression callback and cleared on destroy.
     */
    private File croppedFile;
    private File resultFile;

    //图片的长宽比例
    private int firstAspectRatio = 1;
    /**
     * Ratio parts and the result size cap keep these defaults (1:1, 640x640) when the extras are
     * absent.
     */
    private int secondAspectRatio = 1;
    private int maxWidth = 640;
    private int maxHeight = 640;

    /**
     * Filled from the view's current state by readCropOptions, given a forced aspect ratio, then
     * written back by applyCropOptions.
     */
    private CropOptions cropOptions = new CropOptions();


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }


    @Override
    public int initView() {
        return R.layout.activity_image_crop;
    }

    @Override
    public void initData() {
        cancelButton = (TextView) findViewById(R.id.iv_back);
        confirmButton = (TextView) findViewById(R.id.iv_ok);
        cropImageView = (CropImageView) findViewById(R.id.cropImageViewss);
        // Extra keys must match the sender's spelling exactly; a missing int extra falls back to
        // the defaults shown.
        imagePath = getIntent().getStringExtra("urlPath");
        firstAspectRatio = getIntent().getIntExtra("first_AspectRatio", 1);
        secondAspectRatio = getIntent().getIntExtra("second_AspectRatio", 1);
        maxWidth = getIntent().getIntExtra("scrop_maxWhite", 640);
        maxHeight = getIntent().getIntExtra("scrop_maxHeight", 640);
        Logger.log("first===" + firstAspectRatio);
        Logger.log("second===" + secondAspectRatio);
        Logger.log("maxWhite===" + maxWidth);
        Logger.log("maxWhite===" + maxHeight);
        // An empty or null path finishes the screen before any listener is attached or loading
        // starts.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.showShort(context, "图片为空");
            finish();

        } else {
            // Dismissed in onSetImageUriComplete whether the load succeeds or fails.
            loadingShow();
            AppUtils.startDbInit(context);
            // Reading the view's settings first keeps every option except the ratio as the view
            // has it. Extras of 16 and 9, for example, give a fixed 16:9 frame.
            readCropOptions();
            cropOptions.fixedAspectRatio = true;
            cropOptions.aspectRatio = new Pair<>(firstAspectRatio, secondAspectRatio);

            // Listeners are attached before the async load starts, so its completion is delivered
            // here.
            cropImageView.setOnSetImageUriCompleteListener(this);
            cropImageView.setOnCropImageCompleteListener(this);

            Uri uri = FileUriUtil.getUri(context, new File(imagePath));
            if (uri == null) {
                ToastUtils.showShort(context, "图片uri解析失败");
                finish();
                return;
            }
            cropImageView.setImageUriAsync(uri);
            // Options and the size cap are applied right after the load request; the cap limits
            // the cropped output, for example to at most 640x640 pixels by default.
            applyCropOptions(cropOptions);

            cropImageView.setMaxCropResultSize(maxWidth, maxHeight);

        }
    }

    /**
     * Copies every option onto the view; the ratio is set before fixing, so the fixed frame uses
     * the new ratio.
     */
    public void applyCropOptions(CropOptions options) {
        cropImageView.setScaleType(options.scaleType);
        cropImageView.setCropShape(options.cropShape);
        cropImageView.setGuidelines(options.guidelines);
        cropImageView.setAspectRatio(options.aspectRatio.first, options.aspectRatio.second);
        cropImageView.setFixedAspectRatio(options.fixedAspectRatio);
        cropImageView.setShowCropOverlay(options.showCropOverlay);
        cropImageView.setShowProgressBar(options.showProgressBar);
        cropImageView.setAutoZoomEnabled(options.autoZoomEnabled);
        cropImageView.setMaxZoom(options.maxZoom);
    }

    @Override
    public void initListener() {
        // Throttled clicks keep rapid taps from starting several crops at once.
        ClickUtil.setThrottledClick(confirmButton, new ClickCallback2() {
            @Override
            public void onClick() {
                loadingShow();
                // The result comes back through onCropImageComplete. Loading stays visible until
                // handleCropResult or compression ends.
                cropImageView.getCroppedImageAsync();
            }
        });

        ClickUtil.setThrottledClick(cancelButton, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }


    @NonNull
    public ProfilePresenter newPresenter() {
        return new ProfilePresenter();
    }

    /**
     * Mutates and returns the shared cropOptions instance rather than a new one.
     */
    public CropOptions readCropOptions() {
        cropOptions.scaleType = cropImageView.getScaleType();
        cropOptions.cropShape = cropImageView.getCropShape();
        cropOptions.guidelines = cropImageView.getGuidelines();
        cropOptions.aspectRatio = cropImageView.getAspectRatio();
        cropOptions.fixedAspectRatio = cropImageView.isFixAspectRatio();
        cropOptions.showCropOverlay = cropImageView.isShowCropOverlay();
        cropOptions.showProgressBar = cropImageView.isShowProgressBar();
        cropOptions.autoZoomEnabled = cropImageView.isAutoZoomEnabled();
        cropOptions.maxZoom = cropImageView.getMaxZoom();
        return cropOptions;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listeners keeps async results that finish after destruction from calling
        // into this activity.
        if (cropImageView != null) {
            cropImageView.setOnSetImageUriCompleteListener(null);
            cropImageView.setOnCropImageCompleteListener(null);
        }
        croppedFile = null;

        //页面关闭时删除本地缓存
        FileUtil.deleteRecursively(new File(AppConstants.scaledImagePath));
    }

    /**
     * Turns a crop result into a file and hands it to compressAndReturn, or stops loading with a
     * toast.
     */
    private void handleCropResult(CropImageView.CropResult result) {
        // The crop proceeds only when result is non-null and its getError() returns null. Every other
        // case dismisses loading and shows a failure toast.
        if (result != null && result.getError() == null) {
            Uri uri = result.getUri();
            Logger.log("success to crop image");
            // When getUri() gives a uri, its file is compressed directly. Otherwise the bitmap is
            // written to scaledImagePath.
            if (uri != null) {
                // The file behind the result uri is compressed as it is.
                File file = FileUtil.getFileFromUri(context, uri);
                compressAndReturn(file);
            } else {
                if (cropImageView.getCropShape() == CropImageView.CropShape.OVAL) {
                    CropImage.toOvalBitmap(result.getBitmap());
                } else {
                    result.getBitmap();
                }
                // Saving is refused when available storage is at most the bitmap's byte size;
                // equal counts as too little.
                if (BitmapUtil.getAvailableStorageSize() <= com.facebook.imageutils.BitmapUtil.getSizeInBytes(result.getBitmap())) {
                    ToastUtils.showShort(context, "内存空间不足");
                    loadingDismiss();
                    return;
                }
                // The previous file at scaledImagePath is removed before the new bitmap is written
                // there.
                FileUtil.deleteRecursively(new File(AppConstants.scaledImagePath));
                boolean success = BitmapUtil.saveBitmap(result.getBitmap(), AppConstants.scaledImagePath);
                if (success) {
                    File newFile = new File(AppConstants.scaledImagePath);
                    compressAndReturn(newFile);
                } else {
                    loadingDismiss();
                    ToastUtils.showShort(context, "图片保存失败");
                }
            }


        } else {
            loadingDismiss();
            Logger.log("Failed to crop image" + (result == null ? "" : result.toString()));
            ToastUtils.showShort(context, "图片裁剪失败");
        }
    }

    /**
     * Compresses the file with targets 640 and 480 on an I/O thread and handles the outcome on the
     * main thread, so view and toast calls are made on the UI thread.
     */
    public void compressAndReturn(File file) {
        //压缩图片
        ImageCropUtil
                .imageComprecessRX(context, 640, 480, file)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<File>() {
                    @Override
                    public void call(File file) {
                        onCompressed(file);
                    }

                    public void onCompressed(File file) {
                        // A null result from compression is reported as a crop failure.
                        croppedFile = file;
                        if (croppedFile == null) {
                            loadingDismiss();
                            ToastUtils.showLong(context, "图片裁剪失败");
                        } else {
                            Uri uri = FileUriUtil.getUri(context, croppedFile);
                            cropImageView.setImageUriAsync(uri);
                            resultFile = file;
                            loadingDismiss();
                            // Subscribers receive the compressed file under the key "image_cope";
                            // the screen then closes.
                            org.greenrobot.eventbus.EventBus.getDefault()
                                    .post(new EventBusModel("image_cope", "image_cope", croppedFile));
                            finish();
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onCompressError(throwable);
                    }

                    // Any compression error ends loading and shows the same failure toast as a
                    // null result.
                    public void onCompressError(Throwable throwable) {
                        loadingDismiss();
                        ToastUtils.showLong(context, "图片裁剪失败");
                    }
                });
    }

    /**
     * 图片裁剪完成回调.
     */
    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // Results of getCroppedImageAsync arrive here on completion.
        handleCropResult(result);
    }

    /**
     * 图片加载完成回调.
     */
    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // Load success is only logged; failure adds a toast, and loading is dismissed in both
        // cases.
        if (error == null) {
            Logger.log("Image load successful");
        } else {
            Logger.log("Failed to load image by URI");
            ToastUtils.showShort(context, "图片加载失败");
        }
        loadingDismiss();
    }
}
