/*
 * Holds the data of one post: ids, title, summary and content strings, several image strings,
 * view, reply, like, store and share counts, time strings, user nick, name, headimg and type, the
 * is_ flags, a theme object and a list of tags. Every field has a plain getter and setter, and
 * toString prints them all. Scalar fields start at defined defaults, while theme and tag start as
 * null, so code reading them must handle null.
 */
package com.valtavik.client.model;

import java.util.List;

public class PostInforResultDataModule {
    /**
     * post_id, post_theme_id and post_diary_id default to -1, while post_status and the counts
     * default to 0.
     */
    private int post_status=0;
    private int post_id=-1;
    /**
     * Every String field starts as an empty string rather than null, so string calls on a fresh
     * instance do not throw; a setter given null still stores null.
     */
    private String post_title="";
    private String post_summary = "";
    private String post_headimg = "";
    /**
     * Four head image strings are kept separately: post_headimg and post_headimg_substitute, each
     * with a matching _shareimg variant; nothing here links them or falls back from one to
     * another.
     */
    private String post_headimg_shareimg="";
    private String post_headimg_substitute="";
    private String post_headimg_substitute_shareimg="";
    private String positive_img="";
    private String side_img="";
    private String post_content="";
    private int post_theme_id=-1;
    private String post_ip="";
    /**
     * The counters are plain ints with no bounds checks; setters accept any value, including
     * negatives.
     */
    private int post_view=0;
    private int post_reply=0;
    private int post_like=0;
    private int post_store=0;
    private int post_share=0;
    private int post_noreply=0;
    private int post_top=0;
    private int post_good=0;
    private int post_diary_id=-1;
    private String post_diary_name="";
    /**
     * Times are kept as strings exactly as set; no parsing or formatting happens in this class.
     */
    private String post_reply_time="";
    private String post_add_time="";
    private String post_update_time="";
    private String user_nick="";
    private String user_name="";
    private String user_headimg="";
    /**
     * user_type is the only int here that defaults to 1 rather than 0 or -1.
     */
    private int user_type=1;
    /**
     * The is_ fields are ints, not booleans, and start at 0; the class does not restrict them to 0
     * or 1.
     */
    private int is_like=0;
    private int is_store=0;
    private int is_reply=0;
    private int is_self=0;
    /**
     * theme and tag have no initializer, so they are null on a new instance until setTheme and
     * setTag are called.
     */
    private ThemeResultDataModel theme;
    private List<TagResultDataModel> tag;

    @Override
    public String toString() {
        // The nested theme and tag print through their own toString methods, or as null when
        // unset; the output also includes the full post_content, so it can be long.
        return "PostInforResultDataModule{" +
                "post_status=" + post_status +
                ", post_id=" + post_id +
                ", post_title='" + post_title + '\'' +
                ", post_summary='" + post_summary + '\'' +
                ", post_headimg='" + post_headimg + '\'' +
                ", post_headimg_shareimg='" + post_headimg_shareimg + '\'' +
                ", post_headimg_substitute='" + post_headimg_substitute + '\'' +
                ", post_headimg_substitute_shareimg='" + post_headimg_substitute_shareimg + '\'' +
                ", positive_img='" + positive_img + '\'' +
                ", side_img='" + side_img + '\'' +
                ", post_content='" + post_content + '\'' +
                ", post_theme_id=" + post_theme_id +
                ", post_ip='" + post_ip + '\'' +
                ", post_view=" + post_view +
                ", post_reply=" + post_reply +
                ", post_like=" + post_like +
                ", post_store=" + post_store +
                ", post_share=" + post_share +
                ", post_noreply=" + post_noreply +
                ", post_top=" + post_top +
                ", post_good=" + post_good +
                ", post_diary_id=" + post_diary_id +
                ", post_diary_name='" + post_diary_name + '\'' +
                ", post_reply_time='" + post_reply_time + '\'' +
                ", post_add_time='" + post_add_time + '\'' +
                ", post_update_time='" + post_update_time + '\'' +
                ", user_nick='" + user_nick + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_headimg='" + user_headimg + '\'' +
                ", user_type=" + user_type +
                ", is_like=" + is_like +
                ", is_store=" + is_store +
                ", is_reply=" + is_reply +
                ", is_self=" + is_self +
                ", theme=" + theme +
                ", tag=" + tag +
                '}';
    }

    public int getPost_status() {
        return post_status;
    }

