/*
 * Shows the text of the log file at PostLogFileManager.getPostLogFilePath(false) in tv_test. Any
 * exception while building the File or reading it is printed and logged instead, leaving tv_test
 * unchanged. No click handlers are set, and the presenter adds nothing to its base class.
 */
package com.valtavik.client.test

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.valtavik.client.R
import com.valtavik.client.base.MvpBaseActivity
import com.valtavik.client.manager.PostLogFileManager
import com.valtavik.client.test.presenter.KotlinTestPresenter
import com.valtavik.client.test.view.FourthView
import kotlinx.android.synthetic.main.activity_kotlin_test.*
import java.io.File

class KotlinTestActivity : MvpBaseActivity<FourthView, KotlinTestPresenter>(),FourthView{
    override fun createPresenter(): KotlinTestPresenter = newPresenter()

    override fun initView() = R.layout.activity_kotlin_test

    override fun initData() {
        try {
            var file= File(PostLogFileManager.getPostLogFilePath(false))
            tv_test.text=FileIOUtils.readFile2String(file)
        }catch (e:Exception){
            e.printStackTrace()
            LogUtils.e("PostLogJob-tv_test==="+e.toString())
        }
    }

    override fun initListener() {

    }

    override fun notSetNotifyColor() = 0

    fun newPresenter() = KotlinTestPresenter()
}
