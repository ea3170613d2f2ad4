/*
 * Screen callbacks ResultPresenter uses to show a fetched ResultModel and end loading.
 */
package com.valtavik.client.view

import com.valtavik.client.base.MvpBaseView
import com.valtavik.client.model.ResultModel

interface ResultView :MvpBaseView{

    fun showResult(result: ResultModel)
    fun dismissLoading()
}
