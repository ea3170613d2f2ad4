/*
 * Holds the tooth node list response together with errcode and errmsg, with getters only.
 */
package com.valtavik.client.model;

import java.util.List;

/**
 * Result of the tooth node list request.
 */
public class ToothNodeListResultData {
    /**
     * data has no default and is null when absent, so callers check it before iterating.
     */
    private List<ToothNodeData> data;
    private int errcode = -1;
    private String errmsg = "";

    @Override
    public String toString() {
        return "ToothNodeListResultData{data=" + data + ", errcode=" + errcode + ", errmsg='" + errmsg + "'}";
    }

    public List<ToothNodeData> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
