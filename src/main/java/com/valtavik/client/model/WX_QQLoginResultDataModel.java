/*
 * Holds the result of a third-party login: mobile number, openid, token, bind, registration and
 * doctor flags, and the user id, each set and read through a plain setter and getter.
 */
package com.valtavik.client.model;

/**
 * 第三方登陆后的返回结果
 */

public class WX_QQLoginResultDataModel {
    private String mobile = "";
    private String openid = "";
    private String token = "";
    /**
     * isbind, isregi and is_doctor all start at -1, so a flag that is never set reads -1; user_id
     * starts at 0.
     */
    private int isbind = -1;
    private int isregi = -1;
    private int is_doctor = -1;
    private int user_id = 0;

    /**
     * Writes every field in full, token and openid included, in declaration order.
     */
    @Override
    public String toString() {
        return "WX_QQLoginResultDataModel{" +
                "mobile='" + mobile + '\'' +
                ", openid='" + openid + '\'' +
                ", token='" + token + '\'' +
                ", isbind=" + isbind +
                ", isregi=" + isregi +
                ", is_doctor=" + is_doctor +
                ", user_id=" + user_id +
                '}';
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setIs_doctor(int is_doctor) {
        this.is_doctor = is_doctor;
    }

    public int getIs_doctor() {
        return is_doctor;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIsbind(int isbind) {
        this.isbind = isbind;
    }

    public void setIsregi(int isregi) {
        this.isregi = isregi;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }

    public int getIsbind() {
        return isbind;
    }

    public int getIsregi() {
        return isregi;
    }
}
