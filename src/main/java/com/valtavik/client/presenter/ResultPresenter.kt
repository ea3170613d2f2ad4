/*
 * Runs two record requests for a ResultView screen. requestResult fetches a ResultModel and shows
 * it. submitAndFinish sends a delete, broadcasts a refresh event and closes the activity. Both
 * callbacks dismiss the view's loading indicator when the request finishes.
 */
package com.valtavik.client.presenter

import android.app.Activity
import android.content.Context
import com.valtavik.client.Util.toast
import com.valtavik.client.base.MvpBasePresenter
import com.valtavik.client.common.HttpManager
import com.valtavik.client.common.RetrofitCallback
import com.valtavik.client.model.EventBusModel
import com.valtavik.client.model.ResultModel
import com.valtavik.client.view.ResultView
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel
import org.greenrobot.eventbus.EventBus

class ResultPresenter : MvpBasePresenter<ResultView>() {
    fun requestResult(activity:Activity, isShowSchedule:Boolean, map:Map<String, Any?>){
//     =================   请求获取结果
        HttpManager.instance.getRecord(activity, isShowSchedule, map, object:
            RetrofitCallback<Any>() {

            // A failure only toasts the message, and no failure callback is made on the view.
            override fun onfailed(errorResultModel: ResultJsonModel) {
                activity.toast(errorResultModel.errmsg)
            }

            override fun onfinished(isfailed: Boolean, isFailedAndCache: Boolean, context: Context) {
                view?.dismissLoading()
            }

            override fun onSucceed(obj: Any) {
                only(obj as ResultModel)
            }

            protected fun only(resultModel: ResultModel){
                view?.showResult(resultModel)
            }
        })
    }

    fun submitAndFinish(activity:Activity, show:Boolean, map:Map<String, Any?>){
        HttpManager.instance.deleteItem(activity, show, map,object:RetrofitCallback<Any>() {
            override fun onSucceed(obj: Any) {
                only(obj as ResultModel)
            }

             protected fun only(resultModel: ResultModel) {
                // The success toast shows the errmsg field of the returned ResultModel, not a
                // fixed text.
                activity.toast(resultModel.errmsg)
                // Subscribers to this EventBusModel key can reload their data; the activity is
                // finished right after posting.
                EventBus.getDefault().post(EventBusModel("refresh_post_detail_activity", "refresh_post_detail_activity"))
                activity.finish()
            }

            override fun onfailed(errorResultModel: ResultJsonModel) {
                activity.toast(errorResultModel.errmsg)
            }

            override fun onfinished(isfailed: Boolean, isFailedAndCache: Boolean, context: Context) {
               view?.dismissLoading()
            }

        })
    }



}
