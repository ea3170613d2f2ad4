/*
 * Maps SplashModule entities to rows of the SPLASH_MODULE table for greenDAO's AbstractDao, which
 * calls the bind and read methods during inserts, updates and queries. The primary key is keyId,
 * stored in _id. The separate int id field is an ordinary NOT NULL column named ID and plays no
 * part in getKey, hasKey or updateKeyAfterInsert. The two boolean fields are written as 1 or 0 and
 * read back with any non-zero value meaning true. Positions stay aligned across Properties,
 * createTable, the bind indexes (position plus one) and the cursor reads (offset plus position).
 */
package com.valtavik.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtavik.client.model.green_model.SplashModule;

import org.greenrobot.greendao.AbstractDao;

/**
 * DAO for table "SPLASH_MODULE".
*/
public class SplashModuleDao extends AbstractDao<SplashModule, Long> {

    /**
     * Table name for this DAO; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "SPLASH_MODULE";

    /**
     * Properties of entity SplashModule.
     */
    public static class Properties {
        /**
         * KeyId, at ordinal 0, is the only key property and maps to _id. Id, at ordinal 1, is not
         * a key.
         */
        public final static org.greenrobot.greendao.Property KeyId = new org.greenrobot.greendao.Property(0, Long.class, "keyId", true, "_id");
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(1, int.class, "id", false, "ID");
        public final static org.greenrobot.greendao.Property Title = new org.greenrobot.greendao.Property(2, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property Image_url = new org.greenrobot.greendao.Property(3, String.class, "image_url", false, "IMAGE_URL");
        public final static org.greenrobot.greendao.Property Jump_url = new org.greenrobot.greendao.Property(4, String.class, "jump_url", false, "JUMP_URL");
        public final static org.greenrobot.greendao.Property Started_at = new org.greenrobot.greendao.Property(5, long.class, "started_at", false, "STARTED_AT");
        public final static org.greenrobot.greendao.Property Ended_at = new org.greenrobot.greendao.Property(6, long.class, "ended_at", false, "ENDED_AT");
        public final static org.greenrobot.greendao.Property Duration = new org.greenrobot.greendao.Property(7, long.class, "duration", false, "DURATION");
        public final static org.greenrobot.greendao.Property Updated_at = new org.greenrobot.greendao.Property(8, long.class, "updated_at", false, "UPDATED_AT");
        /**
         * Enabled and HaseDownLoad are boolean properties stored in INTEGER columns as 1 or 0.
         */
        public final static org.greenrobot.greendao.Property Enabled = new org.greenrobot.greendao.Property(9, boolean.class, "enabled", false, "ENABLED");
        public final static org.greenrobot.greendao.Property Level = new org.greenrobot.greendao.Property(10, int.class, "level", false, "LEVEL");
        public final static org.greenrobot.greendao.Property HaseDownLoad = new org.greenrobot.greendao.Property(11, boolean.class, "haseDownLoad", false, "HASE_DOWN_LOAD");
    }


    public SplashModuleDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public SplashModuleDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the IF NOT EXISTS clause lets this run against a database that
        // already holds the table without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column besides _id, TITLE, IMAGE_URL and JUMP_URL is NOT NULL, matching the fields
        // that bindValues binds unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"SPLASH_MODULE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"TITLE\" TEXT," + // 2: title
                "\"IMAGE_URL\" TEXT," + // 3: image_url
                "\"JUMP_URL\" TEXT," + // 4: jump_url
                "\"STARTED_AT\" INTEGER NOT NULL ," + // 5: started_at
                "\"ENDED_AT\" INTEGER NOT NULL ," + // 6: ended_at
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 8: updated_at
                "\"ENABLED\" INTEGER NOT NULL ," + // 9: enabled
                "\"LEVEL\" INTEGER NOT NULL ," + // 10: level
                "\"HASE_DOWN_LOAD\" INTEGER NOT NULL );"); // 11: haseDownLoad
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS keeps a drop of a missing table from failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPLASH_MODULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SplashModule entity) {
        // Clears earlier bindings so that a skipped null string below is stored as NULL, not as
        // the previous entity's value.
        stmt.clearBindings();
 
        // A null keyId leaves parameter 1 unbound, so AUTOINCREMENT assigns the _id on insert.
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        // The int id goes to parameter 2, the ID column, and not to the key.
        stmt.bindLong(2, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(4, image_url);
        }
 
        String jump_url = entity.getJump_url();
        if (jump_url != null) {
            stmt.bindString(5, jump_url);
        }
        stmt.bindLong(6, entity.getStarted_at());
        stmt.bindLong(7, entity.getEnded_at());
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getUpdated_at());
        // Booleans are bound as 1L or 0L, so an enabled value of true binds 1 at index 10.
        stmt.bindLong(10, entity.getEnabled() ? 1L: 0L);
        stmt.bindLong(11, entity.getLevel());
        stmt.bindLong(12, entity.getHaseDownLoad() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SplashModule entity) {
        // Makes the same bindings as the DatabaseStatement overload, for Android's
        // SQLiteStatement, and the two must keep the same indexes.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(4, image_url);
        }
 
        String jump_url = entity.getJump_url();
        if (jump_url != null) {
            stmt.bindString(5, jump_url);
        }
        stmt.bindLong(6, entity.getStarted_at());
        stmt.bindLong(7, entity.getEnded_at());
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getUpdated_at());
        stmt.bindLong(10, entity.getEnabled() ? 1L: 0L);
        stmt.bindLong(11, entity.getLevel());
        stmt.bindLong(12, entity.getHaseDownLoad() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id at offset, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SplashModule readEntity(Cursor cursor, int offset) {
        // With offset 0, enabled is column 9 and level is column 10. getShort(...) != 0 turns a
        // stored 1 into true and a 0 into false. Only the three TEXT columns and the key are
        // checked for NULL.
        SplashModule entity = new SplashModule(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // image_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jump_url
            cursor.getLong(offset + 5), // started_at
            cursor.getLong(offset + 6), // ended_at
            cursor.getLong(offset + 7), // duration
            cursor.getLong(offset + 8), // updated_at
            cursor.getShort(offset + 9) != 0, // enabled
            cursor.getInt(offset + 10), // level
            cursor.getShort(offset + 11) != 0 // haseDownLoad
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SplashModule entity, int offset) {
        // Refills an existing instance field by field from the row, with the same offsets and
        // boolean conversion as the constructor form.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJump_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStarted_at(cursor.getLong(offset + 5));
        entity.setEnded_at(cursor.getLong(offset + 6));
        entity.setDuration(cursor.getLong(offset + 7));
        entity.setUpdated_at(cursor.getLong(offset + 8));
        entity.setEnabled(cursor.getShort(offset + 9) != 0);
        entity.setLevel(cursor.getInt(offset + 10));
        entity.setHaseDownLoad(cursor.getShort(offset + 11) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SplashModule entity, long rowId) {
        // The assigned row id goes into keyId, not into id, and is returned as the entity's key.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SplashModule entity) {
        // Returns keyId, or null for a null entity.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SplashModule entity) {
        // Expects a non-null entity and reports whether keyId has been set.
        return entity.getKeyId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, which marks SplashModule as updatable to the base class.
        return true;
    }
    
}
