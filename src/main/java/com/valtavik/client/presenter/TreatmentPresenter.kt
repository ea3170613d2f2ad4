/*
 * Handles treatment-plan requests for a DoctorListView screen: finding the doctor bound to a plan,
 * deleting a plan and deleting a stage. Each request builds a map of shared client fields
 * (version, itype, dtype, device, token) plus its own key. The doctor and plan requests also add a
 * secret from AppUtils.buildSecretAlt. The doctor lookup first gets a device id through a
 * permission callback, then filters the cached doctor search on an RxJava chain. The two deletes
 * report through the nested DeletePlanCallback and DeleteStageCallback, which toast results and
 * post a delete_plan_tooth EventBus event on success.
 */
package com.valtavik.client.presenter

import android.content.Context
import com.valtavik.client.base.MvpBaseActivity
import com.valtavik.client.base.MvpBasePresenter
import com.valtavik.client.common.AppRouter
import com.valtavik.client.common.AppUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.common.RetrofitCallback
import com.valtavik.client.db.StageRecordUtils
import com.valtavik.client.manager.SyncUploadManager
import com.valtavik.client.model.EventBusModel
import com.valtavik.client.model.MyDoctorSearchResultModule
import com.valtavik.client.model.ResultModel
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew
import com.valtavik.client.view.DoctorListView
import valtavik.beizhi.lib.permission.PermissionCallback
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel
import valtavik.beizhi.lib.tools.Logger
import valtavik.beizhi.lib.tools.ToastUtils
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

class TreatmentPresenter : MvpBasePresenter<DoctorListView>(){

