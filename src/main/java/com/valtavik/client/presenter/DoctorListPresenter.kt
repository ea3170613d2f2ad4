/*
 * Connects doctor-related HTTP requests to a DoctorListView2 screen. Each public method passes the
 * caller's activity, schedule flag and parameter map to one HttpManager call, along with an
 * anonymous RetrofitCallback. On success the callback casts the untyped result and hands it to a
 * matching view method. On failure it toasts the server's errmsg and calls a view-specific failure
 * hook, and when the request finishes it dismisses the view's loading indicator. Every view call
 * goes through the nullable view, so it is skipped when no view is attached.
 */
package com.valtavik.client.presenter

import android.app.Activity
import android.content.Context
import com.valtavik.client.base.MvpBasePresenter
import com.valtavik.client.common.HttpManager
import com.valtavik.client.common.RetrofitCallback
import com.valtavik.client.model.MyDoctorSearchResultModule
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew
import com.valtavik.client.view.DoctorListView2
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel
import valtavik.beizhi.lib.tools.ToastUtils
import org.jetbrains.anko.toast

class DoctorListPresenter : MvpBasePresenter<DoctorListView2>() {
    /**
     * 获取绑定咨询师的接口
     */
    fun loadDoctors(activity: Activity, isShowSchedule: Boolean, map: Map<String, Any?>){
        // Uses the cached search variant, while loadDoctorSearch below uses plain searchDoctor
        // with the same arguments.
        HttpManager.instance.searchDoctorCached(activity, isShowSchedule,map, object : RetrofitCallback<Any>() {

            // The cast expects HttpManager to deliver a MyDoctorSearchResultModule here; any other
            // type throws ClassCastException inside the callback.
            override fun onSucceed(obj: Any) = only(obj as MyDoctorSearchResultModule)
           protected fun only(result: MyDoctorSearchResultModule){
               // Only the inner doctor list reaches the view, and it is null when either data
               // level is null.
               view?.showDoctorList(result.data?.data)
            }
            override fun onfailed(errorResultModel: ResultJsonModel) {
                ToastUtils.showShort(activity,errorResultModel.errmsg)
                view?.onLoadFailed()
            }

            // Both flags are ignored, so loading is dismissed the same way whether the request
            // succeeded or failed.
            override fun onfinished(isfailed: Boolean, isFailedAndCache: Boolean, context: Context) {
                view?.dismissLoading()
            }
        })
    }

    fun loadDoctorSearch( activity: Activity, isShowSchedule: Boolean, map: Map<String, Any?>){
        HttpManager.instance.searchDoctor(activity, isShowSchedule,map, object : RetrofitCallback<Any>() {

            override fun onSucceed(obj: Any) = Only(obj as MyDoctorSearchResultModule)
             protected fun Only(result: MyDoctorSearchResultModule){
                // Unlike loadDoctors, the whole search result is passed, and the view unwraps it.
                view?.showDoctorSearch(result)
            }
            override fun onfailed(errorResultModel: ResultJsonModel) {
               activity.toast(errorResultModel.errmsg)
                view?.onSearchFailed()
            }

            override fun onfinished(isfailed: Boolean, isFailedAndCache: Boolean, context: Context) {
                view?.dismissLoading()
            }
        })
    }

    fun loadDoctorDetail(  activity: Activity, isShowSchedule: Boolean, map: Map<String, Any?>){
        HttpManager.instance.getVideo(activity, isShowSchedule,map, object : RetrofitCallback<Any>() {
            // The result stays a raw ResultJsonModel, and showDoctorDetail reads its payload.
            override fun onSucceed(obj: Any) = Only(obj as ResultJsonModel)
            protected fun Only(result: ResultJsonModel){
                view?.showDoctorDetail(result)
            }

            override fun onfailed(errorResultModel: ResultJsonModel) {
                activity.toast(errorResultModel.errmsg)
                view?.onDetailFailed()
            }

            override fun onfinished(isfailed: Boolean, isFailedAndCache: Boolean, context: Context) {
                view?.dismissLoading()
            }
        })
    }

    fun loadDoctorStatus(  activity: Activity, isShowSchedule: Boolean, map: Map<String, Any?>){
        HttpManager.instance.getArticle(activity, isShowSchedule,map, object : RetrofitCallback<Any>() {
            override fun onSucceed(obj: Any) = Only(obj as ResultJsonModel)
            protected fun Only(result: ResultJsonModel){
            view?.showDoctorStatus(result)
            }

            override fun onfailed(errorResultModel: ResultJsonModel) {
                ToastUtils.showShort(activity,errorResultModel.errmsg)
                view?.onStatusFailed()
            }

            override fun onfinished(isfailed: Boolean, isFailedAndCache: Boolean, context: Context) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * The doctor argument is not sent with the request; the callback holds it and hands it back to
     * showDoctorForBiz with the response, and it may be null.
     */
    fun loadDoctorForBiz(  activity: Activity, isShowSchedule: Boolean, map: Map<String, Any?>,doctor:MyDoctorResultDataModuleNew?){
        HttpManager.instance.getCourse(activity, isShowSchedule,map, object : RetrofitCallback<Any>() {
            override fun onSucceed(obj: Any) = Only(obj as ResultJsonModel)
            protected fun Only(result: ResultJsonModel){
                view?.showDoctorForBiz(result,doctor)
            }

            override fun onfailed(errorResultModel: ResultJsonModel) {
                activity.toast(errorResultModel.errmsg)
                view?.onBizFailed()
            }

            override fun onfinished(isfailed: Boolean, isFailedAndCache: Boolean, context: Context) {
                view?.dismissLoading()
            }
        })
    }
}
