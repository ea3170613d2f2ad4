/*
 * Holds the post detail response as data, errcode and errmsg, with getters only.
 */
package com.valtavik.client.model;

/**
 * Result of the post detail request used to edit a post.
 */
public class PostInforResultModule {
    private PostInforResultDataModule data;
    /**
     * errcode remains -1 and errmsg empty unless the response supplies them.
     */
    private int errcode = -1;
    private String errmsg = "";

    @Override
    public String toString() {
        return "PostInforResultModule{data=" + data + ", errcode=" + errcode + ", errmsg='" + errmsg + "'}";
    }

    public PostInforResultDataModule getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
