/*
 * stage and record are package helpers, which RecordDbManagerTest also uses. record builds the
 * guid "g" + stage + step + pair + day. The first test expects the current stage to be the last
 * one with status 0 and the first to be the lowest, while stage 8 with status 1 is hidden from
 * getStageByStageId. initStage(5) then rebuilds step and pair from the live records and copies
 * days and hours from the brand table. The second test syncs stage 5 in place and shows
 * deleteNoUseData purging the stage with sync_status 9 while keeping the pending one with
 * sync_status 2.
 */
package com.valtavik.client.manager.dbmanager;

import com.valtavik.client.common.HttpManager;
import com.valtavik.client.model.SyncResultDataModule;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A plan's stages: which one is current, and its progress repaired from the wear records. */
@RunWith(RobolectricTestRunner.class)
public class StageDbManagerTest {

    static PlantoothStage stage(int id, int status, int syncStatus) {
        PlantoothStage s = new PlantoothStage();
        s.setStage_id(id);
        s.setPlan_id(1);
        s.setStatus(status);
        s.setSync_status(syncStatus);
        StageDbManager.upOrInsert(s);
        return s;
    }

    static void record(int stageId, int step, int pair, int day, int status) {
        ToothRecordNativeMoudleNew r = new ToothRecordNativeMoudleNew();
        r.setGuid("g" + stageId + step + pair + day);
        r.setPlan_id(1);
        r.setStage_id(stageId);
        r.setCurrent_step(step);
        r.setCurrent_pair(pair);
        r.setCurrent_day(day);
        r.setStatus(status);
        RecordDbManager.upOrInsert(r);
    }

    @Test
    public void currentStageIsTheLastLiveOneAndInitStageCatchesUpWithRecordsAndBrand() {
        stage(3, 0, 9);
        PlantoothStage five = stage(5, 0, 9);
        stage(8, 1, 9);
        // The brand is attached after the first save. The second upOrInsert updates the same stage
        // rather than adding another.
        five.setBrand_id(9);
        StageDbManager.upOrInsert(five);
        ToothPlanChoseModelNew brand = new ToothPlanChoseModelNew();
        brand.setBrand_id(9);
        brand.setBrand_days(14);
        brand.setBrand_hours(22);
        HttpManager.instance.getAppInstance().getDaoSession().getToothPlanChoseModelNewDao().insert(brand);
        record(5, 1, 1, 1, 0);
        record(5, 2, 1, 3, 0);
        // This record has status 1 and is ignored. The latest live record is step 2, pair 1, which
        // gives current_step 2 and current_pair 1.
        record(5, 3, 1, 1, 1);

        assertEquals(5, StageDbManager.getCurrentStage().getStage_id());
        assertEquals(3, StageDbManager.getFirstStage().getStage_id());
        assertNull(StageDbManager.getStageByStageId(8));

        StageDbManager.initStage(5);
        PlantoothStage repaired = StageDbManager.getStageByStageId(5);
        assertEquals(2, repaired.getCurrent_step());
        assertEquals(1, repaired.getCurrent_pair());
        assertEquals(14, repaired.getBrand_days());
        assertEquals(22, repaired.getBrand_hours());
        // step_day_number comes from brand 9's 14 days.
        assertEquals(14, repaired.getStep_day_number());
    }

    @Test
    public void syncUpdatesTheKnownStageAndPurgesOnlySyncedDeletions() {
        stage(5, 0, 1);
        SyncResultDataModule.SyncData.SyncStageData data = new SyncResultDataModule.SyncData.SyncStageData();
        data.setId(5);
        data.setPlan_id(1);
        data.setDays_per_pair(10);
        data.setEnd_time("2020-03-01 00:00:00");
        data.setSync_key("s5");
        ArrayList<SyncResultDataModule.SyncData.SyncStageData> list = new ArrayList<>();
        list.add(data);
        // Server id 5 matches local stage 5, so the stage is updated and not added. days_per_pair
        // 10 becomes step_day_number.
        StageDbManager.updataHandel(list, false);

        assertEquals(1, StageDbManager.getAllStage().size());
        PlantoothStage synced = StageDbManager.getStageByStageId(5);
        assertEquals(10, synced.getStep_day_number());
        assertEquals("s5", synced.getSync_key());
        // Stage 5 was saved with sync_status 1, and after the sync it no longer waits for upload.
        assertEquals(0, StageDbManager.getStageNeedUpdata().size());

        stage(6, 1, 9);
        stage(7, 1, 2);
        // Stage 6 (sync_status 9) is purged. Stage 7 (sync_status 2) stays and waits for upload,
        // which leaves stages 5 and 7.
        StageDbManager.deleteNoUseData();
        assertEquals(1, StageDbManager.getStageNeedUpdata().size());
        assertEquals(7, StageDbManager.getStageNeedUpdata().get(0).getStage_id());
        assertEquals(2, StageDbManager.getStageDao().loadAll().size());
    }
}
