/*
 * Binds AvatarView to MvpBasePresenter and adds no members of its own.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.AvatarView;

public class AvatarPresenter extends MvpBasePresenter<AvatarView> {}
