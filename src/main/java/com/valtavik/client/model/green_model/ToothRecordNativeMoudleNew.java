/*
 * Holds one aligner wearing record as a mutable value object and passes it between Android
 * components as a Parcelable. Besides the stored record fields, it has six more fields (view_type,
 * clickChoose, memo, is_today, format_date, brand_hours). The all-argument constructor does not
 * set these six, but writeToParcel and the Parcel constructor both carry them. Parceling writes
 * and reads every field in one fixed order, starting with those six, so both sides must change
 * together. Setters store values unchecked, and the only defaults are the field initializers.
 */
package com.valtavik.client.model.green_model;

import android.os.Parcel;
import android.os.Parcelable;

public class ToothRecordNativeMoudleNew implements Parcelable {

    /**
     * NOMAL_TYPE and DAY_TYPE hold 0 and 1. They are static but not final, so an assignment
     * anywhere changes the value seen by every reader.
     */
    public static int NOMAL_TYPE = 0;
    public static int DAY_TYPE = 1;
    /**
     * Its default of 0 equals the initial value of NOMAL_TYPE.
     */
    private int view_type = 0;
    private int clickChoose = 0;
    private String memo = "";//备注
    /**
     * Starts at -1 and stays there until setIs_today is called; nothing in this class computes it
     * from current_date.
     */
    private int is_today = -1;   //根据日期判断是否是今天
    private String format_date = ""; //备注时间标签
    private int brand_hours = 0;//矫治器需要佩戴时长
/**
 * Boxed Long, so it can be null. It is parceled with writeValue and readValue so that null
 * survives the round trip.
 */
private Long id; //主键
    private String guid = ""; //本地生成guid标识该数据唯一性
    private String needUpdate = "0"; //(备注属性)标识该条数据是否需要上传到服务器1:需要；0：无需
    private int plan_id = -1; //计划id
    private int stage_id = -1;//阶段id
    private int current_step = 0;//当前步数
    private int current_pair = 0;//当前副数
    private int current_day = 0;//当前佩戴的天数
    private int current_hours = 0;//当前佩戴的小时数
    private long current_date = 0;//当前记录开始的日期
    /**
     * setStatus stores any int, including values outside the listed codes.
     */
    private int status = 0;//记录状态: 0：正常 1：删除  2：停用 3：正常2
    private long updated_time = 0;//更新时间
    private long added_time = 0;//添加时间
    private int record_type = 0;//类型
    private long sync_anchor = 0; //(备注属性)
    private String sync_key = ""; //(备注属性)
    /**
     * Starts at 9, not 0, so a record built with the no-argument constructor already carries the
     * "just generated" code.
     */
    private int sync_status = 9;//(备注属性)0初始值 1同步完成 2同步失败 3已经被删除并成功同步到服务器 9刚生成的

    public ToothRecordNativeMoudleNew() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The six fields that the full
     * constructor skips come first, so the first int read is view_type. Moving any read without
     * moving the matching write shifts values into the wrong fields.
     */
    protected ToothRecordNativeMoudleNew(Parcel in) {
        view_type = in.readInt();
        clickChoose = in.readInt();
        memo = in.readString();
        is_today = in.readInt();
        format_date = in.readString();
        brand_hours = in.readInt();
        // readValue returns the Long or null, according to the type tag that writeValue wrote
        // first.
        id = (Long) in.readValue(Long.class.getClassLoader());
        guid = in.readString();
        needUpdate = in.readString();
        plan_id = in.readInt();
        stage_id = in.readInt();
        current_step = in.readInt();
        current_pair = in.readInt();
        current_day = in.readInt();
        current_hours = in.readInt();
        current_date = in.readLong();
        status = in.readInt();
        updated_time = in.readLong();
        added_time = in.readLong();
        record_type = in.readInt();
        sync_anchor = in.readLong();
        sync_key = in.readString();
        sync_status = in.readInt();
    }

    /**
     * Takes only the stored record fields, so the other six keep their initializers: view_type 0,
     * clickChoose 0, memo "", is_today -1, format_date "", brand_hours 0. Callers must use the
     * setters to fill them after construction. Null strings passed in are stored as null.
     */
    public ToothRecordNativeMoudleNew(Long id, String guid, String needUpdate, int plan_id, int stage_id, int current_step, int current_pair, int current_day, int current_hours, long current_date, int status, long updated_time, long added_time, int record_type, long sync_anchor, String sync_key, int sync_status) {
        this.id = id;
        this.guid = guid;
        this.needUpdate = needUpdate;
        this.plan_id = plan_id;
        this.stage_id = stage_id;
        this.current_step = current_step;
        this.current_pair = current_pair;
        this.current_day = current_day;
        this.current_hours = current_hours;
        this.current_date = current_date;
        this.status = status;
        this.updated_time = updated_time;
        this.added_time = added_time;
        this.record_type = record_type;
        this.sync_anchor = sync_anchor;
        this.sync_key = sync_key;
        this.sync_status = sync_status;
    }

