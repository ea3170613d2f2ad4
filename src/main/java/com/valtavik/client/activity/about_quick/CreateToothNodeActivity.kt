/*
 * A screen for creating a new diary or renaming an existing one, with an optional linked doctor.
 * initData reads the mode, diary id, doctor and current title from the intent, registers with
 * EventBus and fills the form. Tapping the doctor row opens the doctor picker, and a bind event
 * sent back through subscrib replaces the doctor. The OK button checks the name and builds a
 * signed parameter map for the create or modify request. When the result arrives through
 * showResult, the screen shows a toast, posts a create event and closes.
 */
package com.valtavik.client.activity.about_quick

import android.text.TextUtils
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.valtavik.client.R
import com.valtavik.client.Util.EdittextUtil
import com.valtavik.client.Util.KeybordUtil
import com.valtavik.client.base.MvpBaseActivity
import com.valtavik.client.common.AppConstants
import com.valtavik.client.common.AppUtils
import com.valtavik.client.model.EventBusModel
import com.valtavik.client.model.ResultModel
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew
import com.valtavik.client.presenter.ResultPresenter
import com.valtavik.client.view.ResultView
import valtavik.beizhi.lib.callback.ClickCallback2
import valtavik.beizhi.lib.permission.PermissionCallback
import valtavik.beizhi.lib.tools.ClickUtil
import valtavik.beizhi.lib.tools.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.HashMap

/**
 * Acts as its own ResultView, so the presenter made in createPresenter reports back through
 * showResult and dismissLoading.
 */
