/*
 * Maps PlantoothStage entities to the 22-column PLANTOOTH_STAGE SQLite table through greenDAO's
 * AbstractDao, following the same pattern as the retainer DAO. createTable and dropTable manage
 * the schema. Both bindValues overloads copy the entity's fields into statement parameters 1 to
 * 22, and readKey and the readEntity variants rebuild or refill an entity from cursor columns
 * offset + 0 to offset + 21. updateKeyAfterInsert is called after an insert so the entity carries
 * its generated _id. Adding, removing or reordering a field means changing the Properties
 * ordinals, the CREATE column list, every bind index and every cursor index together.
 */
package com.valtavik.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtavik.client.model.green_model.PlantoothStage;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PLANTOOTH_STAGE".
*/
public class PlantoothStageDao extends AbstractDao<PlantoothStage, Long> {

    /**
     * Kept in sync by hand with the literal table name in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "PLANTOOTH_STAGE";

    /**
     * Properties of entity PlantoothStage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary key is stored on _id and is boxed so that null marks an entity not yet
         * inserted. Ordinals 0 to 21 follow the CREATE column order exactly.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        /**
         * stage_id precedes plan_id here, opposite to PlantoothRetainerDao, so the indexes for
         * these two columns differ between the DAOs.
         */
        public final static Property Stage_id = new Property(1, int.class, "stage_id", false, "STAGE_ID");
        public final static Property Plan_id = new Property(2, int.class, "plan_id", false, "PLAN_ID");
        public final static Property Brand_id = new Property(3, int.class, "brand_id", false, "BRAND_ID");
        public final static Property Brace_count = new Property(4, int.class, "brace_count", false, "BRACE_COUNT");
        public final static Property Current_pair = new Property(5, int.class, "current_pair", false, "CURRENT_PAIR");
        public final static Property Current_step = new Property(6, int.class, "current_step", false, "CURRENT_STEP");
        public final static Property Weared_count = new Property(7, int.class, "weared_count", false, "WEARED_COUNT");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property Brand_days = new Property(9, int.class, "brand_days", false, "BRAND_DAYS");
        public final static Property Brand_hours = new Property(10, int.class, "brand_hours", false, "BRAND_HOURS");
        /**
         * One of three String fields, with time_point and sync_key, that map to nullable TEXT
         * columns; every other non-key field is a primitive stored in an INTEGER NOT NULL column.
         */
        public final static Property NeedUpdata = new Property(11, String.class, "needUpdata", false, "NEED_UPDATA");
        public final static Property Step_day_number = new Property(12, int.class, "step_day_number", false, "STEP_DAY_NUMBER");
        public final static Property Time_point = new Property(13, String.class, "time_point", false, "TIME_POINT");
        public final static Property Type = new Property(14, int.class, "type", false, "TYPE");
        public final static Property Subtype = new Property(15, int.class, "subtype", false, "SUBTYPE");
        /**
         * The long-typed fields start_time, end_time, first_use_time and sync_anchor are read with
         * getLong while the int fields use getInt, so changing a Java type also means changing the
         * cursor getter.
         */
        public final static Property Start_time = new Property(16, long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(17, long.class, "end_time", false, "END_TIME");
        public final static Property First_use_time = new Property(18, long.class, "first_use_time", false, "FIRST_USE_TIME");
        public final static Property Sync_anchor = new Property(19, long.class, "sync_anchor", false, "SYNC_ANCHOR");
        public final static Property Sync_key = new Property(20, String.class, "sync_key", false, "SYNC_KEY");
        public final static Property Sync_status = new Property(21, int.class, "sync_status", false, "SYNC_STATUS");
    }


