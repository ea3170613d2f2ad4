/*
 * Holds one event record and carries it between Android components as a Parcelable. The record has
 * plan and stage ids, a date kept both as text and as milliseconds, a type, a reminder setting, a
 * deletion flag, timestamps and sync fields. writeToParcel writes all twenty-two instance fields
 * in a fixed order, and the Parcel constructor reads them back in that same order, so a change to
 * one must be made to the other. The full constructor sets eighteen of those fields. It leaves
 * beforOrAfter, backImageRes, view_type and realPosition at their defaults, and only their setters
 * change them.
 */
package com.valtavik.client.model.green_model;

import android.os.Parcel;
import android.os.Parcelable;

public class EventRecordNew implements Parcelable {
    /**
     * Boxed Long, so it is null until assigned; it is parcelled with writeValue, so a null comes
     * back as null.
     */
    private Long keyId;
    private int stage_id = 0;//配型阶段id
    private int event_id = 0;//事件记录全局id
    private int plan_id = 0;//配型计划的id
    private String event_uuid = "";
    private String date = "";//事件日期
    /**
     * Kept beside the text date, but nothing here keeps the two in agreement, so a caller that
     * changes one with its setter must also change the other.
     */
    private long date_long = 0;//事件毫秒值
    private String title = "";//事件记录描述
    private int event_type =-1;//事件类型，[0:记录信息;1:复杳信息;2:就诊记录;3:矫治侚惠 ;4:服务信息;5接送信自;6:人文关怀]
    /**
     * Held as a String although the listed codes are numbers, so a caller must store and compare
     * the text form, for example "3" rather than 3.
     */
    private String notify_time = "";//消息提醒:1:不提示，2:当天提醒,3：提前一天，4：提前两天，5：提前3天，6：提前4天，7：提前5天，8：提前6天，9：提前7天
    private boolean is_deleted = false;//是否删除
    private String added_time = "";
    private String updated_time = "";//最后一次更新时间
    /**
     * Held as text with a default of "0", not as a number or boolean.
     */
    private String needUpdata = "0";
    private int event_flag = 0;//事件标签类型，默认为0，可选[1-9]
    /**
     * This field and backImageRes are not taken by the full constructor, so they stay 0 unless
     * their setters are called; they are still parcelled.
     */
    private int beforOrAfter = 0;
    private int backImageRes = 0;
    /**
     * These three values are static, so they are not part of any instance: they are not written to
     * the Parcel and do not appear in toString.
     */
    public static int NOMAL_TYPE = 0;//普通方式
    public static int TOMMOR_TYPE = 1;//明天
    public static int LAST_TYPE = -1;//昨天
    private int view_type = 0;//0是普通，1是最上方
    /**
     * Starts at -1 rather than 0, and the full constructor does not change it, so a record built
     * that way reports -1 until setRealPosition is called.
     */
    private int realPosition = -1;
    private long sync_anchor=0;
    private String sync_key="";
    /**
     * Defaults to 9, which is outside the 1 to 5 codes listed, so a new record starts in that
     * state until setSync_status is called.
     */
    private int sync_status=9;//手机端有强改动，已从服务端取回数据，但未更新到服务端，1:已新建时间；2：已动画形式定义；3:已修改附加信息；4；已删除附加信息；5：已删除时间

    /**
     * Leaves every field at its declared default, with keyId null, the strings empty, event_type
     * -1 and sync_status 9.
     */
    public EventRecordNew() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reading one out of turn would
     * shift every later value into the wrong field.
     */
    protected EventRecordNew(Parcel in) {
        keyId = (Long) in.readValue(Long.class.getClassLoader());
        stage_id = in.readInt();
        event_id = in.readInt();
        plan_id = in.readInt();
        event_uuid = in.readString();
        date = in.readString();
        date_long = in.readLong();
        title = in.readString();
        event_type = in.readInt();
        notify_time = in.readString();
        // Any non-zero byte becomes true; writeToParcel only ever writes 1 or 0.
        is_deleted = in.readByte() != 0;
        added_time = in.readString();
        updated_time = in.readString();
        needUpdata = in.readString();
        event_flag = in.readInt();
        beforOrAfter = in.readInt();
        backImageRes = in.readInt();
        view_type = in.readInt();
        realPosition = in.readInt();
        sync_anchor = in.readLong();
        sync_key = in.readString();
        sync_status = in.readInt();
    }