    @Override
    public String toString() {
        // Single-quotes the string fields so that empty and null values stay distinct, for example
        // memo='' against memo='null'.
        return "ToothRecordNativeMoudleNew{" +
                "view_type=" + view_type +
                ", clickChoose=" + clickChoose +
                ", memo='" + memo + '\'' +
                ", is_today=" + is_today +
                ", format_date='" + format_date + '\'' +
                ", brand_hours=" + brand_hours +
                ", id=" + id +
                ", guid='" + guid + '\'' +
                ", needUpdate='" + needUpdate + '\'' +
                ", plan_id=" + plan_id +
                ", stage_id=" + stage_id +
                ", current_step=" + current_step +
                ", current_pair=" + current_pair +
                ", current_day=" + current_day +
                ", current_hours=" + current_hours +
                ", current_date=" + current_date +
                ", status=" + status +
                ", updated_time=" + updated_time +
                ", added_time=" + added_time +
                ", record_type=" + record_type +
                ", sync_anchor=" + sync_anchor +
                ", sync_key='" + sync_key + '\'' +
                ", sync_status=" + sync_status +
                '}';
    }

    public int getStage_id() {
        return stage_id;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    /**
     * Any int is accepted, not only the NOMAL_TYPE or DAY_TYPE values.
     */
    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    public void setClickChoose(int clickChoose) {
        this.clickChoose = clickChoose;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setIs_today(int is_today) {
        this.is_today = is_today;
    }

    public void setFormat_date(String format_date) {
        this.format_date = format_date;
    }

    public void setBrand_hours(int brand_hours) {
        this.brand_hours = brand_hours;
    }

    public int getView_type() {
        return view_type;
    }

    public int getClickChoose() {
        return clickChoose;
    }

    public String getMemo() {
        return memo;
    }

    public int getIs_today() {
        return is_today;
    }

    public String getFormat_date() {
        return format_date;
    }

    public int getBrand_hours() {
        return brand_hours;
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

    public long getSync_anchor() {
        return sync_anchor;
    }

    public String getSync_key() {
        return sync_key;
    }

    public int getSync_status() {
        return sync_status;
    }

    public Long getId() {
        return id;
    }

    /**
     * Null is allowed here and is carried through parceling.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(String needUpdate) {
        this.needUpdate = needUpdate;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public int getCurrent_step() {
        return current_step;
    }

    public void setCurrent_step(int current_step) {
        this.current_step = current_step;
    }

    public int getCurrent_pair() {
        return current_pair;
    }

    public void setCurrent_pair(int current_pair) {
        this.current_pair = current_pair;
    }

    public int getCurrent_day() {
        return current_day;
    }

    public void setCurrent_day(int current_day) {
        this.current_day = current_day;
    }

    public int getCurrent_hours() {
        return current_hours;
    }

    public void setCurrent_hours(int current_hours) {
        this.current_hours = current_hours;
    }

    public long getCurrent_date() {
        return current_date;
    }

    public void setCurrent_date(long current_date) {
        this.current_date = current_date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(long updated_time) {
        this.updated_time = updated_time;
    }

    public long getAdded_time() {
        return added_time;
    }

    public void setAdded_time(long added_time) {
        this.added_time = added_time;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }
    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors; only primitives, strings
        // and a boxed Long are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order mirrors the Parcel constructor: the six extra fields first, then id as the
        // seventh value via writeValue, and then the stored record fields, ending with
        // sync_status.
        dest.writeInt(view_type);
        dest.writeInt(clickChoose);
        dest.writeString(memo);
        dest.writeInt(is_today);
        dest.writeString(format_date);
        dest.writeInt(brand_hours);
        // writeValue writes a type tag before the value so that a null id is preserved; it must
        // stay paired with readValue in the Parcel constructor.
        dest.writeValue(id);
        dest.writeString(guid);
        dest.writeString(needUpdate);
        dest.writeInt(plan_id);
        dest.writeInt(stage_id);
        dest.writeInt(current_step);
        dest.writeInt(current_pair);
        dest.writeInt(current_day);
        dest.writeInt(current_hours);
        dest.writeLong(current_date);
        dest.writeInt(status);
        dest.writeLong(updated_time);
        dest.writeLong(added_time);
        dest.writeInt(record_type);
        dest.writeLong(sync_anchor);
        dest.writeString(sync_key);
        dest.writeInt(sync_status);
    }
    /**
     * Android finds this public static CREATOR field by name when it rebuilds a record from a
     * parcel, so its name and modifiers must not change.
     */
    public static final Creator<ToothRecordNativeMoudleNew> CREATOR = new Creator<ToothRecordNativeMoudleNew>() {
        @Override
        public ToothRecordNativeMoudleNew createFromParcel(Parcel in) {
            return new ToothRecordNativeMoudleNew(in);
        }

        @Override
        public ToothRecordNativeMoudleNew[] newArray(int size) {
            // Returns an array with every slot null; the framework fills the slots afterwards.
            return new ToothRecordNativeMoudleNew[size];
        }
    };
}
