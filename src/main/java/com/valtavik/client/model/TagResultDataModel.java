/*
 * Holds one tag as an int id plus name, summary and headimg strings, each with a getter and
 * setter; toString prints all four.
 */
package com.valtavik.client.model;

public class TagResultDataModel {
    @Override
    public String toString() {
        return "TagResultDataModel{" +
                "tag_id=" + tag_id +
                ", tag_name='" + tag_name + '\'' +
                ", tag_summary='" + tag_summary + '\'' +
                ", tag_headimg='" + tag_headimg + '\'' +
                '}';
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTag_summary(String tag_summary) {
        this.tag_summary = tag_summary;
    }

    public void setTag_headimg(String tag_headimg) {
        this.tag_headimg = tag_headimg;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTag_summary() {
        return tag_summary;
    }

    public String getTag_headimg() {
        return tag_headimg;
    }

    /**
     * The fields sit after the methods; tag_id starts at -1 and the strings start empty, so a
     * fresh tag never returns null from its getters, though a setter given null stores null.
     */
    private int tag_id=-1;
    private String tag_name="";
    private String tag_summary="";
    private String tag_headimg="";
}
