/*
 * Maps PostCacheModule entities to rows of the POST_CACHE_MODULE SQLite table for greenDAO's
 * AbstractDao, which calls the bind and read methods here during inserts, updates and queries.
 * createTable and dropTable manage the schema. The bindValues overloads copy an entity's fields
 * into a statement using 1-based bind indexes, and readKey and readEntity copy a cursor row back
 * using 0-based column offsets. Each of the fifteen columns keeps one position across Properties,
 * the CREATE TABLE text, the bind index (position plus one) and the cursor read (offset plus
 * position), so adding or reordering a column means changing all four places. The Long id may be
 * null on the entity: left unbound, SQLite assigns the row id, and updateKeyAfterInsert writes it
 * back.
 */
package com.valtavik.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtavik.client.model.green_model.PostCacheModule;

import org.greenrobot.greendao.AbstractDao;

/**
 * DAO for table "POST_CACHE_MODULE".
*/
public class PostCacheModuleDao extends AbstractDao<PostCacheModule, Long> {

    /**
     * Table name for this DAO; it must equal the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "POST_CACHE_MODULE";

    /**
     * Properties of entity PostCacheModule.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, whether it is the primary key,
         * and column name. The ordinal is the cursor position relative to offset and one less than
         * the bind index. Id is the only key and maps to _id.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property FileUpdateTime = new org.greenrobot.greendao.Property(1, long.class, "fileUpdateTime", false, "FILE_UPDATE_TIME");
        public final static org.greenrobot.greendao.Property PhoneNumber = new org.greenrobot.greendao.Property(2, int.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static org.greenrobot.greendao.Property PostId = new org.greenrobot.greendao.Property(3, int.class, "postId", false, "POST_ID");
        public final static org.greenrobot.greendao.Property Diary_id = new org.greenrobot.greendao.Property(4, int.class, "diary_id", false, "DIARY_ID");
        public final static org.greenrobot.greendao.Property Post_type = new org.greenrobot.greendao.Property(5, int.class, "post_type", false, "POST_TYPE");
        /**
         * String properties such as Title may be null and map to nullable TEXT columns, while the
         * int and long properties map to NOT NULL INTEGER columns.
         */
        public final static org.greenrobot.greendao.Property Title = new org.greenrobot.greendao.Property(6, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property Content = new org.greenrobot.greendao.Property(7, String.class, "content", false, "CONTENT");
        public final static org.greenrobot.greendao.Property Theme_id = new org.greenrobot.greendao.Property(8, int.class, "theme_id", false, "THEME_ID");
        public final static org.greenrobot.greendao.Property Theme_name = new org.greenrobot.greendao.Property(9, String.class, "theme_name", false, "THEME_NAME");
        public final static org.greenrobot.greendao.Property Tag_id = new org.greenrobot.greendao.Property(10, int.class, "tag_id", false, "TAG_ID");
        public final static org.greenrobot.greendao.Property Tag_name = new org.greenrobot.greendao.Property(11, String.class, "tag_name", false, "TAG_NAME");
        public final static org.greenrobot.greendao.Property CoverImageUrl = new org.greenrobot.greendao.Property(12, String.class, "coverImageUrl", false, "COVER_IMAGE_URL");
        public final static org.greenrobot.greendao.Property FrontImageUrl = new org.greenrobot.greendao.Property(13, String.class, "frontImageUrl", false, "FRONT_IMAGE_URL");
        public final static org.greenrobot.greendao.Property SideImageUrl = new org.greenrobot.greendao.Property(14, String.class, "sideImageUrl", false, "SIDE_IMAGE_URL");
    }


