/*
 * Loads the user's profile from the server, shows it, and keeps a local copy in the greenDAO
 * store. On success the view gets the model first; only after that, and only if the model carries
 * data, are the stored user rows deleted and the new record inserted. No loading indicator is
 * involved, and a failure only runs the base callback's handling.
 */
package com.valtavik.client.presenter;

import android.app.Activity;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.greendao.UserInforModelNewDao;
import com.valtavik.client.model.UserInforResultModel;
import com.valtavik.client.view.UserInfoView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;

import java.util.Map;

/**
 * 用户信息页面的逻辑
 */

public class UserInfoPresenter extends MvpBasePresenter<UserInfoView> {

    public void loadUserInfo(final Activity activity, Map<String, Object> params) {
        HttpManager.instance.getUserInfo(activity, false, params, new RetrofitCallback() {
            @Override
            public void onSucceed(Object message) {
                UserInforResultModel userInforModel = (UserInforResultModel) message;
                handleSuccess(userInforModel);
            }

            // Storage errors are caught and printed, so a failed delete or insert never reaches
            // the view, which has already been updated. A model with null data is still shown but
            // not stored.
            public void handleSuccess(UserInforResultModel userInforModel) {
                super.onSucceed(userInforModel);
                getView().showUserInfo(userInforModel);
                if (userInforModel.getData() != null) {
                    try {
                        UserInforModelNewDao userInforModelNewDao = HttpManager.instance.getAppFromActivity(activity).getDaoSession().getUserInforModelNewDao();
                        userInforModelNewDao.deleteAll();//可以删除之前的数据
                        // Because deleteAll runs first, the table holds just this record
                        // afterwards; if the insert throws, the table is left empty.
                        userInforModelNewDao.insert(userInforModel.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onfailed(ResultJsonModel resultJsonModel) {
                super.onfailed(resultJsonModel);
            }
        });
    }
}
