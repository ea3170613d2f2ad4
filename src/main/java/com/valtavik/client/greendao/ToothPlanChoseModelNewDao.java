/*
 * Maps ToothPlanChoseModelNew objects to and from the 13-column TOOTH_PLAN_CHOSE_MODEL_NEW table,
 * keyed by an autoincrementing "_id". Primitive int and boolean fields live in NOT NULL integer
 * columns and are always bound and read. String fields live in nullable TEXT columns and are bound
 * or read only when non-null. The bindValues overloads write the fields to parameters 1 to 13,
 * while readKey and the readEntity methods read columns offset + 0 to offset + 12. The greenDAO
 * base class uses updateKeyAfterInsert, getKey and hasKey to track each object by keyId. The
 * ordinals in Properties, the column list in createTable, the bind indexes and the cursor offsets
 * must all stay in step.
 */
package com.valtavik.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "TOOTH_PLAN_CHOSE_MODEL_NEW".
*/
public class ToothPlanChoseModelNewDao extends AbstractDao<ToothPlanChoseModelNew, Long> {

    public static final String TABLENAME = "TOOTH_PLAN_CHOSE_MODEL_NEW";

    /**
     * Properties of entity ToothPlanChoseModelNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * keyId is a boxed Long, so it can stay null until an insert assigns it.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        /**
         * int-typed properties map to INTEGER NOT NULL columns, because a primitive field cannot
         * carry null.
         */
        public final static Property ImageChoseRescuseId = new Property(1, int.class, "imageChoseRescuseId", false, "IMAGE_CHOSE_RESCUSE_ID");
        public final static Property ImageUnChoseRescuseId = new Property(2, int.class, "imageUnChoseRescuseId", false, "IMAGE_UN_CHOSE_RESCUSE_ID");
        /**
         * The boolean is stored as an INTEGER holding 1 or 0; see bindValues and readEntity for
         * the conversion.
         */
        public final static Property HaseClicked = new Property(3, boolean.class, "haseClicked", false, "HASE_CLICKED");
        public final static Property Brand_id = new Property(4, int.class, "brand_id", false, "BRAND_ID");
        public final static Property Brand_title = new Property(5, String.class, "brand_title", false, "BRAND_TITLE");
        public final static Property Brand_img = new Property(6, String.class, "brand_img", false, "BRAND_IMG");
        public final static Property Brand_memo = new Property(7, String.class, "brand_memo", false, "BRAND_MEMO");
        public final static Property Brand_days = new Property(8, int.class, "brand_days", false, "BRAND_DAYS");
        public final static Property Brand_hours = new Property(9, int.class, "brand_hours", false, "BRAND_HOURS");
        public final static Property Brand_add_tim = new Property(10, String.class, "brand_add_tim", false, "BRAND_ADD_TIM");
        public final static Property Brand_update_time = new Property(11, String.class, "brand_update_time", false, "BRAND_UPDATE_TIME");
        /**
         * Ordinal 12 is the last column, so the table has 13 columns and bind indexes run from 1
         * to 13.
         */
        public final static Property Brand_step_pair_number = new Property(12, int.class, "brand_step_pair_number", false, "BRAND_STEP_PAIR_NUMBER");
    }


    public ToothPlanChoseModelNewDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public ToothPlanChoseModelNewDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any it has used before, so ids of
        // deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"TOOTH_PLAN_CHOSE_MODEL_NEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"IMAGE_CHOSE_RESCUSE_ID\" INTEGER NOT NULL ," + // 1: imageChoseRescuseId
                "\"IMAGE_UN_CHOSE_RESCUSE_ID\" INTEGER NOT NULL ," + // 2: imageUnChoseRescuseId
                "\"HASE_CLICKED\" INTEGER NOT NULL ," + // 3: haseClicked
                "\"BRAND_ID\" INTEGER NOT NULL ," + // 4: brand_id
                "\"BRAND_TITLE\" TEXT," + // 5: brand_title
                "\"BRAND_IMG\" TEXT," + // 6: brand_img
                "\"BRAND_MEMO\" TEXT," + // 7: brand_memo
                "\"BRAND_DAYS\" INTEGER NOT NULL ," + // 8: brand_days
                "\"BRAND_HOURS\" INTEGER NOT NULL ," + // 9: brand_hours
                "\"BRAND_ADD_TIM\" TEXT," + // 10: brand_add_tim
                "\"BRAND_UPDATE_TIME\" TEXT," + // 11: brand_update_time
                "\"BRAND_STEP_PAIR_NUMBER\" INTEGER NOT NULL );"); // 12: brand_step_pair_number
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOOTH_PLAN_CHOSE_MODEL_NEW\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ToothPlanChoseModelNew entity) {
        // Clearing matters because null strings skip their bind below; without it, a reused
        // statement would keep the prior entity's text in that slot.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            // A null keyId leaves parameter 1 as NULL, so SQLite assigns the next id on insert.
            stmt.bindLong(1, keyId);
        }
        // The primitive fields are bound without a null check, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getImageChoseRescuseId());
        stmt.bindLong(3, entity.getImageUnChoseRescuseId());
        // true is stored as 1 and false as 0.
        stmt.bindLong(4, entity.getHaseClicked() ? 1L: 0L);
        stmt.bindLong(5, entity.getBrand_id());
 
        String brand_title = entity.getBrand_title();
        if (brand_title != null) {
            // The TEXT columns are nullable, so a null string is simply left unbound, which stores
            // NULL.
            stmt.bindString(6, brand_title);
        }
 
        String brand_img = entity.getBrand_img();
        if (brand_img != null) {
            stmt.bindString(7, brand_img);
        }
 
        String brand_memo = entity.getBrand_memo();
        if (brand_memo != null) {
            stmt.bindString(8, brand_memo);
        }
        stmt.bindLong(9, entity.getBrand_days());
        stmt.bindLong(10, entity.getBrand_hours());
 
        String brand_add_tim = entity.getBrand_add_tim();
        if (brand_add_tim != null) {
            stmt.bindString(11, brand_add_tim);
        }
 
        String brand_update_time = entity.getBrand_update_time();
        if (brand_update_time != null) {
            stmt.bindString(12, brand_update_time);
        }
        // Index 13 is ordinal 12 plus one, the last column.
        stmt.bindLong(13, entity.getBrand_step_pair_number());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ToothPlanChoseModelNew entity) {
        // Same binding order as the DatabaseStatement overload, for Android's SQLiteStatement; any
        // column change must be made in both.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getImageChoseRescuseId());
        stmt.bindLong(3, entity.getImageUnChoseRescuseId());
        stmt.bindLong(4, entity.getHaseClicked() ? 1L: 0L);
        stmt.bindLong(5, entity.getBrand_id());
 
        String brand_title = entity.getBrand_title();
        if (brand_title != null) {
            stmt.bindString(6, brand_title);
        }
 
        String brand_img = entity.getBrand_img();
        if (brand_img != null) {
            stmt.bindString(7, brand_img);
        }
 
        String brand_memo = entity.getBrand_memo();
        if (brand_memo != null) {
            stmt.bindString(8, brand_memo);
        }
        stmt.bindLong(9, entity.getBrand_days());
        stmt.bindLong(10, entity.getBrand_hours());
 
        String brand_add_tim = entity.getBrand_add_tim();
        if (brand_add_tim != null) {
            stmt.bindString(11, brand_add_tim);
        }
 
        String brand_update_time = entity.getBrand_update_time();
        if (brand_update_time != null) {
            stmt.bindString(12, brand_update_time);
        }
        stmt.bindLong(13, entity.getBrand_step_pair_number());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when "_id" is NULL at this offset, otherwise its value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ToothPlanChoseModelNew readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order, which is the column order 0 to
        // 12.
        ToothPlanChoseModelNew entity = new ToothPlanChoseModelNew( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // imageChoseRescuseId
            cursor.getInt(offset + 2), // imageUnChoseRescuseId
            cursor.getShort(offset + 3) != 0, // haseClicked
            cursor.getInt(offset + 4), // brand_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // brand_title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // brand_img
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // brand_memo
            cursor.getInt(offset + 8), // brand_days
            cursor.getInt(offset + 9), // brand_hours
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // brand_add_tim
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // brand_update_time
            cursor.getInt(offset + 12) // brand_step_pair_number
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ToothPlanChoseModelNew entity, int offset) {
        // Fills an existing object in place, reading the same offsets and doing the same null
        // handling as the constructor form.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageChoseRescuseId(cursor.getInt(offset + 1));
        entity.setImageUnChoseRescuseId(cursor.getInt(offset + 2));
        // The flag is decoded the same way as in the constructor form, with nonzero meaning true.
        entity.setHaseClicked(cursor.getShort(offset + 3) != 0);
        entity.setBrand_id(cursor.getInt(offset + 4));
        entity.setBrand_title(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrand_img(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBrand_memo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBrand_days(cursor.getInt(offset + 8));
        entity.setBrand_hours(cursor.getInt(offset + 9));
        entity.setBrand_add_tim(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBrand_update_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBrand_step_pair_number(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ToothPlanChoseModelNew entity, long rowId) {
        // Copies the assigned row id into keyId, so later updates and deletes by key reach this
        // row; an insert that gets row 12 leaves getKeyId() returning 12.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ToothPlanChoseModelNew entity) {
        // A null entity yields a null key rather than a dereference.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ToothPlanChoseModelNew entity) {
        // True once keyId is set by the caller, by an insert or by a load.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write updates and refresh objects for this table.
        return true;
    }
    
}