    /**
     * Builds the DAO from the table configuration alone, with no session.
     */
    public PostCacheModuleDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO tied to the given DaoSession, which is handed on to AbstractDao.
     */
    public PostCacheModuleDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions that readEntity relies on, and the trailing
        // comment on each line gives that column's ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"POST_CACHE_MODULE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_UPDATE_TIME\" INTEGER NOT NULL ," + // 1: fileUpdateTime
                "\"PHONE_NUMBER\" INTEGER NOT NULL ," + // 2: phoneNumber
                "\"POST_ID\" INTEGER NOT NULL ," + // 3: postId
                "\"DIARY_ID\" INTEGER NOT NULL ," + // 4: diary_id
                "\"POST_TYPE\" INTEGER NOT NULL ," + // 5: post_type
                "\"TITLE\" TEXT," + // 6: title
                "\"CONTENT\" TEXT," + // 7: content
                "\"THEME_ID\" INTEGER NOT NULL ," + // 8: theme_id
                "\"THEME_NAME\" TEXT," + // 9: theme_name
                "\"TAG_ID\" INTEGER NOT NULL ," + // 10: tag_id
                "\"TAG_NAME\" TEXT," + // 11: tag_name
                "\"COVER_IMAGE_URL\" TEXT," + // 12: coverImageUrl
                "\"FRONT_IMAGE_URL\" TEXT," + // 13: frontImageUrl
                "\"SIDE_IMAGE_URL\" TEXT);"); // 14: sideImageUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added, so dropping a table that is not there raises no
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POST_CACHE_MODULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, PostCacheModule entity) {
        // Bindings on a reused statement persist, so they are cleared first. A null field skipped
        // below then goes in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the AUTOINCREMENT _id column gets a fresh row
        // id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally because their columns are NOT NULL, and int
        // values widen to long for bindLong.
        stmt.bindLong(2, entity.getFileUpdateTime());
        stmt.bindLong(3, entity.getPhoneNumber());
        stmt.bindLong(4, entity.getPostId());
        stmt.bindLong(5, entity.getDiary_id());
        stmt.bindLong(6, entity.getPost_type());
 
        String title = entity.getTitle();
        if (title != null) {
            // The bind index is the ordinal plus one: title has ordinal 6 and binds at 7.
            stmt.bindString(7, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        stmt.bindLong(9, entity.getTheme_id());
 
        String theme_name = entity.getTheme_name();
        if (theme_name != null) {
            stmt.bindString(10, theme_name);
        }
        stmt.bindLong(11, entity.getTag_id());
 
        String tag_name = entity.getTag_name();
        if (tag_name != null) {
            stmt.bindString(12, tag_name);
        }
 
        String coverImageUrl = entity.getCoverImageUrl();
        if (coverImageUrl != null) {
            stmt.bindString(13, coverImageUrl);
        }
 
        String frontImageUrl = entity.getFrontImageUrl();
        if (frontImageUrl != null) {
            stmt.bindString(14, frontImageUrl);
        }
 
        String sideImageUrl = entity.getSideImageUrl();
        if (sideImageUrl != null) {
            stmt.bindString(15, sideImageUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PostCacheModule entity) {
        // Makes the same bindings as the DatabaseStatement overload, but on Android's
        // SQLiteStatement. Both overloads must keep identical indexes and null handling.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFileUpdateTime());
        stmt.bindLong(3, entity.getPhoneNumber());
        stmt.bindLong(4, entity.getPostId());
        stmt.bindLong(5, entity.getDiary_id());
        stmt.bindLong(6, entity.getPost_type());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        stmt.bindLong(9, entity.getTheme_id());
 
        String theme_name = entity.getTheme_name();
        if (theme_name != null) {
            stmt.bindString(10, theme_name);
        }
        stmt.bindLong(11, entity.getTag_id());
 
        String tag_name = entity.getTag_name();
        if (tag_name != null) {
            stmt.bindString(12, tag_name);
        }
 
        String coverImageUrl = entity.getCoverImageUrl();
        if (coverImageUrl != null) {
            stmt.bindString(13, coverImageUrl);
        }
 
        String frontImageUrl = entity.getFrontImageUrl();
        if (frontImageUrl != null) {
            stmt.bindString(14, frontImageUrl);
        }
 
        String sideImageUrl = entity.getSideImageUrl();
        if (sideImageUrl != null) {
            stmt.bindString(15, sideImageUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PostCacheModule readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor: with offset 3, title (ordinal
        // 6) is read from column 9. Nullable TEXT columns are checked with isNull first, while NOT
        // NULL integers are read directly.
        PostCacheModule entity = new PostCacheModule(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // fileUpdateTime
            cursor.getInt(offset + 2), // phoneNumber
            cursor.getInt(offset + 3), // postId
            cursor.getInt(offset + 4), // diary_id
            cursor.getInt(offset + 5), // post_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.getInt(offset + 8), // theme_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // theme_name
            cursor.getInt(offset + 10), // tag_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tag_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // coverImageUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // frontImageUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // sideImageUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PostCacheModule entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same positions as
        // the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileUpdateTime(cursor.getLong(offset + 1));
        entity.setPhoneNumber(cursor.getInt(offset + 2));
        entity.setPostId(cursor.getInt(offset + 3));
        entity.setDiary_id(cursor.getInt(offset + 4));
        entity.setPost_type(cursor.getInt(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTheme_id(cursor.getInt(offset + 8));
        entity.setTheme_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTag_id(cursor.getInt(offset + 10));
        entity.setTag_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCoverImageUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFrontImageUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSideImageUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PostCacheModule entity, long rowId) {
        // Stores the row id that SQLite assigned into the entity and returns it as the key, so
        // later updates or deletes of the same object target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PostCacheModule entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(PostCacheModule entity) {
        // Unlike getKey, this needs a non-null entity. It is true only once an id is set, either
        // by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, which marks this entity type as updatable to the base class.
        return true;
    }
    
}