        fun getMyDoctors(context:MvpBaseActivity<*,*>,user_biz_id:Int){
            // A negative user_biz_id skips the whole request without any view callback; 0 and
            // above go ahead.
            if (user_biz_id>=0) {
                Logger.log("getMyDoctors-planId===$user_biz_id")
                // The device id arrives through the permission callback, and on denial no request
                // is made.
                AppUtils.initUniqueId(context, object : PermissionCallback {
                    override fun onGranted(any: Any) {
                        var secret: String? = null
                        var uniqueID = any as? String
                        // A null or non-String result is replaced before it goes into the map and
                        // the secret call.
                        if (uniqueID == null) {
                            uniqueID = ""
                        }
                        val data = HashMap<String, Any?>()
                        data["version"] = AppUtils.getVersionName(context)
                        data["itype"] = AppUtils.getAppVersion()
                        data["dtype"] = AppUtils.getClientType()
                        data["device"] = uniqueID
                        data["token"] = AppUtils.getToken(context)
                        // The secret is computed from the map before the secret key itself is
                        // added, using the user/doctor_list path; fields put into data after this
                        // line are not part of that call's input.
                        secret = AppUtils.buildSecretAlt(context, "user/doctor_list", uniqueID, data)
                        data["secret"] = secret

                        HttpManager.instance.searchDoctorCached(context,false,data, object : RetrofitCallback<Any>() {

                            override fun onfailed(errorResultModel: ResultJsonModel) {
                                view?.onDoctorsEmpty()
                            }

                            // Transport errors end the same way as server failures: the view is
                            // told there are no doctors.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                view?.onDoctorsEmpty()
                            }

                            override fun onSucceed(obj: Any) {
                                handleDoctorSearch(obj as MyDoctorSearchResultModule)
                            }

                            private fun handleDoctorSearch(myDoctorSearchResultModule: MyDoctorSearchResultModule) {
                                Logger.log("getMyDoctors===" + myDoctorSearchResultModule.toString())
                                val myDoctorList = myDoctorSearchResultModule.data?.data
                                // Example: with user_biz_id 7, a doctor whose biz list holds an
                                // entry with biz_type 2 and user_biz_id 7 matches, but one with
                                // biz_type 2 and user_biz_id 5, or with a null biz list, does not.
                                // The filter runs on the io scheduler, and the result comes back
                                // on the main thread.
                                if (null != myDoctorList && myDoctorList.size > 0) {
                                    // The last doctor that passes the filter reaches showDoctors;
                                    // if none match, showDoctors gets null.
                                    Observable.from(myDoctorList)
                                        .observeOn(Schedulers.io())
                                        .lastOrDefault(null, Func1<MyDoctorResultDataModuleNew?, Boolean> { item ->
                                            // keeps the doctor bound to this plan (biz type 2 with the plan's id)
                                            item?.biz?.any { it.biz_type == 2 && it.user_biz_id == user_biz_id } ?: false
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(Action1<MyDoctorResultDataModuleNew> { item -> view?.showDoctors(item) },
                                            Action1<Throwable> {
                                                    // An error anywhere in the chain, including inside
                                                    // the filter, is reported as an empty doctor list.
                                                    view?.onDoctorsEmpty()
                                            })
                                } else {
                                    // Covers both a null list and an empty one.
                                    view?.onDoctorsEmpty()
                                }

                            }

                            override fun onfinished(isfailed: Boolean, isFailedAndCache: Boolean, context: Context) {
                            }

                        })

                    }

                    override fun onDenied(permission: MutableList<String>?) {
                        // Toasts the denied permission list and dismisses the activity's loading
                        // indicator; no view doctor callback is made.
                        ToastUtils.showShort(context,"${permission.toString()}权限拒绝")
                        context.loadingDismiss()
                    }
                })
            }
        }

        fun deletePlan(context: MvpBaseActivity<*,*>,plan_id:Int){

            var secret:String?=null
            // Here the device id comes straight from getUuid, without the permission step that
            // getMyDoctors uses.
            var uniqueID = AppUtils.getUuid()

            val data = HashMap<String, Any?>()
            data["version"]= AppUtils.getVersionName(context)
            data["itype"]=AppUtils.getAppVersion()
            data["dtype"]= AppUtils.getClientType()
            data["device"]=uniqueID
            data["token"]=AppUtils.getToken(context)

            data["plan_id"]=plan_id

            // plan_id is already in the map handed to buildSecretAlt together with the
            // braces/delete_plan path.
            secret = AppUtils.buildSecretAlt(context, "braces/delete_plan", uniqueID, data)

            data["secret"]=secret

            // Sent through addToothPlan with loading shown, and DeletePlanCallback handles the
            // outcome.
            HttpManager.instance.addToothPlan(context,true,data,DeletePlanCallback(context))

        }

        fun deleteStage(context:MvpBaseActivity<*,*>, stageId: Int, shouldRefreshDataOnFailed:Boolean){

            var uniqueID = AppUtils.getUuid()

            val data = HashMap<String, Any?>()
            data["version"]= AppUtils.getVersionName(context)
            data["itype"]=AppUtils.getAppVersion()
            data["dtype"]= AppUtils.getClientType()
            data["device"]=uniqueID
            data["token"]=AppUtils.getToken(context)

            data["stage_id"]=stageId

            // The map carries no secret entry. shouldRefreshDataOnFailed only decides what
            // DeleteStageCallback does after a successful delete.
            HttpManager.instance.setToothPlan(context,true,data,DeleteStageCallback(shouldRefreshDataOnFailed, context))

        }

    /**
     * A nested, not inner, class, so the activity it toasts on is kept as an explicit field.
     */
    class DeletePlanCallback(val mActivity:MvpBaseActivity<*,*>):RetrofitCallback<Any>(){
        override fun onSucceed(obj: Any) {
            onPlanDeleted(obj as ResultModel)
        }

        fun onPlanDeleted(obj:ResultModel?){
            // Runs the base success handling first, then clears pending uploads, stores user id 1
            // through AppRouter, toasts and posts delete_plan_tooth.
            super.onSucceed(obj)
            SyncUploadManager.deleteAll()
            AppRouter.saveUserId(1)
            ToastUtils.showShort(mActivity,"牙套数据删除成功")
            EventBus.getDefault().post(EventBusModel("delete_plan_tooth", "delete_plan_tooth"))
        }

        override fun onfailed(errorResultModel: ResultJsonModel?) {
            super.onfailed(errorResultModel)
            var errmsg:String
            // Falls back to a fixed message when the error model or its errmsg is null.
            errmsg = errorResultModel?.errmsg ?: "牙套数据删除失败"
            ToastUtils.showShort(mActivity,errmsg)
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            ToastUtils.showShort(mActivity,"牙套数据删除失败")
        }

    }

    class DeleteStageCallback(val mShouldRefreshDataOnFailed:Boolean, val mActivity:MvpBaseActivity<*,*>):RetrofitCallback<Any>(){
        override fun onSucceed(obj: Any) {
            onStageDeleted(obj as ResultModel)
        }

        fun onStageDeleted(obj: ResultModel?){
            super.onSucceed(obj)
            // The current stage record is closed locally before any event is posted.
            StageRecordUtils.finishCurrentStage()
            // Both branches post delete_plan_tooth; only when the flag is false does it also open
            // the tooth plan trip screen.
            if (mShouldRefreshDataOnFailed){
                EventBus.getDefault().post(EventBusModel("delete_plan_tooth", "delete_plan_tooth"))
            }else{
                EventBus.getDefault().post(EventBusModel("delete_plan_tooth", "delete_plan_tooth"))
                AppRouter.openToothPlanTrip(mActivity, -1, 1, false, false)
            }
        }

        override fun onfailed(errorResultModel: ResultJsonModel?) {
            super.onfailed(errorResultModel)
            var errmsg:String
            errmsg = errorResultModel?.errmsg ?: "返回失败"
            ToastUtils.showShort(mActivity,errmsg)
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            ToastUtils.showShort(mActivity,"返回失败")
        }

    }

}
