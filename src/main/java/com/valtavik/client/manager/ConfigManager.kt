/*
 * Loads the app's server configuration and saves the user's state locally. AppUtils.initUniqueId
 * first resolves a device id, and only onGranted continues. It builds signed request params and
 * calls HttpManager.getConfig. On success, RxJavaUtil runs a task that writes user_id,
 * phone_number and is_doctor to shared preferences, may open welcome tips, passes the splash list
 * to SplashInfoJob and finally posts an info_refresh event. A failure only logs the error, and a
 * denial shows a toast.
 */
package com.valtavik.client.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.valtavik.client.Util.RxJavaUtil
import com.valtavik.client.backJob.SplashInfoJob
import com.valtavik.client.common.AppUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.common.RetrofitCallback
import com.valtavik.client.listener.DoListener
import com.valtavik.client.model.ConfigResultModule
import com.valtavik.client.model.EventBusModel

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil
import valtavik.beizhi.lib.permission.PermissionCallback
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel
import valtavik.beizhi.lib.tools.Logger
import valtavik.beizhi.lib.tools.ToastUtils

import org.greenrobot.eventbus.EventBus

class ConfigManager {
    companion object {
        /**
         * 获取配置信息到本地
         */
        @JvmStatic
        fun getConfig(context: Activity) {
            AppUtils.initUniqueId(context, object : PermissionCallback {
                override fun onGranted(permissionStr: Any) {
                    // A null or non-String result becomes an empty string, which is still sent as
                    // device and passed to buildSecret.
                    val device = permissionStr as? String ?: ""
                    //获取参数
                    val params: MutableMap<String, Any> = HashMap()
                    params["version"] = AppUtils.getVersionName(context)
                    params["itype"] = AppUtils.getAppVersion()
                    params["dtype"] = AppUtils.getClientType()
                    params["device"] = device
                    params["token"] = AppUtils.getToken(context)
                    // The other five entries are put before this call, so buildSecret receives
                    // them in params; any new parameter buildSecret should see must be added above
                    // this line.
                    params["secret"] = AppUtils.buildSecret(context, "user/getConfig", device, params)
                    HttpManager.instance.getConfig(context, false, params, object : RetrofitCallback<ConfigResultModule>() {
                        override fun onSucceed(module: ConfigResultModule) {
                            RxJavaUtil.runThread(object :DoListener{
                                override fun doSomeThing() {
                                    Logger.log("getConfig-splash-onSucceed===${module.toString()}")
                                    // A missing data, user_info or user_id gives 0, and any value
                                    // of 0 or below is stored as 0. user_id is therefore rewritten
                                    // on every success: for example, -1 is stored as 0.
                                    val user_id = module.data?.user_info?.user_id?:0
                                    if (user_id > 0){
                                        //登陆
                                        SharedPrefsUtil.put(context,"user_id",user_id)
                                    }else{
                                        //没登陆
                                        SharedPrefsUtil.put(context,"user_id",0)
                                    }
                                    val mobile = module.data?.user_info?.mobile
                                    // A null or empty mobile leaves any earlier phone_number in
                                    // preferences untouched rather than clearing it.
                                    if (!TextUtils.isEmpty(mobile)){
                                        //存储手机号
                                        SharedPrefsUtil.put(context,"phone_number",mobile)
                                    }
                                    val user_type = module.data?.user_info?.user_type
                                    // Only user_type 2 stores is_doctor as 1; null or any other
                                    // value, for example 1, stores 0.
                                    if (user_type != null && user_type == 2){
                                        SharedPrefsUtil.put(context,"is_doctor",1)
                                    }else{
                                        SharedPrefsUtil.put(context,"is_doctor",0)
                                    }
                                    // is_activity：无活动为0，为1时弹出活动提示
                                    val is_activity = module.data?.activity_popup?.is_activity?:0
                                    // Only the value 1 opens the tips, and a missing
                                    // activity_popup defaults to 0, so nothing is shown.
                                    when(is_activity){
                                        1 ->{
                                            Logger.log("wel-activity_popup===")
                                            AppUtils.openWelcomeTips(context,module.data?.activity_popup)
                                        }
                                    }
                                    //执行开屏广告
                                    val splashInfoList = module.data?.splash
                                    // splashInfoList is null when data or splash is absent, and it
                                    // is passed to the job as is.
                                    SplashInfoJob(splashInfoList)
                                    // The event is posted after all preference writes, so
                                    // subscribers reading preferences see the values just stored.
                                    EventBus.getDefault().post(EventBusModel("info_refresh","info_refresh"))
                                }
                            })
                        }
                        // On failure, only the error is logged, and every value in preferences
                        // stays as it was.
                        override fun onfailed(errorResultModel: ResultJsonModel) {
                            Logger.log("getConfig-onSucceed===${errorResultModel.toString()}")
                        }
                        override fun onfinished(isHasNet: Boolean, isDebug: Boolean, context: Context) {

                        }
                    })
                }

                // When permission is denied, no config request is made; the toast shows the list
                // of denied permissions.
                override fun onDenied(deniedPermission: List<String?>?) {
                    ToastUtils.showShort(context, deniedPermission.toString() + "权限拒绝")
                }
            })
        }
    }
}
