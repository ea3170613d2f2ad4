/*
 * Holds one aligner treatment plan as a mutable value object and passes it between Android
 * components as a Parcelable. writeToParcel flattens every field in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * always change together. The all-argument constructor and the setters fill the same fields with
 * no checks. Field defaults such as id -1 and sync_status 9 apply only when the no-argument
 * constructor is used. The sync fields and the needUpdata flag travel with the plan data, but
 * nothing in this class changes them by itself.
 */
package com.valtavik.client.model.green_model;

import android.os.Parcel;
import android.os.Parcelable;

public class ToothPlanNativaMoudleNew implements Parcelable {
    /**
     * Boxed Long, so it can be null. It is parceled with writeValue and readValue instead of
     * writeLong, which lets a null value survive the round trip.
     */
    private Long keyId;
    /**
     * Starts at -1, and a fresh instance keeps that value until setId or the full constructor
     * replaces it. brand_id follows the same pattern.
     */
    private int id = -1;
    private int brand_id = -1;//矫治器品牌ID
    private int brace_count = 0;

    /**
     * Kept as a long. Its unit is set by whoever calls setStart_time, since nothing here converts
     * it; the same holds for the other time fields below.
     */
    private long start_time = 0;//计划开始时间 时间戳

    private int current_pair = 0;//当前副数
    private int current_step = 0;//当前步数

    private int weared_count = 0;//矫治器已佩戴天数

    /**
     * setStatus stores any int, so values outside the listed codes are accepted and parceled
     * unchanged.
     */
    private int status = 0;//计划状态  0正在进行  1设置保持器日期 2 计划停止  3计划结束  4取消计划
    private String device_id = "";
    private long updated_time = 0;//最后一次更新计划的时间
    private long latest_time = 0;//最后一次佩戴矫治器的时间
    private long add_time = 0;//添加时间
    private int brand_days = 0;//矫治器完成需时长（天）
    private int brand_hours = 0;//矫治器完成需时长（小时）
    /**
     * Stored as text, not as a boolean, so callers compare strings such as "1". The setter also
     * accepts null, and writeString and readString carry that null through a parcel.
     */
    private String needUpdata = "0";  //标识该条数据是否需要上传到服务器1:需要；0：无需
    private int step_day_number = 0;
    private String time_point = "";
    private int type = 0;//类型
    private int subtype = 0;//子类型
    private long end_date = 0;//完成时间
    private long sync_anchor = 0;
    private String sync_key = "";
    /**
     * Starts at 9, not 0, so an object built with the no-argument constructor already carries the
     * "just generated" code.
     */
    private int sync_status = 9;//0初始值 1同步完成 2同步失败 3已经被删除并成功同步到服务器 9刚生成的
    public ToothPlanNativaMoudleNew() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A parcel has no field names, so
     * reordering only one side shifts values silently. For example, swapping the reads of id and
     * brand_id would exchange the two ints, and putting a long read where an int was written would
     * misalign every read that follows.
     */
    protected ToothPlanNativaMoudleNew(Parcel in) {
        // readValue returns either the Long or null, matching the type tag that writeValue wrote
        // first. The class loader argument is needed to resolve the value type.
        keyId = (Long) in.readValue(Long.class.getClassLoader());
        id = in.readInt();
        brand_id = in.readInt();
        brace_count = in.readInt();
        start_time = in.readLong();
        current_pair = in.readInt();
        current_step = in.readInt();
        weared_count = in.readInt();
        status = in.readInt();
        device_id = in.readString();
        updated_time = in.readLong();
        latest_time = in.readLong();
        add_time = in.readLong();
        brand_days = in.readInt();
        brand_hours = in.readInt();
        needUpdata = in.readString();
        step_day_number = in.readInt();
        time_point = in.readString();
        type = in.readInt();
        subtype = in.readInt();
        end_date = in.readLong();
        sync_anchor = in.readLong();
        sync_key = in.readString();
        sync_status = in.readInt();
    }

