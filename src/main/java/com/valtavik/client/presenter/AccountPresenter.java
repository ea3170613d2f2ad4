/*
 * Types the project's MvpBasePresenter to PlainMvpView and declares no members, so all behaviour
 * comes from that base.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.PlainMvpView;

public class AccountPresenter extends MvpBasePresenter<PlainMvpView>
{
}
