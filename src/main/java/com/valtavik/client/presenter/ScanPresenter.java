/*
 * Binds ScanView to MvpBasePresenter; all of its behavior comes from the base class.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.ScanView;

public class ScanPresenter extends MvpBasePresenter<ScanView> {}
