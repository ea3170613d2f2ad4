/*
 * Holds the message tip response with its data, errcode and errmsg, with getters only.
 */
package com.valtavik.client.model;

/**
 * Result of the message tip request.
 */
public class MessageTipResult {
    private MessageTip data;
    /**
     * -1 stays when no errcode is parsed.
     */
    private int errcode = -1;
    private String errmsg = "";

    @Override
    public String toString() {
        return "MessageTipResult{data=" + data + ", errcode=" + errcode + ", errmsg='" + errmsg + "'}";
    }

    public MessageTip getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
