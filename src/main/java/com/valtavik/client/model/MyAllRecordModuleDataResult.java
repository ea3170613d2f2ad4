/*
 * Gathers a user's full tooth-plan record in one object. It carries plan progress (step, pair,
 * worn count, remind flag), brand details and the plan's start and end times. It also holds device
 * and sync times, type codes, and three lists of stored records, notifications and events from the
 * green_model package. All fields have plain setters and getters with no checks, so the values
 * stay exactly as the setters received them.
 */
package com.valtavik.client.model;

import com.valtavik.client.model.green_model.EventRecordNew;
import com.valtavik.client.model.green_model.NotifyDatasModuleNew;
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew;

import java.util.ArrayList;
import java.util.List;

public class MyAllRecordModuleDataResult {

    /**
     * Plan ids start at -1 and counters at 0. A plan id of -1 therefore means no plan was set,
     * while a 0 counter cannot be told apart from a real zero.
     */
    private int is_remind=0;//	是否需要提醒 否=0或者是=1
    private int plan_id=-1;//	计划ID
    private int current_step=0;//	当前阶段ID
    private int current_pair=0;//	当前片数
    private int weared_count =0;//	佩戴时长
    private int brand_days=0;//	总的天数
    private int brand_hours=0;//	时长（小时）
    /**
     * Kept as a String, unlike the other counts, so any arithmetic on the total pair count must
     * parse it first. An unset value is empty, not "0".
     */
    private String brand_step_pair_number="";//	总片数
    /**
     * The three lists start empty rather than null, so a new instance can be looped over safely.
     * The setters replace them with the given reference, so a null passed in makes the matching
     * getter return null.
     */
    private List<ToothRecordNativeMoudleNew> records=new ArrayList<ToothRecordNativeMoudleNew>();//	记录
    private List<NotifyDatasModuleNew> notify=new ArrayList<NotifyDatasModuleNew>();//	通知内容
    private List<EventRecordNew> events=new ArrayList<EventRecordNew>();           //	事件内容
    /**
     * Each text field starts as an empty string. A blank time or id means the value was never set,
     * and no date format is checked here.
     */
    private String device_id="";//	设备蓝牙ID
    private String latest_time="";//	最后同步时间
    private String updated_time="";//	最后更新时间
    private int braces_count=0;//	国际化销售量
    private String start_time="";//	用户开启计划的日期
    /**
     * Starts at -1 like plan_id, so an unset brand can be told apart from any real brand id.
     */
    private int brand_id=-1;//	品牌ID
    private String brand_title="";//	品牌标题
    private String brand_img="";//	品牌封面
    private String brand_memo="";//	品牌简介
    /**
     * Starts at 0, the code the existing comment gives for not being in a plan.
     */
    private int  brand_status=0;//	品牌状态 0-非计划中 1-计划中
    private int step_day_number=0;//	天数
    private String time_point="";//	时间
    /**
     * Both codes start at 0, which is none of the listed values, so 0 means no category was set.
     */
    private int type=0;//	类别 1-新功能  2- 成立/入职 3- 节假日
    private int subtype=0;//	小类别 1-新春节日快乐 2-元宵节快乐 3- 七夕节快乐 4- 端午节快乐 5- 圣诞节快乐 6- 中秋节快乐 7- 清明节快乐 8- 劳动节快乐
    // 9- 国庆节快乐 10- 儿童节快乐 11- 妇女节快乐
    private String end_time="";//	用户结束佩戴

    @Override
    public String toString() {
        // Prints each list through its own toString, so the output calls toString on every record,
        // notification and event.
        return "MyAllRecordModuleDataResult{" +
                "is_remind=" + is_remind +
                ", plan_id=" + plan_id +
                ", current_step=" + current_step +
                ", current_pair=" + current_pair +
                ", weared_count=" + weared_count +
                ", brand_days=" + brand_days +
                ", brand_hours=" + brand_hours +
                ", brand_step_pair_number='" + brand_step_pair_number + '\'' +
                ", records=" + records +
                ", notify=" + notify +
                ", events=" + events +
                ", device_id='" + device_id + '\'' +
                ", latest_time='" + latest_time + '\'' +
                ", updated_time='" + updated_time + '\'' +
                ", braces_count=" + braces_count +
                ", start_time='" + start_time + '\'' +
                ", brand_id=" + brand_id +
                ", brand_title='" + brand_title + '\'' +
                ", brand_img='" + brand_img + '\'' +
                ", brand_memo='" + brand_memo + '\'' +
                ", brand_status=" + brand_status +
                ", step_day_number=" + step_day_number +
                ", time_point='" + time_point + '\'' +
                ", type=" + type +
                ", subtype=" + subtype +
                ", end_time='" + end_time + '\'' +
                '}';
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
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

    public void setWeared_count(int weared_count) {
        this.weared_count = weared_count;
    }

    public void setBrand_days(int brand_days) {
        this.brand_days = brand_days;
    }

    public void setBrand_hours(int brand_hours) {
        this.brand_hours = brand_hours;
    }

    public void setBrand_step_pair_number(String brand_step_pair_number) {
        this.brand_step_pair_number = brand_step_pair_number;
    }

    /**
     * Keeps the caller's list object, not a copy, so changes the caller makes later also show
     * through getRecords.
     */
    public void setRecords(List<ToothRecordNativeMoudleNew> records) {
        this.records = records;
    }

    public void setNotify(List<NotifyDatasModuleNew> notify) {
        this.notify = notify;
    }

    public void setEvents(List<EventRecordNew> events) {
        this.events = events;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setLatest_time(String latest_time) {
        this.latest_time = latest_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public void setBraces_count(int braces_count) {
        this.braces_count = braces_count;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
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

    public void setStep_day_number(int step_day_number) {
        this.step_day_number = step_day_number;
    }

    public void setTime_point(String time_point) {
        this.time_point = time_point;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getIs_remind() {
        return is_remind;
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

    public int getWeared_count() {
        return weared_count;
    }

    public int getBrand_days() {
        return brand_days;
    }

    public int getBrand_hours() {
        return brand_hours;
    }

    public String getBrand_step_pair_number() {
        return brand_step_pair_number;
    }

    /**
     * Returns the stored list itself. Adding to or removing from it changes this object's records.
     */
    public List<ToothRecordNativeMoudleNew> getRecords() {
        return records;
    }

    /**
     * Returns the live notification list, so changes made through it affect this object.
     */
    public List<NotifyDatasModuleNew> getNotify() {
        return notify;
    }

    /**
     * Returns the live event list. Like the other two lists, it is never null unless setEvents was
     * given null.
     */
    public List<EventRecordNew> getEvents() {
        return events;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getLatest_time() {
        return latest_time;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public int getBraces_count() {
        return braces_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getBrand_id() {
        return brand_id;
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

    public int getStep_day_number() {
        return step_day_number;
    }

    public String getTime_point() {
        return time_point;
    }

    public int getType() {
        return type;
    }

    public int getSubtype() {
        return subtype;
    }

    /**
     * An empty string means no end time was stored, which holds for both start_time and end_time.
     */
    public String getEnd_time() {
        return end_time;
    }
}
