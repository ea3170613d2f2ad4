/*
 * Holds a total day count and a current day number, both starting at 0, with plain accessors.
 */
package com.valtavik.client.model;

public class CalculatedDaysResultDataModule {
    /**
     * If the total is never set, it stays 0. Any percentage made from these two fields would then
     * divide by zero.
     */
    private int total_days=0;//	总天数
    private int current_num=0;//	当前天数

    @Override
    public String toString() {
        return "CalculatedDaysResultDataModule{" +
                "total_days=" + total_days +
                ", current_num=" + current_num +
                '}';
    }

    public void setTotal_days(int total_days) {
        this.total_days = total_days;
    }

    public void setCurrent_num(int current_num) {
        this.current_num = current_num;
    }

    public int getTotal_days() {
        return total_days;
    }

    public int getCurrent_num() {
        return current_num;
    }
}
