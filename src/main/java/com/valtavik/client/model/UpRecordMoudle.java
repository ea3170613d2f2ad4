/*
 * Holds one progress record: the plan id it belongs to, the current step, pair, day and hours, a
 * date string, a status, added and updated times, a record type and a guid. Every field is written
 * and read through a plain setter and getter with no checks, and toString lists them all.
 */
package com.valtavik.client.model;

public class UpRecordMoudle {
    /**
     * Starts at -1, so a record whose plan was never set reads -1. It has the same name and int
     * type as plan_id in ToothPlanListResultDataMoudle.
     */
    private int plan_id = -1;
    private int current_step = 0;
    private int current_pair = 0;
    /**
     * current_day and current_hours are stored apart from current_date, and no field is derived
     * from another. Keeping them consistent is up to the caller.
     */
    private int current_day = 0;
    private int current_hours = 0;
    private String current_date = "";
    private int status = 0;
    private String added_time = "";
    private String updated_time = "";
    private int record_type = 0;
    /**
     * guid starts as an empty string; nothing here generates or checks it.
     */
    private String guid = "";

    /**
     * Fields print in declaration order, Strings in single quotes and ints bare.
     */
    @Override
    public String toString() {
        return "UpRecordMoudle{" +
                "plan_id=" + plan_id +
                ", current_step=" + current_step +
                ", current_pair=" + current_pair +
                ", current_day=" + current_day +
                ", current_hours=" + current_hours +
                ", current_date='" + current_date + '\'' +
                ", status=" + status +
                ", added_time='" + added_time + '\'' +
                ", updated_time='" + updated_time + '\'' +
                ", record_type=" + record_type +
                ", guid='" + guid + '\'' +
                '}';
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

    public void setCurrent_day(int current_day) {
        this.current_day = current_day;
    }

    public void setCurrent_hours(int current_hours) {
        this.current_hours = current_hours;
    }

    public void setCurrent_date(String current_date) {
        this.current_date = current_date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public void setGuid(String guid) {
        this.guid = guid;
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

    public int getCurrent_day() {
        return current_day;
    }

    public int getCurrent_hours() {
        return current_hours;
    }

    public String getCurrent_date() {
        return current_date;
    }

    public int getStatus() {
        return status;
    }

    public String getAdded_time() {
        return added_time;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public int getRecord_type() {
        return record_type;
    }

    public String getGuid() {
        return guid;
    }
}
