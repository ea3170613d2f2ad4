package com.valtavik.client.test.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.test.view.SeventhView;

/**
 * Empty presenter bound to SeventhView; adds nothing to MvpBasePresenter.
 */
public class SeventhPresenter extends MvpBasePresenter<SeventhView> {

}
