/*
 * Presenter for a MessageCenterView with no behaviour beyond MvpBasePresenter.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.MessageCenterView;

public class PlaceholderPresenter extends MvpBasePresenter<MessageCenterView> {
}
