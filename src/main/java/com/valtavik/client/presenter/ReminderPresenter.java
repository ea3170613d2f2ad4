/*
 * Binds ReminderView to MvpBasePresenter and declares no members of its own.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.ReminderView;

public class ReminderPresenter extends MvpBasePresenter<ReminderView> {}
