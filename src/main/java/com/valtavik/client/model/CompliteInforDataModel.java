/*
 * Holds the account state returned for a login or profile step: token, registration flag, doctor
 * flag, user id and phone. It has the same fields and defaults as LoginResultDataModel, but the
 * two are separate types with no shared code.
 */
package com.valtavik.client.model;

public class CompliteInforDataModel {
    /**
     * Starts empty, not null, so code that reads it before any value is stored gets an empty
     * string.
     */
    private String token="";            //登录态 - Token
    /**
     * Both flags start at -1. That value lies outside the listed codes, so an unset flag cannot be
     * confused with a real answer.
     */
    private int isregi=-1;                    //账号是否经过注册 0-未注册 1- 已注册
    private int is_doctor=-1;                    // 是否是医生 1-是 2- 否
    /**
     * Starts at 0, so a zero id means no value was stored.
     */
    private int user_id=0;                    // 用户Id
    private String mobile="";                  // 手机号

    public CompliteInforDataModel(){}

    @Override
    public String toString() {
        return "CompliteInforDataModel{" +
                "token='" + token + '\'' +
                ", isregi=" + isregi +
                ", is_doctor=" + is_doctor +
                ", user_id=" + user_id +
                ", mobile='" + mobile + '\'' +
                '}';
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setIs_doctor(int is_doctor) {
        this.is_doctor = is_doctor;
    }

    public int getIs_doctor() {
        return is_doctor;
    }

    public String getToken() {
        return token;
    }

    public int getIsregi() {
        return isregi;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIsregi(int isregi) {
        this.isregi = isregi;
    }
}
