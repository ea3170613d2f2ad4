/*
 * Maps SyncCreateData entities to rows of the SYNC_CREATE_DATA table for greenDAO's AbstractDao.
 * Besides the _id key, eight int or long fields go to NOT NULL INTEGER columns, and the two
 * strings, date and sync_key, go to nullable TEXT columns. The date string and the long date_long
 * are written and read as separate columns, and nothing here keeps them consistent. The nullable
 * Long id is the key: left null on insert, SQLite assigns it and updateKeyAfterInsert copies it
 * back. Column positions must stay the same in Properties, createTable, bindValues (position plus
 * one) and readEntity (offset plus position).
 */
package com.valtavik.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtavik.client.model.green_model.SyncCreateData;

import org.greenrobot.greendao.AbstractDao;

/**
 * DAO for table "SYNC_CREATE_DATA".
*/
public class SyncCreateDataDao extends AbstractDao<SyncCreateData, Long> {

    /**
     * Table name for this DAO; it must equal the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "SYNC_CREATE_DATA";

    /**
     * Properties of entity SyncCreateData.
     */
    public static class Properties {
        /**
         * Id is the only key property, mapped to _id. Each ordinal is the cursor position relative
         * to offset and one less than the bind index.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property Plan_id = new org.greenrobot.greendao.Property(1, int.class, "plan_id", false, "PLAN_ID");
        public final static org.greenrobot.greendao.Property Stage_id = new org.greenrobot.greendao.Property(2, int.class, "stage_id", false, "STAGE_ID");
        public final static org.greenrobot.greendao.Property Current_step = new org.greenrobot.greendao.Property(3, int.class, "current_step", false, "CURRENT_STEP");
        public final static org.greenrobot.greendao.Property Current_pair = new org.greenrobot.greendao.Property(4, int.class, "current_pair", false, "CURRENT_PAIR");
        public final static org.greenrobot.greendao.Property Status = new org.greenrobot.greendao.Property(5, int.class, "status", false, "STATUS");
        public final static org.greenrobot.greendao.Property Date = new org.greenrobot.greendao.Property(6, String.class, "date", false, "DATE");
        public final static org.greenrobot.greendao.Property Date_long = new org.greenrobot.greendao.Property(7, long.class, "date_long", false, "DATE_LONG");
        public final static org.greenrobot.greendao.Property Sync_anchor = new org.greenrobot.greendao.Property(8, long.class, "sync_anchor", false, "SYNC_ANCHOR");
        public final static org.greenrobot.greendao.Property Sync_key = new org.greenrobot.greendao.Property(9, String.class, "sync_key", false, "SYNC_KEY");
        public final static org.greenrobot.greendao.Property Sync_status = new org.greenrobot.greendao.Property(10, int.class, "sync_status", false, "SYNC_STATUS");
    }


    public SyncCreateDataDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public SyncCreateDataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS makes the call harmless when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of columns here defines the cursor positions that both readEntity methods use.
        db.execSQL("CREATE TABLE " + constraint + "\"SYNC_CREATE_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 1: plan_id
                "\"STAGE_ID\" INTEGER NOT NULL ," + // 2: stage_id
                "\"CURRENT_STEP\" INTEGER NOT NULL ," + // 3: current_step
                "\"CURRENT_PAIR\" INTEGER NOT NULL ," + // 4: current_pair
                "\"STATUS\" INTEGER NOT NULL ," + // 5: status
                "\"DATE\" TEXT," + // 6: date
                "\"DATE_LONG\" INTEGER NOT NULL ," + // 7: date_long
                "\"SYNC_ANCHOR\" INTEGER NOT NULL ," + // 8: sync_anchor
                "\"SYNC_KEY\" TEXT," + // 9: sync_key
                "\"SYNC_STATUS\" INTEGER NOT NULL );"); // 10: sync_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS keeps a drop of a missing table from raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYNC_CREATE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SyncCreateData entity) {
        // Clearing first matters because a null date or sync_key is skipped rather than bound, so
        // only a cleared slot ends up as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the AUTOINCREMENT _id is assigned by SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPlan_id());
        stmt.bindLong(3, entity.getStage_id());
        stmt.bindLong(4, entity.getCurrent_step());
        stmt.bindLong(5, entity.getCurrent_pair());
        stmt.bindLong(6, entity.getStatus());
 
        String date = entity.getDate();
        if (date != null) {
            // date has ordinal 6 and binds at 7. When it is null, index 7 stays cleared and DATE
            // is stored as NULL.
            stmt.bindString(7, date);
        }
        // date_long is bound at index 8 on its own, with no link to the date string.
        stmt.bindLong(8, entity.getDate_long());
        stmt.bindLong(9, entity.getSync_anchor());
 
        String sync_key = entity.getSync_key();
        if (sync_key != null) {
            stmt.bindString(10, sync_key);
        }
        stmt.bindLong(11, entity.getSync_status());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SyncCreateData entity) {
        // Makes the same bindings on Android's SQLiteStatement, and must keep the same indexes as
        // the overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPlan_id());
        stmt.bindLong(3, entity.getStage_id());
        stmt.bindLong(4, entity.getCurrent_step());
        stmt.bindLong(5, entity.getCurrent_pair());
        stmt.bindLong(6, entity.getStatus());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
        stmt.bindLong(8, entity.getDate_long());
        stmt.bindLong(9, entity.getSync_anchor());
 
        String sync_key = entity.getSync_key();
        if (sync_key != null) {
            stmt.bindString(10, sync_key);
        }
        stmt.bindLong(11, entity.getSync_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id at offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SyncCreateData readEntity(Cursor cursor, int offset) {
        // Positions are offset plus ordinal: with offset 2, sync_key (ordinal 9) is read from
        // column 11 and sync_status from column 12. Only date, sync_key and the key are
        // null-checked.
        SyncCreateData entity = new SyncCreateData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // plan_id
            cursor.getInt(offset + 2), // stage_id
            cursor.getInt(offset + 3), // current_step
            cursor.getInt(offset + 4), // current_pair
            cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
            cursor.getLong(offset + 7), // date_long
            cursor.getLong(offset + 8), // sync_anchor
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sync_key
            cursor.getInt(offset + 10) // sync_status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SyncCreateData entity, int offset) {
        // Refills an existing instance from the row with the same positions as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlan_id(cursor.getInt(offset + 1));
        entity.setStage_id(cursor.getInt(offset + 2));
        entity.setCurrent_step(cursor.getInt(offset + 3));
        entity.setCurrent_pair(cursor.getInt(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDate_long(cursor.getLong(offset + 7));
        entity.setSync_anchor(cursor.getLong(offset + 8));
        entity.setSync_key(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSync_status(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SyncCreateData entity, long rowId) {
        // Writes SQLite's row id into the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SyncCreateData entity) {
        // Returns the id, or null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SyncCreateData entity) {
        // Needs a non-null entity and returns true only when the id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, so SyncCreateData is treated as updatable by the base class.
        return true;
    }
    
}
