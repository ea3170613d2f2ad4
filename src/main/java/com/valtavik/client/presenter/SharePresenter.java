package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.ShareView;

/**
 * Empty presenter that only binds a ShareView to the base presenter.
 */
public class SharePresenter extends MvpBasePresenter<ShareView> {}
