/*
 * Maps ToothPlanNativaMoudleNew objects to rows of the TOOTH_PLAN_NATIVA_MOUDLE_NEW SQLite table
 * through greenDAO's AbstractDao, which calls the overrides here during inserts, loads and key
 * handling. Properties fixes each field's ordinal and column name. The bindValues overloads write
 * a field to SQL parameter ordinal + 1, and the readEntity methods read it from cursor column
 * offset + ordinal. The auto-increment _id column holds keyId, and updateKeyAfterInsert copies the
 * new row id back into the entity. Adding or moving a column means changing Properties,
 * createTable, both bindValues bodies and both readEntity bodies together.
 */
package com.valtavik.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtavik.client.model.green_model.ToothPlanNativaMoudleNew;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "TOOTH_PLAN_NATIVA_MOUDLE_NEW".
*/
public class ToothPlanNativaMoudleNewDao extends AbstractDao<ToothPlanNativaMoudleNew, Long> {

    /**
     * The table name is also written out literally in createTable and dropTable rather than read
     * from this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "TOOTH_PLAN_NATIVA_MOUDLE_NEW";

    /**
     * Properties of entity ToothPlanNativaMoudleNew, mapped to their column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes both the cursor column (offset + ordinal)
         * and the bind index (ordinal + 1); the boolean marks the primary key. keyId is the only
         * primary key and maps to "_id", so a null keyId lets SQLite pick the row id.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        /**
         * The entity field named id is not the key: it is stored in the column "plan_id", so
         * queries on Properties.Id filter that column, not _id.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "plan_id");
        public final static Property Brand_id = new Property(2, int.class, "brand_id", false, "BRAND_ID");
        public final static Property Brace_count = new Property(3, int.class, "brace_count", false, "BRACE_COUNT");
        public final static Property Start_time = new Property(4, long.class, "start_time", false, "START_TIME");
        public final static Property Current_pair = new Property(5, int.class, "current_pair", false, "CURRENT_PAIR");
        public final static Property Current_step = new Property(6, int.class, "current_step", false, "CURRENT_STEP");
        public final static Property Weared_count = new Property(7, int.class, "weared_count", false, "WEARED_COUNT");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        /**
         * String properties such as device_id map to TEXT columns declared without NOT NULL, so
         * they may hold null; every primitive property maps to an INTEGER NOT NULL column.
         */
        public final static Property Device_id = new Property(9, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Updated_time = new Property(10, long.class, "updated_time", false, "UPDATED_TIME");
        public final static Property Latest_time = new Property(11, long.class, "latest_time", false, "LATEST_TIME");
        public final static Property Add_time = new Property(12, long.class, "add_time", false, "ADD_TIME");
        public final static Property Brand_days = new Property(13, int.class, "brand_days", false, "BRAND_DAYS");
        public final static Property Brand_hours = new Property(14, int.class, "brand_hours", false, "BRAND_HOURS");
        public final static Property NeedUpdata = new Property(15, String.class, "needUpdata", false, "NEED_UPDATA");
        public final static Property Step_day_number = new Property(16, int.class, "step_day_number", false, "STEP_DAY_NUMBER");
        public final static Property Time_point = new Property(17, String.class, "time_point", false, "TIME_POINT");
        public final static Property Type = new Property(18, int.class, "type", false, "TYPE");
        public final static Property Subtype = new Property(19, int.class, "subtype", false, "SUBTYPE");
        public final static Property End_date = new Property(20, long.class, "end_date", false, "END_DATE");
        public final static Property Sync_anchor = new Property(21, long.class, "sync_anchor", false, "SYNC_ANCHOR");
        public final static Property Sync_key = new Property(22, String.class, "sync_key", false, "SYNC_KEY");
        public final static Property Sync_status = new Property(23, int.class, "sync_status", false, "SYNC_STATUS");
    }


