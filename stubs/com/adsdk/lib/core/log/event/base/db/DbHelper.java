// Stand-in for the ad SDK's event-log database: one SQLite file in the app's database folder.
package com.adsdk.lib.core.log.event.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DbHelper {
    public static DbHelper instance;
    public final Database database;

    public DbHelper(Context context) {
        database = new Database(context.openOrCreateDatabase("ad_log_event.db", Context.MODE_PRIVATE, null));
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    public static class Database {
        public final SQLiteDatabase db;

        public Database(SQLiteDatabase db) {
            this.db = db;
        }

        public int delete(String table, String whereClause, String[] whereArgs) {
            return db.delete(table, whereClause, whereArgs);
        }

        public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
            return db.update(table, values, whereClause, whereArgs);
        }

        public long insert(String table, String nullColumnHack, ContentValues values) {
            return db.insert(table, nullColumnHack, values);
        }

        public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
            return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        }

        public void execSql(String sql) {
            db.execSQL(sql);
        }
    }
}
