/*
 * Wraps a list of ToothPlanListResultDataMoudle entries, exposed through one setter and getter.
 */
package com.valtavik.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 牙齿计划列表界面的所有数据的部分
 */

public class ToothPlanAllResultDataMoudle {
    /**
     * Starts empty, so getList is non-null until setList(null); getList returns this same list
     * object.
     */
    List<ToothPlanListResultDataMoudle> list = new ArrayList<ToothPlanListResultDataMoudle>();

    @Override
    public String toString() {
        return "ToothPlanAllResultDataMoudle{" +
                "list=" + list +
                '}';
    }

    public void setList(List<ToothPlanListResultDataMoudle> list) {
        this.list = list;
    }

    public List<ToothPlanListResultDataMoudle> getList() {
        return list;
    }
}
