/*
 * Maps NotifyDatasModuleNew entities to rows of one SQLite table for greenDAO. Properties gives
 * each column an ordinal, a type and a name. The ordinal is the column's place in the cursor and
 * is one less than its bind index. createTable, both bindValues, both readEntity methods and
 * Properties must therefore list the same 17 columns in the same order. The key _id is a nullable
 * Long: it is null on a new entity and filled from the row id after insert.
 */
package com.valtavik.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtavik.client.model.green_model.NotifyDatasModuleNew;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFY_DATAS_MODULE_NEW".
*/
public class NotifyDatasModuleNewDao extends AbstractDao<NotifyDatasModuleNew, Long> {

    /**
     * DbMigrationSteps uses this name as its copy target. createTable and dropTable spell the name
     * out themselves, so a rename has to change all three.
     */
    public static final String TABLENAME = "NOTIFY_DATAS_MODULE_NEW";

    /**
     * Properties of entity NotifyDatasModuleNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as the primary key. Its column is _id rather than
         * KEY_ID, which is why DbMigrationSteps skips "_id" by name.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        /**
         * The int properties map to INTEGER NOT NULL columns and are always bound, so a field
         * never set is stored as 0, not NULL.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Plan_id = new Property(2, int.class, "plan_id", false, "PLAN_ID");
        public final static Property Stage_id = new Property(3, int.class, "stage_id", false, "STAGE_ID");
        /**
         * String properties map to nullable TEXT columns. A null field is stored as NULL and read
         * back as null.
         */
        public final static Property Notify_guid = new Property(4, String.class, "notify_guid", false, "NOTIFY_GUID");
        public final static Property Notify_type = new Property(5, int.class, "notify_type", false, "NOTIFY_TYPE");
        public final static Property Notify_name = new Property(6, String.class, "notify_name", false, "NOTIFY_NAME");
        public final static Property Notify_description = new Property(7, String.class, "notify_description", false, "NOTIFY_DESCRIPTION");
        public final static Property Notify_time = new Property(8, String.class, "notify_time", false, "NOTIFY_TIME");
        public final static Property Notify_repeat = new Property(9, int.class, "notify_repeat", false, "NOTIFY_REPEAT");
        public final static Property Deleted = new Property(10, int.class, "deleted", false, "DELETED");
        public final static Property Added_time = new Property(11, String.class, "added_time", false, "ADDED_TIME");
        public final static Property Updated_time = new Property(12, String.class, "updated_time", false, "UPDATED_TIME");
        public final static Property NeedUpdata = new Property(13, String.class, "needUpdata", false, "NEED_UPDATA");
        /**
         * The only long column besides the key; it is read with getLong, so values beyond the int
         * range come back intact.
         */
        public final static Property Sync_anchor = new Property(14, long.class, "sync_anchor", false, "SYNC_ANCHOR");
        public final static Property Sync_key = new Property(15, String.class, "sync_key", false, "SYNC_KEY");
        public final static Property Sync_status = new Property(16, int.class, "sync_status", false, "SYNC_STATUS");
    }


    public NotifyDatasModuleNewDao(DaoConfig config) {
        super(config);
    }
    
    public NotifyDatasModuleNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement does nothing on an existing table, so the migration step
        // can call it on any schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row for a later insert.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_DATAS_MODULE_NEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"ID\" INTEGER NOT NULL," + // 1: id
                "\"PLAN_ID\" INTEGER NOT NULL," + // 2: plan_id
                "\"STAGE_ID\" INTEGER NOT NULL," + // 3: stage_id
                "\"NOTIFY_GUID\" TEXT," + // 4: notify_guid
                "\"NOTIFY_TYPE\" INTEGER NOT NULL," + // 5: notify_type
                "\"NOTIFY_NAME\" TEXT," + // 6: notify_name
                "\"NOTIFY_DESCRIPTION\" TEXT," + // 7: notify_description
                "\"NOTIFY_TIME\" TEXT," + // 8: notify_time
                "\"NOTIFY_REPEAT\" INTEGER NOT NULL," + // 9: notify_repeat
                "\"DELETED\" INTEGER NOT NULL," + // 10: deleted
                "\"ADDED_TIME\" TEXT," + // 11: added_time
                "\"UPDATED_TIME\" TEXT," + // 12: updated_time
                "\"NEED_UPDATA\" TEXT," + // 13: needUpdata
                "\"SYNC_ANCHOR\" INTEGER NOT NULL," + // 14: sync_anchor
                "\"SYNC_KEY\" TEXT," + // 15: sync_key
                "\"SYNC_STATUS\" INTEGER NOT NULL);"); // 16: sync_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_DATAS_MODULE_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifyDatasModuleNew entity) {
        // Null fields below are skipped rather than bound, so without this the previous entity's
        // values would stay on the reused statement.
        stmt.clearBindings();
        Long keyId = entity.getKeyId();
        // A null key leaves parameter 1 unbound, so it is NULL and SQLite picks the next id on
        // insert.
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        // The bind index is the ordinal plus one: id has ordinal 1 and binds at 2.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getPlan_id());
        stmt.bindLong(4, entity.getStage_id());
        String notify_guid = entity.getNotify_guid();
        if (notify_guid != null) {
            // notify_guid has ordinal 4 and binds at 5. When it is null it stays unbound, and the
            // clearBindings above makes it NULL.
            stmt.bindString(5, notify_guid);
        }
        stmt.bindLong(6, entity.getNotify_type());
        String notify_name = entity.getNotify_name();
        if (notify_name != null) {
            stmt.bindString(7, notify_name);
        }
        String notify_description = entity.getNotify_description();
        if (notify_description != null) {
            stmt.bindString(8, notify_description);
        }
        String notify_time = entity.getNotify_time();
        if (notify_time != null) {
            stmt.bindString(9, notify_time);
        }
        stmt.bindLong(10, entity.getNotify_repeat());
        stmt.bindLong(11, entity.getDeleted());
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
        stmt.bindLong(15, entity.getSync_anchor());
        String sync_key = entity.getSync_key();
        if (sync_key != null) {
            stmt.bindString(16, sync_key);
        }
        // sync_status, ordinal 16, is the last parameter, 17, matching the 17 columns of
        // createTable.
        stmt.bindLong(17, entity.getSync_status());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifyDatasModuleNew entity) {
        // Same bindings as the DatabaseStatement variant, for the platform statement type. A
        // column change has to be made in both.
        stmt.clearBindings();
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getPlan_id());
        stmt.bindLong(4, entity.getStage_id());
        String notify_guid = entity.getNotify_guid();
        if (notify_guid != null) {
            stmt.bindString(5, notify_guid);
        }
        stmt.bindLong(6, entity.getNotify_type());
        String notify_name = entity.getNotify_name();
        if (notify_name != null) {
            stmt.bindString(7, notify_name);
        }
        String notify_description = entity.getNotify_description();
        if (notify_description != null) {
            stmt.bindString(8, notify_description);
        }
        String notify_time = entity.getNotify_time();
        if (notify_time != null) {
            stmt.bindString(9, notify_time);
        }
        stmt.bindLong(10, entity.getNotify_repeat());
        stmt.bindLong(11, entity.getDeleted());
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
        stmt.bindLong(15, entity.getSync_anchor());
        String sync_key = entity.getSync_key();
        if (sync_key != null) {
            stmt.bindString(16, sync_key);
        }
        stmt.bindLong(17, entity.getSync_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key sits at offset +
        // 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotifyDatasModuleNew readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position, so the entity constructor's parameter order must match
        // the ordinals. TEXT columns are checked for NULL, while the NOT NULL INTEGER columns are
        // read directly.
        NotifyDatasModuleNew entity = new NotifyDatasModuleNew( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // plan_id
            cursor.getInt(offset + 3), // stage_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // notify_guid
            cursor.getInt(offset + 5), // notify_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // notify_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // notify_description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // notify_time
            cursor.getInt(offset + 9), // notify_repeat
            cursor.getInt(offset + 10), // deleted
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // added_time
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updated_time
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // needUpdata
            cursor.getLong(offset + 14), // sync_anchor
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sync_key
            cursor.getInt(offset + 16) // sync_status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotifyDatasModuleNew entity, int offset) {
        // Refills an entity the caller already holds, such as one being refreshed, using the same
        // column order as the constructor path.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setPlan_id(cursor.getInt(offset + 2));
        entity.setStage_id(cursor.getInt(offset + 3));
        entity.setNotify_guid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNotify_type(cursor.getInt(offset + 5));
        entity.setNotify_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNotify_description(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNotify_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNotify_repeat(cursor.getInt(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
        entity.setAdded_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdated_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNeedUpdata(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSync_anchor(cursor.getLong(offset + 14));
        entity.setSync_key(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSync_status(cursor.getInt(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NotifyDatasModuleNew entity, long rowId) {
        // After insert, the row id becomes the entity's key, so a later update or delete of the
        // same object finds its row.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotifyDatasModuleNew entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotifyDatasModuleNew entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws a
        // NullPointerException.
        return entity.getKeyId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements on this table, keyed by _id.
        return true;
    }
    
}
