/*
 * Presenter for an AddressView that adds nothing to MvpBasePresenter.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.AddressView;

public class StubPresenter extends MvpBasePresenter<AddressView> {
}
