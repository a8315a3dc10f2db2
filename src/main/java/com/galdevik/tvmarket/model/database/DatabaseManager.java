package com.galdevik.tvmarket.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * database manager
 * 
 */
public final class DatabaseManager {
    /**
     * Stays null when built with a null context, and every later call then throws a
     * NullPointerException.
     */
    private BoxDbHelper    helper   = null;

    private static DatabaseManager instance = null;

    private DatabaseManager(Context context) {
        if (context != null) {
            helper = new BoxDbHelper(context);
        }
    }

    /**
     * database manager instance
     * 
     * @param context
     * @return instance
     */
    public synchronized static DatabaseManager getInstance(Context context) {
        // The context matters only on the first call; later calls return the same instance and
        // ignore their argument.
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    /**
     * utilities -- close database
     * 
     * @param db
     */
    private static void closeDatabase(SQLiteDatabase db) {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * update rows
     * 
     * @param table table name
     * @param cv content value
     * @param strWhere condition
     * @param args not used
     * @return int
     */
    public final int updateRows(String table, ContentValues cv, String strWhere, String[] args) {
        // The db is closed after a write; a readable database is usually the same writable
        // connection, so the update still works.
        SQLiteDatabase db = helper.getReadableDatabase();
        // The args parameter is dropped; strWhere must be complete SQL with its values written in.
        int count = db.update(table, cv, strWhere, null);
        closeDatabase(db);
        return count;
    }

    /**
     * insert row
     * 
     * @param table
     * @param cv content value
     * @return long
     */
    public final long insertRow(String table, ContentValues cv) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Returns -1 when the database is not open or the insert fails.
        long index = db.isOpen() ? db.insert(table, null, cv) : -1L;
        closeDatabase(db);
        return index;
    }

    /**
     * query raw with return cursor
     * <p>
     * must close cursor
     * 
     * @param sql sql statement
     * @param args not used
     * @return cursor
     */
    public final Cursor rawQuery(String sql, String[] args) {
        // The database is not closed here because the returned cursor still reads from it; the
        // caller closes the cursor.
        SQLiteDatabase db = helper.getWritableDatabase();
        return db.rawQuery(sql, null);
    }

    /**
     * query with return cursor
     * <p>
     * must close cursor
     * 
     * @param tableName
     * @param columns
     * @param where
     * @return cursor
     */
    public final Cursor query(String tableName, String[] columns, String where) {
        SQLiteDatabase database = helper.getReadableDatabase();
        return database.query(tableName, columns, where, null, null, null, null);
    }

    /**
     * database execute sql
     * 
     * @param sql
     */
    public final void execSql(String sql) {
        // Closing after each statement means the next call reopens the database, and a cursor
        // still open from query on the shared connection may be affected.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL(sql);
        closeDatabase(db);
    }

    /**
     * delete object by id
     * @param table
     * @param id
     */
    public final void deleteById(String table, String id){
    	SQLiteDatabase db = helper.getWritableDatabase();

    	db.delete(table, "autoIncrementId=?", new String[]{id});

        closeDatabase(db);
    }
}