    /**
     * Assigns every field exactly as given. Null strings are stored as null rather than replaced
     * with "", and sync_status is not forced to 9 here.
     */
    public ToothPlanNativaMoudleNew(Long keyId, int id, int brand_id, int brace_count, long start_time, int current_pair, int current_step, int weared_count, int status, String device_id, long updated_time, long latest_time, long add_time, int brand_days, int brand_hours, String needUpdata, int step_day_number, String time_point, int type, int subtype, long end_date, long sync_anchor, String sync_key, int sync_status) {
        this.keyId = keyId;
        this.id = id;
        this.brand_id = brand_id;
        this.brace_count = brace_count;
        this.start_time = start_time;
        this.current_pair = current_pair;
        this.current_step = current_step;
        this.weared_count = weared_count;
        this.status = status;
        this.device_id = device_id;
        this.updated_time = updated_time;
        this.latest_time = latest_time;
        this.add_time = add_time;
        this.brand_days = brand_days;
        this.brand_hours = brand_hours;
        this.needUpdata = needUpdata;
        this.step_day_number = step_day_number;
        this.time_point = time_point;
        this.type = type;
        this.subtype = subtype;
        this.end_date = end_date;
        this.sync_anchor = sync_anchor;
        this.sync_key = sync_key;
        this.sync_status = sync_status;
    }

    @Override
    public String toString() {
        // Wraps the string fields in single quotes so that empty and null values stay visible. A
        // default object shows, for example, device_id='' and sync_status=9.
        return "ToothPlanNativaMoudleNew{" +
                "keyId=" + keyId +
                ", id=" + id +
                ", brand_id=" + brand_id +
                ", brace_count=" + brace_count +
                ", start_time=" + start_time +
                ", current_pair=" + current_pair +
                ", current_step=" + current_step +
                ", weared_count=" + weared_count +
                ", status=" + status +
                ", device_id='" + device_id + '\'' +
                ", updated_time=" + updated_time +
                ", latest_time=" + latest_time +
                ", add_time=" + add_time +
                ", brand_days=" + brand_days +
                ", brand_hours=" + brand_hours +
                ", needUpdata='" + needUpdata + '\'' +
                ", step_day_number=" + step_day_number +
                ", time_point='" + time_point + '\'' +
                ", type=" + type +
                ", subtype=" + subtype +
                ", end_date=" + end_date +
                ", sync_anchor=" + sync_anchor +
                ", sync_key='" + sync_key + '\'' +
                ", sync_status=" + sync_status +
                '}';
    }

    public void setSync_anchor(long sync_anchor) {
        this.sync_anchor = sync_anchor;
    }

    public void setSync_key(String sync_key) {
        this.sync_key = sync_key;
    }

    /**
     * Accepts any int, not only the codes listed on the field.
     */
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

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public long getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(long updated_time) {
        this.updated_time = updated_time;
    }

    public long getLatest_time() {
        return latest_time;
    }

    public void setLatest_time(long latest_time) {
        this.latest_time = latest_time;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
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

    public String getTime_point() {
        return time_point;
    }

    public void setTime_point(String time_point) {
        this.time_point = time_point;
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

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors, which is accurate
        // because only primitives, strings and a boxed Long are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same fields in the same order as the Parcel constructor reads them; any field
        // added to the class must be added at the matching position in both places.
        dest.writeValue(keyId);
        dest.writeInt(id);
        dest.writeInt(brand_id);
        dest.writeInt(brace_count);
        dest.writeLong(start_time);
        dest.writeInt(current_pair);
        dest.writeInt(current_step);
        dest.writeInt(weared_count);
        dest.writeInt(status);
        dest.writeString(device_id);
        dest.writeLong(updated_time);
        dest.writeLong(latest_time);
        dest.writeLong(add_time);
        dest.writeInt(brand_days);
        dest.writeInt(brand_hours);
        dest.writeString(needUpdata);
        dest.writeInt(step_day_number);
        dest.writeString(time_point);
        dest.writeInt(type);
        dest.writeInt(subtype);
        dest.writeLong(end_date);
        dest.writeLong(sync_anchor);
        dest.writeString(sync_key);
        dest.writeInt(sync_status);
    }

    /**
     * Android looks for a public static field named CREATOR when it rebuilds this class from a
     * parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<ToothPlanNativaMoudleNew> CREATOR = new Creator<ToothPlanNativaMoudleNew>() {
        @Override
        public ToothPlanNativaMoudleNew createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which does the ordered reads.
            return new ToothPlanNativaMoudleNew(in);
        }

        @Override
        public ToothPlanNativaMoudleNew[] newArray(int size) {
            // Returns an array whose slots are all null; the framework fills them afterwards.
            return new ToothPlanNativaMoudleNew[size];
        }
    };
}
