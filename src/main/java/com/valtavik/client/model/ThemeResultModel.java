/*
 * Holds the theme list response with errcode and errmsg, with getters only.
 */
package com.valtavik.client.model;

import java.util.List;

/**
 * Result of the theme list request.
 */
public class ThemeResultModel {
    /**
     * Without a default, data is null rather than empty when the response has no list.
     */
    private List<ThemeResultDataModel> data;
    private int errcode = -1;
    private String errmsg = "";

    @Override
    public String toString() {
        return "ThemeResultModel{data=" + data + ", errcode=" + errcode + ", errmsg='" + errmsg + "'}";
    }

    public List<ThemeResultDataModel> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
