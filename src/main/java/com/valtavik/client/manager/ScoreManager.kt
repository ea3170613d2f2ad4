/*
 * Asks the server for a score with the app's version, client type, device id and token, then
 * decides whether to show a ScoreDialog on the current activity. scoreUp builds the request and
 * sends every outcome to parseScore. Success passes the response's data, while failure and error
 * pass null. parseScore then checks days_remaining, score and url before creating the dialog.
 */
package com.valtavik.client.manager

import android.text.TextUtils
import com.valtavik.client.View.dialog.ScoreDialog
import com.valtavik.client.common.AppUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.common.RetrofitCallback
import com.valtavik.client.model.ScoreResultModule
import valtavik.beizhi.lib.manager.ActivityBus
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel

class ScoreManager {

    companion object {

        @JvmStatic
        fun scoreUp() {
            val application = HttpManager.instance.appInstance
            val map = HashMap<String, Any>()
            map.put("version", AppUtils.getVersionName(application))
            map.put("itype", AppUtils.getAppVersion())
            map.put("dtype", AppUtils.getClientType())
            map.put("device", AppUtils.getUuid())
            map.put("token", AppUtils.getToken(application))
            map.put("channel", "android")
            // Each callback calls super first, so RetrofitCallback's own handling still runs
            // before the result reaches parseScore.
            HttpManager.instance.getScore(application, false, map, object : RetrofitCallback<ScoreResultModule>() {

                override fun onSucceed(module: ScoreResultModule?) {
                    super.onSucceed(module)
                    parseScore(module?.data)
                }

                override fun onfailed(model: ResultJsonModel?) {
                    super.onfailed(model)
                    // Handing null here makes parseScore return at once, so a failed request never
                    // shows a dialog.
                    parseScore(null)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    parseScore(null)
                }
            })
        }

        @JvmStatic
        fun parseScore(module: ScoreResultModule.ScoreModule?) {
            if (module == null) {
                return
            }
            // A negative days_remaining skips the dialog entirely. For example, -1 returns here,
            // while 0 and positive values reach the when.
            if (module.days_remaining < 0) {
                return
            }
            when (module.days_remaining) {
                // with no days remaining the dialog also needs a url
                0 -> {
                    if (module.score > 0 && !TextUtils.isEmpty(module.url)) {
                        ScoreDialog.create(ActivityBus.getInstance().currentActivity(), module)
                    }
                }
                else -> {
                    // For any positive days_remaining, only a positive score is required. So
                    // days_remaining 3 with score 5 shows the dialog even when url is empty.
                    if (module.score > 0) {
                        ScoreDialog.create(ActivityBus.getInstance().currentActivity(), module)
                    }
                }
            }
        }

    }

}
