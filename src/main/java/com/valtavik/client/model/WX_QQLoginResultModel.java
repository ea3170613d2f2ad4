/*
 * Holds the WeChat or QQ login response as data, errcode and errmsg, with getters only.
 */
package com.valtavik.client.model;

/**
 * Result of the WeChat/QQ login and bind requests.
 */
public class WX_QQLoginResultModel {
    private WX_QQLoginResultDataModel data;
    /**
     * -1 and an empty errmsg remain when the response omits them.
     */
    private int errcode = -1;
    private String errmsg = "";

    @Override
    public String toString() {
        return "WX_QQLoginResultModel{data=" + data + ", errcode=" + errcode + ", errmsg='" + errmsg + "'}";
    }

    public WX_QQLoginResultDataModel getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
