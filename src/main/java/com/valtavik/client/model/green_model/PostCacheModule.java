/*
 * Keeps a locally cached copy of a post: its ids, a post_type, title and content, theme and tag,
 * three image URL strings, fileUpdateTime and the int kept in phoneNumber, so it can be passed
 * between Android components as a Parcelable. The class itself does not check any value. The int
 * constants are public for callers, but nothing in this class reads them. writeToParcel writes the
 * fifteen fields in one fixed order, the Parcel constructor reads them back in that same order,
 * and the full constructor takes its arguments in that order as well.
 */
package com.valtavik.client.model.green_model;

import android.os.Parcel;
import android.os.Parcelable;

public class PostCacheModule implements Parcelable {
    /**
     * The values run 1, 2, 3, 5, 6 with no 4. post_type is never compared against them here, so
     * any int, including the default -1, is accepted.
     */
    public static final int QUESTION = 1;
    public static final int EDIT_QUESTION = 2;
    public static final int tooth_node = 3;

    public static final int POST = 5;
    public static final int EDIT_POST = 6;
    /**
     * This boxed Long may be null, which is why writeToParcel uses writeValue for it.
     */
    private Long id;                        //key值
    private long fileUpdateTime = 0;        //檔案將被系統移除的時間，如果為0則代表正常
    private int phoneNumber = 0;            //判斷甚麼使用者的貼文
    /**
     * postId, diary_id, post_type, theme_id and tag_id all default to -1, and the no-arg
     * constructor keeps them that way.
     */
    private int postId = -1;
    private int diary_id = -1;
    private int post_type = -1;
    private String title = "";
    private String content = "";
    private int theme_id = -1;
    private String theme_name = "";
    /**
     * tag_id and tag_name are public, so callers can assign them directly without the setters;
     * either way the new values appear in toString and in the parcel.
     */
    public int tag_id = -1;
    public String tag_name = "";
    /**
     * The three URL strings default to empty; a null passed in through a setter or the constructor
     * is stored and parcelled as null.
     */
    private String coverImageUrl = "";
    private String frontImageUrl = "";
    private String sideImageUrl = "";


    /**
     * Leaves every field at its initializer: id null, fileUpdateTime 0, ids -1, strings empty.
     */
    public PostCacheModule() {
    }

    @Override
    public String toString() {
        // The output contains the full title and content text, so it grows as long as the post
        // body.
        return "PostCacheModule{" +
                "id=" + id +
                ", fileUpdateTime=" + fileUpdateTime +
                ", phoneNumber=" + phoneNumber +
                ", postId=" + postId +
                ", diary_id=" + diary_id +
                ", post_type=" + post_type +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", theme_id=" + theme_id +
                ", theme_name='" + theme_name + '\'' +
                ", tag_id=" + tag_id +
                ", tag_name='" + tag_name + '\'' +
                ", coverImageUrl='" + coverImageUrl + '\'' +
                ", frontImageUrl='" + frontImageUrl + '\'' +
                ", sideImageUrl='" + sideImageUrl + '\'' +
                '}';
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setFileUpdateTime(long fileUpdateTime) {
        this.fileUpdateTime = fileUpdateTime;
    }

    public void setPhoneNumber(int phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setDiary_id(int diary_id) {
        this.diary_id = diary_id;
    }

    public void setPost_type(int post_type) {
        this.post_type = post_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setFrontImageUrl(String frontImageUrl) {
        this.frontImageUrl = frontImageUrl;
    }

    public void setSideImageUrl(String sideImageUrl) {
        this.sideImageUrl = sideImageUrl;
    }

    public Long getId() {
        return id;
    }

    public long getFileUpdateTime() {
        return fileUpdateTime;
    }

    public int getPhoneNumber() {
        return phoneNumber;
    }

    public int getPostId() {
        return postId;
    }

    public int getDiary_id() {
        return diary_id;
    }

    public int getPost_type() {
        return post_type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getTheme_id() {
        return theme_id;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getFrontImageUrl() {
        return frontImageUrl;
    }

    public String getSideImageUrl() {
        return sideImageUrl;
    }

    /**
     * The fifteen arguments follow the parcel order. Its int parameters (phoneNumber, postId,
     * diary_id, post_type) sit next to each other, so swapping two of them still compiles.
     */
    public PostCacheModule(Long id, long fileUpdateTime, int phoneNumber, int postId, int diary_id, int post_type, String title, String content, int theme_id, String theme_name, int tag_id, String tag_name, String coverImageUrl, String frontImageUrl, String sideImageUrl) {
        this.id = id;
        this.fileUpdateTime = fileUpdateTime;
        this.phoneNumber = phoneNumber;
        this.postId = postId;
        this.diary_id = diary_id;
        this.post_type = post_type;
        this.title = title;
        this.content = content;
        this.theme_id = theme_id;
        this.theme_name = theme_name;
        this.tag_id = tag_id;
        this.tag_name = tag_name;
        this.coverImageUrl = coverImageUrl;
        this.frontImageUrl = frontImageUrl;
        this.sideImageUrl = sideImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes through writeValue so that a null id survives; fileUpdateTime follows it as a
        // plain long.
        dest.writeValue(id);
        dest.writeLong(fileUpdateTime);
        dest.writeInt(phoneNumber);
        dest.writeInt(postId);
        dest.writeInt(diary_id);
        dest.writeInt(post_type);
        // writeString accepts null, and readString returns null for it, so a null title or content
        // stays null after the round trip.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(theme_id);
        dest.writeString(theme_name);
        dest.writeInt(tag_id);
        dest.writeString(tag_name);
        dest.writeString(coverImageUrl);
        dest.writeString(frontImageUrl);
        dest.writeString(sideImageUrl);
    }

    /**
     * Reads in the same order as writeToParcel: id, fileUpdateTime, the four ints, title, content,
     * theme_id, theme_name, tag_id, tag_name, and then the three URLs. Changing only one side
     * shifts every later field.
     */
    protected PostCacheModule(Parcel in) {
        // readValue returns the written Long or null, so the cast holds in both cases.
        id = (Long) in.readValue(Long.class.getClassLoader());
        fileUpdateTime = in.readLong();
        phoneNumber = in.readInt();
        postId = in.readInt();
        diary_id = in.readInt();
        post_type = in.readInt();
        title = in.readString();
        content = in.readString();
        theme_id = in.readInt();
        theme_name = in.readString();
        tag_id = in.readInt();
        tag_name = in.readString();
        coverImageUrl = in.readString();
        frontImageUrl = in.readString();
        sideImageUrl = in.readString();
    }

    /**
     * The framework finds this field by its name CREATOR when it unparcels a PostCacheModule.
     */
    public static final Creator<PostCacheModule> CREATOR = new Creator<PostCacheModule>() {
        @Override
        public PostCacheModule createFromParcel(Parcel in) {
            return new PostCacheModule(in);
        }

        @Override
        public PostCacheModule[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new PostCacheModule[size];
        }
    };
}
