/*
 * Maps PlantoothRetainer entities to rows of the PLANTOOTH_RETAINER SQLite table for greenDAO's
 * AbstractDao. The static createTable and dropTable methods build and remove the schema. The
 * Properties ordinals fix each column's position. Both bindValues overloads write an entity's
 * fields into a prepared statement's 1-based parameters, and readKey and the two readEntity
 * variants read them back from cursor columns starting at a given offset. After an insert,
 * updateKeyAfterInsert stores the generated row id in the entity, and from then on hasKey reports
 * true. Column order in the CREATE statement, the Properties ordinals, the bind indexes and the
 * cursor offsets must all agree.
 */
package com.valtavik.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtavik.client.model.green_model.PlantoothRetainer;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PLANTOOTH_RETAINER".
*/
public class PlantoothRetainerDao extends AbstractDao<PlantoothRetainer, Long> {

    /**
     * Must match the quoted table name written literally in createTable and dropTable, since those
     * SQL strings do not use this constant.
     */
    public static final String TABLENAME = "PLANTOOTH_RETAINER";

    /**
     * Properties of entity PlantoothRetainer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the _id column, and its boxed Long type lets a
         * null key mean the row has not been inserted yet. Each ordinal equals the column's
         * position in the CREATE statement, so cursor column offset + ordinal and bind parameter
         * ordinal + 1 address the same field.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        /**
         * plan_id comes before stage_id here, the reverse of PlantoothStageDao, so positional code
         * cannot be copied between the two DAOs.
         */
        public final static Property Plan_id = new Property(1, int.class, "plan_id", false, "PLAN_ID");
        public final static Property Stage_id = new Property(2, int.class, "stage_id", false, "STAGE_ID");
        public final static Property Wear_hours = new Property(3, int.class, "wear_hours", false, "WEAR_HOURS");
        /**
         * String fields map to nullable TEXT columns, while the primitive int and long fields map
         * to INTEGER NOT NULL columns.
         */
        public final static Property Created_date = new Property(4, String.class, "created_date", false, "CREATED_DATE");
        public final static Property Created_date_long = new Property(5, long.class, "created_date_long", false, "CREATED_DATE_LONG");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property Sync_anchor = new Property(7, long.class, "sync_anchor", false, "SYNC_ANCHOR");
        public final static Property Sync_key = new Property(8, String.class, "sync_key", false, "SYNC_KEY");
        public final static Property Sync_status = new Property(9, int.class, "sync_status", false, "SYNC_STATUS");
    }


    public PlantoothRetainerDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; the single-argument form builds it without one.
     */
    public PlantoothRetainerDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, a database that already has the table is left unchanged; with
        // false, SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLANTOOTH_RETAINER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 1: plan_id
                "\"STAGE_ID\" INTEGER NOT NULL ," + // 2: stage_id
                "\"WEAR_HOURS\" INTEGER NOT NULL ," + // 3: wear_hours
                "\"CREATED_DATE\" TEXT," + // 4: created_date
                "\"CREATED_DATE_LONG\" INTEGER NOT NULL ," + // 5: created_date_long
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"SYNC_ANCHOR\" INTEGER NOT NULL ," + // 7: sync_anchor
                "\"SYNC_KEY\" TEXT," + // 8: sync_key
                "\"SYNC_STATUS\" INTEGER NOT NULL );"); // 9: sync_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLANTOOTH_RETAINER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PlantoothRetainer entity) {
        // The statement is reused across entities, so old bindings are cleared first. A parameter
        // left unbound afterwards, such as a null keyId or created_date, is then SQL NULL rather
        // than the previous entity's value.
        stmt.clearBindings();
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            // Leaving parameter 1 NULL on insert lets SQLite assign the next AUTOINCREMENT row id.
            stmt.bindLong(1, keyId);
        }
        // Each parameter index is the Property ordinal plus one: plan_id, ordinal 1, is parameter
        // 2, and sync_status, ordinal 9, is parameter 10.
        stmt.bindLong(2, entity.getPlan_id());
        stmt.bindLong(3, entity.getStage_id());
        stmt.bindLong(4, entity.getWear_hours());
 
        String created_date = entity.getCreated_date();
        if (created_date != null) {
            stmt.bindString(5, created_date);
        }
        stmt.bindLong(6, entity.getCreated_date_long());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getSync_anchor());
 
        String sync_key = entity.getSync_key();
        if (sync_key != null) {
            stmt.bindString(9, sync_key);
        }
        stmt.bindLong(10, entity.getSync_status());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlantoothRetainer entity) {
        // Same binding sequence as the DatabaseStatement overload, but for the raw Android
        // statement type; both must change together when a column is added or moved.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getPlan_id());
        stmt.bindLong(3, entity.getStage_id());
        stmt.bindLong(4, entity.getWear_hours());
 
        String created_date = entity.getCreated_date();
        if (created_date != null) {
            stmt.bindString(5, created_date);
        }
        stmt.bindLong(6, entity.getCreated_date_long());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getSync_anchor());
 
        String sync_key = entity.getSync_key();
        if (sync_key != null) {
            stmt.bindString(9, sync_key);
        }
        stmt.bindLong(10, entity.getSync_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds _id. The offset lets the key be read when this table's columns
        // start partway along a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlantoothRetainer readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, so they must match the entity constructor's
        // parameter order. Only the nullable key and TEXT columns are checked with isNull, which
        // keeps null for them.
        PlantoothRetainer entity = new PlantoothRetainer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // plan_id
            cursor.getInt(offset + 2), // stage_id
            cursor.getInt(offset + 3), // wear_hours
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // created_date
            cursor.getLong(offset + 5), // created_date_long
            cursor.getInt(offset + 6), // status
            cursor.getLong(offset + 7), // sync_anchor
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sync_key
            cursor.getInt(offset + 9) // sync_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlantoothRetainer entity, int offset) {
        // Refills an existing instance instead of allocating one, using the same offset arithmetic
        // as the constructing form.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlan_id(cursor.getInt(offset + 1));
        entity.setStage_id(cursor.getInt(offset + 2));
        entity.setWear_hours(cursor.getInt(offset + 3));
        entity.setCreated_date(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreated_date_long(cursor.getLong(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setSync_anchor(cursor.getLong(offset + 7));
        entity.setSync_key(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSync_status(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PlantoothRetainer entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; writing it into the entity makes
        // hasKey true from then on.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlantoothRetainer entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PlantoothRetainer entity) {
        // Unlike getKey, this dereferences entity directly, so a non-null entity is required.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
