package com.valtavik.client.model.green_model;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SyncCreateData implements Parcelable {

    @Id
    private Long id;

    private int plan_id = 0;
    private int stage_id = 0;

    private int current_step = 0;
    private int current_pair = 0;

    private int status = 0;

    private String date = "";

    private long date_long = 0;

    private long sync_anchor = 0;
    private String sync_key = "";
    private int sync_status = 9;


    @Override
    public String toString() {
        return "SyncCreateData{" +
                "id=" + id +
                ", plan_id=" + plan_id +
                ", stage_id=" + stage_id +
                ", current_step=" + current_step +
                ", current_pair=" + current_pair +
                ", status=" + status +
                ", date='" + date + '\'' +
                ", date_long=" + date_long +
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

    public void setDate_long(long date_long) {
        this.date_long = date_long;
    }

    public long getDate_long() {
        return date_long;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }


    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }


    public void setCurrent_step(int current_step) {
        this.current_step = current_step;
    }

    public void setCurrent_pair(int current_pair) {
        this.current_pair = current_pair;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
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

    public int getPlan_id() {
        return plan_id;
    }


    public int getCurrent_step() {
        return current_step;
    }

    public int getCurrent_pair() {
        return current_pair;
    }

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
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


    protected SyncCreateData(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        plan_id = in.readInt();
        stage_id = in.readInt();
        current_step = in.readInt();
        current_pair = in.readInt();
        status = in.readInt();
        date = in.readString();
        date_long = in.readLong();

        sync_anchor = in.readLong();
        sync_key = in.readString();
        sync_status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeInt(plan_id);
        dest.writeInt(stage_id);
        dest.writeInt(current_step);
        dest.writeInt(current_pair);
        dest.writeInt(status);
        dest.writeString(date);
        dest.writeLong(date_long);
        dest.writeLong(sync_anchor);
        dest.writeString(sync_key);
        dest.writeInt(sync_status);
    }

    @SuppressWarnings("unused")
    public static final Creator<SyncCreateData> CREATOR = new Creator<SyncCreateData>() {
        @Override
        public SyncCreateData createFromParcel(Parcel in) {
            return new SyncCreateData(in);
        }

        @Override
        public SyncCreateData[] newArray(int size) {
            return new SyncCreateData[size];
        }
    };

    @Generated(hash = 1393802994)
    public SyncCreateData(Long id, int plan_id, int stage_id, int current_step,
                          int current_pair, int status, String date, long date_long,
                          long sync_anchor, String sync_key, int sync_status) {
        this.id = id;
        this.plan_id = plan_id;
        this.stage_id = stage_id;
        this.current_step = current_step;
        this.current_pair = current_pair;
        this.status = status;
        this.date = date;
        this.date_long = date_long;
        this.sync_anchor = sync_anchor;
        this.sync_key = sync_key;
        this.sync_status = sync_status;
    }

    @Generated(hash = 2007691606)
    public SyncCreateData() {
    }

}
