package com.valtavik.client.test.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.test.view.SecondView;

/**
 * Empty presenter bound to SecondView; adds nothing to MvpBasePresenter.
 */
public class SecondPresenter extends MvpBasePresenter<SecondView> {

}
