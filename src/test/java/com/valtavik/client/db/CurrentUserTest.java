/*
 * Checks that the database follows the stored user_id. Each AppRouter.initUserData call reopens
 * the app's DaoSession for whichever user_id is stored. A stage saved while no user is stored
 * stays in that database, user 42 gets a new file named after the id, and storing 0 again brings
 * the earlier stage back. The steps must run in this order because every DAO call that follows
 * uses the session the last switch opened.
 */
package com.valtavik.client.db;

import com.valtavik.client.MyApplication;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.model.green_model.UserInforModelNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app opens one database per user: signing in switches to the user's own data. */
@RunWith(RobolectricTestRunner.class)
public class CurrentUserTest {

    @Test
    public void eachUserHasItsOwnDatabase() {
        MyApplication app = HttpManager.instance.getAppInstance();
        PlantoothStage guestStage = new PlantoothStage();
        guestStage.setStage_id(1);
        StageDbManager.upOrInsert(guestStage);
        // No user row exists yet in the database used before any sign-in.
        assertNull(CurrentUser.getUserInfo());

        SharedPrefsUtil.putInt(app, "user_id", 42);
        AppRouter.initUserData();
        // The file name is built from the user id, so id 42 gives beizhi_client_42.
        assertTrue(app.getDatabasePath("beizhi_client_42").exists());
        // The new user's database starts empty, and the stage saved earlier is not visible in it.
        assertTrue(StageDbManager.getAllStage().isEmpty());
        UserInforModelNew user = new UserInforModelNew();
        user.setDoctor_id(7);
        app.getDaoSession().getUserInforModelNewDao().insert(user);
        // CurrentUser reads the user row from whichever session is now open.
        assertEquals(7, CurrentUser.getUserInfo().getDoctor_id());

        SharedPrefsUtil.putInt(app, "user_id", 0);
        AppRouter.initUserData();
        // After switching back to user 0, the one stage saved at the start is visible again.
        assertEquals(1, StageDbManager.getAllStage().size());
    }
}
