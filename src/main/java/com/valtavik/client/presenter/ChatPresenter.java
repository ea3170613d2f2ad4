/*
 * Binds ChatView to MvpBasePresenter and declares no members of its own.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.ChatView;

public class ChatPresenter extends MvpBasePresenter<ChatView> {}
