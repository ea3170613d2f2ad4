/*
 * Builds a database file in an old schema by hand, stamps its version and reopens it through
 * DbUpgradeHelper so that the upgrade runs, then reads the result through a new DaoSession. The
 * helper sees an upgrade only because the stored version is older than its schema version. The
 * tests check which rows move into the new tables, which tables come out empty and that the old
 * table is gone.
 */
package com.valtavik.client.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valtavik.client.greendao.DaoMaster;
import com.valtavik.client.greendao.DaoSession;
import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;
import com.valtavik.client.model.green_model.UserInforModelNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A database of an older schema opened by the app's helper keeps the user's rows in the new tables. */
@RunWith(RobolectricTestRunner.class)
public class DbUpgradeHelperTest {

    private DaoSession upgrade(int version, String... sql) {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("beizhi_client_7"), null);
        // Each string is one raw SQL statement, run in order, so CREATE TABLE must come before the
        // INSERT into that table.
        for (String s : sql) old.execSQL(s);
        // The stamped version (15 or 10) is what the helper compares against. Closing releases the
        // file before the helper reopens it.
        old.setVersion(version);
        old.close();
        // Opening the file writable through the helper is what runs the upgrade from the stamped
        // version.
        return new DaoMaster(new DbUpgradeHelper(context, "beizhi_client_7", null).getWritableDatabase()).newSession();
    }

    @Test
    public void schema15CarriesUserAndBrandsAndEmptiesSyncTables() {
        DaoSession session = upgrade(15,
                "CREATE TABLE USER_INFOR_MODEL (_id INTEGER PRIMARY KEY, doctor_id INT, doctor_id_encode TEXT, nickname TEXT)",
                "INSERT INTO USER_INFOR_MODEL VALUES (3, 77, 'd77', 'Ann')",
                "CREATE TABLE TOOTH_PLAN_CHOSE_MODEL (_id INTEGER PRIMARY KEY, brand_id INT, brand_title TEXT, brand_days INT)",
                "INSERT INTO TOOTH_PLAN_CHOSE_MODEL VALUES (1, 5, 'Clear', 14)",
                "CREATE TABLE EVENT_RECORD (_id INTEGER PRIMARY KEY, stage_id INT, title TEXT)",
                "INSERT INTO EVENT_RECORD VALUES (1, 2, 'visit')");

        List<UserInforModelNew> users = session.getUserInforModelNewDao().loadAll();
        assertEquals(1, users.size());
        // The user row stored with doctor_id 77 and doctor_id_encode d77 must keep both values in
        // the new user table.
        assertEquals(77, users.get(0).getDoctor_id());
        assertEquals("d77", users.get(0).getDoctor_id_encode());
        List<ToothPlanChoseModelNew> brands = session.getToothPlanChoseModelNewDao().loadAll();
        // The brand row (5, Clear, 14) must come across field by field.
        assertEquals(5, brands.get(0).getBrand_id());
        assertEquals("Clear", brands.get(0).getBrand_title());
        assertEquals(14, brands.get(0).getBrand_days());
        // EVENT_RECORD held a row, but the new event table is expected to be empty after the
        // upgrade.
        assertTrue(session.getEventRecordNewDao().loadAll().isEmpty());
        // Looks the old USER_INFOR_MODEL table up in sqlite_master; a count of 0 means it was
        // dropped.
        assertEquals(0, session.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE name = ?",
                new String[]{"USER_INFOR_MODEL"}).getCount());
    }

    @Test
    public void schema10UserWithoutDoctorColumnsIsKept() {
        // The version 10 user table has no doctor columns, yet the row must still be copied, with
        // doctor_id left at 0.
        DaoSession session = upgrade(10,
                "CREATE TABLE USER_INFOR_MODEL (_id INTEGER PRIMARY KEY, nickname TEXT)",
                "INSERT INTO USER_INFOR_MODEL VALUES (1, 'Bob')");

        List<UserInforModelNew> users = session.getUserInforModelNewDao().loadAll();
        assertEquals(1, users.size());
        assertEquals(0, users.get(0).getDoctor_id());
        // The doctor table of the new schema exists and starts empty.
        assertTrue(session.getMyDoctorResultDataModuleNewDao().loadAll().isEmpty());
    }
}
