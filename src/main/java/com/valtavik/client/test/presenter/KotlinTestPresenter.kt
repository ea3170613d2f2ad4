/*
 * Presenter for KotlinTestActivity that adds nothing to MvpBasePresenter.
 */
package com.valtavik.client.test.presenter

import com.valtavik.client.base.MvpBasePresenter
import com.valtavik.client.test.view.FourthView

class KotlinTestPresenter : MvpBasePresenter<FourthView>()
