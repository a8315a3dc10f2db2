package com.seltalix.login.auth.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database Helper Class
 */
public final class UserDbHelper extends SQLiteOpenHelper {

    /**  The database version. */
    private static final int DATABASE_VERSION = 3;

    /** The database name. */
    private static final String DATABASE_NAME = "seltalix.db";

    /** The create table sql. */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE t_userinfo (k_id INTEGER PRIMARY KEY AUTOINCREMENT, c_userid INTEGER NOT NULL, c_username TEXT NOT NULL, c_token TEXT NOT NULL, c_icon TEXT ,c_coupon INTEGER NOT NULL, c_integral INTEGER NOT NULL, c_balance INTEGER NOT NULL, c_logintime TEXT NOT NULL)";

    /** Clear Table */
    private static final String DELETE_OLD_TABLE = "DROP TABLE IF EXISTS t_userinfo";

    /** Shared database instance. */
    private static SQLiteDatabase database;

    /**
     *  Initialize, Must be private.
     *
     * @param context Context
     * @param name    dbName
     * @param factory factory
     * @param version dbVersion
     */
    @SuppressWarnings("unused")
    private UserDbHelper(final Context context, final String name,
                         final SQLiteDatabase.CursorFactory factory, final int version) {
        // The name and version arguments are ignored in favour of the constants; factory is always
        // null.
        super(context, name, null, DATABASE_VERSION);
    }

    /**
     * Get object from database
     *
     * @param context Context
     * @return Database Object
     */
    public static SQLiteDatabase getDatabase(final Context context) {
        // One shared handle is reused and reopened only after it has been closed; access is not
        // synchronized.
        if (database == null || !database.isOpen()) {
            database = new UserDbHelper(context,
                    DATABASE_NAME, null, DATABASE_VERSION).getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase oldDb, final int oldVersion, final int newVersion) {
        // Any version change drops the table and recreates it, so every stored user row is lost.
        oldDb.execSQL(DELETE_OLD_TABLE);
        oldDb.execSQL(SQL_CREATE_TABLE);
    }

}
