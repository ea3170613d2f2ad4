/*
 * Sets up greenDAO for a local SQLite database whose schema, at version 19, has thirteen entity
 * tables. Three places walk the same thirteen DAO classes, so a DAO added to one must be added to
 * all three: the two static table methods, which shape the schema, and the constructor, whose
 * registrations fill the inherited config map that DaoSession later reads. OpenHelper creates
 * every table when a file is first opened, DevOpenHelper rebuilds them on upgrade, and newSession
 * passes the wrapped database and config map to a fresh DaoSession.
 */
package com.valtavik.client.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 19): knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the helpers and AbstractDaoMaster; Android's SQLiteOpenHelper compares it
     * with the version stored in the file, so raising it from 19 to 20 sends an existing file at
     * 19 through onUpgrade(db, 19, 20) on its next open.
     */
    public static final int SCHEMA_VERSION = 19;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite's plain CREATE TABLE throws if the table already exists;
        // with true, an existing table is skipped and keeps its old columns.
        EventRecordNewDao.createTable(db, ifNotExists);
        HomePointDataModelDao.createTable(db, ifNotExists);
        MyDoctorResultDataModuleNewDao.createTable(db, ifNotExists);
        NotifyDatasModuleNewDao.createTable(db, ifNotExists);
        PlantoothRetainerDao.createTable(db, ifNotExists);
        PlantoothStageDao.createTable(db, ifNotExists);
        PostCacheModuleDao.createTable(db, ifNotExists);
        SplashModuleDao.createTable(db, ifNotExists);
        SyncCreateDataDao.createTable(db, ifNotExists);
        ToothPlanChoseModelNewDao.createTable(db, ifNotExists);
        ToothPlanNativaMoudleNewDao.createTable(db, ifNotExists);
        ToothRecordNativeMoudleNewDao.createTable(db, ifNotExists);
        UserInforModelNewDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // DevOpenHelper passes true, so a table that an older file lacks is skipped instead of
        // making DROP TABLE throw partway through the upgrade.
        EventRecordNewDao.dropTable(db, ifExists);
        HomePointDataModelDao.dropTable(db, ifExists);
        MyDoctorResultDataModuleNewDao.dropTable(db, ifExists);
        NotifyDatasModuleNewDao.dropTable(db, ifExists);
        PlantoothRetainerDao.dropTable(db, ifExists);
        PlantoothStageDao.dropTable(db, ifExists);
        PostCacheModuleDao.dropTable(db, ifExists);
        SplashModuleDao.dropTable(db, ifExists);
        SyncCreateDataDao.dropTable(db, ifExists);
        ToothPlanChoseModelNewDao.dropTable(db, ifExists);
        ToothPlanNativaMoudleNewDao.dropTable(db, ifExists);
        ToothRecordNativeMoudleNewDao.dropTable(db, ifExists);
        UserInforModelNewDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and opens the named file for writing, creating or
        // upgrading it to SCHEMA_VERSION before the master and session are built on top of it.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        // The base class keeps db and the version; each registerDaoClass below adds that DAO's
        // config to daoConfigMap, which DaoSession's constructor reads.
        super(db, SCHEMA_VERSION);
        registerDaoClass(EventRecordNewDao.class);
        registerDaoClass(HomePointDataModelDao.class);
        registerDaoClass(MyDoctorResultDataModuleNewDao.class);
        registerDaoClass(NotifyDatasModuleNewDao.class);
        registerDaoClass(PlantoothRetainerDao.class);
        registerDaoClass(PlantoothStageDao.class);
        registerDaoClass(PostCacheModuleDao.class);
        registerDaoClass(SplashModuleDao.class);
        registerDaoClass(SyncCreateDataDao.class);
        registerDaoClass(ToothPlanChoseModelNewDao.class);
        registerDaoClass(ToothPlanNativaMoudleNewDao.class);
        registerDaoClass(ToothRecordNativeMoudleNewDao.class);
        registerDaoClass(UserInforModelNewDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope lets the new session's DAOs keep loaded entities by key, so loading one
        // row twice returns the same object until DaoSession.clear runs.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #dropAllTables} before creating tables again. Data will be lost!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            // Moving from any older version to 19 this way deletes every row in the thirteen
            // tables; a table that only the old schema had is not in the drop list and stays in
            // the file.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Reached when the file has no stored version yet, and from DevOpenHelper.onUpgrade
            // right after the drop, so in both cases none of the entity tables should exist.
            createAllTables(db, false);
        }
    }
}
