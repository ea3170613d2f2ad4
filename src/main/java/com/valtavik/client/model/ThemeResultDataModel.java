/*
 * Holds one theme as an int id plus name, summary, headimg and usage strings, each behind a getter
 * and setter; toString prints all five.
 */
package com.valtavik.client.model;

public class ThemeResultDataModel {
    @Override
    public String toString() {
        return "ThemeResultDataModel{" +
                "theme_id=" + theme_id +
                ", theme_name='" + theme_name + '\'' +
                ", theme_summary='" + theme_summary + '\'' +
                ", theme_headimg='" + theme_headimg + '\'' +
                ", theme_usage='" + theme_usage + '\'' +
                '}';
    }

    /**
     * theme_usage is handled like the other strings: stored as given, with no parsing.
     */
    public void setTheme_usage(String theme_usage) {
        this.theme_usage = theme_usage;
    }

    public String getTheme_usage() {
        return theme_usage;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public void setTheme_summary(String theme_summary) {
        this.theme_summary = theme_summary;
    }

    public void setTheme_headimg(String theme_headimg) {
        this.theme_headimg = theme_headimg;
    }

    public int getTheme_id() {
        return theme_id;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public String getTheme_summary() {
        return theme_summary;
    }

    public String getTheme_headimg() {
        return theme_headimg;
    }

    /**
     * theme_id starts at -1 and each string starts empty, so getters on a fresh instance return -1
     * or an empty string, never null.
     */
    private int theme_id=-1;
    private String theme_name="";
    private String theme_summary="";
    private String theme_headimg="";
    private String theme_usage="";
}
