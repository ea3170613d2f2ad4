/*
 * Wraps the user info response; its data is the same entity UserInforModelNewDao stores.
 */
package com.valtavik.client.model;

import com.valtavik.client.model.green_model.UserInforModelNew;

/**
 * Result of the user info request.
 */
public class UserInforResultModel {
    private UserInforModelNew data;
    /**
     * errcode remains -1 and errmsg empty unless the response sets them; data stays null when
     * absent.
     */
    private int errcode = -1;
    private String errmsg = "";

    @Override
    public String toString() {
        return "UserInforResultModel{data=" + data + ", errcode=" + errcode + ", errmsg='" + errmsg + "'}";
    }

    public UserInforModelNew getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
