/*
 * Opens the local database through SQLiteOpenHelper. Each static call builds a new helper, and the
 * user table is created the first time the database is opened.
 */
package util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库: 表 user 保存登录用户的信息(一行, _id = 1)
 */
public class SqliteDataUtil extends SQLiteOpenHelper {
    private static final String DB_NAME = "belbeza.db";

    private SqliteDataUtil(Context context) {
        // This is version 1, and onUpgrade does nothing, so raising the version would leave the
        // existing table as it is.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table user(_id integer primary key, user_code text, icon_path text, user_name text,"
                + " mail text, phone text, regist_time text, company_name text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The returned database is owned by the caller, who must close it.
     */
    public static SQLiteDatabase ReadableDatabase(Context context) {
        return new SqliteDataUtil(context).getReadableDatabase();
    }

    /**
     * Runs one SQL statement and closes the database afterwards, even when execSQL throws.
     */
    public static void WritableDatabase(Context context, String sql) {
        SQLiteDatabase db = new SqliteDataUtil(context).getWritableDatabase();
        try {
            db.execSQL(sql);
        } finally {
            db.close();
        }
    }
}
