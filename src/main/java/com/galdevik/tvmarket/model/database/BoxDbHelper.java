/*
 * Opens the SQLite database "box.db" at version 102 and creates one table for each of five entity
 * classes, with the SQL built by SqlUtils. On upgrade it drops the four statistics tables and
 * renames the MyGameInfo table to a "_temp" copy. It then sets the static rebuildNeeded flag and
 * calls onCreate itself. onCreate recreates all five tables and, because the flag is set, copies
 * every column except id back from the temp table and then drops it. Nothing in this class sets
 * the flag back to false.
 */
package com.galdevik.tvmarket.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdevik.statistics.model.CollectGameInfo;
import com.galdevik.statistics.model.GameOnlineInfo;
import com.galdevik.statistics.model.InitInfo;
import com.galdevik.tvmarket.entity.CollectDownCountInfo;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

public final class BoxDbHelper extends SQLiteOpenHelper {

    /**
     * Tells onCreate that it is being run from onUpgrade and that a "_temp" table of MyGameInfo
     * rows is waiting to be copied back.
     */
    public static boolean rebuildNeeded = false;

    private static final String DB_NAME = "box.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade when it opens an existing
     * database.
     */
    private static final int DB_VERSION = 102;

    public BoxDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        //采集的游戏表
        db.execSQL(SqlUtils.createTableSql(MyGameInfo.class));
        //采集的initinfo表
        db.execSQL(SqlUtils.createTableSql(InitInfo.class));
        //采集的GameOnlineInfo表
        db.execSQL(SqlUtils.createTableSql(GameOnlineInfo.class));
        //采集的CollectGameInfo
        db.execSQL(SqlUtils.createTableSql(CollectGameInfo.class));
        //采集的CollectDownCountInfo表
        db.execSQL(SqlUtils.createTableSql(CollectDownCountInfo.class));

        if (rebuildNeeded) {
            // The column list is read from the temp table, so each of its columns must also exist
            // in the freshly created table or the insert fails.
            String[] columns = SqlUtils.getColumnNames(db, SqlUtils.getTableName(MyGameInfo.class) + "_temp");
            StringBuilder insertSql = new StringBuilder();
            insertSql.append("INSERT INTO " + SqlUtils.getTableName(MyGameInfo.class) + "(");
            for (int i = 0; i < columns.length; i++) {
                // id is left out of both lists, so its old values are not copied; for columns
                // id,name,runTime the result is "INSERT INTO T(name,runTime) SELECT name,runTime
                // FROM T_temp".
                if (!columns[i].equals("id")) {
                    insertSql.append(columns[i] + ",");
                }
            }
            // Removes the comma left after the last column.
            insertSql.deleteCharAt(insertSql.length() - 1);
            insertSql.append(") SELECT ");
            for (int i = 0; i < columns.length; i++) {
                if (!columns[i].equals("id")) {
                    insertSql.append(columns[i] + ",");
                }
            }
            insertSql.deleteCharAt(insertSql.length() - 1);
            insertSql.append(" FROM " + SqlUtils.getTableName(MyGameInfo.class) + "_temp");
            db.execSQL(insertSql.toString());
            // The temp table is dropped only after its rows have been copied.
            db.execSQL("DROP TABLE IF EXISTS " + SqlUtils.getTableName(MyGameInfo.class) + "_temp;");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // These four tables are dropped and later recreated empty, so their rows do not survive an
        // upgrade.
        db.execSQL(SqlUtils.dropTableSql(InitInfo.class));
        db.execSQL(SqlUtils.dropTableSql(GameOnlineInfo.class));
        db.execSQL(SqlUtils.dropTableSql(CollectGameInfo.class));
        db.execSQL(SqlUtils.dropTableSql(CollectDownCountInfo.class));
        // runTime is added before the rename, so the temp table already has it with default '0'
        // when its columns are copied.
        if(!SqlUtils.hasColumn(db, MyGameInfo.class,"runTime")){
            db.execSQL("ALTER TABLE " + SqlUtils.getTableName(MyGameInfo.class) + " ADD COLUMN runTime text default '0';");
        }

        //将旧表重命名为临时表，onCreate重建时再把数据迁回新表
        String alterSql = "ALTER TABLE ";
        alterSql += SqlUtils.getTableName(MyGameInfo.class);
        alterSql += " RENAME TO ";
        alterSql += SqlUtils.getTableName(MyGameInfo.class) + "_temp";
        alterSql += "";
        db.execSQL(alterSql);
        // Must be set before onCreate runs, or the copy-back step is skipped.
        rebuildNeeded = true;
        onCreate(db);
    }
}
