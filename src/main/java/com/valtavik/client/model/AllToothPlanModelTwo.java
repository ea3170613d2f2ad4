/*
 * Wraps a list of AllToothPlanModelData entries with a total and three brand fields (sales count,
 * title and wear days). The list is created empty, and setList swaps in the caller's list object.
 */
package com.valtavik.client.model;

import java.util.ArrayList;
import java.util.List;

public class AllToothPlanModelTwo {
    /**
     * Starts at -1 instead of 0, so an unset total differs from a count of zero that was stored
     * through setTotal.
     */
    private int total=-1;
    private int braces_count=0;//	国际销售量
    private String brand_title="";	//品牌名称
    private int brand_days=0;	  //佩戴时长
    /**
     * Never null on a new instance. setList stores the given reference, so later changes to that
     * list show here, and passing null makes getList return null.
     */
    private List<AllToothPlanModelData> list=new ArrayList<AllToothPlanModelData>();

    @Override
    public String toString() {
        // Prints the list through its own toString, which calls toString on each
        // AllToothPlanModelData in turn.
        return "AllToothPlanModelTwo{" +
                "total=" + total +
                ", braces_count=" + braces_count +
                ", brand_title='" + brand_title + '\'' +
                ", brand_days=" + brand_days +
                ", list=" + list +
                '}';
    }

    public void setBraces_count(int braces_count) {
        this.braces_count = braces_count;
    }

    public void setBrand_title(String brand_title) {
        this.brand_title = brand_title;
    }

    public void setBrand_days(int brand_days) {
        this.brand_days = brand_days;
    }

    public int getBraces_count() {
        return braces_count;
    }

    public String getBrand_title() {
        return brand_title;
    }

    public int getBrand_days() {
        return brand_days;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<AllToothPlanModelData> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public List<AllToothPlanModelData> getList() {
        return list;
    }
}
