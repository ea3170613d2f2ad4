/*
 * Stores reminders with NotifyDbManager.upOrInsert, reads a stage's live ones through
 * NotifyDataQuery, then passes a server copy through updataHandel. notify gives every reminder
 * plan 1, type 0 and its own guid, and the deleted flag decides whether the stage query returns
 * it. The server copy here carries no id, only the guid, so the merge has to find the local row by
 * guid and update it in place.
 */
package com.valtavik.client.manager.dbmanager;

import com.valtavik.client.db.NotifyDataQuery;
import com.valtavik.client.model.SyncResultDataModule;
import com.valtavik.client.model.green_model.NotifyDatasModuleNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Reminders of a stage: live ones in order, and a server reminder merged into the local one of the same guid. */
@RunWith(RobolectricTestRunner.class)
public class NotifyDbManagerTest {

    private static NotifyDatasModuleNew notify(int id, int stageId, String guid, int deleted) {
        NotifyDatasModuleNew n = new NotifyDatasModuleNew();
        n.setId(id);
        n.setPlan_id(1);
        n.setStage_id(stageId);
        n.setNotify_guid(guid);
        n.setNotify_type(0);
        n.setDeleted(deleted);
        NotifyDbManager.upOrInsert(n);
        return n;
    }

    @Test
    public void stageRemindersInOrderAndServerCopyMergesByGuid() {
        // Ids are inserted out of order so that the sort of the stage query can be seen.
        notify(2, 5, "n2", 0);
        notify(1, 5, "n1", 0);
        notify(3, 5, "n3", 1);
        notify(4, 6, "n4", 0);

        List<NotifyDatasModuleNew> stage = NotifyDataQuery.getNotifysByStage(5);
        assertEquals(2, stage.size());
        // Stage 5 keeps n1 and n2, since n3 is deleted and n4 belongs to stage 6. n1 comes first
        // even though it was inserted second, and its position is 1.
        assertEquals("n1", stage.get(0).getNotify_guid());
        assertEquals(1, NotifyDbManager.getNotifyPosition(stage.get(0)));

        SyncResultDataModule.SyncData.SyncNotifyData server = new SyncResultDataModule.SyncData.SyncNotifyData();
        server.setPlan_id(1);
        server.setStage_id(5);
        server.setGuid("n1");
        server.setTitle("Wear");
        server.setTime("21:00");
        server.setSync_key("sk1");
        ArrayList<SyncResultDataModule.SyncData.SyncNotifyData> list = new ArrayList<>();
        list.add(server);
        NotifyDbManager.updataHandel(list, false);

        // The table still holds four rows, so the server copy was merged and not added.
        assertEquals(4, NotifyDbManager.getNotifyDao().loadAll().size());
        NotifyDatasModuleNew merged = NotifyDataQuery.getNotifysByStage(5).get(0);
        // The server title is stored as notify_name, time as notify_time and sync_key as is. The
        // merged row is expected to have sync_status 9.
        assertEquals("Wear", merged.getNotify_name());
        assertEquals("21:00", merged.getNotify_time());
        assertEquals("sk1", merged.getSync_key());
        assertEquals(9, merged.getSync_status());
    }
}
