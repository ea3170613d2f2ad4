/*
 * Holds one plan entry: plan and brand ids, brand title, image, memo and status, several time
 * values, brace and wear counters, and an attached MyDoctorResultDataModuleNew object. Every field
 * is read and written through a plain getter and setter with no checks or derived values. toString
 * joins them all into one line. Lists of these entries are carried by
 * ToothPlanAllResultDataMoudle.
 */
package com.valtavik.client.model;

import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;

public class ToothPlanListResultDataMoudle {
    /**
     * Has no initializer, so it is null until setBiz is called; it is the only field here without
     * a default value.
     */
    private MyDoctorResultDataModuleNew biz;
    /**
     * Starts at -1 rather than 0, as does brand_id, so an entry whose ids were never set reads -1
     * for both.
     */
    private int plan_id = -1;
    /**
     * updated_at, latest_time, planLastUpdataTime and updated_time are all ints, while
     * brand_add_time, brand_update_time and start_time are Strings. No conversion between the two
     * forms happens in this class.
     */
    private int updated_at = 0;
    private int latest_time = 0;
    private int planLastUpdataTime = 0;
    private int brand_id = -1;
    /**
     * String fields default to an empty string, so their getters return null only if null was
     * passed to the setter.
     */
    private String device_id = "";
    private String brand_title = "";
    private String brand_img = "";
    private String brand_memo = ""; // 套餐信息
    private int brand_status = 0;
    private int brand_days = 0;
    private int brand_hours = 0;
    private String brand_add_time = "";
    private String brand_update_time = "";
    private int updated_time = 0;
    /**
     * braces_count, current_pair, current_step, weared_count and brand_step_pair_number are
     * independent values. Nothing here ties one to another or keeps any of them within a range.
     */
    private int braces_count = 0;
    private String start_time = "";
    private int current_pair = 0;
    private int current_step = 0;
    private int weared_count = 0;
    private int brand_step_pair_number = 0;

    /**
     * Print order differs from declaration order: biz is written after updated_time through its
     * own toString and shows as null when unset. Strings are wrapped in single quotes without
     * escaping.
     */
    @Override
	public String toString() {
		return "ToothPlanListResultDataMoudle{plan_id=" + plan_id + ", updated_at=" + updated_at + ", latest_time="
				+ latest_time + ", planLastUpdataTime=" + planLastUpdataTime + ", brand_id=" + brand_id + ", device_id='"
				+ device_id + "', brand_title='" + brand_title + "', brand_img='" + brand_img + "', brand_memo='"
				+ brand_memo + "', brand_status=" + brand_status + ", brand_days=" + brand_days + ", brand_hours="
				+ brand_hours + ", brand_add_time='" + brand_add_time + "', brand_update_time='" + brand_update_time
				+ "', updated_time=" + updated_time + ", biz=" + biz + ", braces_count=" + braces_count + ", start_time='"
				+ start_time + "', current_pair=" + current_pair + ", current_step=" + current_step + ", weared_count="
				+ weared_count + ", brand_step_pair_number=" + brand_step_pair_number + "}";
	}
    
    /**
     * Stores the reference itself, so later changes to the passed object are visible through
     * getBiz.
     */
    public void setBiz(MyDoctorResultDataModuleNew biz) {
        this.biz = biz;
    }

    public MyDoctorResultDataModuleNew getBiz() {
        return biz;
    }


    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public void setLatest_time(int latest_time) {
        this.latest_time = latest_time;
    }

    public void setPlanLastUpdataTime(int planLastUpdataTime) {
        this.planLastUpdataTime = planLastUpdataTime;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setBrand_title(String brand_title) {
        this.brand_title = brand_title;
    }

    public void setBrand_img(String brand_img) {
        this.brand_img = brand_img;
    }

    public void setBrand_memo(String brand_memo) {
        this.brand_memo = brand_memo;
    }

    public void setBrand_status(int brand_status) {
        this.brand_status = brand_status;
    }

    public void setBrand_days(int brand_days) {
        this.brand_days = brand_days;
    }

    public void setBrand_hours(int brand_hours) {
        this.brand_hours = brand_hours;
    }

    public void setBrand_add_time(String brand_add_time) {
        this.brand_add_time = brand_add_time;
    }

    public void setBrand_update_time(String brand_update_time) {
        this.brand_update_time = brand_update_time;
    }

    public void setUpdated_time(int updated_time) {
        this.updated_time = updated_time;
    }

    public void setBraces_count(int braces_count) {
        this.braces_count = braces_count;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setCurrent_pair(int current_pair) {
        this.current_pair = current_pair;
    }

    public void setCurrent_step(int current_step) {
        this.current_step = current_step;
    }

    public void setWeared_count(int weared_count) {
        this.weared_count = weared_count;
    }

    public void setBrand_step_pair_number(int brand_step_pair_number) {
        this.brand_step_pair_number = brand_step_pair_number;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public int getLatest_time() {
        return latest_time;
    }

    public int getPlanLastUpdataTime() {
        return planLastUpdataTime;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getBrand_title() {
        return brand_title;
    }

    public String getBrand_img() {
        return brand_img;
    }

    public String getBrand_memo() {
        return brand_memo;
    }

    public int getBrand_status() {
        return brand_status;
    }

    public int getBrand_days() {
        return brand_days;
    }

    public int getBrand_hours() {
        return brand_hours;
    }

    public String getBrand_add_time() {
        return brand_add_time;
    }

    public String getBrand_update_time() {
        return brand_update_time;
    }

    public int getUpdated_time() {
        return updated_time;
    }

    public int getBraces_count() {
        return braces_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getCurrent_pair() {
        return current_pair;
    }

    public int getCurrent_step() {
        return current_step;
    }

    public int getWeared_count() {
        return weared_count;
    }

    public int getBrand_step_pair_number() {
        return brand_step_pair_number;
    }
}
