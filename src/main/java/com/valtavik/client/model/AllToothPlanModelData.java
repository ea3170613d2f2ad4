/*
 * Holds one entry of a tooth plan list. It carries the plan and stage ids, progress counters, day
 * and hour counts, a start and end date, and an auto-add flag. Each field has a plain getter and
 * setter that store and return values as given, with no checks. view_type is read against the two
 * static type values to pick how an entry is shown, and clickChoose records a selection state
 * alongside it.
 */
package com.valtavik.client.model;

public class AllToothPlanModelData {
    /**
     * Reference values for view_type. They are static but not final, so any code can reassign
     * them, and every comparison reads their current value. The field view_type starts at 0, which
     * matches NOMAL_TYPE as initialised.
     */
    public static int NOMAL_TYPE=0;
    public static int DAY_TYPE=1;
    private int view_type=0;
    private int clickChoose=0;

    /**
     * Ids and counters start at 0, not -1, so an entry that was never filled reads the same as one
     * holding real zeros.
     */
    private int plan_id=0;
    private int  stage_id=0;
    private int is_current_num=0;
    private int current_num=0;
    private int  current_step=0;

    private int days_count=0;
    private int weared_count =0;
    private int hours_count=0;
    /**
     * Both dates start as empty strings rather than null. They stay non-null unless a setter is
     * passed null, and no format is checked here.
     */
    private String date_start="";
    private String date_end="";
    /**
     * Starts false, so an entry does not auto-add unless setAutoadd(true) is called.
     */
    private boolean autoadd=false;

    @Override
    public String toString() {
        // Quotes string fields in single quotes and prints numbers bare. A new instance prints
        // date_start='' and date_end=''.
        return "AllToothPlanModelData{" +
                "view_type=" + view_type +
                ", clickChoose=" + clickChoose +
                ", plan_id=" + plan_id +
                ", stage_id=" + stage_id +
                ", is_current_num=" + is_current_num +
                ", current_num=" + current_num +
                ", current_step=" + current_step +
                ", days_count=" + days_count +
                ", weared_count=" + weared_count +
                ", hours_count=" + hours_count +
                ", date_start='" + date_start + '\'' +
                ", date_end='" + date_end + '\'' +
                ", autoadd=" + autoadd +
                '}';
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public int getStage_id() {
        return stage_id;
    }

    public void setCurrent_step(int current_step) {
        this.current_step = current_step;
    }

    public int getCurrent_step() {
        return current_step;
    }

    public void setAutoadd(boolean autoadd) {
        this.autoadd = autoadd;
    }

    public boolean isAutoadd() {
        return autoadd;
    }

    public void setWeared_count(int weared_count) {
        this.weared_count = weared_count;
    }

    public int getWeared_count() {
        return weared_count;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    public void setClickChoose(int clickChoose) {
        this.clickChoose = clickChoose;
    }

    public int getView_type() {
        return view_type;
    }

    public int getClickChoose() {
        return clickChoose;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public void setIs_current_num(int is_current_num) {
        this.is_current_num = is_current_num;
    }

    public void setCurrent_num(int current_num) {
        this.current_num = current_num;
    }

    public void setDays_count(int days_count) {
        this.days_count = days_count;
    }

    public void setHours_count(int hours_count) {
        this.hours_count = hours_count;
    }

    public void setDate_start(String date_start) {
        this.date_start = date_start;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public int getIs_current_num() {
        return is_current_num;
    }

    public int getCurrent_num() {
        return current_num;
    }

    public int getDays_count() {
        return days_count;
    }

    public int getHours_count() {
        return hours_count;
    }

    public String getDate_start() {
        return date_start;
    }

    public String getDate_end() {
        return date_end;
    }
}
