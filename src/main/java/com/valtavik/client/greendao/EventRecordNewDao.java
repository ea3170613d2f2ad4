/*
 * Maps EventRecordNew objects to rows of the EVENT_RECORD_NEW SQLite table for greenDAO.
 * Properties lists the 18 columns by ordinal, createTable and dropTable manage the schema,
 * bindValues copies an entity's fields into a prepared statement, and readKey and readEntity
 * rebuild values from a cursor row. Four orders must agree: each Property's ordinal, the column
 * order in createTable, the placeholder number in bindValues (ordinal + 1) and the cursor index in
 * readEntity (offset + ordinal). Adding or moving a column therefore means editing all four. After
 * an insert, updateKeyAfterInsert copies the SQLite row id back into the entity's keyId.
 */
package com.valtavik.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtavik.client.model.green_model.EventRecordNew;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "EVENT_RECORD_NEW".
*/
public class EventRecordNewDao extends AbstractDao<EventRecordNew, Long> {

    /**
     * Table name as used by queries; createTable and dropTable spell it out again as a quoted
     * literal, so renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "EVENT_RECORD_NEW";

    /**
     * Properties of entity EventRecordNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * Only keyId is the key: it maps to the _id column and is typed as a nullable Long, so an
         * entity that has not been saved can carry no id.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        public final static Property Stage_id = new Property(1, int.class, "stage_id", false, "STAGE_ID");
        public final static Property Event_id = new Property(2, int.class, "event_id", false, "EVENT_ID");
        public final static Property Plan_id = new Property(3, int.class, "plan_id", false, "PLAN_ID");
        public final static Property Event_uuid = new Property(4, String.class, "event_uuid", false, "EVENT_UUID");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        public final static Property Date_long = new Property(6, long.class, "date_long", false, "DATE_LONG");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property Event_type = new Property(8, int.class, "event_type", false, "EVENT_TYPE");
        public final static Property Notify_time = new Property(9, String.class, "notify_time", false, "NOTIFY_TIME");
        /**
         * SQLite has no boolean type, so this is stored in an INTEGER column as 1 or 0; see
         * bindValues and readEntity.
         */
        public final static Property Is_deleted = new Property(10, boolean.class, "is_deleted", false, "IS_DELETED");
        public final static Property Added_time = new Property(11, String.class, "added_time", false, "ADDED_TIME");
        public final static Property Updated_time = new Property(12, String.class, "updated_time", false, "UPDATED_TIME");
        public final static Property NeedUpdata = new Property(13, String.class, "needUpdata", false, "NEED_UPDATA");
        public final static Property Event_flag = new Property(14, int.class, "event_flag", false, "EVENT_FLAG");
        public final static Property Sync_anchor = new Property(15, long.class, "sync_anchor", false, "SYNC_ANCHOR");
        public final static Property Sync_key = new Property(16, String.class, "sync_key", false, "SYNC_KEY");
        public final static Property Sync_status = new Property(17, int.class, "sync_status", false, "SYNC_STATUS");
    }


    public EventRecordNewDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public EventRecordNewDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "EVENT_RECORD_NEW" (...), which does nothing when the table is already there; with false
        // an existing table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to NOT NULL INTEGER columns, while String fields and the key map to
        // nullable columns. AUTOINCREMENT on _id means a row inserted without a key gets a new id
        // that is never one already used by a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_RECORD_NEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"STAGE_ID\" INTEGER NOT NULL ," + // 1: stage_id
                "\"EVENT_ID\" INTEGER NOT NULL ," + // 2: event_id
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 3: plan_id
                "\"EVENT_UUID\" TEXT," + // 4: event_uuid
                "\"DATE\" TEXT," + // 5: date
                "\"DATE_LONG\" INTEGER NOT NULL ," + // 6: date_long
                "\"TITLE\" TEXT," + // 7: title
                "\"EVENT_TYPE\" INTEGER NOT NULL ," + // 8: event_type
                "\"NOTIFY_TIME\" TEXT," + // 9: notify_time
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 10: is_deleted
                "\"ADDED_TIME\" TEXT," + // 11: added_time
                "\"UPDATED_TIME\" TEXT," + // 12: updated_time
                "\"NEED_UPDATA\" TEXT," + // 13: needUpdata
                "\"EVENT_FLAG\" INTEGER NOT NULL ," + // 14: event_flag
                "\"SYNC_ANCHOR\" INTEGER NOT NULL ," + // 15: sync_anchor
                "\"SYNC_KEY\" TEXT," + // 16: sync_key
                "\"SYNC_STATUS\" INTEGER NOT NULL );"); // 17: sync_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error
        // through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_RECORD_NEW\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's placeholders, numbered ordinal + 1, from the entity's getters. This
     * overload takes greenDAO's DatabaseStatement and must bind exactly the same slots as the
     * SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EventRecordNew entity) {
        // The statement object is reused, so clearing comes first: any slot skipped for a null
        // field must read as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        // A null keyId leaves slot 1 NULL so SQLite assigns _id; a set keyId writes that exact id.
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getStage_id());
        stmt.bindLong(3, entity.getEvent_id());
        stmt.bindLong(4, entity.getPlan_id());
 
        String event_uuid = entity.getEvent_uuid();
        // Nullable strings are bound only when present. For example, a null title leaves slot 8
        // NULL, which the TEXT column allows.
        if (event_uuid != null) {
            stmt.bindString(5, event_uuid);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        stmt.bindLong(7, entity.getDate_long());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
        stmt.bindLong(9, entity.getEvent_type());
 
        String notify_time = entity.getNotify_time();
        if (notify_time != null) {
            stmt.bindString(10, notify_time);
        }
        // The boolean becomes 1L or 0L for the INTEGER column, the inverse of the getShort(...) !=
        // 0 test in readEntity.
        stmt.bindLong(11, entity.getIs_deleted() ? 1L: 0L);
 
        String added_time = entity.getAdded_time();
        if (added_time != null) {
            stmt.bindString(12, added_time);
        }
 
        String updated_time = entity.getUpdated_time();
        if (updated_time != null) {
            stmt.bindString(13, updated_time);
        }
 
        String needUpdata = entity.getNeedUpdata();
        if (needUpdata != null) {
            stmt.bindString(14, needUpdata);
        }
        stmt.bindLong(15, entity.getEvent_flag());
        stmt.bindLong(16, entity.getSync_anchor());
 
        String sync_key = entity.getSync_key();
        if (sync_key != null) {
            stmt.bindString(17, sync_key);
        }
        stmt.bindLong(18, entity.getSync_status());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement. A change
     * to one must be repeated in the other, or the two paths will write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EventRecordNew entity) {
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getStage_id());
        stmt.bindLong(3, entity.getEvent_id());
        stmt.bindLong(4, entity.getPlan_id());
 
        String event_uuid = entity.getEvent_uuid();
        if (event_uuid != null) {
            stmt.bindString(5, event_uuid);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        stmt.bindLong(7, entity.getDate_long());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
        stmt.bindLong(9, entity.getEvent_type());
 
        String notify_time = entity.getNotify_time();
        if (notify_time != null) {
            stmt.bindString(10, notify_time);
        }
        stmt.bindLong(11, entity.getIs_deleted() ? 1L: 0L);
 
        String added_time = entity.getAdded_time();
        if (added_time != null) {
            stmt.bindString(12, added_time);
        }
 
        String updated_time = entity.getUpdated_time();
        if (updated_time != null) {
            stmt.bindString(13, updated_time);
        }
 
        String needUpdata = entity.getNeedUpdata();
        if (needUpdata != null) {
            stmt.bindString(14, needUpdata);
        }
        stmt.bindLong(15, entity.getEvent_flag());
        stmt.bindLong(16, entity.getSync_anchor());
 
        String sync_key = entity.getSync_key();
        if (sync_key != null) {
            stmt.bindString(17, sync_key);
        }
        stmt.bindLong(18, entity.getSync_status());
    }

    /**
     * Reads only the key column at the row's offset. isNull is checked first so that an SQL NULL
     * _id becomes a null Long rather than whatever getLong returns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EventRecordNew readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor-argument order, reading column offset + ordinal. For
        // example, with offset 18, title (ordinal 7) comes from column 25. Nullable columns are
        // tested with isNull first; NOT NULL columns are read directly.
        EventRecordNew entity = new EventRecordNew( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // stage_id
            cursor.getInt(offset + 2), // event_id
            cursor.getInt(offset + 3), // plan_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // event_uuid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.getLong(offset + 6), // date_long
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.getInt(offset + 8), // event_type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // notify_time
            cursor.getShort(offset + 10) != 0, // is_deleted
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // added_time
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updated_time
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // needUpdata
            cursor.getInt(offset + 14), // event_flag
            cursor.getLong(offset + 15), // sync_anchor
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sync_key
            cursor.getInt(offset + 17) // sync_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventRecordNew entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same indexes and
        // null handling as the constructor path, so the two must be changed together.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStage_id(cursor.getInt(offset + 1));
        entity.setEvent_id(cursor.getInt(offset + 2));
        entity.setPlan_id(cursor.getInt(offset + 3));
        entity.setEvent_uuid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDate_long(cursor.getLong(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEvent_type(cursor.getInt(offset + 8));
        entity.setNotify_time(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any nonzero stored value reads as true, so the 1 written by bindValues becomes true and
        // 0 becomes false.
        entity.setIs_deleted(cursor.getShort(offset + 10) != 0);
        entity.setAdded_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdated_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNeedUpdata(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEvent_flag(cursor.getInt(offset + 14));
        entity.setSync_anchor(cursor.getLong(offset + 15));
        entity.setSync_key(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSync_status(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EventRecordNew entity, long rowId) {
        // Stores the insert's row id as keyId. Because _id is an INTEGER PRIMARY KEY, SQLite's row
        // id and _id are the same value, so rowId 42 gives keyId 42.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EventRecordNew entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EventRecordNew entity) {
        // True once keyId is non-null, whether the caller set it or updateKeyAfterInsert did.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table by key.
        return true;
    }
    
}
