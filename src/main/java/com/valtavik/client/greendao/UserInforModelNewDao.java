/*
 * Maps UserInforModelNew entities to rows of a three-column SQLite table through the hooks
 * greenDAO's AbstractDao calls when it inserts, loads and updates. Column order is the contract
 * that ties the methods together: the Properties ordinals 0 to 2, the CREATE TABLE column list,
 * the bind indexes 1 to 3 and the cursor offsets +0 to +2 must all agree, so a new column means
 * editing all four places at once. The key is a nullable Long; a null key is left unbound so
 * SQLite's AUTOINCREMENT picks one, and updateKeyAfterInsert then writes the new row id back into
 * the entity.
 */
package com.valtavik.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtavik.client.model.green_model.UserInforModelNew;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFOR_MODEL_NEW".
*/
public class UserInforModelNewDao extends AbstractDao<UserInforModelNew, Long> {

    public static final String TABLENAME = "USER_INFOR_MODEL_NEW";

    /**
     * Properties of entity UserInforModelNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks KeyId as the primary key on column "_id"; ordinal 0 is the same
         * position that bind index 1 and cursor offset +0 use.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        public final static Property Doctor_id = new Property(1, int.class, "doctor_id", false, "DOCTOR_ID");
        public final static Property Doctor_id_encode = new Property(2, String.class, "doctor_id_encode", false, "DOCTOR_ID_ENCODE");
    }


    public UserInforModelNewDao(DaoConfig config) {
        super(config);
    }
    
    public UserInforModelNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists, so it
        // can run on every database open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFOR_MODEL_NEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"DOCTOR_ID\" INTEGER NOT NULL," + // 1: doctor_id
                "\"DOCTOR_ID_ENCODE\" TEXT);"); // 2: doctor_id_encode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFOR_MODEL_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInforModelNew entity) {
        // The statement is reused from one entity to the next, so bindings are cleared first;
        // otherwise a null key or a null doctor_id_encode would keep the previous entity's value
        // instead of binding NULL.
        stmt.clearBindings();
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        // doctor_id is a primitive int and NOT NULL in the table, so it is always bound, as -1
        // when the entity was never given one.
        stmt.bindLong(2, entity.getDoctor_id());
        String doctor_id_encode = entity.getDoctor_id_encode();
        if (doctor_id_encode != null) {
            stmt.bindString(3, doctor_id_encode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInforModelNew entity) {
        // Same binding as the DatabaseStatement variant above, for the framework SQLiteStatement;
        // the two must change together.
        stmt.clearBindings();
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getDoctor_id());
        String doctor_id_encode = entity.getDoctor_id_encode();
        if (doctor_id_encode != null) {
            stmt.bindString(3, doctor_id_encode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than 0, so an unsaved row is not taken for row 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInforModelNew readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start after other columns in a joined cursor, e.g.
        // offset 3 reads _id, DOCTOR_ID and DOCTOR_ID_ENCODE from columns 3, 4 and 5.
        UserInforModelNew entity = new UserInforModelNew( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // doctor_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // doctor_id_encode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInforModelNew entity, int offset) {
        // Refreshes an existing instance in place with the same column order as the
        // constructor-based readEntity above.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDoctor_id(cursor.getInt(offset + 1));
        entity.setDoctor_id_encode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInforModelNew entity, long rowId) {
        // The insert's row id becomes the key, e.g. the first insert into an empty table with
        // keyId null gives rowId 1, and keyId becomes 1.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInforModelNew entity) {
        // A null entity yields a null key instead of an exception; hasKey below has no such guard.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInforModelNew entity) {
        return entity.getKeyId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
