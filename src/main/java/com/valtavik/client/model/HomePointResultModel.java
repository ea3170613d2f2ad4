/*
 * Holds the home badge response as data, errcode and errmsg, with getters only.
 */
package com.valtavik.client.model;

import com.valtavik.client.model.green_model.HomePointDataModel;

/**
 * Result of the home badge counts request.
 */
public class HomePointResultModel {
    private HomePointDataModel data;
    /**
     * errcode remains -1 and errmsg empty if the response omits them, and data stays null.
     */
    private int errcode = -1;
    private String errmsg = "";

    @Override
    public String toString() {
        return "HomePointResultModel{data=" + data + ", errcode=" + errcode + ", errmsg='" + errmsg + "'}";
    }

    public HomePointDataModel getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
