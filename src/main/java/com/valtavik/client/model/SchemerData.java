/*
 * Holds the push payload's fields with defaults for anything the JSON leaves out, and offers
 * getters only.
 */
package com.valtavik.client.model;

/**
 * The JSON a push message carries: apptype and type pick the home badge, title and desc the
 * notification text, url the page to open for user_id (-1: any user).
 */
public class SchemerData {
    /**
     * -1 for apptype and user_id and "" for the strings are what a caller gets when a key is
     * missing, so getTitle and getUrl never return null from a payload that merely omits them.
     */
    private int apptype = -1;
    private String type = "";
    private String title = "";
    private String desc = "";
    private int user_id = -1;
    private String url = "";

    @Override
    public String toString() {
        return "SchemerData{apptype=" + apptype + ", type='" + type + "', title='" + title + "', desc='" + desc
                + "', user_id=" + user_id + ", url='" + url + "'}";
    }

    public int getApptype() {
        return apptype;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUrl() {
        return url;
    }
}
