/*
 * Maps HomePointDataModel objects to the HOME_POINT_DATA_MODEL table, which has no primary key and
 * four nullable INTEGER columns matching the entity's Integer fields. createTable builds the
 * schema, bindValues writes each field to placeholder ordinal + 1, and readEntity reads column
 * offset + ordinal back. Those three orders must stay aligned. With no key column, readKey,
 * updateKeyAfterInsert and getKey return null and hasKey returns false.
 */
package com.valtavik.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtavik.client.model.green_model.HomePointDataModel;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "HOME_POINT_DATA_MODEL".
*/
public class HomePointDataModelDao extends AbstractDao<HomePointDataModel, Void> {

    public static final String TABLENAME = "HOME_POINT_DATA_MODEL";

    /**
     * Properties of entity HomePointDataModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fields are Integer rather than int so each one can be null. No property has the
         * primary-key flag set, which matches the DAO's Void key type.
         */
        public final static Property Club = new Property(0, Integer.class, "club", false, "CLUB");
        public final static Property Appoint = new Property(1, Integer.class, "appoint", false, "APPOINT");
        public final static Property Order = new Property(2, Integer.class, "order", false, "ORDER");
        public final static Property Health = new Property(3, Integer.class, "health", false, "HEALTH");
    }


    public HomePointDataModelDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public HomePointDataModelDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ORDER is an SQL keyword, and the double quotes around each column name are what let this
        // column be created and referenced.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_POINT_DATA_MODEL\" (" + //
                "\"CLUB\" INTEGER," + // 0: club
                "\"APPOINT\" INTEGER," + // 1: appoint
                "\"ORDER\" INTEGER," + // 2: order
                "\"HEALTH\" INTEGER);"); // 3: health
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_POINT_DATA_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomePointDataModel entity) {
        // Clearing first means a null Integer leaves its slot NULL rather than a value from an
        // earlier bind; for example, a null health leaves slot 4 NULL.
        stmt.clearBindings();
 
        Integer club = entity.getClub();
        if (club != null) {
            stmt.bindLong(1, club);
        }
 
        Integer appoint = entity.getAppoint();
        if (appoint != null) {
            stmt.bindLong(2, appoint);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(3, order);
        }
 
        Integer health = entity.getHealth();
        if (health != null) {
            stmt.bindLong(4, health);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same slots in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomePointDataModel entity) {
        stmt.clearBindings();
 
        Integer club = entity.getClub();
        if (club != null) {
            stmt.bindLong(1, club);
        }
 
        Integer appoint = entity.getAppoint();
        if (appoint != null) {
            stmt.bindLong(2, appoint);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(3, order);
        }
 
        Integer health = entity.getHealth();
        if (health != null) {
            stmt.bindLong(4, health);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HomePointDataModel readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull so that SQL NULL stays null in the entity instead of
        // becoming a number. With offset 0, club comes from column 0 and health from column 3.
        HomePointDataModel entity = new HomePointDataModel( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // club
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // appoint
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // order
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // health
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HomePointDataModel entity, int offset) {
        entity.setClub(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setAppoint(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOrder(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHealth(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(HomePointDataModel entity, long rowId) {
        // The insert's row id is discarded because the entity has no field to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HomePointDataModel entity) {
        // No key exists for this entity, so null is returned for every argument.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HomePointDataModel entity) {
        // Returns false for every entity because this table has no key column.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
