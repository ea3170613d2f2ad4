/*
 * Maps ToothRecordNativeMoudleNew objects to rows of the TOOTH_RECORD_NATIVE_MOUDLE_NEW table for
 * greenDAO's AbstractDao, which calls these overrides while inserting, loading and tracking keys.
 * Properties assigns each field an ordinal. bindValues writes the field to SQL parameter ordinal +
 * 1 and readEntity reads it from cursor column offset + ordinal, so the three must agree. The
 * nullable id is the auto-increment _id key, filled by updateKeyAfterInsert after an insert. guid
 * is the one String column declared NOT NULL, and it is bound without a null check.
 */
package com.valtavik.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "TOOTH_RECORD_NATIVE_MOUDLE_NEW".
*/
public class ToothRecordNativeMoudleNewDao extends AbstractDao<ToothRecordNativeMoudleNew, Long> {

    /**
     * The SQL strings in createTable and dropTable repeat this name literally instead of using the
     * constant.
     */
    public static final String TABLENAME = "TOOTH_RECORD_NATIVE_MOUDLE_NEW";

    /**
     * Properties of entity ToothRecordNativeMoudleNew, mapped to their column names.
     */
    public static class Properties {
        /**
         * The key property sits at ordinal 0 in column "_id"; being a Long, it can be null until
         * the row is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * guid maps to a TEXT NOT NULL column, so every entity needs a non-null guid before it is
         * written; needUpdate and sync_key are the nullable strings.
         */
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property NeedUpdate = new Property(2, String.class, "needUpdate", false, "NEED_UPDATE");
        public final static Property Plan_id = new Property(3, int.class, "plan_id", false, "PLAN_ID");
        public final static Property Stage_id = new Property(4, int.class, "stage_id", false, "STAGE_ID");
        public final static Property Current_step = new Property(5, int.class, "current_step", false, "CURRENT_STEP");
        public final static Property Current_pair = new Property(6, int.class, "current_pair", false, "CURRENT_PAIR");
        public final static Property Current_day = new Property(7, int.class, "current_day", false, "CURRENT_DAY");
        public final static Property Current_hours = new Property(8, int.class, "current_hours", false, "CURRENT_HOURS");
        public final static Property Current_date = new Property(9, long.class, "current_date", false, "CURRENT_DATE");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        public final static Property Updated_time = new Property(11, long.class, "updated_time", false, "UPDATED_TIME");
        public final static Property Added_time = new Property(12, long.class, "added_time", false, "ADDED_TIME");
        public final static Property Record_type = new Property(13, int.class, "record_type", false, "RECORD_TYPE");
        public final static Property Sync_anchor = new Property(14, long.class, "sync_anchor", false, "SYNC_ANCHOR");
        public final static Property Sync_key = new Property(15, String.class, "sync_key", false, "SYNC_KEY");
        public final static Property Sync_status = new Property(16, int.class, "sync_status", false, "SYNC_STATUS");
    }


    /**
     * Builds the DAO from the table configuration without a session.
     */
    public ToothRecordNativeMoudleNewDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also passes the owning DaoSession to the base class.
     */
    public ToothRecordNativeMoudleNewDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Example: ifNotExists = false on an existing table makes execSQL fail, so callers that
        // may run twice pass true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike the plan table, _id here holds the field named id, and PLAN_ID is an ordinary
        // integer column.
        db.execSQL("CREATE TABLE " + constraint + "\"TOOTH_RECORD_NATIVE_MOUDLE_NEW\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GUID\" TEXT NOT NULL ," + // 1: guid
                "\"NEED_UPDATE\" TEXT," + // 2: needUpdate
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 3: plan_id
                "\"STAGE_ID\" INTEGER NOT NULL ," + // 4: stage_id
                "\"CURRENT_STEP\" INTEGER NOT NULL ," + // 5: current_step
                "\"CURRENT_PAIR\" INTEGER NOT NULL ," + // 6: current_pair
                "\"CURRENT_DAY\" INTEGER NOT NULL ," + // 7: current_day
                "\"CURRENT_HOURS\" INTEGER NOT NULL ," + // 8: current_hours
                "\"CURRENT_DATE\" INTEGER NOT NULL ," + // 9: current_date
                "\"STATUS\" INTEGER NOT NULL ," + // 10: status
                "\"UPDATED_TIME\" INTEGER NOT NULL ," + // 11: updated_time
                "\"ADDED_TIME\" INTEGER NOT NULL ," + // 12: added_time
                "\"RECORD_TYPE\" INTEGER NOT NULL ," + // 13: record_type
                "\"SYNC_ANCHOR\" INTEGER NOT NULL ," + // 14: sync_anchor
                "\"SYNC_KEY\" TEXT," + // 15: sync_key
                "\"SYNC_STATUS\" INTEGER NOT NULL );"); // 16: sync_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists = true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOOTH_RECORD_NATIVE_MOUDLE_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ToothRecordNativeMoudleNew entity) {
        // Clears old parameters so that needUpdate or sync_key, when null and therefore skipped,
        // end up as SQL NULL rather than a value left from an earlier bind.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, letting AUTOINCREMENT choose the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // guid is bound without a null check, mirroring its NOT NULL column, so a null guid cannot
        // be stored.
        stmt.bindString(2, entity.getGuid());
 
