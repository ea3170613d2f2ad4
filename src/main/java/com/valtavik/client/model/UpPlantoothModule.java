/*
 * Holds one plan as a flat record: an id, brand id, brace count, start and end times, current step
 * and pair, wear count, status, device id, a day count per step, a time point and two type codes.
 * It shares brand_id, braces_count, start_time, current_step, current_pair, weared_count and
 * device_id with ToothPlanListResultDataMoudle, but no code here copies between the two. Every
 * field goes through an unchecked setter and getter, and toString prints all of them.
 */
package com.valtavik.client.model;

public class UpPlantoothModule {
    /**
     * id starts at -1 but brand_id starts at 0, while in ToothPlanListResultDataMoudle brand_id
     * starts at -1. Code that tests for an unset brand has to use the right sentinel for each
     * class.
     */
    private int id = -1;
    private int brand_id = 0;
    private int braces_count = 0;
    private String start_time = "";
    private int current_step = 0;
    private int current_pair = 0;
    private int weared_count = 0;
    private int status = 0;
    private String device_id = "";
    /**
     * updated_time is a String here, while ToothPlanListResultDataMoudle holds updated_time as an
     * int.
     */
    private String updated_time = "";
    private int step_day_number = 0;
    private String time_point = "";
    private String end_time = "";
    /**
     * type and sub_type are bare ints with no constants or range checks in this class.
     */
    private int type = 0;
    private int sub_type = 0;

    /**
     * Fields print in declaration order; Strings get single quotes with no escaping, and ints are
     * written bare.
     */
    @Override
    public String toString() {
        return "UpPlantoothModule{" +
                "id=" + id +
                ", brand_id=" + brand_id +
                ", braces_count=" + braces_count +
                ", start_time='" + start_time + '\'' +
                ", current_step=" + current_step +
                ", current_pair=" + current_pair +
                ", weared_count=" + weared_count +
                ", status=" + status +
                ", device_id='" + device_id + '\'' +
                ", updated_time='" + updated_time + '\'' +
                ", step_day_number=" + step_day_number +
                ", time_point='" + time_point + '\'' +
                ", end_time='" + end_time + '\'' +
                ", type=" + type +
                ", sub_type=" + sub_type +
                '}';
    }

    /**
     * The setters and getters for end_time, type, sub_type, time_point and step_day_number come
     * before the rest but behave the same way: each stores or returns its field as given.
     */
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getType() {
        return type;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setTime_point(String time_point) {
        this.time_point = time_point;
    }

    public String getTime_point() {
        return time_point;
    }

    public void setStep_day_number(int step_day_number) {
        this.step_day_number = step_day_number;
    }

    public int getStep_day_number() {
        return step_day_number;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setBraces_count(int braces_count) {
        this.braces_count = braces_count;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setCurrent_step(int current_step) {
        this.current_step = current_step;
    }

    public void setCurrent_pair(int current_pair) {
        this.current_pair = current_pair;
    }

    public void setWeared_count(int weared_count) {
        this.weared_count = weared_count;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public int getId() {
        return id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public int getBraces_count() {
        return braces_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getCurrent_step() {
        return current_step;
    }

    public int getCurrent_pair() {
        return current_pair;
    }

    public int getWeared_count() {
        return weared_count;
    }

    public int getStatus() {
        return status;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getUpdated_time() {
        return updated_time;
    }
}
