/*
 * A Func1 run on the IO scheduler that picks a random splash module and logs a show event only
 * when one is found; the String input is not used.
 */
package com.valtavik.client.activity

import com.valtavik.client.common.AppParamers
import com.valtavik.client.common.AppRouter
import com.valtavik.client.model.green_model.SplashModule
import rx.functions.Func1

internal object ShowSplashFunc : Func1<String, SplashModule?> {
    override fun call(`object`: String?): SplashModule? {
        return loadSplashModule(`object`)

    }

    private fun loadSplashModule(`object`: String?): SplashModule? {
        val module = AppRouter.getRandomSplash()
        if (module != null)
        AppRouter.postSplashLog(module, AppParamers.POST_EVENT_NAME_SHOW)
        return  module
    }
}
