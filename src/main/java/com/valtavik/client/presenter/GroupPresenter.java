/*
 * Ties HintView to the project's MvpBasePresenter base without declaring any members of its own.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.HintView;

public class GroupPresenter extends MvpBasePresenter<HintView>
{
}
