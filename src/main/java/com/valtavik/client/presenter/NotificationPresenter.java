/*
 * Ties SimpleStatusView to the project's MvpBasePresenter base without declaring any members of
 * its own.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.SimpleStatusView;

public class NotificationPresenter extends MvpBasePresenter<SimpleStatusView>
{
}
