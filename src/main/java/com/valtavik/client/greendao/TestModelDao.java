/*
 * Maps TestModel objects to and from rows of the TEST_MODEL table, which has three columns: an
 * integer primary key "_id", then TEXT and COMMENT. createTable and dropTable manage the schema.
 * The two bindValues overloads write an entity's fields into statement parameters 1 to 3. readKey
 * and both readEntity methods read the same columns back from a cursor, starting at a given
 * offset. updateKeyAfterInsert, getKey and hasKey let the greenDAO base class track each object by
 * its id. Column order must stay the same in Properties, the CREATE TABLE text, the bind indexes
 * and the cursor offsets.
 */
package com.valtavik.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtavik.client.model.green_model.TestModel;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "TEST_MODEL".
*/
public class TestModelDao extends AbstractDao<TestModel, Long> {

    public static final String TABLENAME = "TEST_MODEL";

    /**
     * Properties of entity TestModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this as the primary key property, stored in "_id"; its ordinal 0 is
         * both its cursor offset and its bind index minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
        public final static Property Comment = new Property(2, String.class, "comment", false, "COMMENT");
    }


    public TestModelDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public TestModelDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so running
        // it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid, and an
        // insert with a NULL id lets SQLite choose the key.
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEXT\" TEXT," + // 1: text
                "\"COMMENT\" TEXT);"); // 2: comment
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_MODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TestModel entity) {
        // A statement can be reused across entities, and a null field skips its bind below;
        // clearing first makes that slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based while Property ordinals are 0-based, so ordinal n always
            // binds at n + 1.
            stmt.bindLong(1, id);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TestModel entity) {
        // Same steps as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must bind identical indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin: 0 for a plain query,
        // higher when its columns follow another table's.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TestModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order id, text, comment, each reading NULL as null.
        TestModel entity = new TestModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // text
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // comment
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TestModel entity, int offset) {
        // Fills an existing object in place instead of creating one, reading the same offsets as
        // the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setComment(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TestModel entity, long rowId) {
        // Copies the row id SQLite assigned into the object, so later updates and deletes by key
        // reach this row; an insert with a null id that gets row 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TestModel entity) {
        // A null entity yields a null key rather than a dereference.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TestModel entity) {
        // True once the id is set by the caller, by an insert or by a load.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write updates and refresh objects for this table.
        return true;
    }
    
}