class CreateToothNodeActivity :
    MvpBaseActivity<ResultView, ResultPresenter>(), ResultView {

    override fun createPresenter(): ResultPresenter {
        return newPresenter()
    }

    override fun initView(): Int {
        return R.layout.activity_create_tooth_node
    }

    override fun initData() {

            // Registration comes first so subscrib can receive doctor bind events while this
            // screen is open.
            EventBus.getDefault().register(this)
            // If the extras are missing, the fields fall back to create mode, a diaryId of -1 and
            // a null doctor.
            modifyMode = intent.getBooleanExtra(AppConstants.extraFromEdit, false)
            diaryId = intent.getIntExtra(AppConstants.extraBizId, -1)
            doctor = intent.getParcelableExtra<MyDoctorResultDataModuleNew>(AppConstants.extraDoctorFrom)
            nodeTitle = intent.getStringExtra(AppConstants.extraNodeTitle) as String
            val mTitletv = findViewById<TextView>(R.id.title_iv_left) //需要设置图标
            mTitletv.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.mipmap.back_dark), null, null, null) //修改图标颜色可调用该代码
            // The title bar shows the edit text in modify mode and the create text otherwise.
            if (modifyMode) {
                findViewById<TextView>(R.id.title_text).text = "修改日记本"
            } else if (!modifyMode) {
                findViewById<TextView>(R.id.title_text).text = "创建日记本"
            }

            // The name field is prefilled only when a title was passed, so create mode starts with
            // an empty field.
            if (!TextUtils.isEmpty(nodeTitle)) {
                findViewById<EditText>(R.id.et_create_name).setText(nodeTitle)
            }
            // Passing a null doctor is allowed and shows the "choose" placeholder.
            showDoctor(doctor)
            //设置软件盘默认可用
            findViewById<EditText>(R.id.et_create_name).requestFocus()

            // Focus is requested first so the keyboard opens on the name field.
            KeybordUtil.openKeybord(findViewById<EditText>(R.id.et_create_name), context)
        }





    override fun initListener() {
        ClickUtil.setOnClick(findViewById<TextView>(R.id.title_iv_left), object : ClickCallback2 {
            override fun onClick() {

                finish()

            }
        })

        ClickUtil.setOnClick(findViewById<RelativeLayout>(R.id.rl_connect), object : ClickCallback2 {
            override fun onClick() {
                // Sends the doctor currently held, so the picker can show what is already chosen.
                AppUtils.gotoMyDoctor(context, AppConstants.extraFromToothNodeType, -1, doctor)
            }
        })
        ClickUtil.setOnClick(findViewById<TextView>(R.id.btn_ok), object : ClickCallback2 {
            override fun onClick() {
                // Trimming means a name of only spaces, such as "  ", becomes empty and triggers
                // the prompt toast.
                val nodeName = findViewById<EditText>(R.id.et_create_name).text.trim()
                if (TextUtils.isEmpty(nodeName)) {
                    ToastUtils.showShort(context, "请输入日记名")
                } else {
                    if (modifyMode()) {

                        // Without a doctor, -1 is passed, and the request builders then leave
                        // doctor_id out.
                        modifyDiary(nodeName.toString(), getDoctor()?.doctor_id ?: -1)
                    } else {

                        createDiary(nodeName.toString(), getDoctor()?.doctor_id ?: -1)
                    }
                }
            }
        })
    }

    /**
     * Used only as diary_id in the modify request, so it matters only in modify mode.
     */
    private var diaryId: Int = -1
    private fun getDiaryId() = diaryId
    private var modifyMode: Boolean = false //true:修改; false:创建
    fun modifyMode(): Boolean {
        return modifyMode
    }

    /**
     * Set from the intent and replaced by each doctor bind event; it is read when OK is tapped.
     */
    private var doctor: MyDoctorResultDataModuleNew? = null
    private var nodeTitle: String = ""
    private fun getDoctor() = doctor


    /**
     * Handles only myDoctorBindEvent. If the event object is not a MyDoctorResultDataModuleNew,
     * the safe cast yields null and the placeholder is shown again.
     */
    @Subscribe
    fun subscrib(eventBusModel: EventBusModel) {
        //绑定医生成功
        if (eventBusModel.tag == AppConstants.myDoctorBindEvent) {

            doctor = eventBusModel.`object` as? MyDoctorResultDataModuleNew
            showDoctor(doctor)
        }
    }

    /**
     * Shows one of three states: no doctor or a blank name shows "choose" in the address colour,
     * and a named doctor shows the name in the chosen colour.
     */
    fun showDoctor(doctor: MyDoctorResultDataModuleNew?) {

        if (doctor != null) {
            // A null true_name becomes "", which takes the placeholder branch.
            val doctorName: String = doctor.true_name ?: ""

            findViewById<TextView>(R.id.tv_mydoctor).text = doctorName
            if (TextUtils.isEmpty(doctorName)) {
                findViewById<TextView>(R.id.tv_mydoctor).text = "请选择"
                findViewById<TextView>(R.id.tv_mydoctor).setTextColor(resources.getColor(R.color.my_doctor_address))
            } else {

                findViewById<TextView>(R.id.tv_mydoctor).setTextColor(
                    R.color.doctor_choosed
                )
                findViewById<TextView>(R.id.tv_mydoctor).setTextColor(
                    resources.getColor(
                        R.color.doctor_choosed
                    )
                )
            }
        } else {

            findViewById<TextView>(R.id.tv_mydoctor).text = "请选择"
            findViewById<TextView>(R.id.tv_mydoctor).setTextColor(resources.getColor(R.color.my_doctor_address))
        }
    }


    override fun notSetNotifyColor(): Int {
        return 0
    }


    fun newPresenter(): ResultPresenter {
        return ResultPresenter()
    }

    /**
     * Hides the keyboard while the screen is destroyed; any exception here is printed and
     * swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {
            EdittextUtil.editCloseKeyBord(context, findViewById<EditText>(R.id.et_create_name))
            KeybordUtil.hideKeyboard(context)
            findViewById<EditText>(R.id.et_create_name).setOnFocusChangeListener { v, hasFocus ->

                if (hasFocus) {
                    EdittextUtil.editCloseKeyBord(context, findViewById<EditText>(R.id.et_create_name))
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 修改日记本
     */
    fun modifyDiary(diaryName: String, doctroId: Int) {
        // The request is built only inside onGranted, which receives the device id; if that value
        // is not a String, "" is used.
        AppUtils.initUniqueId(context, object : PermissionCallback {


            override fun onGranted(any: Any) {
                val unique = any as? String ?: ""

                val params = HashMap<String, Any>()
                params["version"] = AppUtils.getVersionName(context)
                params["itype"] = AppUtils.getAppVersion()
                params["dtype"] = AppUtils.getClientType()
                params["device"] = unique
                params["token"] = AppUtils.getToken(context)
                params["diary_name"] = diaryName
                // Only a positive id is sent. For example, -1 leaves doctor_id out of the map.
                if (doctroId > 0) {
                    params["doctor_id"] = doctroId
                }
                // This is the only parameter that differs from createDiary apart from the endpoint
                // path and the presenter call.
                params["diary_id"] = getDiaryId()
                // The secret is computed last, from the endpoint path, the device id and the map
                // as filled so far. Moving it earlier would build it from a map missing later
                // keys.
                params["secret"] =
                    AppUtils.buildSecretAlt(context, "post/modifyDiaryName", unique, params)
                // Modify goes through submitAndFinish, while create uses requestResult.
                presenter.submitAndFinish(context, true, params)
            }

            // The toast lists the denied permission names, and the loading indicator is dismissed
            // because no request is sent.
            override fun onDenied(list: List<String>) {
                ToastUtils.showShort(context, "${list.toString()}权限拒绝")
                context.loadingDismiss()
            }

        })
    }

    /**
     * 创建日记本
     */
    fun createDiary(diaryName: String, doctroId: Int) {
        AppUtils.initUniqueId(context, object : PermissionCallback {


            override fun onGranted(any: Any) {
                val unique = any as? String ?: ""
                val params = HashMap<String, Any>()
                params["version"] = AppUtils.getVersionName(context)
                params["itype"] = AppUtils.getAppVersion()
                params["dtype"] = AppUtils.getClientType()
                params["device"] = unique
                params["token"] = AppUtils.getToken(context)
                params["diary_name"] = diaryName
                // The same rule as in modifyDiary applies: only a positive doctor id is sent.
                if (doctroId > 0) {
                    params["doctor_id"] = doctroId
                }
                // Signed against "post/createDiary" after every other key is in place; no diary_id
                // is added here.
                params["secret"] =
                    AppUtils.buildSecretAlt(context, "post/createDiary", unique, params)
                presenter.requestResult(context, true, params)
            }

            override fun onDenied(list: List<String>) {
                ToastUtils.showShort(context, "${list.toString()}权限拒绝")
                // The loading indicator is closed here because no request follows a denial.
                context.loadingDismiss()
            }

        })


    }


    /**
     * 创建日记本成功
     */
    override fun showResult(resultModel: ResultModel) {
        // Runs for both create and rename results, so createToothNodeEvent is posted in either
        // mode, with the constant used as both tag and object.
        ToastUtils.showShort(context, resultModel.errmsg)
        EventBus.getDefault().post(
            EventBusModel(
                AppConstants.createToothNodeEvent,
                AppConstants.createToothNodeEvent
            )
        )
        finish()
    }

    override fun dismissLoading() {
        // Lets the presenter close the loading indicator on this screen.
        this.loadingDismiss()
    }

}
