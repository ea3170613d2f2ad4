/*
 * Presenter for FifthView with nothing beyond MvpBasePresenter's inherited behavior.
 */
package com.valtavik.client.test.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.test.view.FifthView;

public class FifthPresenter extends MvpBasePresenter<FifthView> {

}
