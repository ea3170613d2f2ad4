/*
 * Upgrades the app's greenDAO SQLite schema when the stored version differs from the current one.
 * onUpgrade picks a path from the old version: older versions run more steps, the paths for 10
 * through 18 end with rebuildSyncTables and createDoctorAndHomeTables or a part of that tail, and
 * unmatched versions drop everything and call onCreate. After any path, a fixed list of legacy
 * tables is dropped through dropTable, which only logs when a table is already gone.
 */
package com.valtavik.client.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valtavik.client.greendao.DaoMaster;
import com.valtavik.client.greendao.EventRecordNewDao;
import com.valtavik.client.greendao.HomePointDataModelDao;
import com.valtavik.client.greendao.MyDoctorResultDataModuleNewDao;
import com.valtavik.client.greendao.NotifyDatasModuleNewDao;
import com.valtavik.client.greendao.PlantoothRetainerDao;
import com.valtavik.client.greendao.PlantoothStageDao;
import com.valtavik.client.greendao.PostCacheModuleDao;
import com.valtavik.client.greendao.SplashModuleDao;
import com.valtavik.client.greendao.SyncCreateDataDao;
import com.valtavik.client.greendao.ToothPlanNativaMoudleNewDao;
import com.valtavik.client.greendao.ToothRecordNativeMoudleNewDao;

import org.greenrobot.greendao.database.Database;

import valtavik.beizhi.lib.tools.Logger;

public class DbUpgradeHelper extends DaoMaster.OpenHelper {

    public DbUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        Logger.log("onUpgrade-start===oldVersion-" + oldVersion + "-newVersion-" + newVersion);

        // Version 10 is the only path inside a try: if any step fails, such as an ALTER TABLE
        // adding a column that already exists, every table is dropped and rebuilt by onCreate, so
        // stored rows are lost instead of the upgrade aborting.
        if (oldVersion == 10) {
            try {
                MyDoctorResultDataModuleNewDao.createTable(db, true);
                String userInfoSql = "ALTER TABLE `USER_INFOR_MODEL` ADD COLUMN doctor_id INT ;";
                db.execSQL(userInfoSql);
                String userInfoEncodeSql = "ALTER TABLE `USER_INFOR_MODEL` ADD COLUMN doctor_id_encode varchar(100) ;";
                db.execSQL(userInfoEncodeSql);
                DbMigrationSteps.firstMigration(db);
                DbMigrationSteps.secondMigration(db);
                DbMigrationSteps.thirdMigration(db);
                DbMigrationSteps.fourthMigration(db);
                DbMigrationSteps.fifthMigration(db);
                DbMigrationSteps.sixthMigration(db);
                PostCacheModuleDao.createTable(db, true);
                SyncCreateDataDao.createTable(db, true);
                SplashModuleDao.createTable(db, true);
                rebuildSyncTables(db);
                createDoctorAndHomeTables(db);

            } catch (Exception e) {
                e.printStackTrace();
                DaoMaster.dropAllTables(db, true);
                onCreate(db);
                Logger.log("onUpgrade-===version-10" + e.toString());
            }

        } else if (oldVersion > 10 && oldVersion <= 15) {
            DbMigrationSteps.firstMigration(db);
            DbMigrationSteps.secondMigration(db);
            DbMigrationSteps.thirdMigration(db);
            DbMigrationSteps.fourthMigration(db);
            DbMigrationSteps.fifthMigration(db);
            DbMigrationSteps.sixthMigration(db);
            DbMigrationSteps.seventhMigration(db);
            PostCacheModuleDao.createTable(db, true);
            SyncCreateDataDao.createTable(db, true);
            SplashModuleDao.createTable(db, true);
            rebuildSyncTables(db);
            createDoctorAndHomeTables(db);

        } else if (oldVersion == 16) {
            SplashModuleDao.createTable(db, true);
            rebuildSyncTables(db);
            createDoctorAndHomeTables(db);
        } else if (oldVersion == 17) {
            rebuildSyncTables(db);
            createDoctorAndHomeTables(db);

        } else if (oldVersion == 18) {
            createDoctorAndHomeTables(db);

        } else if (oldVersion == 19) {
            // nothing to migrate

        } else {
            // Any old version not matched above, such as 9 or 20, loses all data because every
            // table is dropped and the schema is built fresh by onCreate.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }

        // These drops run for every old version, including after the fallback; a table that does
        // not exist only produces a log line.
        dropTable(db, "TEST_MODEL");
        dropTable(db, "TOOTH_RECORD_NATIVE_MOUDLE");
        dropTable(db, "TOOTH_PLAN_NATIVA_MOUDLE");
        dropTable(db, "NOTIFY_DATAS_MODULE");
        dropTable(db, "EVENT_RECORD");
        dropTable(db, "TOOTH_PLAN_CHOSE_MODEL");
        dropTable(db, "USER_INFOR_MODEL");
        dropTable(db, "MY_DOCTOR_RESULT_DATA_MODULE");
        dropTable(db, "MY_DOCTOR_RESULT_DATA_MODULE");

    }

    /**
     * Drops the doctor binding table and the home point table by name and creates them again, so
     * both end up empty with the current column layout.
     */
    public void createDoctorAndHomeTables(Database db) {

        String myDoctorDbName = "MY_DOCTOR_RESULT_DATA_MODULE_NEW";
        dropTable(db, myDoctorDbName);
        MyDoctorResultDataModuleNewDao.createTable(db, true);

        String homeDbName = "HOME_POINT_DATA_MODEL";
        dropTable(db, homeDbName);
        HomePointDataModelDao.createTable(db, true);

    }

    /**
     * Drops five sync tables and recreates them empty; the two Plantooth tables are only created
     * when missing, so their rows survive. Dropping first matters because createTable(db, true)
     * leaves an existing table untouched.
     */
    public void rebuildSyncTables(Database db) {
        SyncCreateDataDao.dropTable(db, true);
        EventRecordNewDao.dropTable(db, true);
        NotifyDatasModuleNewDao.dropTable(db, true);
        ToothPlanNativaMoudleNewDao.dropTable(db, true);
        ToothRecordNativeMoudleNewDao.dropTable(db, true);
        SyncCreateDataDao.createTable(db, true);
        EventRecordNewDao.createTable(db, true);
        NotifyDatasModuleNewDao.createTable(db, true);
        ToothPlanNativaMoudleNewDao.createTable(db, true);
        ToothRecordNativeMoudleNewDao.createTable(db, true);
        PlantoothStageDao.createTable(db, true);
        PlantoothRetainerDao.createTable(db, true);

    }

    /**
     * Issues a plain DROP TABLE without IF EXISTS, so dropping an absent table throws; the
     * exception is caught and logged, which lets callers drop legacy names unconditionally.
     */
    public void dropTable(Database db, String table_name) {
        try {
            String str = "DROP TABLE " + table_name + " ;";
            db.execSQL(str);

        } catch (Exception e) {

            Logger.log("deleteTable===" + e.toString());
            e.printStackTrace();
        }

    }
}