    public PlantoothStageDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware variant, under which the DAO belongs to the given DaoSession.
     */
    public PlantoothStageDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // IF NOT EXISTS is inserted only when requested, so a repeated call with ifNotExists false
        // fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLANTOOTH_STAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"STAGE_ID\" INTEGER NOT NULL ," + // 1: stage_id
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 2: plan_id
                "\"BRAND_ID\" INTEGER NOT NULL ," + // 3: brand_id
                "\"BRACE_COUNT\" INTEGER NOT NULL ," + // 4: brace_count
                "\"CURRENT_PAIR\" INTEGER NOT NULL ," + // 5: current_pair
                "\"CURRENT_STEP\" INTEGER NOT NULL ," + // 6: current_step
                "\"WEARED_COUNT\" INTEGER NOT NULL ," + // 7: weared_count
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"BRAND_DAYS\" INTEGER NOT NULL ," + // 9: brand_days
                "\"BRAND_HOURS\" INTEGER NOT NULL ," + // 10: brand_hours
                "\"NEED_UPDATA\" TEXT," + // 11: needUpdata
                "\"STEP_DAY_NUMBER\" INTEGER NOT NULL ," + // 12: step_day_number
                "\"TIME_POINT\" TEXT," + // 13: time_point
                "\"TYPE\" INTEGER NOT NULL ," + // 14: type
                "\"SUBTYPE\" INTEGER NOT NULL ," + // 15: subtype
                "\"START_TIME\" INTEGER NOT NULL ," + // 16: start_time
                "\"END_TIME\" INTEGER NOT NULL ," + // 17: end_time
                "\"FIRST_USE_TIME\" INTEGER NOT NULL ," + // 18: first_use_time
                "\"SYNC_ANCHOR\" INTEGER NOT NULL ," + // 19: sync_anchor
                "\"SYNC_KEY\" TEXT," + // 20: sync_key
                "\"SYNC_STATUS\" INTEGER NOT NULL );"); // 21: sync_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLANTOOTH_STAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PlantoothStage entity) {
        // Clearing first matters because the statement is reused. If the previous entity had a
        // time_point and this one has null, skipping bindString(14) would otherwise leave the old
        // text bound instead of NULL.
        stmt.clearBindings();
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            // An unbound parameter 1 inserts NULL into the INTEGER PRIMARY KEY column, which makes
            // SQLite generate the id.
            stmt.bindLong(1, keyId);
        }
        // From here each bind index is ordinal + 1; for example first_use_time, ordinal 18, goes
        // to parameter 19.
        stmt.bindLong(2, entity.getStage_id());
        stmt.bindLong(3, entity.getPlan_id());
        stmt.bindLong(4, entity.getBrand_id());
        stmt.bindLong(5, entity.getBrace_count());
        stmt.bindLong(6, entity.getCurrent_pair());
        stmt.bindLong(7, entity.getCurrent_step());
        stmt.bindLong(8, entity.getWeared_count());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getBrand_days());
        stmt.bindLong(11, entity.getBrand_hours());
 
        String needUpdata = entity.getNeedUpdata();
        // A null string is not bound, so the cleared parameter stays SQL NULL in the TEXT column.
        if (needUpdata != null) {
            stmt.bindString(12, needUpdata);
        }
        // step_day_number sits between the two nullable strings, and its parameter 13 is fixed by
        // ordinal 12 whichever strings are null.
        stmt.bindLong(13, entity.getStep_day_number());
 
        String time_point = entity.getTime_point();
        if (time_point != null) {
            stmt.bindString(14, time_point);
        }
        stmt.bindLong(15, entity.getType());
        stmt.bindLong(16, entity.getSubtype());
        stmt.bindLong(17, entity.getStart_time());
        stmt.bindLong(18, entity.getEnd_time());
        stmt.bindLong(19, entity.getFirst_use_time());
        stmt.bindLong(20, entity.getSync_anchor());
 
        String sync_key = entity.getSync_key();
        if (sync_key != null) {
            stmt.bindString(21, sync_key);
        }
        stmt.bindLong(22, entity.getSync_status());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlantoothStage entity) {
        // Mirror of the DatabaseStatement overload for android.database.sqlite.SQLiteStatement;
        // any change to one binding order must be copied to the other.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getStage_id());
        stmt.bindLong(3, entity.getPlan_id());
        stmt.bindLong(4, entity.getBrand_id());
        stmt.bindLong(5, entity.getBrace_count());
        stmt.bindLong(6, entity.getCurrent_pair());
        stmt.bindLong(7, entity.getCurrent_step());
        stmt.bindLong(8, entity.getWeared_count());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getBrand_days());
        stmt.bindLong(11, entity.getBrand_hours());
 
        String needUpdata = entity.getNeedUpdata();
        if (needUpdata != null) {
            stmt.bindString(12, needUpdata);
        }
        stmt.bindLong(13, entity.getStep_day_number());
 
        String time_point = entity.getTime_point();
        if (time_point != null) {
            stmt.bindString(14, time_point);
        }
        stmt.bindLong(15, entity.getType());
        stmt.bindLong(16, entity.getSubtype());
        stmt.bindLong(17, entity.getStart_time());
        stmt.bindLong(18, entity.getEnd_time());
        stmt.bindLong(19, entity.getFirst_use_time());
        stmt.bindLong(20, entity.getSync_anchor());
 
        String sync_key = entity.getSync_key();
        if (sync_key != null) {
            stmt.bindString(21, sync_key);
        }
        stmt.bindLong(22, entity.getSync_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the start of this entity's column block and returns a null key when that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlantoothStage readEntity(Cursor cursor, int offset) {
        // With offset 0 the fields come from columns 0 to 21; if a joined query places this entity
        // at offset 5, sync_key at ordinal 20 is read from column 25. Arguments follow ordinal
        // order and must match the PlantoothStage constructor's parameter order.
        PlantoothStage entity = new PlantoothStage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // stage_id
            cursor.getInt(offset + 2), // plan_id
            cursor.getInt(offset + 3), // brand_id
            cursor.getInt(offset + 4), // brace_count
            cursor.getInt(offset + 5), // current_pair
            cursor.getInt(offset + 6), // current_step
            cursor.getInt(offset + 7), // weared_count
            cursor.getInt(offset + 8), // status
            cursor.getInt(offset + 9), // brand_days
            cursor.getInt(offset + 10), // brand_hours
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // needUpdata
            cursor.getInt(offset + 12), // step_day_number
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // time_point
            cursor.getInt(offset + 14), // type
            cursor.getInt(offset + 15), // subtype
            cursor.getLong(offset + 16), // start_time
            cursor.getLong(offset + 17), // end_time
            cursor.getLong(offset + 18), // first_use_time
            cursor.getLong(offset + 19), // sync_anchor
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // sync_key
            cursor.getInt(offset + 21) // sync_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlantoothStage entity, int offset) {
        // Overwrites every field of the given instance, including the key, from the same column
        // positions the constructing variant uses.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStage_id(cursor.getInt(offset + 1));
        entity.setPlan_id(cursor.getInt(offset + 2));
        entity.setBrand_id(cursor.getInt(offset + 3));
        entity.setBrace_count(cursor.getInt(offset + 4));
        entity.setCurrent_pair(cursor.getInt(offset + 5));
        entity.setCurrent_step(cursor.getInt(offset + 6));
        entity.setWeared_count(cursor.getInt(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setBrand_days(cursor.getInt(offset + 9));
        entity.setBrand_hours(cursor.getInt(offset + 10));
        // needUpdata and time_point keep null when their column is NULL, while the int and long
        // setters take values directly because those columns are NOT NULL.
        entity.setNeedUpdata(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStep_day_number(cursor.getInt(offset + 12));
        entity.setTime_point(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setType(cursor.getInt(offset + 14));
        entity.setSubtype(cursor.getInt(offset + 15));
        entity.setStart_time(cursor.getLong(offset + 16));
        entity.setEnd_time(cursor.getLong(offset + 17));
        entity.setFirst_use_time(cursor.getLong(offset + 18));
        entity.setSync_anchor(cursor.getLong(offset + 19));
        entity.setSync_key(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSync_status(cursor.getInt(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PlantoothStage entity, long rowId) {
        // Stores the SQLite row id in the entity and returns it boxed as the key.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlantoothStage entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PlantoothStage entity) {
        // Requires a non-null entity; a null keyId means no row has been assigned yet.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
