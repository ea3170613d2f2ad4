package com.valtavik.client.test.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.test.view.SixthView;

/**
 * Empty presenter bound to SixthView; adds nothing to MvpBasePresenter.
 */
public class SixthPresenter extends MvpBasePresenter<SixthView> {

}
