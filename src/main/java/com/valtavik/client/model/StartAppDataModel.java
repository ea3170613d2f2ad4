/*
 * Holds eight values: time and version strings, update and debug ints, a url, an apple_passed
 * string, and an upgrade title and content. Each is a plain stored value with a getter and setter,
 * and the class makes no decision from them.
 */
package com.valtavik.client.model;

public class StartAppDataModel {
    @Override
    public String toString() {
        // Prints every field, including the url and the full upgrade content.
        return "StartAppDataModel{" +
                "time='" + time + '\'' +
                ", version='" + version + '\'' +
                ", update=" + update +
                ", debug=" + debug +
                ", url='" + url + '\'' +
                ", apple_passed='" + apple_passed + '\'' +
                ", upgrade_title='" + upgrade_title + '\'' +
                ", upgrade_content='" + upgrade_content + '\'' +
                '}';
    }

    public void setUpgrade_title(String upgrade_title) {
        this.upgrade_title = upgrade_title;
    }

    public void setUpgrade_content(String upgrade_content) {
        this.upgrade_content = upgrade_content;
    }

    public String getUpgrade_title() {
        return upgrade_title;
    }

    public String getUpgrade_content() {
        return upgrade_content;
    }

    /**
     * apple_passed is kept as a String even though update and debug are ints; nothing here
     * converts it.
     */
    public void setApple_passed(String apple_passed) {
        this.apple_passed = apple_passed;
    }

    public String getApple_passed() {
        return apple_passed;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    private String time="";
    private String version="";
    /**
     * update and debug start at -1 and the strings start empty, so an unset int reads as -1, not
     * 0.
     */
    private int update=-1;
    private int debug=-1;
    private String url="";
    private String apple_passed="";
    private String upgrade_title="";
    private String upgrade_content="";

    public void setTime(String time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public String getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    public int getUpdate() {
        return update;
    }

    public int getDebug() {
        return debug;
    }
}
