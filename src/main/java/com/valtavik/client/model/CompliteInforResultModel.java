/*
 * Holds the profile-completion response as data, errcode and errmsg, with getters only.
 */
package com.valtavik.client.model;

/**
 * Result of completing the profile after sign-up.
 */
public class CompliteInforResultModel {
    private CompliteInforDataModel data;
    /**
     * When the response omits the code, errcode stays at -1 and errmsg stays empty.
     */
    private int errcode = -1;
    private String errmsg = "";

    @Override
    public String toString() {
        return "CompliteInforResultModel{data=" + data + ", errcode=" + errcode + ", errmsg='" + errmsg + "'}";
    }

    public CompliteInforDataModel getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
