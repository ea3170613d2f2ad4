/*
 * Unlike the typed result classes, it has setters, so code can build or alter a result itself, and
 * data is an untyped Object.
 */
package com.valtavik.client.model;

/**
 * Result of the server calls that answer only a status: errcode, errmsg and whatever data they carry.
 */
public class ResultModel {
    /**
     * Object means callers must check and cast whatever the response placed here, and it may be
     * null.
     */
    private Object data;
    /**
     * -1 remains until setErrcode runs or the response fills it.
     */
    private int errcode = -1;
    private String errmsg = "";

    @Override
    public String toString() {
        return "ResultModel{data=" + data + ", errcode=" + errcode + ", errmsg='" + errmsg + "'}";
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
