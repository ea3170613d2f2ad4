/*
 * Holds the bound-accounts response as data, errcode and errmsg, and offers getters only.
 */
package com.valtavik.client.model;

/**
 * Result of the bound-accounts request.
 */
public class BindInforResultModel {
    private BindInforResultDataModel data;
    /**
     * -1 and the empty errmsg are what callers see when the parsed response leaves these fields
     * out.
     */
    private int errcode = -1;
    private String errmsg = "";

    @Override
    public String toString() {
        return "BindInforResultModel{data=" + data + ", errcode=" + errcode + ", errmsg='" + errmsg + "'}";
    }

    public BindInforResultDataModel getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