    /**
     * Stores each argument as given, with no checks, so a null string replaces the empty default;
     * Parcel's writeString and readString carry that null through intact.
     */
    public EventRecordNew(Long keyId, int stage_id, int event_id, int plan_id, String event_uuid, String date,
                          long date_long, String title, int event_type, String notify_time, boolean is_deleted, String added_time,
                          String updated_time, String needUpdata, int event_flag, long sync_anchor, String sync_key,
                          int sync_status) {
        this.keyId = keyId;
        this.stage_id = stage_id;
        this.event_id = event_id;
        this.plan_id = plan_id;
        this.event_uuid = event_uuid;
        this.date = date;
        this.date_long = date_long;
        this.title = title;
        this.event_type = event_type;
        this.notify_time = notify_time;
        this.is_deleted = is_deleted;
        this.added_time = added_time;
        this.updated_time = updated_time;
        this.needUpdata = needUpdata;
        this.event_flag = event_flag;
        this.sync_anchor = sync_anchor;
        this.sync_key = sync_key;
        this.sync_status = sync_status;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the record from a Parcel,
     * so the field must stay public, static and keep this name.
     */
    public static final Creator<EventRecordNew> CREATOR = new Creator<EventRecordNew>() {
        @Override
        public EventRecordNew createFromParcel(Parcel in) {
            return new EventRecordNew(in);
        }

        @Override
        public EventRecordNew[] newArray(int size) {
            return new EventRecordNew[size];
        }
    };

    /**
     * Prints every instance field, including the four that the full constructor does not set, but
     * none of the static constants.
     */
    @Override
    public String toString() {
        return "EventRecordNew{" +
                "keyId=" + keyId +
                ", stage_id=" + stage_id +
                ", event_id=" + event_id +
                ", plan_id=" + plan_id +
                ", event_uuid='" + event_uuid + '\'' +
                ", date='" + date + '\'' +
                ", date_long=" + date_long +
                ", title='" + title + '\'' +
                ", event_type=" + event_type +
                ", notify_time='" + notify_time + '\'' +
                ", is_deleted=" + is_deleted +
                ", added_time='" + added_time + '\'' +
                ", updated_time='" + updated_time + '\'' +
                ", needUpdata='" + needUpdata + '\'' +
                ", event_flag=" + event_flag +
                ", beforOrAfter=" + beforOrAfter +
                ", backImageRes=" + backImageRes +
                ", view_type=" + view_type +
                ", realPosition=" + realPosition +
                ", sync_anchor=" + sync_anchor +
                ", sync_key='" + sync_key + '\'' +
                ", sync_status=" + sync_status +
                '}';
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public int getStage_id() {
        return stage_id;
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
        return this.sync_anchor;
    }

    public String getSync_key() {
        return this.sync_key;
    }

    public int getSync_status() {
        return this.sync_status;
    }

    public void setBeforOrAfter(int beforOrAfter) {
        this.beforOrAfter = beforOrAfter;
    }

    public void setBackImageRes(int backImageRes) {
        this.backImageRes = backImageRes;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    public void setRealPosition(int realPosition) {
        this.realPosition = realPosition;
    }

    /**
     * Returns the same field as getIs_deleted; the two accessors are interchangeable.
     */
    public boolean isIs_deleted() {
        return is_deleted;
    }

    public int getBeforOrAfter() {
        return this.beforOrAfter;
    }

    public int getBackImageRes() {
        return this.backImageRes;
    }

    public int getView_type() {
        return this.view_type;
    }

    public int getRealPosition() {
        return this.realPosition;
    }

    public Long getKeyId() {
        return this.keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public int getEvent_id() {
        return this.event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public int getPlan_id() {
        return this.plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public String getEvent_uuid() {
        return this.event_uuid;
    }

    public void setEvent_uuid(String event_uuid) {
        this.event_uuid = event_uuid;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getDate_long() {
        return this.date_long;
    }

    public void setDate_long(long date_long) {
        this.date_long = date_long;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getEvent_type() {
        return this.event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public String getNotify_time() {
        return this.notify_time;
    }

    public void setNotify_time(String notify_time) {
        this.notify_time = notify_time;
    }

    public boolean getIs_deleted() {
        return this.is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getAdded_time() {
        return this.added_time;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public String getUpdated_time() {
        return this.updated_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public String getNeedUpdata() {
        return this.needUpdata;
    }

    public void setNeedUpdata(String needUpdata) {
        this.needUpdata = needUpdata;
    }

    public int getEvent_flag() {
        return this.event_flag;
    }

    public void setEvent_flag(int event_flag) {
        this.event_flag = event_flag;
    }

    /**
     * Returns 0 because none of the parcelled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used, because no field here is itself a Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null keyId is written as a null
        // marker and read back as null.
        dest.writeValue(keyId);
        dest.writeInt(stage_id);
        dest.writeInt(event_id);
        dest.writeInt(plan_id);
        dest.writeString(event_uuid);
        dest.writeString(date);
        dest.writeLong(date_long);
        dest.writeString(title);
        dest.writeInt(event_type);
        dest.writeString(notify_time);
        // The boolean is packed into one byte, 1 or 0, which the Parcel constructor turns back by
        // comparing it with 0.
        dest.writeByte((byte) (is_deleted ? 1 : 0));
        dest.writeString(added_time);
        dest.writeString(updated_time);
        dest.writeString(needUpdata);
        dest.writeInt(event_flag);
        dest.writeInt(beforOrAfter);
        dest.writeInt(backImageRes);
        dest.writeInt(view_type);
        dest.writeInt(realPosition);
        dest.writeLong(sync_anchor);
        dest.writeString(sync_key);
        dest.writeInt(sync_status);
    }
}
