/*
 * Holds the sync response as data, errcode and errmsg, with getters only.
 */
package com.valtavik.client.model;

/**
 * Result of a sync upload or download.
 */
public class SyncResultModule {
    private SyncResultDataModule data;
    /**
     * errcode stays -1 and errmsg empty when the response omits them.
     */
    private int errcode = -1;
    private String errmsg = "";

    @Override
    public String toString() {
        return "SyncResultModule{data=" + data + ", errcode=" + errcode + ", errmsg='" + errmsg + "'}";
    }

    public SyncResultDataModule getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
