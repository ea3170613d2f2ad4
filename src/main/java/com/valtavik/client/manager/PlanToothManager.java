/*
 * Works out how many days a tooth plan stage must gain or lose from its worn-hour records, and
 * keeps the locally stored brand list in step with the defaults or a server response.
 * ifRecordsAddOrDel reads stage totals through StageRecordUtils. The two getBrindList overloads
 * share the ToothPlanChoseModelNewDao table: one reads it and seeds defaults when it is empty, the
 * other replaces it after a network call.
 */
package com.valtavik.client.manager;

import android.app.Activity;

import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.db.StageRecordUtils;
import com.valtavik.client.greendao.ToothPlanChoseModelNewDao;
import com.valtavik.client.model.ToothPlanChoseResultModel;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlanToothManager {

    /**
     * 获取当前记录新增还是删除记录
     */
    public static int ifRecordsAddOrDel(PlantoothStage bean_plantooth_chose, List<ToothRecordNativeMoudleNew> planToothStages) {
        int addDay = 0;
        // Zero brand hours also returns here, which keeps the divisions below from dividing by
        // zero.
        if (planToothStages == null || planToothStages.size() == 0 || bean_plantooth_chose.getBrand_hours() == 0) {
            Logger.log("addDay_数据为空");
            return 0;
        }
        int totalwornHours = StageRecordUtils.sumWearHours(bean_plantooth_chose, bean_plantooth_chose.getCurrent_step(), bean_plantooth_chose.getCurrent_pair());
        int targetWornHours = bean_plantooth_chose.getBrand_hours() * bean_plantooth_chose.getStep_day_number();
        ToothRecordNativeMoudleNew lastRecord = StageRecordUtils.findLastWornRecord(planToothStages);
        if (lastRecord != null) {
            // Takes the hours still short of the stage target, less the hours the records after
            // the last worn one could supply. Example: 22 brand hours and 14 step days give a 308
            // target; with 200 worn, 10 records and last worn day 8, this is 308-200-2*22=64.
            int addDay_differHour = targetWornHours - totalwornHours - ((planToothStages.size() - lastRecord.getCurrent_day()) * bean_plantooth_chose.getBrand_hours());
            Logger.log("addDay_differHour===" + addDay_differHour);
            // A shortfall rounds up, so 64/22=2.9 becomes 3 days; a surplus truncates toward zero,
            // so -30/22=-1.36 becomes -1.
            if (addDay_differHour <= 0) {
                double addDay_paddingHour = addDay_differHour + 0.0;
                addDay = (int) (addDay_paddingHour / bean_plantooth_chose.getBrand_hours());
            } else {
                double addDay_paddingHour = addDay_differHour + 0.0;
                addDay = (int) Math.ceil((addDay_paddingHour) / bean_plantooth_chose.getBrand_hours());
            }
        } else {
            // With no worn record the result is just the missing record days, so 14 step days and
            // 10 records give 4.
            int addDay_alldIffer = bean_plantooth_chose.getStep_day_number() - planToothStages.size();
            addDay = addDay_alldIffer;
        }
        Logger.log("addDay===" + addDay);
        return addDay;
    }

    public static List<ToothPlanChoseModelNew> getBrindList() {
        // Built before the query so the defaults are ready if the table turns out to be empty.
        List<ToothPlanChoseModelNew> brindList = AppUtils.buildDefaultBrandList();
        List<ToothPlanChoseModelNew> toothPlanChoseModelNews = new ArrayList<>();
        try {
            ToothPlanChoseModelNewDao toothPlanChoseModelNewDao = HttpManager.instance.getAppInstance().getDaoSession().getToothPlanChoseModelNewDao();
            toothPlanChoseModelNews = toothPlanChoseModelNewDao.queryBuilder().list();
            // An empty table is reset and seeded with the defaults, which are also returned, so a
            // later call reads them back from the table.
            if (toothPlanChoseModelNews == null || toothPlanChoseModelNews.size() <= 0) {
                List<ToothPlanChoseModelNew> toothPlanChoseModelNewsTemp = new ArrayList<>();
                toothPlanChoseModelNews = toothPlanChoseModelNewsTemp;
                toothPlanChoseModelNewsTemp.clear();
                List<ToothPlanChoseModelNew> defaultList = brindList;
                toothPlanChoseModelNewsTemp.addAll(defaultList);
                toothPlanChoseModelNewDao.deleteAll();
                for (ToothPlanChoseModelNew updataSingle : defaultList) {
                    toothPlanChoseModelNewDao.insert(updataSingle);
                }
                return toothPlanChoseModelNewsTemp;
            }
        } catch (Exception e) {
            // Returns whatever was assigned before the throw: an empty list if the query failed,
            // or the default list if the seeding inserts failed.
            e.printStackTrace();
            return toothPlanChoseModelNews;
        }
        // A non-empty table returns the stored rows.
        return toothPlanChoseModelNews;
    }

    //获取品牌数据并保存起来
    public static void getBrindList(Activity activity, Map<String, Object> params) {
        HttpManager.instance.getToothPlan(activity, false, params, new RetrofitCallback<ToothPlanChoseResultModel>() {
            @Override
            public void onSucceed(ToothPlanChoseResultModel result) {
                super.onSucceed(result);
                ToothPlanChoseModelNewDao toothPlanChoseModelNewDao = HttpManager.instance.getAppInstance().getDaoSession().getToothPlanChoseModelNewDao();
                if (result != null) {
                    try {
                        // Rows are cleared before inserting, so the table holds only this
                        // response; an exception mid-loop is logged, and the rows inserted so far
                        // stay.
                        toothPlanChoseModelNewDao.deleteAll();
                        for (ToothPlanChoseModelNew singleModel : result.getData()) {
                            toothPlanChoseModelNewDao.insert(singleModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onfailed(ResultJsonModel result) {
                super.onfailed(result);
                ToastUtils.showShort(activity, result.getErrmsg());
            }
        });
    }
}
