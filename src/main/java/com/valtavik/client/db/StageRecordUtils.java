/*
 * Static helpers over the local greenDAO database that read, create and repair per-day wear
 * records for a stage's steps and pairs, build per-day retainer lists, and compute the summaries
 * shown for them. Every DAO comes from the daoSession of HttpManager.instance's app instance, and
 * every record query leaves out rows whose status is 1, so setting status 1 acts as a soft delete.
 * Most read paths go through getOrCreateStepRecords, which can insert missing day rows, so a call
 * that looks like a read may write. Changed rows get needUpdate/needUpdata and sync_status values
 * that mark them for a later upload.
 */
package com.valtavik.client.db;

import android.app.Activity;
import android.text.TextUtils;

import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.greendao.NotifyDatasModuleNewDao;
import com.valtavik.client.greendao.ToothPlanChoseModelNewDao;
import com.valtavik.client.greendao.ToothPlanNativaMoudleNewDao;
import com.valtavik.client.greendao.ToothRecordNativeMoudleNewDao;
import com.valtavik.client.manager.PlanToothManager;
import com.valtavik.client.manager.dbmanager.CreateDbManager;
import com.valtavik.client.manager.dbmanager.RecordDbManager;
import com.valtavik.client.manager.dbmanager.RetainerDbManager;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.AllToothPlanModelData;
import com.valtavik.client.model.AllToothPlanModelTwo;
import com.valtavik.client.model.MyRecordResultDataModel;
import com.valtavik.client.model.green_model.NotifyDatasModuleNew;
import com.valtavik.client.model.green_model.PlantoothRetainer;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.model.green_model.SyncCreateData;
import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;
import com.valtavik.client.model.green_model.ToothPlanNativaMoudleNew;
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew;

import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own: all data lives in the database, and callers pass stage objects that
 * many methods change in place and sometimes save.
 */
public class StageRecordUtils {

    /**
     * Sets the stage's current step and pair from the furthest record the stage has, in step,
     * pair, day order. A stage with no records goes back to 0/0. The stage object is changed and
     * returned but not saved here, so the caller must persist it if needed.
     */
    public static PlantoothStage resetCurrentProgress(PlantoothStage stage) {
        if (stage != null) {
            ToothRecordNativeMoudleNew lastRecord = getLastRecordByStage(stage.getStage_id());
            // Without a record both fields fall to 0, so a stage with no records reads as not
            // started.
            stage.setCurrent_pair(lastRecord == null ? 0 : lastRecord.getCurrent_pair());
            stage.setCurrent_step(lastRecord == null ? 0 : lastRecord.getCurrent_step());
            Logger.log("MyRecordResultDataModel-reSetCurrentNum===" + stage.toString());
        }
        return stage;
    }


