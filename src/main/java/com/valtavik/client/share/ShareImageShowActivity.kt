/*
 * Displays an image whose file path arrives as an intent extra, widening the image view so the
 * bitmap keeps its aspect ratio at the view's measured height. The share and save buttons each
 * show a loading indicator and post an EventBusModel tagged share_image_show_activity, carrying an
 * action name and the path. jsGet listens on the same bus and shows or hides the indicator when an
 * event with that tag carries one of the two loading names.
 */
package com.valtavik.client.share

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ImageUtils
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.valtavik.client.R
import com.valtavik.client.Util.ViewSettingUtil
import com.valtavik.client.base.MvpBaseActivity
import com.valtavik.client.common.AppConstants
import com.valtavik.client.common.AppUtils
import com.valtavik.client.listener.ViewBackListener
import com.valtavik.client.model.EventBusModel
import com.valtavik.client.presenter.AvatarPresenter
import com.valtavik.client.view.AvatarView
import valtavik.beizhi.lib.callback.ClickCallback2
import valtavik.beizhi.lib.tools.ClickUtil
import valtavik.beizhi.lib.tools.Logger
import valtavik.beizhi.lib.tools.NumberUtil
import valtavik.beizhi.lib.tools.ToastUtils
import kotlinx.android.synthetic.main.dialog_share_image_show.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShareImageShowActivity : MvpBaseActivity<AvatarView, MvpPresenter<AvatarView>>(), AvatarView {
    override fun createPresenter(): MvpPresenter<AvatarView> {
        return newPresenter()
    }

    /**
     * Stays empty until initData reads the intent extra; every share and save event carries this
     * value, so clicks post an empty path when the extra was missing.
     */
    private var imagePath=""

    override fun initView() = R.layout.dialog_share_image_show

    override fun initData() {
        EventBus.getDefault().register(this)
        // A missing extra becomes an empty string, so the check below treats absent and empty
        // paths alike.
        imagePath=intent.getStringExtra(AppConstants.shareShowImagePathKey) ?: ""
        if(TextUtils.isEmpty(imagePath)){
            ToastUtils.showShort(context, "分享图片未空，展示失败")
            return
        }
        try {
            var bitmap = ImageUtils.getBitmap(imagePath)
            // When getBitmap returns null, the view stays empty and no message is shown.
            if (bitmap != null){
                ViewSettingUtil.getViewPadding(context as Activity,iv_share_show,object : ViewBackListener {
                    // Only the measured height is used; the view width is recomputed from it.
                    override fun getViewMeasureSucceed(height: Int, width: Int) {
                        val bitmapHeight = bitmap.height
                        val bitmapWidth = bitmap.width
                        // Guards the division below against a zero bitmap height; otherwise the
                        // bitmap is shown without resizing the view.
                        if(bitmapHeight>0&&bitmapWidth>0){
                            val height1 = height

                            // Width that keeps the bitmap's aspect ratio at the view's height,
                            // e.g. a 1080x1920 bitmap in a 1600-pixel-high view gives 1600 * 1080
                            // / 1920 = 900.0.
                            val widthNew = height1 * ((bitmapWidth + 0.0) / bitmapHeight)

                            Logger.log("layout-bitmapHeight===$bitmapHeight")
                            Logger.log("layout-bitmapWidth===$bitmapWidth")
                            Logger.log("layout-height1===$height1")
                            Logger.log("layout-widthNew===$widthNew")

                            val intWidth = NumberUtil.toInt(widthNew.toString())

                            Logger.log("layout-intWidth===$intWidth")

                            // The width is written into the existing params, which are then
                            // reassigned so the view lays out again at the new width.
                            var layoutParams = iv_share_show?.layoutParams

                            layoutParams?.width=intWidth

                            iv_share_show?.layoutParams=layoutParams

                            iv_share_show?.setImageBitmap(bitmap)

                            iv_share_show.setBackgroundResource(R.mipmap.share_show_back)
                        }else{
                            iv_share_show?.setImageBitmap(bitmap)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe
    fun jsGet(eventBusModel: EventBusModel) {
        // Only the two loading names under this tag are handled; the share and save events this
        // activity posts itself also arrive here and fall through.
        when (eventBusModel.tag) {
            "share_image_show_activity" -> {
                when(eventBusModel.name){
                    "share_image_loading_dialog"->{
                        loadingShow()
                    }
                    "share_image_loading_dismiss"->{
                        loadingDismiss()
                    }
                }
            }
        }
    }

    override fun initListener() {
        ClickUtil.setOnClick(rl_image_top, ClickCallback2 {
            finish()
        })

        // Each share or save click shows the loading indicator first; a dismiss event under this
        // tag, or onStop, hides it.
        ClickUtil.setOnClick(ll_wx, ClickCallback2 {
            loadingShow()
            EventBus.getDefault().post(EventBusModel("share_image_show_activity", "wx_share_friend",imagePath))
        })
        ClickUtil.setOnClick(ll_wx_friend, ClickCallback2 {
            loadingShow()
            EventBus.getDefault().post(EventBusModel("share_image_show_activity", "wx_share_friend_round",imagePath))
        })
        ClickUtil.setOnClick(ll_wb, ClickCallback2 {
            loadingShow()
            EventBus.getDefault().post(EventBusModel("share_image_show_activity", "wb_share",imagePath,wbSdk))
        })
        ClickUtil.setOnClick(ll_save_image, ClickCallback2 {
            loadingShow()
            EventBus.getDefault().post(EventBusModel("share_image_show_activity", "post_save_image",imagePath))
        })
    }

    override fun notSetNotifyColor() = 0

    fun newPresenter() = AvatarPresenter()

    override fun finish() {
        super.finish()
        AppUtils.applyDialogAnim(context as Activity)
    }

    override fun onStop() {
        super.onStop()
        Logger.log("dialog-onStop")
        // Hides any loading indicator left by a share or save click once the activity is no longer
        // visible.
        loadingDismiss()
    }
}