    /**
     * Builds the DAO from the table configuration alone, with no session attached.
     */
    public ToothPlanNativaMoudleNewDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also hands the owning DaoSession to the base class.
     */
    public ToothPlanNativaMoudleNewDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Example: ifNotExists = true yields CREATE TABLE IF NOT EXISTS
        // "TOOTH_PLAN_NATIVA_MOUDLE_NEW" (..., so calling it on an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each primitive field gets NOT NULL, matching bindValues, which always binds it; the four
        // String columns are left nullable, matching the null checks there.
        db.execSQL("CREATE TABLE " + constraint + "\"TOOTH_PLAN_NATIVA_MOUDLE_NEW\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"plan_id\" INTEGER NOT NULL ," + // 1: id
                "\"BRAND_ID\" INTEGER NOT NULL ," + // 2: brand_id
                "\"BRACE_COUNT\" INTEGER NOT NULL ," + // 3: brace_count
                "\"START_TIME\" INTEGER NOT NULL ," + // 4: start_time
                "\"CURRENT_PAIR\" INTEGER NOT NULL ," + // 5: current_pair
                "\"CURRENT_STEP\" INTEGER NOT NULL ," + // 6: current_step
                "\"WEARED_COUNT\" INTEGER NOT NULL ," + // 7: weared_count
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"DEVICE_ID\" TEXT," + // 9: device_id
                "\"UPDATED_TIME\" INTEGER NOT NULL ," + // 10: updated_time
                "\"LATEST_TIME\" INTEGER NOT NULL ," + // 11: latest_time
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 12: add_time
                "\"BRAND_DAYS\" INTEGER NOT NULL ," + // 13: brand_days
                "\"BRAND_HOURS\" INTEGER NOT NULL ," + // 14: brand_hours
                "\"NEED_UPDATA\" TEXT," + // 15: needUpdata
                "\"STEP_DAY_NUMBER\" INTEGER NOT NULL ," + // 16: step_day_number
                "\"TIME_POINT\" TEXT," + // 17: time_point
                "\"TYPE\" INTEGER NOT NULL ," + // 18: type
                "\"SUBTYPE\" INTEGER NOT NULL ," + // 19: subtype
                "\"END_DATE\" INTEGER NOT NULL ," + // 20: end_date
                "\"SYNC_ANCHOR\" INTEGER NOT NULL ," + // 21: sync_anchor
                "\"SYNC_KEY\" TEXT," + // 22: sync_key
                "\"SYNC_STATUS\" INTEGER NOT NULL );"); // 23: sync_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists = false, dropping a missing table makes execSQL fail; with true, that case
        // is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOOTH_PLAN_NATIVA_MOUDLE_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ToothPlanNativaMoudleNew entity) {
        // Null fields are skipped rather than bound, so clearing first makes a reused statement
        // leave them as SQL NULL instead of carrying a previous entity's value.
        stmt.clearBindings();
 
        // When keyId is null, parameter 1 stays NULL and the AUTOINCREMENT _id column receives a
        // fresh row id on insert.
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        // Primitive getters are bound unconditionally. The parameter index is the property ordinal
        // plus 1 because SQL parameters are 1-based: id (ordinal 1) goes to parameter 2 and is
        // stored in plan_id.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getBrand_id());
        stmt.bindLong(4, entity.getBrace_count());
        stmt.bindLong(5, entity.getStart_time());
        stmt.bindLong(6, entity.getCurrent_pair());
        stmt.bindLong(7, entity.getCurrent_step());
        stmt.bindLong(8, entity.getWeared_count());
        stmt.bindLong(9, entity.getStatus());
 
