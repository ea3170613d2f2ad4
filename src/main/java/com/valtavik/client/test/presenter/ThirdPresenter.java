package com.valtavik.client.test.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.test.view.ThirdView;

/**
 * Empty presenter bound to ThirdView; adds nothing to MvpBasePresenter.
 */
public class ThirdPresenter extends MvpBasePresenter<ThirdView> {

}
