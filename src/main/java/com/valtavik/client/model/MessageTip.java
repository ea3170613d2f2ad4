/*
 * Holds a single message string that starts empty.
 */
package com.valtavik.client.model;

public class MessageTip {
    /**
     * Has package-private access, so classes in this package can read or write it directly without
     * the accessors.
     */
    String msg="";

    @Override
    public String toString() {
        return "MessageTip{" +
                "msg='" + msg + '\'' +
                '}';
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

}
