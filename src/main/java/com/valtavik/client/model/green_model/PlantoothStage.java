/*
 * Describes one stage of a plan: stage, plan and brand ids; counts (brace_count, current_pair,
 * current_step, weared_count); brand days and hours; an update flag kept as a string; a time_point
 * string; type and subtype; three long times; and sync fields. The class has no behaviour beyond
 * accessors, toString and Parcelable support. writeToParcel writes the twenty-two fields in one
 * fixed order, and the Parcel constructor reads them back in that same order. The full constructor
 * takes its arguments in that order as well. CREATOR hands the Parcel constructor to the
 * framework.
 */
package com.valtavik.client.model.green_model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlantoothStage implements Parcelable {
    /**
     * Nullable boxed id, moved through the parcel with writeValue/readValue so that a null value
     * is kept.
     */
    private Long keyId;
    /**
     * stage_id, plan_id and brand_id start at -1, and the counters below start at 0; the no-arg
     * constructor keeps all of these.
     */
    private int stage_id = -1;
    private int plan_id = -1;
    private int brand_id = -1;
    private int brace_count = 0;
    private int current_pair = 0;
    private int current_step = 0;
    private int weared_count = 0;
    private int status = 0;
    private int brand_days = 0;
    private int brand_hours = 0;
    /**
     * Because this is a String and not an int or boolean, checking it needs equals rather than ==,
     * and a null set through the setter or read from a parcel is stored as is.
     */
    private String needUpdata = "0";//0代表不需要，1代表需要
    private int step_day_number = 0;
    /**
     * Defaults to an empty string, but readString returns null if null was written, so code
     * reading it after unparcelling may see null.
     */
    private String time_point = "";


    private int type = 0;
    private int subtype = 0;
    /**
     * start_time, end_time and first_use_time are longs that default to 0; this class does not fix
     * their unit or check their order.
     */
    private long start_time = 0;
    private long end_time = 0;
    private long first_use_time=0;
    private long sync_anchor =0;
    private String sync_key = "";
    /**
     * A fresh stage has sync_anchor 0, an empty sync_key and sync_status 9.
     */
    private int sync_status = 9;

    public void setFirst_use_time(long first_use_time) {
        this.first_use_time = first_use_time;
    }

    public long getFirst_use_time() {
        return first_use_time;
    }

    public String getTime_point() {
        return time_point;
    }

    public void setTime_point(String time_point) {
        this.time_point = time_point;
    }

    @Override
    public String toString() {
        // This prints start_time right after brace_count, but the parcel places it after subtype,
        // so the log line does not show the parcel layout.
        return "PlantoothStage{" +
                "keyId=" + keyId +
                ", stage_id=" + stage_id +
                ", plan_id=" + plan_id +
                ", brand_id=" + brand_id +
                ", brace_count=" + brace_count +
                ", start_time=" + start_time +
                ", current_pair=" + current_pair +
                ", current_step=" + current_step +
                ", weared_count=" + weared_count +
                ", status=" + status +
                ", brand_days=" + brand_days +
                ", brand_hours=" + brand_hours +
                ", needUpdata='" + needUpdata + '\'' +
                ", step_day_number=" + step_day_number +
                ", time_point='" + time_point + '\'' +
                ", type=" + type +
                ", subtype=" + subtype +
                ", end_time=" + end_time +
                ", first_use_time=" + first_use_time +
                ", sync_anchor=" + sync_anchor +
                ", sync_key='" + sync_key + '\'' +
                ", sync_status=" + sync_status +
                '}';
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public int getStage_id() {
        return stage_id;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getBrace_count() {
        return brace_count;
    }

    public void setBrace_count(int brace_count) {
        this.brace_count = brace_count;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getCurrent_pair() {
        return current_pair;
    }

    public void setCurrent_pair(int current_pair) {
        this.current_pair = current_pair;
    }

    public int getCurrent_step() {
        return current_step;
    }

    public void setCurrent_step(int current_step) {
        this.current_step = current_step;
    }

    public int getWeared_count() {
        return weared_count;
    }

    public void setWeared_count(int weared_count) {
        this.weared_count = weared_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getNeedUpdata() {
        return needUpdata;
    }

    public void setNeedUpdata(String needUpdata) {
        this.needUpdata = needUpdata;
    }

    public int getStep_day_number() {
        return step_day_number;
    }

    public void setStep_day_number(int step_day_number) {
        this.step_day_number = step_day_number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }


    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getSync_anchor() {
        return sync_anchor;
    }

    public void setSync_anchor(long sync_anchor) {
        this.sync_anchor = sync_anchor;
    }

    public String getSync_key() {
        return sync_key;
    }

    public void setSync_key(String sync_key) {
        this.sync_key = sync_key;
    }

    public int getSync_status() {
        return sync_status;
    }

    public void setSync_status(int sync_status) {
        this.sync_status = sync_status;
    }

    /**
     * Leaves all fields at their initializers, for example brand_id -1 and needUpdata "0".
     */
    public PlantoothStage() {
    }

    /**
     * The read order must match writeToParcel exactly: keyId, the eleven values from stage_id to
     * brand_hours, needUpdata, step_day_number, time_point, type, subtype, then the five longs and
     * the two sync values.
     */
    protected PlantoothStage(Parcel in) {
        keyId = (Long) in.readValue(Long.class.getClassLoader());
        stage_id = in.readInt();
        plan_id = in.readInt();
        brand_id = in.readInt();
        brace_count = in.readInt();
        current_pair = in.readInt();
        current_step = in.readInt();
        weared_count = in.readInt();
        status = in.readInt();
        brand_days = in.readInt();
        brand_hours = in.readInt();
        // Strings are read in the same place they were written, between the int groups, so the int
        // reads that follow stay aligned.
        needUpdata = in.readString();
        step_day_number = in.readInt();
        time_point = in.readString();
        type = in.readInt();
        subtype = in.readInt();
        // start_time is read here, after subtype, because that is where writeToParcel puts it.
        start_time = in.readLong();

        end_time = in.readLong();
        // first_use_time and the three sync fields come last, after end_time, in the same order
        // writeToParcel ends with.
        first_use_time=in.readLong();
        sync_anchor=in.readLong();
        sync_key=in.readString();
        sync_status=in.readInt();
    }

    /**
     * Takes twenty-two arguments in the same order as the parcel layout. Many neighbouring
     * arguments are plain ints, so swapping two of them still compiles and silently stores values
     * in the wrong fields.
     */
    public PlantoothStage(Long keyId, int stage_id, int plan_id, int brand_id, int brace_count, int current_pair, int current_step, int weared_count, int status, int brand_days, int brand_hours, String needUpdata, int step_day_number, String time_point, int type, int subtype, long start_time, long end_time,long first_use_time,long sync_anchor,String sync_key,int sync_status) {
        this.keyId = keyId;
        this.stage_id = stage_id;
        this.plan_id = plan_id;
        this.brand_id = brand_id;
        this.brace_count = brace_count;
        this.current_pair = current_pair;
        this.current_step = current_step;
        this.weared_count = weared_count;
        this.status = status;
        this.brand_days = brand_days;
        this.brand_hours = brand_hours;
        this.needUpdata = needUpdata;
        this.step_day_number = step_day_number;
        this.time_point = time_point;
        this.type = type;
        this.subtype = subtype;
        this.start_time = start_time;
        this.end_time = end_time;
        this.first_use_time=first_use_time;
        this.sync_anchor=sync_anchor;
        this.sync_key=sync_key;
        this.sync_status=sync_status;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag and then the value, so a null keyId is restored as null and
        // does not throw.
        dest.writeValue(keyId);
        dest.writeInt(stage_id);
        dest.writeInt(plan_id);
        dest.writeInt(brand_id);
        dest.writeInt(brace_count);
        dest.writeInt(current_pair);
        dest.writeInt(current_step);
        dest.writeInt(weared_count);
        dest.writeInt(status);
        dest.writeInt(brand_days);
        dest.writeInt(brand_hours);
        dest.writeString(needUpdata);
        dest.writeInt(step_day_number);
        dest.writeString(time_point);
        dest.writeInt(type);
        dest.writeInt(subtype);
        // The three times are written as raw longs after subtype; the Parcel constructor reads
        // them back in this same position.
        dest.writeLong(start_time);
        dest.writeLong(end_time);
        dest.writeLong(first_use_time);
        dest.writeLong(sync_anchor);
        // sync_key is written second to last, just before sync_status, matching the last two reads
        // in the Parcel constructor.
        dest.writeString(sync_key);
        dest.writeInt(sync_status);
    }

    /**
     * The framework finds this field by its name CREATOR and uses it to rebuild PlantoothStage
     * objects.
     */
    public static final Creator<PlantoothStage> CREATOR = new Creator<PlantoothStage>() {
        @Override
        public PlantoothStage createFromParcel(Parcel in) {
            return new PlantoothStage(in);
        }

        @Override
        public PlantoothStage[] newArray(int size) {
            // Returns an array of the requested size with every element null.
            return new PlantoothStage[size];
        }
    };
}
