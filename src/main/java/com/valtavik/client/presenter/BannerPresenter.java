/*
 * Binds BannerView to MvpBasePresenter; everything it does comes from the base class.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.BannerView;

public class BannerPresenter extends MvpBasePresenter<BannerView> {}
