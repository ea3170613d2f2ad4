/*
 * Wraps a login reply as an error code, an error message and a LoginResultDataModel payload.
 */
package com.valtavik.client.model;

public class LoginResultModel {
    /**
     * Null until setData is called, so callers should check errcode or check data for null before
     * reading getData().getToken().
     */
    private LoginResultDataModel data;                                 //返回数据
    /**
     * Starts at -1, so a reply that never set a code does not read as 0.
     */
    private int errcode=-1;                                          //返回错误码
    private String errmsg="";                                        //返回错误信息

    public LoginResultModel(){}

    @Override
    public String toString() {
        // Prints data through LoginResultDataModel.toString, or the text "null" when no payload
        // was set.
        return "LoginResultModel{" +
                "data=" + data +
                ", errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    public void setData(LoginResultDataModel data) {
        this.data = data;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public LoginResultDataModel getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
