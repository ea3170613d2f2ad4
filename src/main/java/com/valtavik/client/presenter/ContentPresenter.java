/*
 * Presenter for a FeedbackView with no logic beyond MvpBasePresenter.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.FeedbackView;

public class ContentPresenter extends MvpBasePresenter<FeedbackView> {
}