    /**
     * Every setter in this class simply overwrites its field; none checks, trims or copies the
     * value.
     */
    public void setPost_status(int post_status) {
        this.post_status = post_status;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getPost_summary() {
        return post_summary;
    }

    public void setPost_summary(String post_summary) {
        this.post_summary = post_summary;
    }

    public String getPost_headimg() {
        return post_headimg;
    }

    public void setPost_headimg(String post_headimg) {
        this.post_headimg = post_headimg;
    }

    /**
     * Returns the share variant of post_headimg; it is stored on its own and is not derived from
     * post_headimg.
     */
    public String getPost_headimg_shareimg() {
        return post_headimg_shareimg;
    }

    public void setPost_headimg_shareimg(String post_headimg_shareimg) {
        this.post_headimg_shareimg = post_headimg_shareimg;
    }

    public String getPost_headimg_substitute() {
        return post_headimg_substitute;
    }

    public void setPost_headimg_substitute(String post_headimg_substitute) {
        this.post_headimg_substitute = post_headimg_substitute;
    }

    public String getPost_headimg_substitute_shareimg() {
        return post_headimg_substitute_shareimg;
    }

    public void setPost_headimg_substitute_shareimg(String post_headimg_substitute_shareimg) {
        this.post_headimg_substitute_shareimg = post_headimg_substitute_shareimg;
    }

    public String getPositive_img() {
        return positive_img;
    }

    public void setPositive_img(String positive_img) {
        this.positive_img = positive_img;
    }

    public String getSide_img() {
        return side_img;
    }

    public void setSide_img(String side_img) {
        this.side_img = side_img;
    }

    public String getPost_content() {
        return post_content;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    /**
     * Returns -1 until set; this id is stored apart from the theme object, and nothing here keeps
     * the two in step.
     */
    public int getPost_theme_id() {
        return post_theme_id;
    }

    public void setPost_theme_id(int post_theme_id) {
        this.post_theme_id = post_theme_id;
    }

    /**
     * post_ip is stored as a plain string with no format checks.
     */
    public String getPost_ip() {
        return post_ip;
    }

    public void setPost_ip(String post_ip) {
        this.post_ip = post_ip;
    }

    public int getPost_view() {
        return post_view;
    }

    public void setPost_view(int post_view) {
        this.post_view = post_view;
    }

    public int getPost_reply() {
        return post_reply;
    }

    public void setPost_reply(int post_reply) {
        this.post_reply = post_reply;
    }

    public int getPost_like() {
        return post_like;
    }

    public void setPost_like(int post_like) {
        this.post_like = post_like;
    }

    public int getPost_store() {
        return post_store;
    }

    public void setPost_store(int post_store) {
        this.post_store = post_store;
    }

    public int getPost_share() {
        return post_share;
    }

    public void setPost_share(int post_share) {
        this.post_share = post_share;
    }

    public int getPost_noreply() {
        return post_noreply;
    }

    /**
     * post_noreply is a separate int from post_reply and is not computed from it.
     */
    public void setPost_noreply(int post_noreply) {
        this.post_noreply = post_noreply;
    }

    public int getPost_top() {
        return post_top;
    }

    /**
     * post_top and post_good are ints set directly; nothing here keeps them within any range.
     */
    public void setPost_top(int post_top) {
        this.post_top = post_top;
    }

    public int getPost_good() {
        return post_good;
    }

    public void setPost_good(int post_good) {
        this.post_good = post_good;
    }

    /**
     * Returns -1 when no diary id has been set; post_diary_name is stored separately and is not
     * looked up from the id.
     */
    public int getPost_diary_id() {
        return post_diary_id;
    }

    public void setPost_diary_id(int post_diary_id) {
        this.post_diary_id = post_diary_id;
    }

    public String getPost_diary_name() {
        return post_diary_name;
    }

    public void setPost_diary_name(String post_diary_name) {
        this.post_diary_name = post_diary_name;
    }

    public String getPost_reply_time() {
        return post_reply_time;
    }

    public void setPost_reply_time(String post_reply_time) {
        this.post_reply_time = post_reply_time;
    }

    public String getPost_add_time() {
        return post_add_time;
    }

    public void setPost_add_time(String post_add_time) {
        this.post_add_time = post_add_time;
    }

    public String getPost_update_time() {
        return post_update_time;
    }

    public void setPost_update_time(String post_update_time) {
        this.post_update_time = post_update_time;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_headimg() {
        return user_headimg;
    }

    public void setUser_headimg(String user_headimg) {
        this.user_headimg = user_headimg;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_store() {
        return is_store;
    }

    public void setIs_store(int is_store) {
        this.is_store = is_store;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(int is_reply) {
        this.is_reply = is_reply;
    }

    public int getIs_self() {
        return is_self;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }

    /**
     * Returns the stored reference, possibly null; changes to the returned object affect this
     * post.
     */
    public ThemeResultDataModel getTheme() {
        return theme;
    }

    public void setTheme(ThemeResultDataModel theme) {
        this.theme = theme;
    }

    /**
     * Returns the list reference itself, or null when setTag was never called; adding to it
     * changes this post's tags.
     */
    public List<TagResultDataModel> getTag() {
        return tag;
    }

    /**
     * Keeps the caller's list without copying it.
     */
    public void setTag(List<TagResultDataModel> tag) {
        this.tag = tag;
    }
}
