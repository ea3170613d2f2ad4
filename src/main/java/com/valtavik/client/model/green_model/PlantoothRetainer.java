/*
 * Holds one retainer wear record (plan and stage ids, hours worn, the creation date both as a
 * string and as a long, a status, and sync fields) so it can travel between Android components as
 * a Parcelable. It also carries four view fields (clickChoose, current_day, view_type,
 * ifEmptyRetainer) that the full constructor never sets and that only setters change, yet they are
 * still written to and read from the parcel. writeToParcel and the Parcel constructor handle the
 * same fourteen fields in one fixed order, and CREATOR ties that constructor to the framework.
 */
package com.valtavik.client.model.green_model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlantoothRetainer implements Parcelable {
    /**
     * These four fields start at 0, 0, 0 and false, and only their setters change them; the
     * ten-argument constructor leaves them alone.
     */
    private int clickChoose = 0;
    private int current_day = 0;
    private int view_type = 0;//判斷是預設戴牙套窗口，還是日曆窗口,預設窗口為0，日曆為1
    private boolean ifEmptyRetainer = false;
    /**
     * A boxed Long that is null until set, which is why the parcel code uses writeValue/readValue
     * rather than writeLong/readLong.
     */
    private Long keyId;
    /**
     * The ids default to -1 and wear_hours to 0; they keep these values when the object is built
     * with the no-arg constructor and no setter is called.
     */
    private int plan_id = -1;
    private int stage_id = -1;
    private int wear_hours = 0;
    private String created_date = "";
    /**
     * The class never derives this long from created_date or the reverse, so a caller that sets
     * one must set the other itself to keep them matching.
     */
    private long created_date_long = 0;
    private int status = 0;
    private long sync_anchor = 0;
    private String sync_key = "";
    /**
     * A fresh object has sync_anchor 0, an empty sync_key and sync_status 9.
     */
    private int sync_status = 9;

    public boolean isIfEmptyRetainer() {
        return ifEmptyRetainer;
    }

    public void setIfEmptyRetainer(boolean ifEmptyRetainer) {
        this.ifEmptyRetainer = ifEmptyRetainer;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    public int getView_type() {
        return view_type;
    }

    public void setClickChoose(int clickChoose) {
        this.clickChoose = clickChoose;
    }

    public void setCurrent_day(int current_day) {
        this.current_day = current_day;
    }

    public int getClickChoose() {
        return clickChoose;
    }

    public int getCurrent_day() {
        return current_day;
    }

    public void setCreated_date_long(long created_date_long) {
        this.created_date_long = created_date_long;
    }

    public long getCreated_date_long() {
        return created_date_long;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public void setWear_hours(int wear_hours) {
        this.wear_hours = wear_hours;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSync_anchor(long sync_anchor) {
        this.sync_anchor = sync_anchor;
    }

    public void setSync_key(String sync_key) {
        this.sync_key = sync_key;
    }

    public void setSync_status(int sync_status) {
        this.sync_status = sync_status;
    }

    public Long getKeyId() {
        return keyId;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public int getStage_id() {
        return stage_id;
    }

    public int getWear_hours() {
        return wear_hours;
    }

    public String getCreated_date() {
        return created_date;
    }

    public int getStatus() {
        return status;
    }

    public long getSync_anchor() {
        return sync_anchor;
    }

    public String getSync_key() {
        return sync_key;
    }

    public int getSync_status() {
        return sync_status;
    }

    @Override
    public String toString() {
        return "PlantoothRetainer{" +
                "clickChoose=" + clickChoose +
                ", current_day=" + current_day +
                ", view_type=" + view_type +
                ", ifEmptyRetainer=" + ifEmptyRetainer +
                ", keyId=" + keyId +
                ", plan_id=" + plan_id +
                ", stage_id=" + stage_id +
                ", wear_hours=" + wear_hours +
                ", created_date='" + created_date + '\'' +
                ", created_date_long=" + created_date_long +
                ", status=" + status +
                ", sync_anchor=" + sync_anchor +
                ", sync_key='" + sync_key + '\'' +
                ", sync_status=" + sync_status +
                '}';
    }

    /**
     * Assigns the ten stored fields as given. A null created_date or sync_key replaces the
     * empty-string default with null.
     */
    public PlantoothRetainer(Long keyId, int plan_id, int stage_id, int wear_hours, String created_date, long created_date_long, int status, long sync_anchor, String sync_key, int sync_status) {
        this.keyId = keyId;
        this.plan_id = plan_id;
        this.stage_id = stage_id;
        this.wear_hours = wear_hours;
        this.created_date = created_date;
        this.created_date_long = created_date_long;
        this.status = status;
        this.sync_anchor = sync_anchor;
        this.sync_key = sync_key;
        this.sync_status = sync_status;
    }

    /**
     * Every field keeps its declared initializer, for example plan_id -1 and sync_status 9.
     */
    public PlantoothRetainer() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. If a field is added or moved on only one
     * side, every later value shifts into the wrong field.
     */
    protected PlantoothRetainer(Parcel in) {
        clickChoose = in.readInt();
        current_day = in.readInt();
        view_type = in.readInt();
        // Any nonzero byte reads as true, which matches the 1/0 that writeToParcel writes.
        ifEmptyRetainer = in.readByte() != 0;
        // readValue gives back the Long that was written, or null when keyId was null, so the cast
        // is valid in both cases.
        keyId = (Long) in.readValue(Long.class.getClassLoader());
        plan_id = in.readInt();
        stage_id = in.readInt();
        wear_hours = in.readInt();
        created_date = in.readString();
        created_date_long = in.readLong();
        status = in.readInt();
        sync_anchor = in.readLong();
        sync_key = in.readString();
        sync_status = in.readInt();
    }

    /**
     * The framework looks up this static field by the name CREATOR when it rebuilds the object
     * from a parcel.
     */
    public static final Creator<PlantoothRetainer> CREATOR = new Creator<PlantoothRetainer>() {
        @Override
        public PlantoothRetainer createFromParcel(Parcel in) {
            return new PlantoothRetainer(in);
        }

        @Override
        public PlantoothRetainer[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new PlantoothRetainer[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means none of the parcelled contents is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(clickChoose);
        dest.writeInt(current_day);
        dest.writeInt(view_type);
        dest.writeByte((byte) (ifEmptyRetainer ? 1 : 0));
        // If keyId were written with writeLong, a null value would throw on unboxing; writeValue
        // stores a type tag, so null survives the round trip.
        dest.writeValue(keyId);
        dest.writeInt(plan_id);
        dest.writeInt(stage_id);
        dest.writeInt(wear_hours);
        dest.writeString(created_date);
        dest.writeLong(created_date_long);
        dest.writeInt(status);
        dest.writeLong(sync_anchor);
        dest.writeString(sync_key);
        dest.writeInt(sync_status);
    }
}
