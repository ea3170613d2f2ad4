/*
 * Writes wear records with the shared StageDbManagerTest.record helper, passes server copies
 * through RecordDbManager.updataHandel and checks the raw DAO. server builds a one-item sync list
 * for plan 1, stage 5, step 1, pair 1, day 2, with the given key and hours. The first test shows a
 * server record merging into the local record of the same day, then a second one with the same key
 * updating that row. The second test shows deleteStageRecords marking one stage's records for
 * upload.
 */
package com.valtavik.client.manager.dbmanager;

import com.valtavik.client.db.StageRecordUtils;
import com.valtavik.client.model.SyncResultDataModule;
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Wear records: server records merge into the local day they describe; a stage's records are soft-deleted. */
@RunWith(RobolectricTestRunner.class)
public class RecordDbManagerTest {

    private static ArrayList<SyncResultDataModule.SyncData.SyncRecordData> server(String key, int hours) {
        SyncResultDataModule.SyncData.SyncRecordData d = new SyncResultDataModule.SyncData.SyncRecordData();
        d.setPlan_id(1);
        d.setStage_id(5);
        d.setCurrent_step(1);
        d.setCurrent_pair(1);
        d.setCurrent_day(2);
        d.setCurrent_hours(hours);
        d.setSync_key(key);
        ArrayList<SyncResultDataModule.SyncData.SyncRecordData> list = new ArrayList<>();
        list.add(d);
        return list;
    }

    @Test
    public void serverRecordMergesIntoTheLocalDayThenByKey() {
        // The local record g5112 (stage 5, step 1, pair 1, day 2) has status 0 and is not waiting
        // for upload.
        StageDbManagerTest.record(5, 1, 1, 2, 0);
        List<ToothRecordNativeMoudleNew> pending = RecordDbManager.getRecordNeedUpList();
        assertEquals(0, pending.size());

        // Same stage, step, pair and day as the local record, so it merges instead of inserting.
        // The second call carries the same key k1 and replaces hours 20 with 22.
        RecordDbManager.updataHandel(server("k1", 20), false);
        RecordDbManager.updataHandel(server("k1", 22), false);

        List<ToothRecordNativeMoudleNew> all = RecordDbManager.getRecordDao().loadAll();
        assertEquals(1, all.size());
        assertEquals("k1", all.get(0).getSync_key());
        assertEquals(22, all.get(0).getCurrent_hours());
        // The row keeps the local guid while taking the server key and hours.
        assertEquals("g5112", all.get(0).getGuid());
    }

    @Test
    public void deletingAStageMarksItsRecordsForUpload() {
        StageDbManagerTest.record(5, 1, 1, 1, 0);
        StageDbManagerTest.record(5, 1, 1, 2, 0);
        StageDbManagerTest.record(6, 1, 1, 1, 0);

        // Returns 1 for stage 5, which has two records, and 0 for stage 9, which has none.
        assertEquals(1, RecordDbManager.deleteStageRecords(5));
        assertEquals(0, RecordDbManager.deleteStageRecords(9));

        // Stage 5 no longer has a live record, while stage 6 keeps its one record.
        assertNull(StageRecordUtils.getLastRecordByStage(5));
        assertEquals(1, StageRecordUtils.getRecordsByStage(6).size());
        List<ToothRecordNativeMoudleNew> pending = RecordDbManager.getRecordNeedUpList();
        // Both stage 5 records now wait for upload with status 1.
        assertEquals(2, pending.size());
        assertEquals(1, pending.get(0).getStatus());
    }
}
