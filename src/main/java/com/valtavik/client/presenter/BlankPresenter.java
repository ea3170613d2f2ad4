/*
 * Presenter for a ScoreView that adds nothing to MvpBasePresenter.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.ScoreView;

public class BlankPresenter extends MvpBasePresenter<ScoreView> {
}
