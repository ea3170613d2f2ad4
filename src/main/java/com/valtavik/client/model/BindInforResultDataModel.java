/*
 * Holds the phone and social-login bindings of one account as four strings, each starting empty.
 * The setters and getters store and return values as given.
 */
package com.valtavik.client.model;

public class BindInforResultDataModel {
    /**
     * Kept as one String, not a list. Any separator between numbers is not parsed anywhere in this
     * class.
     */
    private String mobiles = "";                                      // 此账号已绑定手机列表
    private String mobile = "";                                        // 此账号主帐号手机号
    private String qqopenid = "";                                       // 此账号绑定的qq
    private String wxopenid = "";                                   // 此账号绑定的微信

    /**
     * The explicit super() call does the same as the implicit one, so this behaves like a default
     * constructor.
     */
    public BindInforResultDataModel() {
        super();
    }

    @Override
    public String toString() {
        return "BindInforResultDataModel{" +
                "mobiles='" + mobiles + '\'' +
                ", mobile='" + mobile + '\'' +
                ", qqopenid='" + qqopenid + '\'' +
                ", wxopenid='" + wxopenid + '\'' +
                '}';
    }

    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQqopenid(String qqopenid) {
        this.qqopenid = qqopenid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }

    public String getMobiles() {
        return mobiles;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQqopenid() {
        return qqopenid;
    }

    public String getWxopenid() {
        return wxopenid;
    }
}
