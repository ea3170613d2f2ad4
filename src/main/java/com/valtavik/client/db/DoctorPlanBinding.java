/*
 * Stores and reads which doctor row is bound to a plan, in the MY_DOCTOR_RESULT_DATA_MODULE_NEW
 * table reached through the app-wide DaoSession from HttpManager.instance. bindDoctorsToPlan
 * deletes every row carrying the plan id before inserting the new one, so afterwards a plan has at
 * most one bound doctor, which getPlanBindDoctors returns as a list.
 */
package com.valtavik.client.db;

import com.valtavik.client.common.HttpManager;
import com.valtavik.client.greendao.MyDoctorResultDataModuleNewDao;
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;

import valtavik.beizhi.lib.tools.Logger;

import java.util.ArrayList;
import java.util.List;

public class DoctorPlanBinding {

    /**
     * Returns the rows whose Plan_id equals planId; allDatas is loaded only for the log lines. A
     * failing query is caught and leaves an empty list, so a non-null list is returned.
     */
    public static List<MyDoctorResultDataModuleNew> getPlanBindDoctors(int planId) {
        List<MyDoctorResultDataModuleNew> datas = new ArrayList<>();
        List<MyDoctorResultDataModuleNew> allDatas = new ArrayList<>();
        MyDoctorResultDataModuleNewDao myDoctorResultDataModuleNewDao = HttpManager.instance.getAppInstance().getDaoSession().getMyDoctorResultDataModuleNewDao();
        try {
            allDatas = myDoctorResultDataModuleNewDao.loadAll();
            if (allDatas == null) {
                allDatas = new ArrayList<>();

            }
            datas = myDoctorResultDataModuleNewDao.queryBuilder().where(MyDoctorResultDataModuleNewDao.Properties.Plan_id.eq(planId)).list();
            if (datas == null) {
                datas = new ArrayList<>();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.log("getAllPlanBindDoctors===" + datas.toString());
        Logger.log("getAllPlanBindDoctors-planId===" + planId);
        Logger.log("getAllPlanBindDoctors-allDatas===" + allDatas.toString());

        return datas;
    }

    /**
     * Not wrapped in try, so database errors reach the caller. Passing null for itemData just
     * clears the plan's binding; otherwise planId is written into the item before it is inserted.
     */
    public static void bindDoctorsToPlan(int planId, MyDoctorResultDataModuleNew itemData) {
        MyDoctorResultDataModuleNewDao myDoctorResultDataModuleNewDao = HttpManager.instance.getAppInstance().getDaoSession().getMyDoctorResultDataModuleNewDao();

        List<MyDoctorResultDataModuleNew> datas = new ArrayList<>();

        datas = myDoctorResultDataModuleNewDao.queryBuilder().where(MyDoctorResultDataModuleNewDao.Properties.Plan_id.eq(planId)).list();
        if (datas != null) {
            for (MyDoctorResultDataModuleNew info : datas) {
                myDoctorResultDataModuleNewDao.delete(info);
            }
        }
        if (itemData != null) {
            getLastKeyId();
            itemData.setPlan_id(planId);
            myDoctorResultDataModuleNewDao.insert(itemData);

        }

    }

    /**
     * Sorts all rows by KeyId ascending and takes the last, which is the largest: for KeyIds 3, 7
     * and 9 it returns 9, and it returns 0 for an empty table or a failed query.
     */
    public static long getLastKeyId() {
        List<MyDoctorResultDataModuleNew> datas = new ArrayList<>();
        MyDoctorResultDataModuleNewDao myDoctorResultDataModuleNewDao = HttpManager.instance.getAppInstance().getDaoSession().getMyDoctorResultDataModuleNewDao();
        try {

            datas = myDoctorResultDataModuleNewDao.queryBuilder().orderAsc(MyDoctorResultDataModuleNewDao.Properties.KeyId).list();
            if (datas == null) {
                datas = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas.size() == 0 ? 0 : datas.get(datas.size() - 1).getKeyId();
    }
}
