/*
 * Displays a welcome tip passed in the launching intent: a nickname, a message and a round profile
 * icon. initData reads the PopupTips parcelable stored under AppParamers.extraConfigDataModule and
 * hands it to showTips, which fills the views; btn_into closes the screen.
 */
package com.valtavik.client.activity

import com.bumptech.glide.Glide
import com.valtavik.client.R
import com.valtavik.client.base.MvpBaseActivity
import com.valtavik.client.common.AppParamers
import com.valtavik.client.model.ConfigDataModule
import com.valtavik.client.presenter.BannerPresenter
import com.valtavik.client.view.BannerView
import valtavik.beizhi.lib.callback.ClickCallback2
import valtavik.beizhi.lib.tools.ClickUtil
import valtavik.beizhi.lib.tools.Logger
import jp.wasabeef.glide.transformations.CropCircleTransformation
import kotlinx.android.synthetic.main.activity_welcom_tips.*

class WelcomeTipsActivity:MvpBaseActivity<BannerView, BannerPresenter>(),BannerView
{
    override fun createPresenter(): BannerPresenter {
       return BannerPresenter()
    }

    override fun initView(): Int {
        return R.layout.activity_welcom_tips
    }

    override fun initData() {
        Logger.log("wel-initData===")
        // This is null when the extra is absent; showTips handles that case.
        var configDataModule:ConfigDataModule.PopupTips?= intent.getParcelableExtra(AppParamers.extraConfigDataModule)
        Logger.log("configDataModule==="+ configDataModule?.toString())
        showTips(configDataModule)
    }

    fun showTips(configDataModule: ConfigDataModule.PopupTips?)
    {
        // A null tip or null field falls back to an empty string, so the view is cleared rather
        // than keeping its layout text.
        tips_name.text= configDataModule?.nickname ?: ""
        tv_tips_content.text= configDataModule?.content ?: ""

        // share_head is shown while the image loads and if loading fails, and the image is cropped
        // to a circle.
        Glide.with(context).load( configDataModule?.profileIcon ?: ""  ).placeholder(R.mipmap.share_head).error(R.mipmap.share_head).bitmapTransform( CropCircleTransformation(context)).into(iv_tips_icon)
    }

    override fun initListener() {
        ClickUtil.setThrottledClick(btn_into, object : ClickCallback2 {
            override fun onClick()
            {
                finish()

            }
        })
    }

    override fun notSetNotifyColor(): Int {
        return 0
    }

}
