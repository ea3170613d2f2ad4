/*
 * Moves rows from old greenDAO tables into their *_NEW successors. Each step creates its target
 * with IF NOT EXISTS, then calls copyRows. copyRows matches the two tables' columns by name,
 * ignoring case, and issues one INSERT ... SELECT. Nothing clears the target first, so running a
 * step twice copies its rows twice.
 */
package com.valtavik.client.db;

import android.database.Cursor;

import com.valtavik.client.greendao.EventRecordNewDao;
import com.valtavik.client.greendao.MyDoctorResultDataModuleNewDao;
import com.valtavik.client.greendao.NotifyDatasModuleNewDao;
import com.valtavik.client.greendao.ToothPlanChoseModelNewDao;
import com.valtavik.client.greendao.ToothPlanNativaMoudleNewDao;
import com.valtavik.client.greendao.ToothRecordNativeMoudleNewDao;
import com.valtavik.client.greendao.UserInforModelNewDao;

import org.greenrobot.greendao.database.Database;

import java.util.HashMap;
import java.util.Map;

/**
 * The steps DbUpgradeHelper runs on a database of schema 10 to 15: each creates one *_NEW table
 * when missing and copies into it the rows of the older table it replaces (which the helper drops
 * afterwards), column by column for the columns both have.
 */
public class DbMigrationSteps {

    public static void firstMigration(Database db) {
        UserInforModelNewDao.createTable(db, true);
        copyRows(db, "USER_INFOR_MODEL", UserInforModelNewDao.TABLENAME);
    }

    public static void secondMigration(Database db) {
        ToothPlanChoseModelNewDao.createTable(db, true);
        copyRows(db, "TOOTH_PLAN_CHOSE_MODEL", ToothPlanChoseModelNewDao.TABLENAME);
    }

    public static void thirdMigration(Database db) {
        ToothPlanNativaMoudleNewDao.createTable(db, true);
        copyRows(db, "TOOTH_PLAN_NATIVA_MOUDLE", ToothPlanNativaMoudleNewDao.TABLENAME);
    }

    public static void fourthMigration(Database db) {
        ToothRecordNativeMoudleNewDao.createTable(db, true);
        copyRows(db, "TOOTH_RECORD_NATIVE_MOUDLE", ToothRecordNativeMoudleNewDao.TABLENAME);
    }

    public static void fifthMigration(Database db) {
        EventRecordNewDao.createTable(db, true);
        copyRows(db, "EVENT_RECORD", EventRecordNewDao.TABLENAME);
    }

    public static void sixthMigration(Database db) {
        NotifyDatasModuleNewDao.createTable(db, true);
        copyRows(db, "NOTIFY_DATAS_MODULE", NotifyDatasModuleNewDao.TABLENAME);
    }

    public static void seventhMigration(Database db) {
        MyDoctorResultDataModuleNewDao.createTable(db, true);
        copyRows(db, "MY_DOCTOR_RESULT_DATA_MODULE", MyDoctorResultDataModuleNewDao.TABLENAME);
    }

    /**
     * Copies every row of from (if that table exists) into to. The new rows get fresh keys; a NOT
     * NULL column of to that from lacks or leaves null gets 0 or ''.
     */
    static void copyRows(Database db, String from, String to) {
        Map<String, String> oldColumns = new HashMap<>();
        // Column 1 of a table_info row is the column name. A table that does not exist yields no
        // rows, so oldColumns stays empty.
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + from + "\")", null);
        try {
            while (cursor.moveToNext()) {
                // Keys are upper-cased so a target column ID matches an old column named id; the
                // value keeps the old spelling for the SELECT.
                oldColumns.put(cursor.getString(1).toUpperCase(), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        if (oldColumns.isEmpty()) {
            return;
        }
        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        cursor = db.rawQuery("PRAGMA table_info(\"" + to + "\")", null);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(1);
                String source = oldColumns.get(name.toUpperCase());
                // In table_info, column 2 is the declared type and column 3 is the NOT NULL flag.
                boolean notNull = cursor.getInt(3) != 0;
                // _id is skipped so that SQLite assigns new keys. A nullable column that the old
                // table lacks is left out and ends up NULL.
                if ("_id".equals(name) || (source == null && !notNull)) {
                    continue;
                }
                // A declared type starting with TEXT falls back to an empty string, and every
                // other type to 0. For example, NOTIFY_REPEAT INTEGER NOT NULL, if absent from the
                // old table, is written as 0.
                String fallback = cursor.getString(2).startsWith("TEXT") ? "''" : "0";
                columns.append(columns.length() == 0 ? "" : ",").append('"').append(name).append('"');
                // There are three cases. A missing column gives the bare fallback, a NOT NULL
                // column wraps the old column in IFNULL, and a nullable column is copied as is.
                values.append(values.length() == 0 ? "" : ",").append(source == null ? fallback
                        : notNull ? "IFNULL(\"" + source + "\"," + fallback + ")" : "\"" + source + "\"");
            }
        } finally {
            cursor.close();
        }
        // Example: with old columns ID and NAME, and a target of _id, ID NOT NULL and NAME, the
        // statement is INSERT INTO to ("ID","NAME") SELECT IFNULL("ID",0),"NAME" FROM from.
        db.execSQL("INSERT INTO \"" + to + "\" (" + columns + ") SELECT " + values + " FROM \"" + from + "\"");
    }
}
