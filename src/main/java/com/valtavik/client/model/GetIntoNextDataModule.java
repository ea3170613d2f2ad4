/*
 * Holds the answer about moving to a next stage: days done, a remind flag, and the plan, stage and
 * current-step ids. Each field is stored and returned as given.
 */
package com.valtavik.client.model;

public class GetIntoNextDataModule {
    /**
     * Starts at 0, while the three ids below start at -1, so a missing count reads as no days
     * rather than as unset.
     */
    private int current_num=0;//	用户已完成第一阶段天数
    private int is_remind =0;//	是否需要提醒 否=0或者是=1
    /**
     * The -1 defaults let code tell a missing id from a real one, as long as real ids are
     * non-negative.
     */
    private int plan_id=-1;//	计划ID
    private int stage_id=-1;//	阶段ID
    private int current_step=-1;//	当前阶段的当前任务

    @Override
    public String toString() {
        return "GetIntoNextDataModule{" +
                "current_num=" + current_num +
                ", is_remind=" + is_remind +
                ", plan_id=" + plan_id +
                ", stage_id=" + stage_id +
                ", current_step=" + current_step +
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

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public void setCurrent_num(int current_num) {
        this.current_num = current_num;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public int getCurrent_num() {
        return current_num;
    }

    public int getIs_remind() {
        return is_remind;
    }
}
