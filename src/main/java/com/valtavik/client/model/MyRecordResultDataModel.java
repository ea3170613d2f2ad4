/*
 * Holds one record summary made of nine int counters, a list of ToothRecordNativeMoudleNew
 * records, a list of PlantoothRetainer retains and a String-to-Integer map, and moves it between
 * Android components as a Parcelable. A sender calls writeToParcel and the receiver's CREATOR
 * rebuilds the object through the protected Parcel constructor, so those two must write and read
 * the same fields in the same order. Outside parcelling the class is a plain holder: setters keep
 * the caller's list and map references, so later edits to those collections show through the
 * getters.
 */
package com.valtavik.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtavik.client.model.green_model.PlantoothRetainer;
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyRecordResultDataModel implements Parcelable {
    @Override
    public String toString() {
        // The lists and the map print through their own toString methods, so the output grows with
        // the number of records and retains.
        return "MyRecordResultDataModel{" +
                "is_remind=" + is_remind +
                ", plan_id=" + plan_id +
                ", stage_id=" + stage_id +
                ", current_num=" + current_num +
                ", current_step=" + current_step +
                ", weared_count=" + weared_count +
                ", weared_hour=" + weared_hour +
                ", brand_days=" + brand_days +
                ", brand_hours=" + brand_hours +
                ", records=" + records +
                ", retains=" + retains +
                ", map=" + map +
                '}';
    }

    /**
     * Keeps every field at its default: plan_id and stage_id at -1, the other counters at 0, and
     * empty collections.
     */
    public MyRecordResultDataModel(){

    }

    /**
     * Stores the given map itself, not a copy, so changes the caller makes later are seen here and
     * are parcelled.
     */
    public void setMap(HashMap<String, Integer> map) {
        this.map = map;
    }

    public HashMap<String, Integer> getMap() {
        return map;
    }

    public void setRetains(List<PlantoothRetainer> retains) {
        this.retains = retains;
    }

    public List<PlantoothRetainer> getRetains() {
        return retains;
    }

    public int getStage_id() {
        return stage_id;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public void setWeared_hour(int weared_hour) {
        this.weared_hour = weared_hour;
    }

    public int getWeared_hour() {
        return weared_hour;
    }

    public void setCurrent_step(int current_step) {
        this.current_step = current_step;
    }

    public int getCurrent_step() {
        return current_step;
    }

    public void setBrand_hours(int brand_hours) {
        this.brand_hours = brand_hours;
    }

    public int getBrand_hours() {
        return brand_hours;
    }

    public void setBrand_days(int brand_days) {
        this.brand_days = brand_days;
    }

    public int getBrand_days() {
        return brand_days;
    }


    private int is_remind=0;
    private int plan_id=-1;
    private int stage_id=-1;
    private int current_num = 0;
    private int current_step = 0;
    private int weared_count=0;
    private int weared_hour = 0;
    private int brand_days =0 ;
    private int brand_hours = 0;
    /**
     * The three collections start empty, so the getters return a non-null collection unless a
     * setter has stored null.
     */
    private List<ToothRecordNativeMoudleNew> records=new ArrayList<>();
    private List<PlantoothRetainer> retains=new ArrayList<>();
    private HashMap<String,Integer> map=new HashMap<>();
    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public void setCurrent_num(int current_num) {
        this.current_num = current_num;
    }

    public void setWeared_count(int weared_count) {
        this.weared_count = weared_count;
    }

    public void setRecords(List<ToothRecordNativeMoudleNew> records) {
        this.records = records;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public int getCurrent_num() {
        return current_num;
    }

    public int getWeared_count() {
        return weared_count;
    }

    public List<ToothRecordNativeMoudleNew> getRecords() {
        return records;
    }


    /**
     * Reads fields in the same order writeToParcel writes them: is_remind, plan_id, stage_id,
     * current_num, current_step, weared_count, weared_hour, brand_days, brand_hours, then records, retains and map. Moving any
     * line shifts every later value.
     */
    protected MyRecordResultDataModel(Parcel in) {
        is_remind = in.readInt();
        plan_id = in.readInt();
        stage_id = in.readInt();
        current_num = in.readInt();
        current_step = in.readInt();
        weared_count = in.readInt();
        weared_hour = in.readInt();
        brand_days = in.readInt();
        brand_hours = in.readInt();
        // Each element is rebuilt through its own type's CREATOR, which is why both element types
        // must be Parcelable; this pairs with writeTypedList in writeToParcel.
        records = in.createTypedArrayList(ToothRecordNativeMoudleNew.CREATOR);
        retains = in.createTypedArrayList(PlantoothRetainer.CREATOR);
        // The map travels with Java serialization, so the receiver gets a new HashMap with equal
        // String keys and Integer values, not the sender's instance.
        map = (HashMap<String, Integer>) in.readSerializable();
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the class;
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<MyRecordResultDataModel> CREATOR = new Creator<MyRecordResultDataModel>() {
        @Override
        public MyRecordResultDataModel createFromParcel(Parcel in) {
            return new MyRecordResultDataModel(in);
        }

        @Override
        public MyRecordResultDataModel[] newArray(int size) {
            return new MyRecordResultDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to the class must be written here and read in the Parcel constructor at
        // the same position, or every later value lands in the wrong field.
        dest.writeInt(is_remind);
        dest.writeInt(plan_id);
        dest.writeInt(stage_id);
        dest.writeInt(current_num);
        dest.writeInt(current_step);
        dest.writeInt(weared_count);
        dest.writeInt(weared_hour);
        dest.writeInt(brand_days);
        dest.writeInt(brand_hours);
        dest.writeTypedList(records);
        dest.writeTypedList(retains);
        dest.writeSerializable(map);
    }
}