        String needUpdate = entity.getNeedUpdate();
        if (needUpdate != null) {
            stmt.bindString(3, needUpdate);
        }
        stmt.bindLong(4, entity.getPlan_id());
        stmt.bindLong(5, entity.getStage_id());
        stmt.bindLong(6, entity.getCurrent_step());
        stmt.bindLong(7, entity.getCurrent_pair());
        stmt.bindLong(8, entity.getCurrent_day());
        stmt.bindLong(9, entity.getCurrent_hours());
        // current_date is a long at ordinal 9, bound to parameter 10.
        stmt.bindLong(10, entity.getCurrent_date());
        stmt.bindLong(11, entity.getStatus());
        stmt.bindLong(12, entity.getUpdated_time());
        stmt.bindLong(13, entity.getAdded_time());
        stmt.bindLong(14, entity.getRecord_type());
        stmt.bindLong(15, entity.getSync_anchor());
 
        String sync_key = entity.getSync_key();
        if (sync_key != null) {
            stmt.bindString(16, sync_key);
        }
        stmt.bindLong(17, entity.getSync_status());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ToothRecordNativeMoudleNew entity) {
        // This overload mirrors the DatabaseStatement one for Android's SQLiteStatement; keep the
        // two identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getGuid());
 
        String needUpdate = entity.getNeedUpdate();
        if (needUpdate != null) {
            stmt.bindString(3, needUpdate);
        }
        stmt.bindLong(4, entity.getPlan_id());
        stmt.bindLong(5, entity.getStage_id());
        stmt.bindLong(6, entity.getCurrent_step());
        stmt.bindLong(7, entity.getCurrent_pair());
        stmt.bindLong(8, entity.getCurrent_day());
        stmt.bindLong(9, entity.getCurrent_hours());
        stmt.bindLong(10, entity.getCurrent_date());
        stmt.bindLong(11, entity.getStatus());
        stmt.bindLong(12, entity.getUpdated_time());
        stmt.bindLong(13, entity.getAdded_time());
        stmt.bindLong(14, entity.getRecord_type());
        stmt.bindLong(15, entity.getSync_anchor());
 
        String sync_key = entity.getSync_key();
        if (sync_key != null) {
            stmt.bindString(16, sync_key);
        }
        stmt.bindLong(17, entity.getSync_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset + 0, returning null for a NULL column instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ToothRecordNativeMoudleNew readEntity(Cursor cursor, int offset) {
        // Constructs the entity from the row's columns starting at offset, in Properties order.
        // guid is read without a null check since its column is NOT NULL.
        ToothRecordNativeMoudleNew entity = new ToothRecordNativeMoudleNew(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // needUpdate
            cursor.getInt(offset + 3), // plan_id
            cursor.getInt(offset + 4), // stage_id
            cursor.getInt(offset + 5), // current_step
            cursor.getInt(offset + 6), // current_pair
            cursor.getInt(offset + 7), // current_day
            cursor.getInt(offset + 8), // current_hours
            cursor.getLong(offset + 9), // current_date
            cursor.getInt(offset + 10), // status
            cursor.getLong(offset + 11), // updated_time
            cursor.getLong(offset + 12), // added_time
            cursor.getInt(offset + 13), // record_type
            cursor.getLong(offset + 14), // sync_anchor
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sync_key
            cursor.getInt(offset + 16) // sync_status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ToothRecordNativeMoudleNew entity, int offset) {
        // Overwrites every field of an existing entity from the same column positions used by the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setNeedUpdate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlan_id(cursor.getInt(offset + 3));
        entity.setStage_id(cursor.getInt(offset + 4));
        entity.setCurrent_step(cursor.getInt(offset + 5));
        entity.setCurrent_pair(cursor.getInt(offset + 6));
        entity.setCurrent_day(cursor.getInt(offset + 7));
        entity.setCurrent_hours(cursor.getInt(offset + 8));
        entity.setCurrent_date(cursor.getLong(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setUpdated_time(cursor.getLong(offset + 11));
        entity.setAdded_time(cursor.getLong(offset + 12));
        entity.setRecord_type(cursor.getInt(offset + 13));
        entity.setSync_anchor(cursor.getLong(offset + 14));
        entity.setSync_key(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSync_status(cursor.getInt(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ToothRecordNativeMoudleNew entity, long rowId) {
        // Stores the row id SQLite assigned, so hasKey becomes true and the entity can be updated
        // or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ToothRecordNativeMoudleNew entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ToothRecordNativeMoudleNew entity) {
        // True once id is set by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to update records in place.
        return true;
    }
    
}
