/*
 * Holds one uptoken string behind a getter and setter; it starts empty rather than null, and
 * toString prints it.
 */
package com.valtavik.client.model;

public class QiNiuTokenModle {
    private String uptoken="";

    @Override
    public String toString() {
        return "QiNiuTokenModle{" +
                "uptoken='" + uptoken + '\'' +
                '}';
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }

    public String getUptoken() {
        return uptoken;
    }
}
