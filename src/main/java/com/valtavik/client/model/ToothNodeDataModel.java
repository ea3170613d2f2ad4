/*
 * Carries the same diary id, name, counters and paging values as ToothNodeData, without its item
 * type and theme id, and holds the last-update time as an untyped Object. Fields are set and read
 * only through plain setters and getters, and toString prints them in declaration order.
 */
package com.valtavik.client.model;

public class ToothNodeDataModel {
    private int diary_id = 0;
    private String diary_name = "";
    private int diary_post_num = 0;
    private Object last_update_time = "";
    private int diary_view_num = 0;
    private int diary_store_num = 0;
    private int diary_reply_num = 0;
    private int diary_like_num = 0;
    private int page = 0;
    private int rows = 0;

    /**
     * last_update_time is written through its own toString with no quotes, unlike diary_name, so a
     * String "5" and the number 5 print alike, and a null value prints as null.
     */
    @Override
    public String toString() {
        return "ToothNodeDataModel{" +
                "diary_id=" + diary_id +
                ", diary_name='" + diary_name + '\'' +
                ", diary_post_num=" + diary_post_num +
                ", last_update_time=" + last_update_time +
                ", diary_view_num=" + diary_view_num +
                ", diary_store_num=" + diary_store_num +
                ", diary_reply_num=" + diary_reply_num +
                ", diary_like_num=" + diary_like_num +
                ", page=" + page +
                ", rows=" + rows +
                '}';
    }

    public void setDiary_id(int diary_id) {
        this.diary_id = diary_id;
    }

    public void setDiary_name(String diary_name) {
        this.diary_name = diary_name;
    }

    public void setDiary_post_num(int diary_post_num) {
        this.diary_post_num = diary_post_num;
    }

    /**
     * Accepts any object, so the stored value may be a String, a number or null; it starts as an
     * empty String.
     */
    public void setLast_update_time(Object last_update_time) {
        this.last_update_time = last_update_time;
    }

    public void setDiary_view_num(int diary_view_num) {
        this.diary_view_num = diary_view_num;
    }

    public void setDiary_store_num(int diary_store_num) {
        this.diary_store_num = diary_store_num;
    }

    public void setDiary_reply_num(int diary_reply_num) {
        this.diary_reply_num = diary_reply_num;
    }

    public void setDiary_like_num(int diary_like_num) {
        this.diary_like_num = diary_like_num;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getDiary_id() {
        return diary_id;
    }

    public String getDiary_name() {
        return diary_name;
    }

    public int getDiary_post_num() {
        return diary_post_num;
    }

    /**
     * The setter places no limit on the type, so a caller must check the runtime type before
     * casting the result.
     */
    public Object getLast_update_time() {
        return last_update_time;
    }

    public int getDiary_view_num() {
        return diary_view_num;
    }

    public int getDiary_store_num() {
        return diary_store_num;
    }

    public int getDiary_reply_num() {
        return diary_reply_num;
    }

    public int getDiary_like_num() {
        return diary_like_num;
    }

    public int getPage() {
        return page;
    }

    public int getRows() {
        return rows;
    }
}
