/*
 * Wraps a reply made of an error code, an error message and a list of strings. errcode starts at
 * -1, and data starts as an empty ArrayList that setData replaces by reference.
 */
package com.valtavik.client.model;

import java.util.ArrayList;

public class MyPowerModelResult {

    private int errcode=-1;
    private String errmsg="";
    /**
     * Declared as the concrete ArrayList type, so setData accepts only an ArrayList and not
     * another kind of List.
     */
    private ArrayList<String> data=new ArrayList<String>();

    @Override
    public String toString() {
        return "MyPowerModelResult{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", data=" + data +
                '}';
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Returns the live list. Changes made through it show in this object and in its toString.
     */
    public ArrayList<String> getData() {
        return data;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
