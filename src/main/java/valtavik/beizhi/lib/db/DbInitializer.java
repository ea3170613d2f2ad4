/*
 * Opens each of the app's database files once in the background, closes it at once and counts how
 * many opened. Failures are logged and skipped. prepare() must run before execute, because it
 * fills the name list that doInBackground loops over.
 */
package valtavik.beizhi.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.io.File;

import valtavik.beizhi.lib.tools.Logger;

/**
 * 数据库初始化
 */
public class DbInitializer {

    /**
     * 在后台逐个打开应用的数据库（SQLite 打开时会回滚上次中断留下的日志），打开失败的记入日志
     */
    public static class DbInitTask extends AsyncTask<Void, Void, Integer> {
        private final Context context;
        private String[] databases;

        public DbInitTask(Context context) {
            this.context = context.getApplicationContext();
        }

        public DbInitTask prepare() {
            databases = context.databaseList();
            return this;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            int opened = 0;
            for (String name : databases) {
                // Skips SQLite's side files (the rollback journal, the write-ahead log and the
                // shared memory file) so that only main database files are opened.
                if (name.endsWith("-journal") || name.endsWith("-wal") || name.endsWith("-shm")) {
                    continue;
                }
                File file = context.getDatabasePath(name);
                try {
                    SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE).close();
                    opened++;
                } catch (RuntimeException e) {
                    Logger.error("DbInitTask-" + name + "===" + e);
                }
            }
            return opened;
        }
    }
}