        // Example: device_id has ordinal 9, so it binds to parameter 10 and is read back from
        // cursor column offset + 9.
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(10, device_id);
        }
        stmt.bindLong(11, entity.getUpdated_time());
        stmt.bindLong(12, entity.getLatest_time());
        stmt.bindLong(13, entity.getAdd_time());
        stmt.bindLong(14, entity.getBrand_days());
        stmt.bindLong(15, entity.getBrand_hours());
 
        String needUpdata = entity.getNeedUpdata();
        if (needUpdata != null) {
            stmt.bindString(16, needUpdata);
        }
        stmt.bindLong(17, entity.getStep_day_number());
 
        String time_point = entity.getTime_point();
        if (time_point != null) {
            stmt.bindString(18, time_point);
        }
        stmt.bindLong(19, entity.getType());
        stmt.bindLong(20, entity.getSubtype());
        stmt.bindLong(21, entity.getEnd_date());
        stmt.bindLong(22, entity.getSync_anchor());
 
        String sync_key = entity.getSync_key();
        if (sync_key != null) {
            stmt.bindString(23, sync_key);
        }
        // sync_status is the last of the 24 parameters, matching ordinal 23.
        stmt.bindLong(24, entity.getSync_status());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ToothPlanNativaMoudleNew entity) {
        // This overload binds the same values for Android's SQLiteStatement. The two bodies must
        // stay identical so that either path writes the same row.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getBrand_id());
        stmt.bindLong(4, entity.getBrace_count());
        stmt.bindLong(5, entity.getStart_time());
        stmt.bindLong(6, entity.getCurrent_pair());
        stmt.bindLong(7, entity.getCurrent_step());
        stmt.bindLong(8, entity.getWeared_count());
        stmt.bindLong(9, entity.getStatus());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(10, device_id);
        }
        stmt.bindLong(11, entity.getUpdated_time());
        stmt.bindLong(12, entity.getLatest_time());
        stmt.bindLong(13, entity.getAdd_time());
        stmt.bindLong(14, entity.getBrand_days());
        stmt.bindLong(15, entity.getBrand_hours());
 
        String needUpdata = entity.getNeedUpdata();
        if (needUpdata != null) {
            stmt.bindString(16, needUpdata);
        }
        stmt.bindLong(17, entity.getStep_day_number());
 
        String time_point = entity.getTime_point();
        if (time_point != null) {
            stmt.bindString(18, time_point);
        }
        stmt.bindLong(19, entity.getType());
        stmt.bindLong(20, entity.getSubtype());
        stmt.bindLong(21, entity.getEnd_date());
        stmt.bindLong(22, entity.getSync_anchor());
 
        String sync_key = entity.getSync_key();
        if (sync_key != null) {
            stmt.bindString(23, sync_key);
        }
        stmt.bindLong(24, entity.getSync_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. It is checked with isNull first, so a NULL _id yields null
        // rather than whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ToothPlanNativaMoudleNew readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row whose columns begin at offset, passing values in the
        // constructor's parameter order, which follows the Properties ordinals. Only keyId and the
        // four String columns are null-checked; primitive columns are read directly.
        ToothPlanNativaMoudleNew entity = new ToothPlanNativaMoudleNew(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // brand_id
            cursor.getInt(offset + 3), // brace_count
            cursor.getLong(offset + 4), // start_time
            cursor.getInt(offset + 5), // current_pair
            cursor.getInt(offset + 6), // current_step
            cursor.getInt(offset + 7), // weared_count
            cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // device_id
            cursor.getLong(offset + 10), // updated_time
            cursor.getLong(offset + 11), // latest_time
            cursor.getLong(offset + 12), // add_time
            cursor.getInt(offset + 13), // brand_days
            cursor.getInt(offset + 14), // brand_hours
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // needUpdata
            cursor.getInt(offset + 16), // step_day_number
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // time_point
            cursor.getInt(offset + 18), // type
            cursor.getInt(offset + 19), // subtype
            cursor.getLong(offset + 20), // end_date
            cursor.getLong(offset + 21), // sync_anchor
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // sync_key
            cursor.getInt(offset + 23) // sync_status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ToothPlanNativaMoudleNew entity, int offset) {
        // Refills an existing entity in place from the same positions as the constructing
        // overload, so both read methods must change together when a column is added.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setBrand_id(cursor.getInt(offset + 2));
        entity.setBrace_count(cursor.getInt(offset + 3));
        entity.setStart_time(cursor.getLong(offset + 4));
        entity.setCurrent_pair(cursor.getInt(offset + 5));
        entity.setCurrent_step(cursor.getInt(offset + 6));
        entity.setWeared_count(cursor.getInt(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setDevice_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdated_time(cursor.getLong(offset + 10));
        entity.setLatest_time(cursor.getLong(offset + 11));
        entity.setAdd_time(cursor.getLong(offset + 12));
        entity.setBrand_days(cursor.getInt(offset + 13));
        entity.setBrand_hours(cursor.getInt(offset + 14));
        entity.setNeedUpdata(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStep_day_number(cursor.getInt(offset + 16));
        entity.setTime_point(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setType(cursor.getInt(offset + 18));
        entity.setSubtype(cursor.getInt(offset + 19));
        entity.setEnd_date(cursor.getLong(offset + 20));
        entity.setSync_anchor(cursor.getLong(offset + 21));
        entity.setSync_key(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSync_status(cursor.getInt(offset + 23));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ToothPlanNativaMoudleNew entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. Writing it into keyId makes
        // hasKey true and lets later updates and deletes find the row.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ToothPlanNativaMoudleNew entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ToothPlanNativaMoudleNew entity) {
        // True once keyId is set, either by the caller or by updateKeyAfterInsert.
        return entity.getKeyId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that rows of this type may be updated in place, not only inserted
        // or deleted.
        return true;
    }
    
}
