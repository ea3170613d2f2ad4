/*
 * Sends doctor-list requests and routes clicks on doctor items. Each companion function first asks
 * AppUtils.initUniqueId for a device identifier through a permission callback. On grant it builds
 * a parameter map with version, client type, device and token, signs it for one endpoint path and
 * passes it to a matching DoctorListPresenter loader. On denial it shows a toast and dismisses the
 * loading indicator. The instance methods turn a chosen item into a bind, unbind or add request,
 * or into EventBus events that close the screen.
 */
package com.valtavik.client.manager

import android.app.Activity

import com.valtavik.client.base.MvpBaseActivity
import com.valtavik.client.common.AppParamers
import com.valtavik.client.common.AppUtils
import com.valtavik.client.model.EventBusModel
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew
import com.valtavik.client.presenter.DoctorListPresenter
import com.valtavik.client.view.DoctorListView2

import valtavik.beizhi.lib.permission.PermissionCallback
import valtavik.beizhi.lib.tools.Logger
import valtavik.beizhi.lib.tools.ToastUtils

import org.greenrobot.eventbus.EventBus

class DoctorManager {
    /**
     * These functions need no DoctorManager instance, so moduleClick and outside callers reach
     * them directly. The network work happens only inside onGranted, so no request is sent until
     * the callback fires.
     */
    companion object{
        //重置请求列表
        fun refreshNodeList(context:MvpBaseActivity<DoctorListView2, DoctorListPresenter>,presenter: DoctorListPresenter,isFirst:Boolean) {
            AppUtils.initUniqueId(context, object : PermissionCallback {
                override fun onGranted(any: Any) {
                    //权限回调返回的设备标识
                    val device = any as? String ?: ""
                    val map= HashMap<String,Any?>()
                    map["version"]=AppUtils.getVersionName(context)
                    map["itype"]=AppUtils.getAppVersion()
                    map["dtype"]=AppUtils.getClientType()
                    map["device"]=device
                    val token=AppUtils.getToken(context)
                    map["token"] = token
                    // The signature helper receives the map only after every other entry is set; a
                    // key added after this line would not be seen by it. The same path string is
                    // handed to it here and in the sibling functions.
                    map["secret"]=AppUtils.buildSecretAlt(context,"user/doctor_list",device,map)
                    presenter.loadDoctors(context,isFirst,map)
                }

                // The list may be null and is then shown as "null" in the toast. Dismissing the
                // loading indicator here keeps the spinner started by the caller from staying on
                // screen after a denial.
                override fun onDenied(list: List<String>?) {
                    ToastUtils.showShort(context,"${list}权限拒绝")
                    context.loadingDismiss()
                }
            })
        }

        //按关键字搜索医生
        fun searchDoctor(context: MvpBaseActivity<DoctorListView2, DoctorListPresenter>, presenter: DoctorListPresenter, searchString:String, isFirst:Boolean){
            // The raw keyword is logged before any permission check, so it appears even when the
            // request is never sent.
            Logger.log("searchString===$searchString")
            AppUtils.initUniqueId(context, object : PermissionCallback {
                override fun onGranted(any: Any) {
                    val device = any as? String ?: ""
                    val map= HashMap<String,Any?>()
                    map["version"]=AppUtils.getVersionName(context)
                    map["itype"]=AppUtils.getAppVersion()
                    map["dtype"]=AppUtils.getClientType()
                    map["device"]=device
                    //登录态
                    val token=AppUtils.getToken(context)
                    map["token"] = token
                    // The keyword goes in unchanged, with no trim or empty check, before signing,
                    // so an empty search is sent as is.
                    map["kw"] = searchString
                    map["secret"]=AppUtils.buildSecretAlt(context,"user/search_doctor",device,map)
                    //拉取新数据
                    presenter.loadDoctorSearch(context,isFirst,map)
                }

                override fun onDenied(list: List<String>?) {
                    ToastUtils.showShort(context,"${list}权限拒绝")
                    context.loadingDismiss()
                }
            })
        }

        //添加或移除我的医生
        fun addOrDeleteMyDoctor(context:MvpBaseActivity<DoctorListView2, DoctorListPresenter>,presenter: DoctorListPresenter,operate_type:String,doctor: MyDoctorResultDataModuleNew?,isFirst:Boolean){
            AppUtils.initUniqueId(context, object : PermissionCallback {
                override fun onGranted(any: Any) {
                    val device = any as? String ?: ""
                    val map= HashMap<String,Any?>()
                    map["version"]=AppUtils.getVersionName(context)
                    map["itype"]=AppUtils.getAppVersion()
                    map["dtype"]=AppUtils.getClientType()
                    map["device"]=device
                    val token=AppUtils.getToken(context)
                    map["token"] = token
                    map["operate_type"] = operate_type
                    // When doctor is null the request still goes out, with doctor_id set to -1
                    // instead of a real id.
                    map["doctor_id"] = doctor?.doctor_id?:-1
                    map["secret"]=AppUtils.buildSecretAlt(context,"user/operate_doctor_list",device,map)
                    presenter.loadDoctorStatus(context,isFirst,map)
                }

                override fun onDenied(list: List<String>?) {
                    ToastUtils.showShort(context,"${list}权限拒绝")
                    context.loadingDismiss()
                }
            })
        }

        //绑定医生biz接口
        fun bind_biz(context:MvpBaseActivity<DoctorListView2, DoctorListPresenter>,presenter: DoctorListPresenter,operate_type: String,biz_id:Int,doctor: MyDoctorResultDataModuleNew?,isFirst:Boolean){
            AppUtils.initUniqueId(context, object : PermissionCallback {
                override fun onGranted(any: Any) {
                    val device = any as? String ?: ""
                    val map= HashMap<String,Any?>()
                    map["version"]=AppUtils.getVersionName(context)
                    map["itype"]=AppUtils.getAppVersion()
                    map["dtype"]=AppUtils.getClientType()
                    map["device"]=device
                    val token=AppUtils.getToken(context)
                    map["token"] = token
                    map["operate_type"] = operate_type
                    // doctor_id falls back to -1 for a null doctor, as in addOrDeleteMyDoctor,
                    // while biz_id is sent exactly as passed in.
                    map["doctor_id"] = doctor?.doctor_id?:-1
                    map["biz_id"] = biz_id
                    map["secret"]=AppUtils.buildSecretAlt(context,"user/bind_biz",device,map)
                    // Unlike the other loaders, this one also gets the doctor object itself, so
                    // the presenter can use it after the response arrives.
                    presenter.loadDoctorForBiz(context,isFirst,map,doctor)
                }

                override fun onDenied(list: List<String>?) {
                    ToastUtils.showShort(context,"${list}权限拒绝")
                    context.loadingDismiss()
                }
            })
        }

        //解绑医生biz接口
        fun unbind_biz(context:MvpBaseActivity<DoctorListView2, DoctorListPresenter>,presenter: DoctorListPresenter,operate_type: String,biz_id:Int,doctor: MyDoctorResultDataModuleNew?,isFirst:Boolean){
            AppUtils.initUniqueId(context, object : PermissionCallback {
                override fun onGranted(any: Any) {
                    val device = any as? String ?: ""
                    val map= HashMap<String,Any?>()
                    map["version"]=AppUtils.getVersionName(context)
                    map["itype"]=AppUtils.getAppVersion()
                    map["dtype"]=AppUtils.getClientType()
                    map["device"]=device
                    val token=AppUtils.getToken(context)
                    map["token"] = token
                    map["operate_type"] = operate_type
                    map["doctor_id"] = doctor?.doctor_id?:-1
                    map["biz_id"] = biz_id
                    map["secret"]=AppUtils.buildSecretAlt(context,"user/unbind_biz",device,map)
                    // Both log lines run after signing, so they record what was actually sent; a
                    // null doctor logs "null" twice.
                    Logger.log("doctor-unbind_biz===${doctor?.toString()}")
                    Logger.log("doctor-unbind_biz===${doctor?.doctor_id}")
                    // The unbind result is handled by loadDoctorDetail, not by a loader named
                    // after binding.
                    presenter.loadDoctorDetail(context,isFirst,map)
                }

                override fun onDenied(list: List<String>?) {
                    ToastUtils.showShort(context,"${list}权限拒绝")
                    context.loadingDismiss()
                }
            })
        }
    }
    //选择医生的操作
    fun moduleClick(module: MyDoctorResultDataModuleNew,context: MvpBaseActivity<DoctorListView2, DoctorListPresenter>,presenter: DoctorListPresenter, biz_id: Int, from_type:String, fromActivity_type:String, currentBindDoctor: MyDoctorResultDataModuleNew?){
        // Only item_type 2 and 4 are handled, and any other value does nothing. Within each
        // branch, a from_type that matches no condition also does nothing.
        when(module.item_type){
            2->{//可绑定医生
                if(from_type == AppParamers.extraFromPlanType){//方案界面绑定医生，直接绑定在方案上
                    // On the plan screen, a type 2 item is bound right away with operate_type
                    // "plan", using the tapped module as the doctor.
                    bind_biz(context,presenter,"plan",biz_id,module,true)
                }else if(from_type == AppParamers.extraFromToothNodeType){//发育过程档案节点处选择绑定医生
                    //需要发送eventbus
                    bindBack(context,module,fromActivity_type)
                }else if(from_type == AppParamers.extraFromWebType && AppParamers.doctorSearchActivityType.equals(fromActivity_type)){//来自网页且在搜索页面，在我的医生列表中增加该医生
                    // This case needs both a web origin and the search screen as
                    // fromActivity_type; a web origin from any other screen does nothing.
                    val operateType=AppParamers.OPERATE_TYPE_ADD
                    addOrDeleteMyDoctor(context,presenter,operateType,module,true)
                }
            }
            4->{//已绑定医生
                if(from_type == AppParamers.extraFromPlanType){//方案界面取消当前绑定的医生
                    //首先判断绑定医生是否为空
                    if(currentBindDoctor==null){
                        ToastUtils.showShort(context,"绑定医生为空")
                    }else{
                        // Unbinding uses currentBindDoctor, not the tapped module, so the id sent
                        // is the id of the doctor currently bound.
                        unbind_biz(context,presenter,"plan",biz_id,currentBindDoctor,true)
                    }
                }else if(from_type == AppParamers.extraFromToothNodeType){//发育过程档案节点处选择不绑定任何医生
                    // Posting a null doctor tells listeners that the node now has no doctor.
                    bindBack(context,null,fromActivity_type)
                }
            }
        }
    }

    /**
     * Works with any Activity and sends no request, so it only notifies subscribers and closes the
     * screen.
     */
    fun bindBack(context:Activity,doctor: MyDoctorResultDataModuleNew?, fromActivity_type: String){
        //需要发送eventbus
        if(AppParamers.doctorSearchActivityType.equals(fromActivity_type)){
            //需要发送eventbus
            EventBus.getDefault().post(EventBusModel(AppParamers.myDoctorCloseEvent,AppParamers.myDoctorCloseEvent))
        }
        // The close event, when sent, is posted before this bind event, so subscribers get them in
        // that order. The doctor may be null, as in the type 4 case.
        EventBus.getDefault().post(EventBusModel(AppParamers.myDoctorBindEvent,AppParamers.myDoctorBindEvent,doctor))
        // The calling activity is finished after both posts, whichever branch led here.
        context.finish()
    }
}
