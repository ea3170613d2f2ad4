/*
 * One callback delivers a UserInforResultModel to the implementer.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.UserInforResultModel;

public interface UserInfoView extends MvpBaseView {

    void showUserInfo(UserInforResultModel model);
}
