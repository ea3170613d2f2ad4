/*
 * splash stores enabled pictures with a level, a downloaded flag and a start and end time in
 * milliseconds set relative to now. A picture is shown while now lies between its start and end
 * and it has been downloaded. Level 1 pictures come from findValidSplashModule and level 2
 * pictures from findValidUserSplashModule. deletePastData removes only pictures that ended more
 * than a month ago.
 */
package com.valtavik.client.manager.dbmanager;

import com.valtavik.client.common.AppUtils;
import com.valtavik.client.model.green_model.SplashModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Splash pictures: which are shown now, and expiry a month after their end. */
@RunWith(RobolectricTestRunner.class)
public class SplashInfoDbManagerTest {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000. The L makes it a long, so 60 *
     * DAY cannot overflow an int.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static void splash(int id, int level, boolean downloaded, long start, long end) {
        SplashModule m = new SplashModule();
        m.setId(id);
        m.setLevel(level);
        m.setEnabled(true);
        m.setHaseDownLoad(downloaded);
        m.setStarted_at(start);
        m.setEnded_at(end);
        SplashInfoDbManager.upOrInsert(m);
    }

    @Test
    public void currentPicturesByLevelAndExpiredOnesRemoved() {
        long now = AppUtils.currentTimeMillis();
        splash(1, 1, true, now - DAY, now + DAY);
        splash(2, 2, true, now - DAY, now + DAY);
        splash(3, 1, false, now - DAY, now + DAY);
        splash(4, 1, true, now - 60 * DAY, now - 40 * DAY);
        splash(5, 1, true, now - 20 * DAY, now - 10 * DAY);

        List<SplashModule> shown = SplashInfoDbManager.findValidSplashModule();
        // Only id 1 qualifies: id 2 is level 2, id 3 is not downloaded, and ids 4 and 5 have
        // ended.
        assertEquals(1, shown.size());
        assertEquals(1, shown.get(0).getId());
        assertEquals(2, SplashInfoDbManager.findValidUserSplashModule().get(0).getId());

        SplashInfoDbManager.deletePastData();
        // Id 4 ended 40 days ago and is removed. Id 5 ended 10 days ago, within the month, and is
        // kept.
        assertNull(SplashInfoDbManager.findModule(4));
        assertEquals(5, SplashInfoDbManager.findModule(5).getId());
    }
}
