/*
 * Holds the brace brand list response, whose items are the same UserInforModelNew-style
 * green_model entities kept in the local database.
 */
package com.valtavik.client.model;

import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;

import java.util.List;

/**
 * Result of the brace brand list request.
 */
public class ToothPlanChoseResultModel {
    /**
     * There is no default list here: null means the response had no data, and an empty list means
     * it had none to offer.
     */
    private List<ToothPlanChoseModelNew> data;
    private int errcode = -1;
    private String errmsg = "";

    @Override
    public String toString() {
        return "ToothPlanChoseResultModel{data=" + data + ", errcode=" + errcode + ", errmsg='" + errmsg + "'}";
    }

    public List<ToothPlanChoseModelNew> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
