/*
 * Maps MyDoctorResultDataModuleNew objects to rows of the MY_DOCTOR_RESULT_DATA_MODULE_NEW table
 * for greenDAO, across 12 columns keyed by an auto-incremented _id. createTable and dropTable
 * manage the schema, bindValues copies an entity's fields into a prepared statement, and readKey
 * and readEntity rebuild values from a cursor row. Each Property's ordinal, the column order in
 * createTable, the placeholder number in bindValues (ordinal + 1) and the cursor index in
 * readEntity (offset + ordinal) must agree. After an insert, updateKeyAfterInsert writes the new
 * row id back into keyId.
 */
package com.valtavik.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "MY_DOCTOR_RESULT_DATA_MODULE_NEW".
*/
public class MyDoctorResultDataModuleNewDao extends AbstractDao<MyDoctorResultDataModuleNew, Long> {

    /**
     * Table name as used by queries; createTable and dropTable repeat it as a quoted literal, so
     * both must change with it.
     */
    public static final String TABLENAME = "MY_DOCTOR_RESULT_DATA_MODULE_NEW";

    /**
     * Properties of entity MyDoctorResultDataModuleNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only primary-key property. It maps to _id and is a nullable Long, so an entity that
         * has not been inserted can carry no id.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        public final static Property Item_type = new Property(1, int.class, "item_type", false, "ITEM_TYPE");
        public final static Property Doctor_id = new Property(2, int.class, "doctor_id", false, "DOCTOR_ID");
        public final static Property User_id = new Property(3, int.class, "user_id", false, "USER_ID");
        public final static Property True_name = new Property(4, String.class, "true_name", false, "TRUE_NAME");
        public final static Property ProfileIcon = new Property(5, String.class, "profileIcon", false, "PROFILE_ICON");
        /**
         * An int field, stored in a NOT NULL INTEGER column. is_beizhi_doctor below is also an
         * int, not a boolean, so both are bound and read as plain numbers.
         */
        public final static Property Beizhi_auth = new Property(6, int.class, "beizhi_auth", false, "BEIZHI_AUTH");
        public final static Property City = new Property(7, String.class, "city", false, "CITY");
        public final static Property District = new Property(8, String.class, "district", false, "DISTRICT");
        public final static Property Clinic_name = new Property(9, String.class, "clinic_name", false, "CLINIC_NAME");
        public final static Property Plan_id = new Property(10, int.class, "plan_id", false, "PLAN_ID");
        public final static Property Is_beizhi_doctor = new Property(11, int.class, "is_beizhi_doctor", false, "IS_BEIZHI_DOCTOR");
    }


    public MyDoctorResultDataModuleNewDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public MyDoctorResultDataModuleNewDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS and does nothing when the table
        // is already present; with false an existing table makes it fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The int fields become NOT NULL INTEGER columns, and the String fields become nullable
        // TEXT. AUTOINCREMENT on _id keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_DOCTOR_RESULT_DATA_MODULE_NEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"ITEM_TYPE\" INTEGER NOT NULL ," + // 1: item_type
                "\"DOCTOR_ID\" INTEGER NOT NULL ," + // 2: doctor_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: user_id
                "\"TRUE_NAME\" TEXT," + // 4: true_name
                "\"PROFILE_ICON\" TEXT," + // 5: profileIcon
                "\"BEIZHI_AUTH\" INTEGER NOT NULL ," + // 6: beizhi_auth
                "\"CITY\" TEXT," + // 7: city
                "\"DISTRICT\" TEXT," + // 8: district
                "\"CLINIC_NAME\" TEXT," + // 9: clinic_name
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 10: plan_id
                "\"IS_BEIZHI_DOCTOR\" INTEGER NOT NULL );"); // 11: is_beizhi_doctor
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error
        // through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_DOCTOR_RESULT_DATA_MODULE_NEW\"";
        db.execSQL(sql);
    }

    /**
     * Fills placeholders numbered ordinal + 1 from the entity's getters on greenDAO's
     * DatabaseStatement. It must bind exactly the same slots as the SQLiteStatement overload
     * below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyDoctorResultDataModuleNew entity) {
        // The statement is reused, so bindings are cleared first; every slot skipped for a null
        // value then reads as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        // A null keyId leaves slot 1 NULL so SQLite assigns a new _id; a set keyId writes that id.
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getItem_type());
        stmt.bindLong(3, entity.getDoctor_id());
        stmt.bindLong(4, entity.getUser_id());
 
        String true_name = entity.getTrue_name();
        // Strings are bound only when non-null. For example, a null true_name leaves slot 5 NULL,
        // which its TEXT column allows.
        if (true_name != null) {
            stmt.bindString(5, true_name);
        }
 
        String profileIcon = entity.getProfileIcon();
        if (profileIcon != null) {
            stmt.bindString(6, profileIcon);
        }
        // Primitive ints are always bound because their columns are NOT NULL.
        stmt.bindLong(7, entity.getBeizhi_auth());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(9, district);
        }
 
        String clinic_name = entity.getClinic_name();
        if (clinic_name != null) {
            stmt.bindString(10, clinic_name);
        }
        stmt.bindLong(11, entity.getPlan_id());
        stmt.bindLong(12, entity.getIs_beizhi_doctor());
    }

    /**
     * Same bindings as the DatabaseStatement overload, on Android's SQLiteStatement. A change to
     * one must be made in the other too.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyDoctorResultDataModuleNew entity) {
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getItem_type());
        stmt.bindLong(3, entity.getDoctor_id());
        stmt.bindLong(4, entity.getUser_id());
 
        String true_name = entity.getTrue_name();
        if (true_name != null) {
            stmt.bindString(5, true_name);
        }
 
        String profileIcon = entity.getProfileIcon();
        if (profileIcon != null) {
            stmt.bindString(6, profileIcon);
        }
        stmt.bindLong(7, entity.getBeizhi_auth());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(9, district);
        }
 
        String clinic_name = entity.getClinic_name();
        if (clinic_name != null) {
            stmt.bindString(10, clinic_name);
        }
        stmt.bindLong(11, entity.getPlan_id());
        stmt.bindLong(12, entity.getIs_beizhi_doctor());
    }

    /**
     * Reads only the key column; isNull is checked first so that an SQL NULL _id becomes a null
     * Long.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyDoctorResultDataModuleNew readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor-argument order, reading column offset + ordinal. For
        // example, with offset 12, clinic_name (ordinal 9) comes from column 21. Text columns are
        // tested with isNull; NOT NULL integers are read directly.
        MyDoctorResultDataModuleNew entity = new MyDoctorResultDataModuleNew( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // item_type
            cursor.getInt(offset + 2), // doctor_id
            cursor.getInt(offset + 3), // user_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // true_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // profileIcon
            cursor.getInt(offset + 6), // beizhi_auth
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // city
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // district
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // clinic_name
            cursor.getInt(offset + 10), // plan_id
            cursor.getInt(offset + 11) // is_beizhi_doctor
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyDoctorResultDataModuleNew entity, int offset) {
        // Refills an existing entity from the row using the same indexes and null handling as the
        // constructor path, so the two must be kept in step.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItem_type(cursor.getInt(offset + 1));
        entity.setDoctor_id(cursor.getInt(offset + 2));
        entity.setUser_id(cursor.getInt(offset + 3));
        entity.setTrue_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProfileIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBeizhi_auth(cursor.getInt(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDistrict(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setClinic_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPlan_id(cursor.getInt(offset + 10));
        entity.setIs_beizhi_doctor(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MyDoctorResultDataModuleNew entity, long rowId) {
        // Stores the insert's row id as keyId. Since _id is an INTEGER PRIMARY KEY, SQLite's row
        // id equals _id, so rowId 7 gives keyId 7.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyDoctorResultDataModuleNew entity) {
        // Returns null for a null entity as well as for one without an id.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MyDoctorResultDataModuleNew entity) {
        // True once keyId is non-null, whether set by the caller or by updateKeyAfterInsert.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table by their _id.
        return true;
    }
    
}
