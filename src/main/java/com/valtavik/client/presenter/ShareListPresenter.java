/*
 * Ties NoticeView to the project's MvpBasePresenter base without declaring any members of its own.
 */
package com.valtavik.client.presenter;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.view.NoticeView;

public class ShareListPresenter extends MvpBasePresenter<NoticeView>
{
}
