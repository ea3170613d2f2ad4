/*
 * Wraps a reply made of an errcode, an errmsg and a StartAppDataModel data object; errcode starts
 * at 0 and errmsg starts empty.
 */
package com.valtavik.client.model;

public class StartAppResultModel {
    private int errcode=0;

    @Override
    public String toString() {
        return "StartAppResultModel{" +
                "errcode=" + errcode +
                ", data=" + data +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setData(StartAppDataModel data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public StartAppDataModel getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * data has no initializer, so getData returns null until setData is called, and toString
     * prints it as null.
     */
    private StartAppDataModel data;

    private String errmsg="";
}
