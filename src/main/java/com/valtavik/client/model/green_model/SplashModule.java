package com.valtavik.client.model.green_model;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SplashModule implements Parcelable {

    @Id
    private Long keyId;

    private int id = 0;
    private String title = "";
    private String image_url = "";
    private String jump_url = "";
    private long started_at = 0;
    private long ended_at = 0;
    private long duration = 0;
    private long updated_at = 0;
    private boolean enabled = false;
    private int level = 1;
    private boolean haseDownLoad = false;

    @Override
    public String toString() {
        return "SplashModule{" +
                "keyId=" + keyId +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", image_url='" + image_url + '\'' +
                ", jump_url='" + jump_url + '\'' +
                ", started_at=" + started_at +
                ", ended_at=" + ended_at +
                ", duration=" + duration +
                ", updated_at=" + updated_at +
                ", enabled=" + enabled +
                ", level=" + level +
                ", haseDownLoad=" + haseDownLoad +
                '}';
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setStarted_at(long started_at) {
        this.started_at = started_at;
    }

    public void setEnded_at(long ended_at) {
        this.ended_at = ended_at;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setHaseDownLoad(boolean haseDownLoad) {
        this.haseDownLoad = haseDownLoad;
    }

    public Long getKeyId() {
        return keyId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public long getStarted_at() {
        return started_at;
    }

    public long getEnded_at() {
        return ended_at;
    }

    public long getDuration() {
        return duration;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public int getLevel() {
        return level;
    }

    public boolean isHaseDownLoad() {
        return haseDownLoad;
    }

    protected SplashModule(Parcel in) {
        keyId = (Long) in.readValue(Long.class.getClassLoader());
        id = in.readInt();
        title = in.readString();
        image_url = in.readString();
        jump_url = in.readString();
        started_at = in.readLong();
        ended_at = in.readLong();
        duration = in.readLong();
        updated_at = in.readLong();
        enabled = in.readByte() != 0;
        level = in.readInt();
        haseDownLoad = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(keyId);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(image_url);
        dest.writeString(jump_url);
        dest.writeLong(started_at);
        dest.writeLong(ended_at);
        dest.writeLong(duration);
        dest.writeLong(updated_at);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(level);
        dest.writeByte((byte) (haseDownLoad ? 1 : 0));
    }

    @SuppressWarnings("unused")
    public static final Creator<SplashModule> CREATOR = new Creator<SplashModule>() {
        @Override
        public SplashModule createFromParcel(Parcel in) {
            return new SplashModule(in);
        }

        @Override
        public SplashModule[] newArray(int size) {
            return new SplashModule[size];
        }
    };

    @Generated(hash = 1217591409)
    public SplashModule(Long keyId, int id, String title, String image_url,
                        String jump_url, long started_at, long ended_at, long duration,
                        long updated_at, boolean enabled, int level, boolean haseDownLoad) {
        this.keyId = keyId;
        this.id = id;
        this.title = title;
        this.image_url = image_url;
        this.jump_url = jump_url;
        this.started_at = started_at;
        this.ended_at = ended_at;
        this.duration = duration;
        this.updated_at = updated_at;
        this.enabled = enabled;
        this.level = level;
        this.haseDownLoad = haseDownLoad;
    }

    @Generated(hash = 1749479099)
    public SplashModule() {
    }

    public boolean getHaseDownLoad() {
        return this.haseDownLoad;
    }
}
