/*
 * Holds the tag list response with errcode and errmsg, with getters only.
 */
package com.valtavik.client.model;

import java.util.List;

/**
 * Result of the tag list request.
 */
public class TagResultModel {
    /**
     * No default list is set, so getData returns null, not an empty list, when data is absent.
     */
    private List<TagResultDataModel> data;
    private int errcode = -1;
    private String errmsg = "";

    @Override
    public String toString() {
        return "TagResultModel{data=" + data + ", errcode=" + errcode + ", errmsg='" + errmsg + "'}";
    }

    public List<TagResultDataModel> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
