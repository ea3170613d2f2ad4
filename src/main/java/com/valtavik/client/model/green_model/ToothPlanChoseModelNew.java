package com.valtavik.client.model.green_model;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ToothPlanChoseModelNew implements Parcelable {
    @Id
    private Long keyId;
    private int imageChoseRescuseId = 0;
    private int imageUnChoseRescuseId = 0;
    private boolean haseClicked = false;


    private int brand_id = -1;
    private String brand_title = "";
    private String brand_img = "";
    private String brand_memo = "";
    private int brand_days = 0;
    private int brand_hours = 0;
    private String brand_add_tim = "";
    private String brand_update_time = "";
    private int brand_step_pair_number = 1;

    @Override
    public String toString() {
        return "ToothPlanChoseModelNew{" +
                "keyId=" + keyId +
                ", imageChoseRescuseId=" + imageChoseRescuseId +
                ", imageUnChoseRescuseId=" + imageUnChoseRescuseId +
                ", haseClicked=" + haseClicked +
                ", brand_id=" + brand_id +
                ", brand_title='" + brand_title + '\'' +
                ", brand_img='" + brand_img + '\'' +
                ", brand_memo='" + brand_memo + '\'' +
                ", brand_days=" + brand_days +
                ", brand_hours=" + brand_hours +
                ", brand_add_tim='" + brand_add_tim + '\'' +
                ", brand_update_time='" + brand_update_time + '\'' +
                ", brand_step_pair_number=" + brand_step_pair_number +
                '}';
    }

    public boolean isHaseClicked() {
        return haseClicked;


    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public int getImageChoseRescuseId() {
        return imageChoseRescuseId;
    }

    public void setImageChoseRescuseId(int imageChoseRescuseId) {
        this.imageChoseRescuseId = imageChoseRescuseId;
    }

    public int getImageUnChoseRescuseId() {
        return imageUnChoseRescuseId;
    }

    public void setImageUnChoseRescuseId(int imageUnChoseRescuseId) {
        this.imageUnChoseRescuseId = imageUnChoseRescuseId;
    }

    public boolean getHaseClicked() {
        return haseClicked;
    }

    public void setHaseClicked(boolean haseClicked) {
        this.haseClicked = haseClicked;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_title() {
        return brand_title;
    }

    public void setBrand_title(String brand_title) {
        this.brand_title = brand_title;
    }

    public String getBrand_img() {
        return brand_img;
    }

    public void setBrand_img(String brand_img) {
        this.brand_img = brand_img;
    }

    public String getBrand_memo() {
        return brand_memo;
    }

    public void setBrand_memo(String brand_memo) {
        this.brand_memo = brand_memo;
    }

    public int getBrand_days() {
        return brand_days;
    }

    public void setBrand_days(int brand_days) {
        this.brand_days = brand_days;
    }

    public int getBrand_hours() {
        return brand_hours;
    }

    public void setBrand_hours(int brand_hours) {
        this.brand_hours = brand_hours;
    }

    public String getBrand_add_tim() {
        return brand_add_tim;
    }

    public void setBrand_add_tim(String brand_add_tim) {
        this.brand_add_tim = brand_add_tim;
    }

    public String getBrand_update_time() {
        return brand_update_time;
    }

    public void setBrand_update_time(String brand_update_time) {
        this.brand_update_time = brand_update_time;
    }

    public int getBrand_step_pair_number() {
        return brand_step_pair_number;
    }

    public void setBrand_step_pair_number(int brand_step_pair_number) {
        this.brand_step_pair_number = brand_step_pair_number;
    }


    protected ToothPlanChoseModelNew(Parcel in) {
        keyId = (Long) in.readValue(Long.class.getClassLoader());
        imageChoseRescuseId = in.readInt();
        imageUnChoseRescuseId = in.readInt();
        haseClicked = in.readByte() != 0;
        brand_id = in.readInt();
        brand_title = in.readString();
        brand_img = in.readString();
        brand_memo = in.readString();
        brand_days = in.readInt();
        brand_hours = in.readInt();
        brand_add_tim = in.readString();
        brand_update_time = in.readString();
        brand_step_pair_number = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(keyId);
        dest.writeInt(imageChoseRescuseId);
        dest.writeInt(imageUnChoseRescuseId);
        dest.writeByte((byte) (haseClicked ? 1 : 0));
        dest.writeInt(brand_id);
        dest.writeString(brand_title);
        dest.writeString(brand_img);
        dest.writeString(brand_memo);
        dest.writeInt(brand_days);
        dest.writeInt(brand_hours);
        dest.writeString(brand_add_tim);
        dest.writeString(brand_update_time);
        dest.writeInt(brand_step_pair_number);
    }

    @SuppressWarnings("unused")
    public static final Creator<ToothPlanChoseModelNew> CREATOR = new Creator<ToothPlanChoseModelNew>() {
        @Override
        public ToothPlanChoseModelNew createFromParcel(Parcel in) {
            return new ToothPlanChoseModelNew(in);
        }

        @Override
        public ToothPlanChoseModelNew[] newArray(int size) {
            return new ToothPlanChoseModelNew[size];
        }
    };

    @Generated(hash = 888425939)
    public ToothPlanChoseModelNew(Long keyId, int imageChoseRescuseId,
                                  int imageUnChoseRescuseId, boolean haseClicked, int brand_id, String brand_title,
                                  String brand_img, String brand_memo, int brand_days, int brand_hours,
                                  String brand_add_tim, String brand_update_time,
                                  int brand_step_pair_number) {
        this.keyId = keyId;
        this.imageChoseRescuseId = imageChoseRescuseId;
        this.imageUnChoseRescuseId = imageUnChoseRescuseId;
        this.haseClicked = haseClicked;
        this.brand_id = brand_id;
        this.brand_title = brand_title;
        this.brand_img = brand_img;
        this.brand_memo = brand_memo;
        this.brand_days = brand_days;
        this.brand_hours = brand_hours;
        this.brand_add_tim = brand_add_tim;
        this.brand_update_time = brand_update_time;
        this.brand_step_pair_number = brand_step_pair_number;
    }

    @Generated(hash = 1491342514)
    public ToothPlanChoseModelNew() {
    }

}
