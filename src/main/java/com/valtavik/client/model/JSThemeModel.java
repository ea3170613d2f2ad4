/*
 * Holds one theme as an id and a name. The id starts at -1 and the name starts empty until the
 * setters are called.
 */
package com.valtavik.client.model;

public class JSThemeModel {
    private int theme_id=-1;//	 标签ID
    private String theme_name="";//	  标签名称

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public int getTheme_id() {
        return theme_id;
    }

    public String getTheme_name() {
        return theme_name;
    }

    /**
     * Quotes the name in single quotes, so an unset theme prints theme_id=-1 and theme_name=''.
     */
    @Override
    public String toString() {
        return "JSThemeModel{" +
                "theme_id=" + theme_id +
                ", theme_name='" + theme_name + '\'' +
                '}';
    }
}
