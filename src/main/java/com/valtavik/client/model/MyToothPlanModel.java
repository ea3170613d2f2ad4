/*
 * Holds the view type and the clicked index for one item; view_type starts at 0, the same value as
 * NOMAL_TYPE.
 */
package com.valtavik.client.model;

public class MyToothPlanModel {



    /**
     * These are static but not final, so they are not compile-time constants and cannot be used as
     * switch case labels.
     */
    public static int NOMAL_TYPE=0;
    public static int DAY_TYPE=1;
    private int view_type = 0;
    private int clickChoose=0;//代表第几个被点中

    @Override
    public String toString() {
        return "MyToothPlanModel{" +
                "view_type=" + view_type +
                ", clickChoose=" + clickChoose +
                '}';
    }

    public void setClickChoose(int clickChoose) {
        this.clickChoose = clickChoose;
    }

    public int getClickChoose() {
        return clickChoose;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    public int getView_type() {
        return view_type;
    }
}
