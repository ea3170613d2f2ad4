/*
 * day stores a retainer row for plan 1 with a date, wear hours and a status. Status 1 rows are
 * left out of a stage's list, so stage 5 sums to 20 + 18 = 38 rather than 47. Deleting a stage
 * marks its rows, and from then on they wait for upload.
 */
package com.valtavik.client.manager.dbmanager;

import com.valtavik.client.model.green_model.PlantoothRetainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Retainer days: a stage's live days, their wear hours, and soft deletion of a stage. */
@RunWith(RobolectricTestRunner.class)
public class RetainerDbManagerTest {

    private static void day(int stageId, String date, int hours, int status) {
        PlantoothRetainer r = new PlantoothRetainer();
        r.setPlan_id(1);
        r.setStage_id(stageId);
        r.setCreated_date(date);
        r.setWear_hours(hours);
        r.setStatus(status);
        RetainerDbManager.upOrInsert(r);
    }

    @Test
    public void stageDaysSumTheirHoursAndDeletionMarksThemForUpload() {
        day(5, "2020-01-01", 20, 0);
        day(5, "2020-01-02", 18, 0);
        day(5, "2020-01-03", 9, 1);
        day(6, "2020-01-02", 12, 0);

        assertEquals(38, RetainerDbManager.getWearHours(RetainerDbManager.getRetainerByStage(5)));
        assertEquals(20, RetainerDbManager.getRetainerByCurrentTime("2020-01-01").getWear_hours());
        // Nothing waits for upload before the deletion.
        assertTrue(RetainerDbManager.getRetainerNeedUpdata().isEmpty());

        assertEquals(1, RetainerDbManager.deleteStageRetainer(5));
        assertTrue(RetainerDbManager.getRetainerByStage(5).isEmpty());
        // Stage 5's three rows, the status 1 one included, now wait for upload, and only stage 6's
        // day is still listed.
        assertEquals(3, RetainerDbManager.getRetainerNeedUpdata().size());
        assertEquals(1, RetainerDbManager.getAllRetainer().size());
    }
}
