/*
 * Holds the token exchange reply's three strings with getters only.
 */
package com.valtavik.client.model;

/**
 * WeChat's answer to the OAuth code exchange (sns/oauth2/access_token).
 */
public class WXOpenIdResultModel {
    /**
     * None of the fields has a default, so each is null when the reply leaves it out.
     */
    private String access_token;
    private String openid;
    private String unionid;

    @Override
    public String toString() {
        return "WXOpenIdResultModel{access_token='" + access_token + "', openid='" + openid + "', unionid='" + unionid + "'}";
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
