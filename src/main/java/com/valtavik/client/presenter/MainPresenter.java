/*
 * Ties CommentView to the project's MvpBasePresenter base without declaring any members of its
 * own.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.CommentView;

public class MainPresenter extends MvpBasePresenter<CommentView>
{
}
