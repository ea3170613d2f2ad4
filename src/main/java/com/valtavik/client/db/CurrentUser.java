/*
 * Reads the user table through the app's DAO session and treats its first row as the current user,
 * whatever other rows the table holds.
 */
package com.valtavik.client.db;

import com.valtavik.client.common.HttpManager;
import com.valtavik.client.model.green_model.UserInforModelNew;

import java.util.List;

/**
 * The signed-in user's info as last cached by UserInfoPresenter.
 */
public class CurrentUser {

    /**
     * The cached user row, or null when none is stored or the database can't be read.
     */
    public static UserInforModelNew getUserInfo() {
        try {
            // Any exception along this chain, not only a failed read, ends in null.
            List<UserInforModelNew> list = HttpManager.instance.getAppInstance().getDaoSession().getUserInforModelNewDao().loadAll();
            return list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
