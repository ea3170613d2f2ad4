/*
 * Holds one reminder entry tied to a plan and a stage and moves it between Android components as a
 * Parcelable. The entry has a name, description, time, type, repeat and deletion markers,
 * timestamps and sync fields. Unlike the event record, deletion is an int here rather than a
 * boolean, and the full constructor sets every one of the seventeen instance fields. writeToParcel
 * writes those fields in declaration order, and the Parcel constructor reads them in that same
 * order. Adding, removing or reordering a field therefore needs the same edit in both places.
 */
package com.valtavik.client.model.green_model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyDatasModuleNew implements Parcelable {
    /**
     * Boxed Long, so it is null until assigned; writeValue and readValue carry a null through the
     * Parcel.
     */
    private Long keyId;
    /**
     * Starts at -1, as do plan_id, stage_id and notify_type, so a new entry is distinguishable
     * from one given 0.
     */
    private int id = -1;//通知信息序号
    private  int plan_id = -1;//事件已绑定配型方案id
    private int stage_id = -1;//阶段Id,自定义
    private String notify_guid = "";//提醒ID
    private int notify_type = -1;//提醒类别，[0:时间；1:描述]
    private String notify_name = "";//提醒名称
    private String notify_description = "";//提醒描述
    private String notify_time = "";//提醒时间
    /**
     * This and deleted are plain ints, not booleans, so nothing here limits them to 0 or 1.
     */
    private int notify_repeat = 0;//是否重复
    private int deleted = 0;//是否删除
    private String added_time = "";//添加时间	如果只存在提醒名称和描述，则使用添加时间作为改变时间
    private String updated_time = "";//更新时间
    /**
     * Held as text, so a caller must use "1" rather than 1; the default is "0".
     */
    private String needUpdata = "0";//是否需要更改，鉴定更改状态使用 0是不更新，1是将要更新，2是已经更新
    /**
     * sync_anchor starts at 0 and sync_key starts empty until set.
     */
    private long sync_anchor=0;
    private String sync_key="";
    /**
     * Defaults to 9, outside the 1 to 5 codes listed, until setSync_status is called.
     */
    private int sync_status=9;//手机端有强改动，已从服务端取回数据，但未更新到服务端，1:已新建时间；2：已动画形式定义；3:已修改附加信息；4；已删除附加信息；5：已删除时间

    /**
     * Leaves every field at its declared default, with keyId null and sync_status 9.
     */
    public NotifyDatasModuleNew() {
    }

    /**
     * Stores each argument as given, with no checks; a null string replaces the empty default and
     * passes through the Parcel as null.
     */
    public NotifyDatasModuleNew(Long keyId, int id, int plan_id, int stage_id, String notify_guid, int notify_type, String notify_name, String notify_description, String notify_time, int notify_repeat, int deleted, String added_time, String updated_time, String needUpdata, long sync_anchor, String sync_key, int sync_status) {
        this.keyId = keyId;
        this.id = id;
        this.plan_id = plan_id;
        this.stage_id = stage_id;
        this.notify_guid = notify_guid;
        this.notify_type = notify_type;
        this.notify_name = notify_name;
        this.notify_description = notify_description;
        this.notify_time = notify_time;
        this.notify_repeat = notify_repeat;
        this.deleted = deleted;
        this.added_time = added_time;
        this.updated_time = updated_time;
        this.needUpdata = needUpdata;
        this.sync_anchor = sync_anchor;
        this.sync_key = sync_key;
        this.sync_status = sync_status;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reading one out of turn would
     * shift every later value into the wrong field.
     */
    protected NotifyDatasModuleNew(Parcel in) {
        keyId = (Long) in.readValue(Long.class.getClassLoader());
        id = in.readInt();
        plan_id = in.readInt();
        stage_id = in.readInt();
        notify_guid = in.readString();
        notify_type = in.readInt();
        notify_name = in.readString();
        notify_description = in.readString();
        notify_time = in.readString();
        notify_repeat = in.readInt();
        deleted = in.readInt();
        added_time = in.readString();
        updated_time = in.readString();
        needUpdata = in.readString();
        sync_anchor = in.readLong();
        sync_key = in.readString();
        sync_status = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the entry from a Parcel, so its name
     * and modifiers must stay.
     */
    public static final Creator<NotifyDatasModuleNew> CREATOR = new Creator<NotifyDatasModuleNew>() {
        @Override
        public NotifyDatasModuleNew createFromParcel(Parcel in) {
            return new NotifyDatasModuleNew(in);
        }

        @Override
        public NotifyDatasModuleNew[] newArray(int size) {
            return new NotifyDatasModuleNew[size];
        }
    };

    /**
     * Prints all seventeen instance fields in declaration order.
     */
    @Override
    public String toString() {
        return "NotifyDatasModuleNew{" +
                "keyId=" + keyId +
                ", id=" + id +
                ", plan_id=" + plan_id +
                ", stage_id=" + stage_id +
                ", notify_guid='" + notify_guid + '\'' +
                ", notify_type=" + notify_type +
                ", notify_name='" + notify_name + '\'' +
                ", notify_description='" + notify_description + '\'' +
                ", notify_time='" + notify_time + '\'' +
                ", notify_repeat=" + notify_repeat +
                ", deleted=" + deleted +
                ", added_time='" + added_time + '\'' +
                ", updated_time='" + updated_time + '\'' +
                ", needUpdata='" + needUpdata + '\'' +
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

    public Long getKeyId() {
        return this.keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlan_id() {
        return this.plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public String getNotify_guid() {
        return this.notify_guid;
    }

    public void setNotify_guid(String notify_guid) {
        this.notify_guid = notify_guid;
    }

    public int getNotify_type() {
        return this.notify_type;
    }

    public void setNotify_type(int notify_type) {
        this.notify_type = notify_type;
    }

    public String getNotify_name() {
        return this.notify_name;
    }

    public void setNotify_name(String notify_name) {
        this.notify_name = notify_name;
    }

    public String getNotify_description() {
        return this.notify_description;
    }

    public void setNotify_description(String notify_description) {
        this.notify_description = notify_description;
    }

    public String getNotify_time() {
        return this.notify_time;
    }

    public void setNotify_time(String notify_time) {
        this.notify_time = notify_time;
    }

    public int getNotify_repeat() {
        return this.notify_repeat;
    }

    public void setNotify_repeat(int notify_repeat) {
        this.notify_repeat = notify_repeat;
    }

    public int getDeleted() {
        return this.deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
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

    /**
     * Returns 0 because no parcelled field is a file descriptor.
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
        // writeValue writes a type tag before the value, so a null keyId comes back as null.
        dest.writeValue(keyId);
        dest.writeInt(id);
        dest.writeInt(plan_id);
        dest.writeInt(stage_id);
        dest.writeString(notify_guid);
        dest.writeInt(notify_type);
        dest.writeString(notify_name);
        dest.writeString(notify_description);
        dest.writeString(notify_time);
        dest.writeInt(notify_repeat);
        dest.writeInt(deleted);
        dest.writeString(added_time);
        dest.writeString(updated_time);
        dest.writeString(needUpdata);
        dest.writeLong(sync_anchor);
        dest.writeString(sync_key);
        dest.writeInt(sync_status);
    }
}
