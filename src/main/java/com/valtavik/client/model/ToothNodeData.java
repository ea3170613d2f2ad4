/*
 * Holds one list entry: an item kind, a diary's id, name and counters, a theme id, a last-update
 * string and paging values. Instances are filled and read only through the paired setters and
 * getters, which store and return fields without checks. toString renders every field in
 * declaration order as one line.
 */
package com.valtavik.client.model;

/**
 * 育牙社区个部分的数据源
 */

public class ToothNodeData {
    /**
     * 正常条目
     */
    public static int NOMAL_TYPE = 0;

    /**
     * 按钮条目
     */
    public static int BUTTON_TYPE = 1;

    /**
     * 条目类型
     */
    private int view_type = 0;

    /**
     * 条目id
     */
    private int diary_id = 0;

    /**
     * 日记主要内容
     */
    private String diary_name = "";

    /**
     * 贴子数量
     */
    private int diary_post_num = 0;

    /**
     * 最后更新时间
     */
    private String last_update_time = "";

    /**
     * 日记浏览量
     */
    private int diary_view_num = 0;

    /**
     * 日记收录量
     */
    private int diary_store_num = 0;

    /**
     * 日记回复量
     */
    private int diary_reply_num = 0;

    /**
     * 日记点赞量
     */
    private int diary_like_num = 0;
    
    /**
     * 主题二级ID
     */
    private int diary_theme_id = 0;

    /**
     * 分页
     */
    private int page = 0;

    /**
     * 分页
     */
    private int rows = 0;

    /**
     * Strings are wrapped in single quotes and ints are written bare; quote characters inside a
     * string are not escaped.
     */
    @Override
    public String toString() {
        return "ToothNodeData{" +
                "view_type=" + view_type +
                ", diary_id=" + diary_id +
                ", diary_name='" + diary_name + '\'' +
                ", diary_post_num=" + diary_post_num +
                ", last_update_time='" + last_update_time + '\'' +
                ", diary_view_num=" + diary_view_num +
                ", diary_store_num=" + diary_store_num +
                ", diary_reply_num=" + diary_reply_num +
                ", diary_like_num=" + diary_like_num +
                ", diary_theme_id=" + diary_theme_id +
                ", page=" + page +
                ", rows=" + rows +
                '}';
    }
    
    /**
     * diary_theme_id is kept apart from diary_id, and both start at 0, so an entry with neither
     * set reads 0 for each.
     */
    public void setDiary_theme_id(int diary_theme_id) {
		this.diary_theme_id = diary_theme_id;
	}
    
    public int getDiary_theme_id() {
		return diary_theme_id;
	}

    /**
     * Accepts any int. view_type starts at 0, the initial value of NOMAL_TYPE, so an entry counts
     * as a normal item until this is called with BUTTON_TYPE or another value. The two type fields
     * are static but not final, so any comparison uses whatever value they hold at that moment.
     */
    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    public void setDiary_id(int diary_id) {
        this.diary_id = diary_id;
    }

    /**
     * Stores the reference as given. The field starts as an empty string, so getDiary_name returns
     * null only after null has been passed here; the same holds for last_update_time.
     */
    public void setDiary_name(String diary_name) {
        this.diary_name = diary_name;
    }

    public void setDiary_post_num(int diary_post_num) {
        this.diary_post_num = diary_post_num;
    }

    /**
     * Keeps the time as plain text with no parsing, so its format is whatever the caller supplies.
     */
    public void setLast_update_time(String last_update_time) {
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

    /**
     * page and rows are stored independently; nothing here checks that either is positive or
     * derives an offset from them.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getView_type() {
        return view_type;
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

    public String getLast_update_time() {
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