    /**
     * Returns the first plan whose Id matches, or null when none matches or the query throws. The
     * plan that is found is written back with update before it is returned.
     */
    public static ToothPlanNativaMoudleNew findPlanById(int plan_id) {
        ToothPlanNativaMoudleNewDao toothPlanNativaMoudleNewDao = HttpManager.instance.getAppInstance().getDaoSession().getToothPlanNativaMoudleNewDao();
        List<ToothPlanNativaMoudleNew> list_ = null;
        ToothPlanNativaMoudleNew toothPlanNativaMoudle = null;
        try {
            list_ = toothPlanNativaMoudleNewDao.queryBuilder().where(ToothPlanNativaMoudleNewDao.Properties.Id.eq(plan_id)).list();

            if (list_ != null && list_.size() > 0) {
                toothPlanNativaMoudle = list_.get(0);
                toothPlanNativaMoudleNewDao.update(toothPlanNativaMoudle);
            } else {
                toothPlanNativaMoudle = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toothPlanNativaMoudle;
    }

    /**
     * Looks up a record by its guid and returns the first match, or null when there is none or the
     * query fails.
     */
    public static ToothRecordNativeMoudleNew getRecordByGuid(String identify) {
        List<ToothRecordNativeMoudleNew> list_ = null;
        ToothRecordNativeMoudleNew toothRecordNativeMoudle = null;
        ToothRecordNativeMoudleNewDao toothRecordNativeMoudleDao = HttpManager.instance.getAppInstance().getDaoSession().getToothRecordNativeMoudleNewDao();
        try {
            list_ = toothRecordNativeMoudleDao.queryBuilder().where(ToothRecordNativeMoudleNewDao.Properties.Guid.eq(identify)).list();
            if (list_ != null && list_.size() > 0) {
                toothRecordNativeMoudle = list_.get(0);
                Logger.log("getRecordByIdentify===" + list_.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toothRecordNativeMoudle;
    }

    /**
     * Returns the plans whose status is not 1, ordered by Id. The result is never null, so callers
     * can iterate or call toString on it without a check.
     */
    public static List<ToothPlanNativaMoudleNew> getAllPlanList() {
        List<ToothPlanNativaMoudleNew> resultToothPlanNativaMoudleNewList = new ArrayList<ToothPlanNativaMoudleNew>();
        try {
            resultToothPlanNativaMoudleNewList = getActivePlans();
            if (resultToothPlanNativaMoudleNewList == null) {
                resultToothPlanNativaMoudleNewList = new ArrayList<ToothPlanNativaMoudleNew>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("getAllPlanList===" + resultToothPlanNativaMoudleNewList.toString());
        return resultToothPlanNativaMoudleNewList;
    }

    /**
     * Builds the day-by-day retainer view for one stage, with one PlantoothRetainer per calendar
     * day from start to end. Stored retainers are merged into their matching days. The model
     * always carries plan_id and stage_id, and it gets the date-to-index map and the list even
     * when the dates are invalid, in which case the list is empty. On the current stage a missing
     * entry for today is created and uploaded as a side effect.
     */
    public static MyRecordResultDataModel buildStageResultModel(PlantoothStage plantoothStage) {
        MyRecordResultDataModel myRecordResultDataModel = new MyRecordResultDataModel();
        // A null stage yields an empty model, with no ids, map or list set.
        if (plantoothStage == null) {
            Logger.log("getRetainers-plantoothStage为空===");
            return myRecordResultDataModel;
        }
        myRecordResultDataModel.setPlan_id(plantoothStage.getPlan_id());
        myRecordResultDataModel.setStage_id(plantoothStage.getStage_id());

        List<PlantoothRetainer> plantoothRetainers = new ArrayList<PlantoothRetainer>();

        HashMap<String, Integer> map = new HashMap<String, Integer>();
        try {
            // Brand hours or days of 0 mean the stage never got its brand values, so they are
            // copied from the brand row and saved. This runs only when the brand row exists.
            if (plantoothStage.getBrand_hours() == 0 || plantoothStage.getBrand_days() == 0) {
                ToothPlanChoseModelNew brand = findBrandById(plantoothStage.getBrand_id());
                if (brand != null) {
                    plantoothStage.setBrand_hours(brand.getBrand_hours());
                    plantoothStage.setBrand_days(brand.getBrand_days());
                    StageDbManager.upOrInsert(plantoothStage);
                }
            }
            // The first open sets first_use_time to now. Sync status 1 queues that change for
            // upload.
            if (plantoothStage.getFirst_use_time() <= 0) {
                plantoothStage.setFirst_use_time(AppUtils.currentTimeMillis());
                plantoothStage.setSync_status(1);
                StageDbManager.upOrInsert(plantoothStage);
            }
            myRecordResultDataModel.setBrand_hours(plantoothStage.getBrand_hours());
            // The day count comes from step_day_number, not from brand_days.
            myRecordResultDataModel.setBrand_days(plantoothStage.getStep_day_number());
            List<PlantoothRetainer> localPlantoothRetainers = RetainerDbManager.getRetainerByStage(plantoothStage.getStage_id());

            long start_time = plantoothStage.getStart_time();
            long end_time = plantoothStage.getEnd_time();

            // Formatting each time as yyyy-MM-dd and parsing it back drops the time of day, so the
            // day counts and map keys below line up on whole days.
            long cannot_start_time = DateUtil.parseDateToMillis("yyyy-MM-dd", DateUtil.formatDate2("yyyy-MM-dd", start_time));
            long cannot_first_use_day = DateUtil.parseDateToMillis("yyyy-MM-dd",DateUtil.formatDate2("yyyy-MM-dd",plantoothStage.getFirst_use_time()));
            long cannot_end_time = DateUtil.parseDateToMillis("yyyy-MM-dd", DateUtil.formatDate2("yyyy-MM-dd", end_time));
            Logger.log("getRetainers-start_time==" + start_time);
            Logger.log("getRetainers-end_time==" + end_time);
            boolean is_current_step = StageDbManager.isCurrentStage(plantoothStage);

            // A missing or reversed date range returns early. Here setMap and setRetains are
            // skipped, so the model's map and list stay unset.
            if (start_time <= 0 || end_time <= 0 || end_time < start_time) {
                Logger.log("getRetainers-开始时间结束时间有问题==");
                return myRecordResultDataModel;
            } else {
                // A stage that is not current ends at the date of its last stored retainer rather
                // than at end_time, so the list stops where recording stopped.
                if (!is_current_step && localPlantoothRetainers != null && localPlantoothRetainers.size() > 0) {
                    long created_date_long = localPlantoothRetainers.get(localPlantoothRetainers.size() - 1).getCreated_date_long();
                    if (created_date_long > 0) {
                        cannot_end_time = created_date_long;
                    }
                }
                // One day is 86400000 ms. The list and the date-to-index map are filled together,
                // so map.get(date) is an index into plantoothRetainers.
                fillRetainers(plantoothStage, cannot_first_use_day,cannot_end_time, cannot_start_time, 86400000L, map, plantoothRetainers);

                // Today's date in the same yyyy-MM-dd form as the map keys, so the string
                // comparisons below match.
                String current_day_date = DateUtil.formatDate2("yyyy-MM-dd", AppUtils.currentTimeMillis());
                boolean contan_current_date = false;
                for (PlantoothRetainer plantoothRetainer : localPlantoothRetainers) {
                    try {
                        if (TextUtils.isEmpty(plantoothRetainer.getCreated_date())) {
                            continue;
                        }
                        // Notes whether the current stage already has a stored entry for today. If
                        // it does not, the block after this loop creates one.
                        if (is_current_step && current_day_date.equals(plantoothRetainer.getCreated_date())) {
                            contan_current_date = true;
                        }
                        // A stored retainer takes over the generated slot for its date. Its keyId,
                        // hours, status and sync fields replace the defaults, while the generated
                        // date and day number stay. Stored entries whose date lies outside the
                        // range are ignored.
                        if (map.containsKey(plantoothRetainer.getCreated_date())) {
                            int index = map.get(plantoothRetainer.getCreated_date());
                            if (index >= 0 && index < plantoothRetainers.size()) {
                                PlantoothRetainer plantoothRetainer1 = plantoothRetainers.get(index);
                                plantoothRetainer1.setKeyId(plantoothRetainer.getKeyId());
                                plantoothRetainer1.setWear_hours(plantoothRetainer.getWear_hours());
                                plantoothRetainer1.setStatus(plantoothRetainer.getStatus());
                                plantoothRetainer1.setSync_anchor(plantoothRetainer.getSync_anchor());
                                plantoothRetainer1.setSync_key(plantoothRetainer.getSync_key());
                                plantoothRetainer1.setSync_status(plantoothRetainer.getSync_status());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs only when today falls inside the generated range. Today's slot is reset to
                // 0 hours, saved with sync_status 0 and an upload is started, so the server gets a
                // row for the day.
                if (map.containsKey(current_day_date) && !contan_current_date) {
                    int index = map.get(current_day_date);
                    if (index >= 0 && index < plantoothRetainers.size()) {
                        PlantoothRetainer plantoothRetainer1 = plantoothRetainers.get(index);
                        plantoothRetainer1.setWear_hours(0);
                        plantoothRetainer1.setSync_status(0);
                        RetainerDbManager.upOrInsert(plantoothRetainer1);
                        AppUtils.syncLocalUpload(HttpManager.instance.getAppInstance());
                    }
                }
                // Worn hours are counted over the stored retainers only, not the generated
                // defaults. Weared_count is whole multiples of brand_hours, for example 45 hours
                // with 20 per day gives 2, and a brand_hours of 0 gives 0 to avoid dividing by
                // zero.
                int weared_hour = RetainerDbManager.getWearHours(localPlantoothRetainers);
                myRecordResultDataModel.setWeared_hour(weared_hour);
                myRecordResultDataModel.setWeared_count(plantoothStage.getBrand_hours() == 0 ? 0 :
                        weared_hour / plantoothStage.getBrand_hours());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both are set even after an exception above, so the caller gets whatever was built before
        // the failure.
        myRecordResultDataModel.setMap(map);
        myRecordResultDataModel.setRetains(plantoothRetainers);
        return myRecordResultDataModel;
    }

    /**
     * Appends one retainer per day from cannot_start_time through cannot_end_time, inclusive, and
     * records each date's index in map. Days before the first-use day get the full wear hours and
     * the rest get 0. Callers must pass empty map and list, because the indices stored start at 0
     * and assume the list begins with these entries.
     */
    public static void fillRetainers(PlantoothStage plantoothStage,long cannot_first_use_day ,long cannot_end_time, long cannot_start_time,
                                     long millis_one_day, Map<String, Integer> map, List<PlantoothRetainer> plantoothRetainers) {
        // The absolute value makes the day count independent of argument order. The loops run from
        // 0 to this number inclusive, so a span count of 4 yields 5 days.
        int all_1_2 = Math.abs(DateUtil.countDaysBetween(cannot_end_time, cannot_start_time));
        // A stage without brand hours uses 20 as the full-day default.
        int brand_hours = plantoothStage.getBrand_hours() > 0 ? plantoothStage.getBrand_hours() : 20;
        // When the first use is on or after the end day, every day in range counts as fully worn.
        if (cannot_first_use_day>=cannot_end_time){
            for (int t = 0; t <= all_1_2; t++) {
                plantoothRetainers.add(createRetainer(plantoothStage.getPlan_id(),plantoothStage.getStage_id(),brand_hours,cannot_start_time + millis_one_day * t, t, map));
            }
        }else{
            // days before the first use are filled with the full wear hours, the rest with zero
            int except_not_enought_days = Math.abs(DateUtil.countDaysBetween(cannot_start_time, cannot_first_use_day));
            // Example: with a span count of 4 and a first use 2 days after the start, t = 0 and 1
            // get brand_hours and t = 2, 3 and 4 get 0, which makes 5 entries in total.
            for (int t = 0; t < except_not_enought_days; t++) {
                plantoothRetainers.add(createRetainer(plantoothStage.getPlan_id(),plantoothStage.getStage_id(),brand_hours,cannot_start_time + millis_one_day * t, t, map));
            }
            // Starts where the first loop stopped, so every index from 0 to all_1_2 appears
            // exactly once.
            for (int t = except_not_enought_days; t <= all_1_2; t++) {
                plantoothRetainers.add(createRetainer(plantoothStage.getPlan_id(),plantoothStage.getStage_id(),0,cannot_start_time + millis_one_day * t, t, map));
            }
        }
    }

    /**
     * Creates one unsaved retainer for a day and registers its yyyy-MM-dd date in map under the
     * 0-based index current_day. Two calls on the same calendar date overwrite the map entry,
     * leaving the later index.
     */
    public static PlantoothRetainer createRetainer(int plan_id, int stage_id, int wear_hours, long created_date_long, int current_day, Map<String, Integer> map) {
        PlantoothRetainer plantoothRetainer = new PlantoothRetainer();
        plantoothRetainer.setPlan_id(plan_id);
        plantoothRetainer.setStage_id(stage_id);
        plantoothRetainer.setWear_hours(wear_hours);
        plantoothRetainer.setCreated_date_long(created_date_long);
        plantoothRetainer.setCreated_date(DateUtil.formatDate2("yyyy-MM-dd", plantoothRetainer.getCreated_date_long()));
        // The stored day number is 1-based, while the map value stays 0-based to match the list
        // position.
        plantoothRetainer.setCurrent_day(current_day + 1);
        map.put(plantoothRetainer.getCreated_date(), current_day);
        return plantoothRetainer;
    }

    /**
     * Builds the record view for one step and pair and returns it in a map under
     * recordResultModelName, with an extra-day count under resultDayKey. The defaults, an empty
     * model and 0, are put in first, so early returns still give callers both keys. For the
     * stage's own current step and pair, the day records are first brought to the count that
     * PlanToothManager.ifRecordsAddOrDel decides.
     */
    public static Map<String, Object> getRecordsResult(PlantoothStage planMoudule, int current_step, int current_num) {
        int extraDay = 0;
        Map<String, Object> map = new HashMap<>();
        MyRecordResultDataModel myRecordResultModel = new MyRecordResultDataModel();
        map.put(AppConstants.recordResultModelName, myRecordResultModel);
        map.put(AppConstants.resultDayKey, 0);
        try {
            if (planMoudule == null) {
                Logger.log("MyRecordResultDataModel===planMoudule数据为空");
                return map;
            }
            // A value of 0 or less for either argument means "use the stage's current position",
            // and both are then taken from the stage.
            if (current_step <= 0 || current_num <= 0) {
                current_step = planMoudule.getCurrent_step();
                current_num = planMoudule.getCurrent_pair();
                Logger.log("MyRecordResultDataModel-current_step===" + current_step);
                Logger.log("MyRecordResultDataModel-current_pair===" + current_num);
            }
            boolean isCurrentStage = StageDbManager.isCurrentStage(planMoudule);
            // Adding or removing days is done only for the live position of the current stage.
            // Past steps keep their record count.
            if (isCurrentStage && current_step == planMoudule.getCurrent_step() && current_num == planMoudule.getCurrent_pair()) {
                List<ToothRecordNativeMoudleNew> currentStep = getOrCreateStepRecords(planMoudule, current_step, current_num);
                // A copy is passed because syncRecordsCount adds to or removes from the list it
                // gets. currentStep keeps its old size, so the difference can be measured.
                List<ToothRecordNativeMoudleNew> currentStepSyncRecords = syncRecordsCount(planMoudule, new ArrayList<ToothRecordNativeMoudleNew>(currentStep));
                // Positive when days were added and negative when trailing empty days were
                // removed. For example, 7 days before and 9 after gives 2.
                extraDay = currentStepSyncRecords.size() - currentStep.size();
            }
            // The records are read again so the view reflects any days that were just added,
            // removed or created.
            List<ToothRecordNativeMoudleNew> recordMoudles = getOrCreateStepRecords(planMoudule, current_step, current_num);
            Logger.log("recordMoudles===" + recordMoudles.toString());
            if (recordMoudles == null || recordMoudles.size() <= 0) {
                return map;
            }

            myRecordResultModel.setPlan_id(planMoudule.getPlan_id());
            myRecordResultModel.setStage_id(planMoudule.getStage_id());
            myRecordResultModel.setCurrent_step(current_step);
            myRecordResultModel.setCurrent_num(current_num);

            // The same brand backfill as in buildStageResultModel. Here step_day_number is also
            // filled when it is unset, because getOrCreateStepRecords returns nothing while it is
            // 0 or less.
            if (planMoudule.getBrand_hours() == 0 || planMoudule.getBrand_days() == 0) {
                ToothPlanChoseModelNew brand = findBrandById(planMoudule.getBrand_id());
                if (brand != null) {
                    planMoudule.setBrand_hours(brand.getBrand_hours());
                    planMoudule.setBrand_days(brand.getBrand_days());
                    if (planMoudule.getStep_day_number() <= 0) {
                        planMoudule.setStep_day_number(brand.getBrand_days());
                    }
                    StageDbManager.upOrInsert(planMoudule);
                }
            }
            myRecordResultModel.setBrand_hours(planMoudule.getBrand_hours());
            myRecordResultModel.setBrand_days(planMoudule.getStep_day_number());

            int sum_wear_hours = sumWearHours(planMoudule, current_step, current_num);
            myRecordResultModel.setWeared_hour(sum_wear_hours);
            // Whole multiples of brand_hours, and 0 when brand_hours is 0.
            myRecordResultModel.setWeared_count(planMoudule.getBrand_hours() == 0 ? 0 :
                    sum_wear_hours / planMoudule.getBrand_hours());

            List<ToothRecordNativeMoudleNew> resultList = new ArrayList<ToothRecordNativeMoudleNew>();
            for (int r = 0; r < recordMoudles.size(); r++) {
                ToothRecordNativeMoudleNew record = recordMoudles.get(r);
                myRecordResultModel.setCurrent_step(current_step);
                myRecordResultModel.setCurrent_num(current_num);
                // is_today is 1 only when the record's date and now fall on the same yyyy-MM-dd
                // day. A record with date 0 is compared as the formatted value of 0.
                record.setIs_today(DateUtil.formatDate2("yyyy-MM-dd", record.getCurrent_date()).equals(
                        DateUtil.formatDate2("yyyy-MM-dd", System.currentTimeMillis())) ? 1 : 0
                );
                // Days not yet worn have date 0 and get an empty label instead of a month/day
                // string.
                String day_remain_date = record.getCurrent_date() <= 0 ? "" :
                        DateUtil.formatDate2("MM月dd日", record.getCurrent_date());
                record.setFormat_date(day_remain_date);
                resultList.add(record);
            }
            myRecordResultModel.setRecords(resultList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("MyRecordResultDataModel===" + myRecordResultModel == null ? "数据为空" : myRecordResultModel.toString());
        map.put(AppConstants.recordResultModelName, myRecordResultModel);
        map.put(AppConstants.resultDayKey, extraDay);
        return map;
    }

    /**
     * Brings a step's record list to the length that PlanToothManager.ifRecordsAddOrDel returns. A
     * value of 0 or more adds that many blank days, and a negative value removes up to that many
     * trailing days. The list passed in is changed and also returned. On failure whatever state it
     * reached is returned.
     */
    public static List<ToothRecordNativeMoudleNew> syncRecordsCount(PlantoothStage stage, List<ToothRecordNativeMoudleNew>
            currentStep) {
        StageDbManager.getStageDao();
        ToothRecordNativeMoudleNewDao recordDao = HttpManager.instance.getAppInstance().getDaoSession().getToothRecordNativeMoudleNewDao();
        List<ToothRecordNativeMoudleNew> currentStepSyncRecords = currentStep;
        try {
            // Null or empty input comes back as it is, so addMissingRecords is never called on an
            // empty list.
            if (currentStepSyncRecords != null && currentStepSyncRecords.size() != 0) {
                int addOrRemoveDay = PlanToothManager.ifRecordsAddOrDel(stage, currentStepSyncRecords);
                if (addOrRemoveDay >= 0) {
                    currentStepSyncRecords = addMissingRecords(recordDao, addOrRemoveDay, currentStepSyncRecords, stage);
                } else {
                    currentStepSyncRecords = deleteExtraRecords(recordDao, addOrRemoveDay, currentStepSyncRecords);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentStepSyncRecords;
    }

    /**
     * Removes up to |addOrRemoveDay| records from the end of the list and soft-deletes each one in
     * the database. Example: with -2 and the last two records both blank (type 1, 0 hours), both
     * are removed. The loop stops at the first record that was worn or has another type, so worn
     * days are never trimmed.
     */
    public static List<ToothRecordNativeMoudleNew> deleteExtraRecords(ToothRecordNativeMoudleNewDao toothRecordNativeMoudleDao, int addOrRemoveDay, List<ToothRecordNativeMoudleNew> localCurrentStepData) {
        if (localCurrentStepData != null && localCurrentStepData.size() - 1 - addOrRemoveDay >= 0) {
            for (int i = 0; i < Math.abs(addOrRemoveDay); i++) {
                ToothRecordNativeMoudleNew toothRecordNativeMoudle = localCurrentStepData.get(localCurrentStepData.size() - 1);
                // Only blank records of type 1 with zero hours may go. Reaching any other record
                // ends the trimming and returns the list as it stands.
                if (toothRecordNativeMoudle.getRecord_type() != 1 || toothRecordNativeMoudle.getCurrent_hours() != 0) {
                    return localCurrentStepData;
                }
                // Status 1 hides the row from every query in this class. Sync status 2 marks it as
                // deleted for the upload.
                toothRecordNativeMoudle.setStatus(1);
                toothRecordNativeMoudle.setUpdated_time(System.currentTimeMillis());
                toothRecordNativeMoudle.setAdded_time(System.currentTimeMillis());
                toothRecordNativeMoudle.setNeedUpdate("1");
                toothRecordNativeMoudle.setSync_status(2);
                // The list shrinks by one each pass, so the next pass looks at the new last
                // record.
                localCurrentStepData.remove(localCurrentStepData.size() - 1);
                toothRecordNativeMoudleDao.update(toothRecordNativeMoudle);
            }

        }
        return localCurrentStepData;
    }

    /**
     * Appends abs new blank days after the existing ones and saves each with insertOrReplace. Step
     * and pair are copied from the first element, so the list must not be empty. An existing row
     * for the same day is reused, and it is given a fresh guid.
     */
    public static List<ToothRecordNativeMoudleNew> addMissingRecords(ToothRecordNativeMoudleNewDao toothRecordNativeMoudleDao, int abs, List<ToothRecordNativeMoudleNew> localCurrentStepData, PlantoothStage stage) {
        int current_pair = localCurrentStepData.get(0).getCurrent_pair();
        int current_step = localCurrentStepData.get(0).getCurrent_step();
        int old_day_size = localCurrentStepData.size();
        for (int i = 0; i < abs; i++) {
            // Day numbers continue after the list's size. With 5 existing days and abs 2 the new
            // days are 6 and 7.
            int current_day = 1 + old_day_size + i;
            String guid = AppUtils.generateUuid();
            // findRecordForDay also deletes older duplicates of that day, so at most one row
            // remains before it is overwritten.
            ToothRecordNativeMoudleNew recordByIdentify = findRecordForDay(stage.getStage_id(), current_step, current_pair, current_day);
            if (recordByIdentify == null) {
                recordByIdentify = new ToothRecordNativeMoudleNew();
            }
            recordByIdentify.setGuid(guid);
            recordByIdentify.setPlan_id(stage.getPlan_id());
            recordByIdentify.setStage_id(stage.getStage_id());
            recordByIdentify.setCurrent_pair(current_pair);
            recordByIdentify.setCurrent_step(current_step);

            recordByIdentify.setCurrent_day(current_day);
            recordByIdentify.setCurrent_hours(0);
            recordByIdentify.setCurrent_date(0);
            recordByIdentify.setStatus(0);
            recordByIdentify.setUpdated_time(System.currentTimeMillis());
            recordByIdentify.setAdded_time(System.currentTimeMillis());
            recordByIdentify.setNeedUpdate("1");
            recordByIdentify.setSync_status(0);
            recordByIdentify.setRecord_type(1);
            Logger.log("save-toothRecordNativeMoudle===" + recordByIdentify.toString());
            localCurrentStepData.add(recordByIdentify);
            // insertOrReplace covers both a reused row and a new one, so no separate update path
            // is needed.
            toothRecordNativeMoudleDao.insertOrReplace(recordByIdentify);
        }
        return localCurrentStepData;
    }

    //根据当前步骤获取所有进度，需要得出所有天数－1，2，3
    //所有小时数－1，2，3
    public static AllToothPlanModelTwo getAllCycle(PlantoothStage toothPlanNativaMoudle) {
        // Builds the full cycle list for a stage. It has one entry per step and pair up to the
        // current position, filled from stored records. For the current stage it adds placeholder
        // entries for the remaining pairs and steps up to brace_count. Total holds the days since
        // start_time, or -1 when no start time is set.
        AllToothPlanModelTwo result = new AllToothPlanModelTwo();
        try {
            if (toothPlanNativaMoudle == null) {
                Logger.log("get_all_cyc===" + result == null ? "" : result.toString());
                return result;
            }
            Logger.log("get_all_cyc-toothPlanNativaMoudle===" + toothPlanNativaMoudle.toString());
            if (toothPlanNativaMoudle.getStart_time() <= 0) {
                result.setTotal(-1);
            } else {
                result.setTotal(DateUtil.daysSinceToday(toothPlanNativaMoudle.getStart_time()));
            }

            // The number of pairs per step, used both for the real entries and for the placeholder
            // entries.
            int step_pair_number = AppUtils.getStepPairNumber(toothPlanNativaMoudle);
            result.setBraces_count(toothPlanNativaMoudle.getBrace_count());
            ToothPlanChoseModelNew brand = findBrandById(toothPlanNativaMoudle.getBrand_id());
            result.setBrand_title(brand == null ? "" : brand.getBrand_title());
            result.setBrand_days(toothPlanNativaMoudle.getStep_day_number());
            List<AllToothPlanModelData> alllist = new ArrayList<>();
            int brace_count = toothPlanNativaMoudle.getBrace_count();
            int current_step = toothPlanNativaMoudle.getCurrent_step();
            int current_pair = toothPlanNativaMoudle.getCurrent_pair();

            Logger.log("sync_test-get_all_cyc-1===" + AppUtils.currentTimeMillis());
            // Example: with 2 pairs per step and the stage at step 3, pair 1, the entries are
            // (1,1), (1,2), (2,1), (2,2) and (3,1). The skip below drops the pairs after the
            // current one in the current step.
            for (int i = 1; i <= current_step; i++) {
                Logger.log("sync_test-get_all_cyc-1-for-i-start====" + AppUtils.currentTimeMillis());
                for (int j = 0; j < step_pair_number; j++) {
                    Logger.log("sync_test-get_all_cyc-1-for-j-start====" + AppUtils.currentTimeMillis());
                    // j is 0-based while current_pair is 1-based, so pairs above current_pair in
                    // the current step are skipped.
                    if (i == current_step && j > current_pair - 1) {
                        continue;
                    }
                    AllToothPlanModelData allToothPlanModelData = new AllToothPlanModelData();
                    allToothPlanModelData.setPlan_id(toothPlanNativaMoudle.getPlan_id());
                    allToothPlanModelData.setStage_id(toothPlanNativaMoudle.getStage_id());
                    boolean isCurrentPlan = (toothPlanNativaMoudle != null && toothPlanNativaMoudle.getStage_id() ==
                            toothPlanNativaMoudle.getStage_id());
                    // Exactly the entry at the stage's current step and pair gets is_current_num
                    // 1.
                    allToothPlanModelData.setIs_current_num(isCurrentPlan && i == current_step && j == current_pair - 1 ? 1 : 0);
                    allToothPlanModelData.setCurrent_step(i);
                    allToothPlanModelData.setCurrent_num(j + 1);
                    // getStepSummary makes one database query per entry, so the cost grows with
                    // steps times pairs. Its map keys must match the names read here, or the casts
                    // fail.
                    Map<String, Object> stepSummary = getStepSummary(toothPlanNativaMoudle, allToothPlanModelData.getCurrent_step(), allToothPlanModelData.getCurrent_num());
                    allToothPlanModelData.setDays_count((int) stepSummary.get("dayAlls"));
                    allToothPlanModelData.setWeared_count((int) stepSummary.get("dayWears"));
                    allToothPlanModelData.setHours_count((int) stepSummary.get("hourAlls"));
                    allToothPlanModelData.setDate_start((String) stepSummary.get("start_time"));
                    allToothPlanModelData.setDate_end((String) stepSummary.get("end_time"));
                    alllist.add(allToothPlanModelData);
                    Logger.log("sync_test-get_all_cyc-1-for-j-end====" + AppUtils.currentTimeMillis());
                }
                Logger.log("sync_test-get_all_cyc-1-for-i-end====" + AppUtils.currentTimeMillis());
            }
            boolean isCurrentPlan = StageDbManager.isCurrentStage(toothPlanNativaMoudle);
            // Future placeholders are added only for the current stage and only while brace_count
            // has not been passed. A finished or past stage lists only the real entries.
            if (brace_count >= current_step && isCurrentPlan) {

                // Fills the rest of the current step. In the example above this adds (3,2),
                // numbered current_pair + j + 1.
                if (current_pair < step_pair_number) {
                    for (int j = 0; j < step_pair_number - current_pair; j++) {
                        AllToothPlanModelData allToothPlanModelData = new AllToothPlanModelData();
                        allToothPlanModelData.setPlan_id(toothPlanNativaMoudle.getPlan_id());
                        allToothPlanModelData.setStage_id(toothPlanNativaMoudle.getStage_id());
                        allToothPlanModelData.setIs_current_num(0);
                        allToothPlanModelData.setCurrent_step(current_step);
                        allToothPlanModelData.setCurrent_num(current_pair + j + 1);
                        allToothPlanModelData.setDays_count(toothPlanNativaMoudle.getStep_day_number());
                        allToothPlanModelData.setWeared_count(0);
                        allToothPlanModelData.setHours_count(0);
                        allToothPlanModelData.setDate_start("");
                        allToothPlanModelData.setDate_end("");
                        allToothPlanModelData.setAutoadd(true);
                        alllist.add(allToothPlanModelData);
                    }
                }
                Logger.log("sync_test-get_all_cyc-2-for-i====" + AppUtils.currentTimeMillis());
                // Then every pair of each later step up to brace_count, all marked autoadd with 0
                // hours and empty dates.
                for (int i = current_step + 1; i <= brace_count; i++) {
                    Logger.log("sync_test-get_all_cyc-2-for-i-start====" + AppUtils.currentTimeMillis());
                    for (int j = 0; j < step_pair_number; j++) {
                        AllToothPlanModelData allToothPlanModelData = new AllToothPlanModelData();
                        allToothPlanModelData.setPlan_id(toothPlanNativaMoudle.getPlan_id());
                        allToothPlanModelData.setStage_id(toothPlanNativaMoudle.getStage_id());
                        allToothPlanModelData.setIs_current_num(0);
                        allToothPlanModelData.setCurrent_step(i);
                        allToothPlanModelData.setCurrent_num(j + 1);
                        allToothPlanModelData.setDays_count(toothPlanNativaMoudle.getStep_day_number());
                        allToothPlanModelData.setWeared_count(0);
                        allToothPlanModelData.setHours_count(0);
                        allToothPlanModelData.setDate_start("");
                        allToothPlanModelData.setDate_end("");
                        allToothPlanModelData.setAutoadd(true);
                        alllist.add(allToothPlanModelData);
                    }
                    Logger.log("sync_test-get_all_cyc-2-for-i-end====" + AppUtils.currentTimeMillis());
                }
            }

            result.setList(alllist);
            Logger.log("sync_test-get_all_cyc-3-end====" + AppUtils.currentTimeMillis());
        } catch (Exception e) {
            Logger.log("sync_test-get_all_cyc-error====" + e.toString());
            e.printStackTrace();
        }
        Logger.log("get_all_cyc===" + result.toString());
        return result;
    }

    /**
     * Summarizes one step and pair from its stored records without creating any. It returns a map
     * with the keys dayAlls, dayWears, hourAlls, start_time and end_time, all present even when
     * the query fails, with zeros and empty strings.
     */
    public static Map<String, Object> getStepSummary(PlantoothStage planMoudle, int current_step, int current_num) {
        int dayAlls = 0;
        int dayWears = 0;
        int hourAlls = 0;
        Map<String, Object> map = new HashMap<>();
        List<ToothRecordNativeMoudleNew> filteList = new ArrayList<>();
        try {
            // getStepRecords does not create missing days, so dayAlls counts only the rows that
            // exist.
            List<ToothRecordNativeMoudleNew> stepRecords = getStepRecords(planMoudle, current_step, current_num);
            dayAlls = stepRecords.size();
            for (int r = 0; r < stepRecords.size(); r++) {
                ToothRecordNativeMoudleNew toothRecordNativeMoudle = stepRecords.get(r);
                if (toothRecordNativeMoudle.getCurrent_date() != 0) {
                    filteList.add(toothRecordNativeMoudle);
                }
                // A day counts as worn at 20 or more hours, a fixed threshold that does not depend
                // on the brand's hours.
                if (toothRecordNativeMoudle.getCurrent_hours() >= 20) {
                    dayWears++;
                }
                hourAlls += toothRecordNativeMoudle.getCurrent_hours();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        String start_time = "";
        String end_time = "";
        // Dates come from the first and last dated records in query order. With only one dated
        // record, end_time stays empty.
        if (filteList.size() > 0) {
            switch (filteList.size()) {
                case 1:
                    start_time = filteList.get(0).getCurrent_date() == 0 ? "" : DateUtil.formatDate2("MM月dd日", filteList.get(0).getCurrent_date());
                    end_time = "";
                    break;
                default:
                    start_time = filteList.get(0).getCurrent_date() == 0 ? "" : DateUtil.formatDate2("MM月dd日", filteList.get(0).getCurrent_date());
                    end_time = filteList.get(filteList.size() - 1).getCurrent_date() == 0 ? "" : DateUtil.formatDate2("MM月dd日", filteList.get(filteList.size() - 1).getCurrent_date());
                    break;
            }
        }
        map.put("dayAlls", dayAlls);
        map.put("dayWears", dayWears);
        map.put("hourAlls", hourAlls);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        Logger.log("branId==" + current_num + "map===" + map.toString());
        return map;
    }


    /**
     * Adds up current_hours over a step and pair. It reads through getOrCreateStepRecords, so a
     * first call may also insert missing day rows. If that read fails it returns 0.
     */
    public static int sumWearHours(PlantoothStage toothPlanNativaMoudle, int step, int current_num) {
        int wear_hour = 0;
        List<ToothRecordNativeMoudleNew> recordList = null;
        try {
            recordList = getOrCreateStepRecords(toothPlanNativaMoudle, step, current_num);

            for (int r = 0; r < recordList.size(); r++) {
                ToothRecordNativeMoudleNew record = recordList.get(r);
                wear_hour += record.getCurrent_hours();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wear_hour;
    }


    /**
     * Returns the first brand row with the given brand_id, or null. Several callers use null to
     * mean "keep the stage's own values".
     */
    public static ToothPlanChoseModelNew findBrandById(int brand_id) {
        ToothPlanChoseModelNewDao toothPlanChoseModelNewDao = HttpManager.instance.getAppInstance().getDaoSession().getToothPlanChoseModelNewDao();
        ToothPlanChoseModelNew toothPlanChoseModelNew = null;
        try {
            List<ToothPlanChoseModelNew> list = null;
            list = toothPlanChoseModelNewDao.queryBuilder().where(ToothPlanChoseModelNewDao.Properties.Brand_id.eq(brand_id)).list();
            if (list != null && list.size() > 0) {
                toothPlanChoseModelNew = list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toothPlanChoseModelNew;
    }

    /**
     * Reads the plans that are not soft-deleted (status 1), ordered by Id. It returns an empty
     * list rather than null, even after an exception.
     */
    public static List<ToothPlanNativaMoudleNew> getActivePlans() {
        List<ToothPlanNativaMoudleNew> resultToothPlanNativaMoudleNewList = new ArrayList<>();
        ToothPlanNativaMoudleNewDao toothPlanNativaMoudleNewDao = HttpManager.instance.getAppInstance().getDaoSession().getToothPlanNativaMoudleNewDao();
        try {
            resultToothPlanNativaMoudleNewList = toothPlanNativaMoudleNewDao.queryBuilder().orderAsc(ToothPlanNativaMoudleNewDao.Properties.Id)
                    .where(ToothPlanNativaMoudleNewDao.Properties.Status.notEq(1)).list();
            if (resultToothPlanNativaMoudleNewList == null) {
                resultToothPlanNativaMoudleNewList = new ArrayList<ToothPlanNativaMoudleNew>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultToothPlanNativaMoudleNewList;
    }

    /**
     * Read-only fetch of a step and pair's records without status 1. It returns an empty list for
     * a null stage or a step_day_number of 0 or less, and no order is requested.
     */
    public static List<ToothRecordNativeMoudleNew> getStepRecords(PlantoothStage toothPlanNativaMoudle, int step, int pairIndex) {
        int day_size = toothPlanNativaMoudle != null ? toothPlanNativaMoudle.getStep_day_number() : 0;
        List<ToothRecordNativeMoudleNew> recordList = new ArrayList<>();
        if (day_size <= 0) {
            return recordList;
        }
        ToothRecordNativeMoudleNewDao toothRecordNativeMoudleDao = HttpManager.instance.getAppInstance().getDaoSession().getToothRecordNativeMoudleNewDao();
        try {
            recordList = toothRecordNativeMoudleDao.queryBuilder().where(ToothRecordNativeMoudleNewDao.Properties.Stage_id.eq(toothPlanNativaMoudle.getStage_id()))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_step.eq(step))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_pair.eq(pairIndex))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Status.notEq(1)).list();
            if (recordList == null || recordList.size() == 0) {
                recordList = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordList;
    }

    /**
     * Returns a step and pair's records with one per day, ordered by day. When fewer days exist
     * than step_day_number, it inserts the missing ones as blank type-1 records. A null stage, a
     * step_day_number of 0 or less, or no existing records at all give an empty list and create
     * nothing.
     */
    public static List<ToothRecordNativeMoudleNew> getOrCreateStepRecords(PlantoothStage plantoothStage, int requestStep, int requestPair) {
        int day_number = plantoothStage != null ? plantoothStage.getStep_day_number() : 0;
        List<ToothRecordNativeMoudleNew> recordList = new ArrayList<>();
        if (day_number <= 0) {
            return recordList;
        }
        ToothRecordNativeMoudleNewDao toothRecordNativeMoudleDao = HttpManager.instance.getAppInstance().getDaoSession().getToothRecordNativeMoudleNewDao();
        int plan_id = plantoothStage.getPlan_id();
        int stage_id = plantoothStage.getStage_id();
        try {
            // Ordering by Updated_time last means that, for duplicate days, the most recently
            // updated row comes later and wins in the map below.
            recordList = toothRecordNativeMoudleDao.queryBuilder()
                    .where(ToothRecordNativeMoudleNewDao.Properties.Stage_id.eq(stage_id))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_step.eq(requestStep))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_pair.eq(requestPair))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Status.notEq(1))
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_pair)
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_day)
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Updated_time).list();

            // With no rows at all nothing is created here, so a step gets its first days from
            // createRecords.
            if (recordList == null || recordList.size() == 0) {
                return new ArrayList<ToothRecordNativeMoudleNew>();
            }

            // The LinkedHashMap keeps the order in which each key was first seen while a later
            // duplicate replaces the value, so the result stays in day order with one row per key.
            Map<String, ToothRecordNativeMoudleNew> map = new LinkedHashMap<String, ToothRecordNativeMoudleNew>();
            for (int i = 0; i < recordList.size(); i++) {
                ToothRecordNativeMoudleNew record = recordList.get(i);
                String key = "" + (record.getStage_id() +
                        record.getCurrent_step() + record.getCurrent_pair()
                        + record.getCurrent_day());
                map.put(key, record);
            }

            Iterator<ToothRecordNativeMoudleNew> iterator = map.values().iterator();
            List<ToothRecordNativeMoudleNew> currentStepRecords = new ArrayList<ToothRecordNativeMoudleNew>();
            while (iterator.hasNext()) {
                currentStepRecords.add(iterator.next());
            }

            // Missing days are written to the database but are not added to the list that is
            // returned. The next call picks them up, which is why getRecordsResult reads the
            // records again.
            if (currentStepRecords.size() < day_number) {
                for (int c = 1; c <= day_number; c++) {
                    String key_ = "" + (stage_id
                            + requestStep + requestPair + c);
                    if (map.get(key_) == null) {
                        // A row hidden from the key check may still exist for this day. It is
                        // reused and updated instead of inserting a second one.
                        ToothRecordNativeMoudleNew recordByIdentify = findRecordForDay(stage_id, requestStep, requestPair, c);
                        boolean isExitRecored = true;
                        if (recordByIdentify == null) {
                            recordByIdentify = new ToothRecordNativeMoudleNew();
                            isExitRecored = false;
                        }
                        // Each created or reused day gets a fresh guid.
                        String identify = AppUtils.generateUuid();
                        recordByIdentify.setGuid(identify);
                        recordByIdentify.setPlan_id(plan_id);
                        recordByIdentify.setStage_id(stage_id);
                        recordByIdentify.setCurrent_step(requestStep);
                        recordByIdentify.setCurrent_pair(requestPair);
                        recordByIdentify.setCurrent_day(c);
                        recordByIdentify.setCurrent_hours(0);
                        recordByIdentify.setCurrent_date(0);
                        recordByIdentify.setStatus(0);
                        recordByIdentify.setUpdated_time(System.currentTimeMillis());
                        recordByIdentify.setAdded_time(System.currentTimeMillis());
                        recordByIdentify.setNeedUpdate("1");
                        recordByIdentify.setSync_status(0);
                        recordByIdentify.setRecord_type(1);
                        Logger.log("save-toothRecordNativeMoudle===" + recordByIdentify.toString());
                        if (isExitRecored) {
                            toothRecordNativeMoudleDao.update(recordByIdentify);
                        } else {
                            toothRecordNativeMoudleDao.insert(recordByIdentify);
                        }
                    }
                }
            }
            // The deduplicated list from before any days were inserted.
            return currentStepRecords;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordList;
    }

    /**
     * Returns the one row for a given stage, step, pair and day, or null. When duplicates exist,
     * every row except the most recently updated is deleted through RecordDbManager, so calling
     * this can remove rows.
     */
    public static ToothRecordNativeMoudleNew findRecordForDay(int stage_id, int current_step, int current_pair, int current_day) {
        List<ToothRecordNativeMoudleNew> list = new ArrayList<ToothRecordNativeMoudleNew>();
        ToothRecordNativeMoudleNew result_really_record = null;
        ToothRecordNativeMoudleNewDao toothRecordNativeMoudleNewDao = HttpManager.instance.getAppInstance().getDaoSession().getToothRecordNativeMoudleNewDao();
        try {
            list = toothRecordNativeMoudleNewDao.queryBuilder()
                    .where(ToothRecordNativeMoudleNewDao.Properties.Stage_id.eq(stage_id))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Status.notEq(1))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_step.eq(current_step))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_pair.eq(current_pair))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_day.eq(current_day))
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Updated_time).list();
            if (list == null) {
                list = new ArrayList<ToothRecordNativeMoudleNew>();
            }
            if (list.size() > 0) {
                // keep the last record, remove the older duplicates
                result_really_record = list.get(list.size() - 1);
                // Stops one short of the end, so the row being returned is never deleted.
                for (int l = 0; l < list.size() - 1; l++) {
                    ToothRecordNativeMoudleNew toothRecordNativeAll = list.get(l);
                    RecordDbManager.delete(toothRecordNativeMoudleNewDao, toothRecordNativeAll);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result_really_record;
    }

    /**
     * Returns all of a stage's records without status 1, ordered by step, pair and day, so the
     * last element is the furthest point reached. It never returns null.
     */
    public static List<ToothRecordNativeMoudleNew> getRecordsByStage(int stage_id) {
        List<ToothRecordNativeMoudleNew> resultToothPlanNativaMoudleNewList = new ArrayList<ToothRecordNativeMoudleNew>();
        ToothRecordNativeMoudleNewDao toothRecordNativeMoudleNewDao = HttpManager.instance.getAppInstance().getDaoSession().getToothRecordNativeMoudleNewDao();
        try {
            resultToothPlanNativaMoudleNewList = toothRecordNativeMoudleNewDao.queryBuilder()
                    .where(ToothRecordNativeMoudleNewDao.Properties.Stage_id.eq(stage_id))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Status.notEq(1))
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_step)
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_pair)
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_day).list();

            if (resultToothPlanNativaMoudleNewList == null) {
                resultToothPlanNativaMoudleNewList = new ArrayList<ToothRecordNativeMoudleNew>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultToothPlanNativaMoudleNewList;
    }

    /**
     * Stamps a plan's latest_time with the current time. A plan that does not exist is ignored.
     */
    public static void updateLatestPlanTime(int plan_id) {
        ToothPlanNativaMoudleNewDao toothPlanNativaMoudleNewDao = HttpManager.instance.getAppInstance().getDaoSession().getToothPlanNativaMoudleNewDao();
        try {
            ToothPlanNativaMoudleNew toothPlanNativaMoudleNew = findPlanById(plan_id);
            if (toothPlanNativaMoudleNew != null) {
                toothPlanNativaMoudleNew.setLatest_time(AppUtils.currentTimeMillis());
                toothPlanNativaMoudleNewDao.update(toothPlanNativaMoudleNew);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes day_size blank day records for a step and pair, saves the stage, and for batches of
     * more than one day logs a SyncCreateData entry. It returns 1 on success and 0 for a null
     * stage or on failure. With is_pagination the days are numbered from 1 and the stage moves to
     * this step and pair. Otherwise they continue after the current list's last day.
     */
    public static int createRecords(Activity context, int record_type, boolean is_pagination,
                                    PlantoothStage planMoudule, int step, int pair, int day_size) {
        int result = 0;
        if (planMoudule == null) {
            return result;
        }
        int stage_id = planMoudule.getStage_id();

        // Reading first also fills any gaps in the existing days, so the last element gives the
        // right day number to continue from.
        List<ToothRecordNativeMoudleNew> currentStep = getOrCreateStepRecords(planMoudule, step, pair);

        // The previous position is pair - 1 in the same step. For pair 1 it is pair 1 of the
        // previous step, and for step 1 pair 1 there is none and the list stays empty.
        List<ToothRecordNativeMoudleNew> lastTime = new ArrayList<ToothRecordNativeMoudleNew>();
        if (pair - 1 <= 0) {
            if (step - 1 > 0) {
                lastTime = getOrCreateStepRecords(planMoudule, step - 1, 1);
            }
        } else {
            lastTime = getOrCreateStepRecords(planMoudule, step, pair - 1);
        }
        ToothRecordNativeMoudleNewDao toothRecordNativeMoudleDao = HttpManager.instance.getAppInstance().getDaoSession().getToothRecordNativeMoudleNewDao();
        try {
            // Paging takes the last record of the previous position and appending takes the last
            // record of this one. Appending to an empty step leaves lastRecord null.
            ToothRecordNativeMoudleNew lastRecord = is_pagination ?
                    (lastTime.size() > 0 ? lastTime.get(lastTime.size() - 1) : null) :
                    (currentStep.size() > 0 ? currentStep.get(currentStep.size() - 1) : null);
            Logger.log("updata-getAll===" + getAllPlanList().toString());
            for (int i = 0; i < day_size; i++) {
                // Example: appending 3 days after day 7 gives days 8, 9 and 10, while paging gives
                // days 1, 2 and 3.
                int current_day = is_pagination ? i + 1 : lastRecord.getCurrent_day() + 1 + i;
                String identify = AppUtils.generateUuid();
                ToothRecordNativeMoudleNew recordByIdentify = getRecordByGuid(identify);
                boolean isExitRecored = true;
                if (recordByIdentify == null) {
                    recordByIdentify = new ToothRecordNativeMoudleNew();
                    isExitRecored = false;
                } else {
                    Logger.log("save-identify===" + recordByIdentify.toString());
                }
                recordByIdentify.setGuid(identify);
                recordByIdentify.setPlan_id(planMoudule.getPlan_id());
                recordByIdentify.setStage_id(planMoudule.getStage_id());
                recordByIdentify.setCurrent_step(step);
                recordByIdentify.setCurrent_pair(pair);
                recordByIdentify.setCurrent_day(current_day);
                recordByIdentify.setCurrent_hours(0);
                long last_time = lastRecord == null ? System.currentTimeMillis() : lastRecord.getCurrent_date();
                recordByIdentify.setCurrent_date(0);
                recordByIdentify.setStatus(0);
                recordByIdentify.setUpdated_time(System.currentTimeMillis());
                recordByIdentify.setAdded_time(System.currentTimeMillis());
                recordByIdentify.setNeedUpdate("1");
                recordByIdentify.setSync_status(0);
                recordByIdentify.setRecord_type(record_type);
                Logger.log("save-toothRecordNativeMoudle===" + recordByIdentify.toString());
                if (isExitRecored) {
                    toothRecordNativeMoudleDao.update(recordByIdentify);
                } else {
                    toothRecordNativeMoudleDao.insert(recordByIdentify);
                }
            }
            // Only paging moves the stage to the new step and pair and resets its worn count.
            // Appending leaves the position unchanged.
            if (is_pagination) {
                planMoudule.setCurrent_pair(pair);
                planMoudule.setCurrent_step(step);
                planMoudule.setWeared_count(0);
                planMoudule.setNeedUpdata("1");
                planMoudule.setSync_status(1);
            }
            // The stage is saved in both modes.
            StageDbManager.upOrInsert(planMoudule);
            // A single-day append is not logged. Batches add a SyncCreateData row with sync_status
            // 0 for the upload.
            if (day_size > 1) {
                SyncCreateData createData = new SyncCreateData();
                createData.setPlan_id(planMoudule.getPlan_id());
                createData.setStage_id(planMoudule.getStage_id());
                createData.setCurrent_step(step);
                createData.setCurrent_pair(pair);
                createData.setDate_long(AppUtils.currentTimeMillis());
                createData.setDate(DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", createData.getDate_long()));
                createData.setSync_status(0);
                CreateDbManager.upOrInsert(createData);
            }
            result = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The furthest record of a stage in step, pair, day order, or null when it has none.
     */
    public static ToothRecordNativeMoudleNew getLastRecordByStage(int stage_id) {
        List<ToothRecordNativeMoudleNew> recordsByStage = getRecordsByStage(stage_id);
        return recordsByStage.size() > 0 ? recordsByStage.get(recordsByStage.size() - 1) : null;
    }

    //查询正在使用清退不够的记录
    public static int countShortDays(int brand_days, PlantoothStage stage, int current_step, int current_num) {
        // Returns 1 when fewer than brand_days days of this step and pair reached 20 hours, and 0
        // otherwise or when there are no records. Example: brand_days 14 with 12 full days gives
        // 1. Reading may insert missing day rows.
        int cut_days = 0;
        List<ToothRecordNativeMoudleNew> recordMoudles = getOrCreateStepRecords(stage, current_step, current_num);

        if (recordMoudles.size() == 0) {
            return cut_days;
        }
        int real_days = 0;
        for (ToothRecordNativeMoudleNew toothRecordNativeMoudleNew : recordMoudles) {
            // The same fixed 20-hour threshold that getStepSummary uses.
            real_days = toothRecordNativeMoudleNew.getCurrent_hours() >= 20 ? (real_days + 1) : real_days;
        }
        if (real_days < brand_days) {
            cut_days = 1;
        }
        return cut_days;
    }

    /**
     * Scans from the end and returns the latest record with more than 0 hours, or null. The list
     * must not be null.
     */
    public static ToothRecordNativeMoudleNew findLastWornRecord(List<ToothRecordNativeMoudleNew> localRecordsByPlan) {
        ToothRecordNativeMoudleNew toothRecordNativeMoudleNew = null;
        for (int i = localRecordsByPlan.size() - 1; i >= 0; i--) {
            if (localRecordsByPlan.get(i).getCurrent_hours() > 0) {
                toothRecordNativeMoudleNew = localRecordsByPlan.get(i);
                break;
            }
        }
        return toothRecordNativeMoudleNew;
    }

    /**
     * Estimates the date of a day position in a plan from the nearest earlier dated record, moved
     * forward by how far back that record sits. If no earlier record has a date it uses
     * getNextWearTime, and it returns 0 when the plan does not exist or nothing is dated.
     */
    public static long getPreviousWearTime(int plan_id, int current_step, int pair_index, int current_day) {
        long lastTime = 0;
        ToothPlanNativaMoudleNew toothPlanNativaMoudleNew = findPlanById(plan_id);
        if (toothPlanNativaMoudleNew == null) {
            return lastTime;
        }
        int days = 0;
        ToothRecordNativeMoudleNewDao toothRecordNativeMoudleDao = HttpManager.instance.getAppInstance().getDaoSession().getToothRecordNativeMoudleNewDao();
        try {
            // Records from steps before current_step. Together with the two queries below they
            // cover every position before the target.
            List<ToothRecordNativeMoudleNew> beforStep = toothRecordNativeMoudleDao.queryBuilder()
                    .where(ToothRecordNativeMoudleNewDao.Properties.Plan_id.eq(plan_id))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Status.notEq(1))
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_step)
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_pair)
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_day)
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_step.lt(current_step)).list();
            if (beforStep == null) {
                beforStep = new ArrayList<ToothRecordNativeMoudleNew>();
            }

            List<ToothRecordNativeMoudleNew> befortNum = toothRecordNativeMoudleDao.queryBuilder()
                    .where(ToothRecordNativeMoudleNewDao.Properties.Plan_id.eq(plan_id))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Status.notEq(1))
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_step)
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_pair)
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_day)
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_step.eq(current_step))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_pair.lt(pair_index)).list();
            if (befortNum == null) {
                befortNum = new ArrayList<ToothRecordNativeMoudleNew>();
            }

            List<ToothRecordNativeMoudleNew> beforDay = toothRecordNativeMoudleDao.queryBuilder()
                    .where(ToothRecordNativeMoudleNewDao.Properties.Plan_id.eq(plan_id))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Status.notEq(1))
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_step)
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_step.eq(current_step))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_pair.eq(pair_index))
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_day)
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_day.lt(current_day)).list();

            if (beforDay == null) {
                beforDay = new ArrayList<ToothRecordNativeMoudleNew>();
            }

            // Added from earliest to latest, so the end of the list is right before the target
            // position.
            List<ToothRecordNativeMoudleNew> totalList = new ArrayList<ToothRecordNativeMoudleNew>();
            totalList.addAll(beforStep);
            totalList.addAll(befortNum);
            totalList.addAll(beforDay);

            // Walks backward and stops at the nearest record with a date.
            for (int i = 0; totalList != null && i < totalList.size(); i++) {
                int index = totalList.size() - 1 - i;
                ToothRecordNativeMoudleNew toothRecordNativeMoudleNew1 = totalList.get(index);
                if (toothRecordNativeMoudleNew1.getCurrent_date() > 0) {
                    lastTime = toothRecordNativeMoudleNew1.getCurrent_date();
                    // The distance to the target. Example: in a list of 10, a dated record at
                    // index 7 gives days 3, so the result is that date plus 3 days. The record
                    // right before the target, at index 9, gives plus 1.
                    days = totalList.size() - index;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("lastTime-befor===" + lastTime);
        Logger.log("lastTime-mid===" + lastTime);
        lastTime = lastTime == 0 ? 0 : DateUtil.addDays(lastTime, days);
        // Nothing earlier was dated, so the estimate comes from the dated records after the target
        // instead.
        if (lastTime == 0) {
            lastTime = getNextWearTime(plan_id, current_step, pair_index, current_day);
        }
        Logger.log("lastTime-end===" + lastTime);
        return lastTime;
    }

    /**
     * Estimates the date of a day position from the nearest later dated record, moved back by its
     * distance. It returns 0 when the plan is missing or no later record has a date.
     */
    public static long getNextWearTime(int plan_id, int current_step, int pair_index, int current_day) {
        long lastTime = 0;
        ToothPlanNativaMoudleNew toothPlanNativaMoudleNew = findPlanById(plan_id);
        if (toothPlanNativaMoudleNew == null) {
            return lastTime;
        }
        int days = 0;
        ToothRecordNativeMoudleNewDao toothRecordNativeMoudleDao = HttpManager.instance.getAppInstance().getDaoSession().getToothRecordNativeMoudleNewDao();
        try {
            List<ToothRecordNativeMoudleNew> afterStep = toothRecordNativeMoudleDao.queryBuilder()
                    .where(ToothRecordNativeMoudleNewDao.Properties.Plan_id.eq(plan_id))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Status.notEq(1))
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_step)
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_pair)
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_day)
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_step.gt(current_step)).list();
            if (afterStep == null) {
                afterStep = new ArrayList<ToothRecordNativeMoudleNew>();
            }

            List<ToothRecordNativeMoudleNew> afterNum = toothRecordNativeMoudleDao.queryBuilder()
                    .where(ToothRecordNativeMoudleNewDao.Properties.Plan_id.eq(plan_id))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Status.notEq(1))
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_step)
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_pair)
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_day)
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_step.eq(current_step))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_pair.gt(pair_index)).list();
            if (afterNum == null) {
                afterNum = new ArrayList<ToothRecordNativeMoudleNew>();
            }

            List<ToothRecordNativeMoudleNew> afterDay = toothRecordNativeMoudleDao.queryBuilder()
                    .where(ToothRecordNativeMoudleNewDao.Properties.Plan_id.eq(plan_id))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Status.notEq(1))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_step.eq(current_step))
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_pair.eq(pair_index))
                    .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Current_day)
                    .where(ToothRecordNativeMoudleNewDao.Properties.Current_day.gt(current_day)).list();

            if (afterDay == null) {
                afterDay = new ArrayList<ToothRecordNativeMoudleNew>();
            }

            // Added from nearest to farthest: later days of the same pair, then later pairs of the
            // step, then later steps, so index 0 is right after the target.
            List<ToothRecordNativeMoudleNew> totalList = new ArrayList<ToothRecordNativeMoudleNew>();
            totalList.addAll(afterDay);
            totalList.addAll(afterNum);
            totalList.addAll(afterStep);

            for (int i = 0; totalList != null && i < totalList.size(); i++) {
                int index = i;
                ToothRecordNativeMoudleNew toothRecordNativeMoudleNew1 = totalList.get(index);
                if (toothRecordNativeMoudleNew1.getCurrent_date() > 0) {
                    lastTime = toothRecordNativeMoudleNew1.getCurrent_date();
                    // The distance from the target. Example: a dated record at index 0 gives days
                    // 1, so the result is its date minus one day.
                    days = index + 1;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("lastTime-befor===" + lastTime);
        Logger.log("lastTime-mid===" + lastTime);
        lastTime = lastTime == 0 ? 0 : DateUtil.addDays(lastTime, 0 - days);
        Logger.log("lastTime-end===" + lastTime);
        return lastTime;
    }


    /**
     * Saves a new brace_count on a stage and marks it for upload. It returns 1 when saved and 0
     * when the stage is missing or the save throws.
     */
    public static int setBraceCount(int stageId, int braceCount) {
        PlantoothStage stageByStageId = StageDbManager.getStageByStageId(stageId);
        int resultCode = 0;
        if (stageByStageId != null) {
            try {
                stageByStageId.setBrace_count(braceCount);
                stageByStageId.setNeedUpdata("1");
                stageByStageId.setSync_status(1);
                StageDbManager.upOrInsert(stageByStageId);
                resultCode = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultCode;
    }

    /**
     * Updates a stored notification row and first stamps its plan's latest_time. Nothing happens
     * when the argument is null.
     */
    public static void updateNotifyData(NotifyDatasModuleNew notifyBean) {
        NotifyDatasModuleNewDao notifyDatasModuleNewDao = HttpManager.instance.getAppInstance().getDaoSession().getNotifyDatasModuleNewDao();
        if (notifyDatasModuleNewDao != null && notifyBean != null) {
            updateLatestPlanTime(notifyBean.getPlan_id());
            notifyDatasModuleNewDao.update(notifyBean);
        }
    }

    /**
     * Marks the current stage as finished (status 1, queued for sync) and deletes its day data
     * according to its type. Type 0 deletes records and type 2 deletes retainers, returning the
     * manager's result. Type 1, any other type, or having no current stage returns 0.
     */
    public static int finishCurrentStage() {
        int result = 0;
        PlantoothStage currentStage = StageDbManager.getCurrentStage();
        if (currentStage != null) {
            currentStage.setStatus(1);
            currentStage.setSync_status(1);
            StageDbManager.upOrInsert(currentStage);
            if (currentStage.getType() == 0) {
                result = RecordDbManager.deleteStageRecords(currentStage.getStage_id());
            } else if (currentStage.getType() == 1) {

            } else if (currentStage.getType() == 2) {
                result = RetainerDbManager.deleteStageRetainer(currentStage.getStage_id());
            }
        }
        return result;
    }

    /**
     * Moves the current stage back one pair, saves it, and deletes the records of the position it
     * left. Example: with 2 pairs per step, step 3 pair 1 becomes step 2 pair 2 and step 3 pair 2
     * becomes step 3 pair 1. With one pair per step, step 3 becomes step 2 pair 1. It returns
     * RecordDbManager's result, or 0 when there is no current stage.
     */
    public static int rollbackCurrentStep() {
        int result = 0;
        PlantoothStage currentStage = StageDbManager.getCurrentStage();
        if (currentStage != null) {
            int step_pair_number = AppUtils.getStepPairNumber(currentStage);
            int current_step = currentStage.getCurrent_step();
            int current_pair = currentStage.getCurrent_pair();
            int new_step;
            int new_pair;
            if (step_pair_number > 1) {
                if (current_pair > 1) {
                    new_pair = current_pair - 1;
                    new_step = current_step;
                } else {
                    // back to the last pair of the previous step
                    new_step = current_step - 1;
                    new_pair = step_pair_number;
                }
            } else {
                new_step = current_step - 1;
                new_pair = 1;
            }

            currentStage.setCurrent_step(new_step);
            currentStage.setCurrent_pair(new_pair);
            currentStage.setSync_status(1);
            StageDbManager.upOrInsert(currentStage);
            // Uses the old step and pair saved before the update, so it deletes the records of the
            // position being left, not of the new one.
            result = RecordDbManager.deleteSomeRecords(currentStage.getStage_id(), current_step, current_pair);
        }
        return result;
    }
}
