package com.galdevik.tvmarket.entity.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DaoMaster$OpenHelper extends SQLiteOpenHelper {

    public DaoMaster$OpenHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory) {
      // SQLiteOpenHelper compares this with the stored database version to choose between onCreate
      // and onUpgrade.
      super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      // Runs only on a fresh database file, so plain CREATE TABLE without IF NOT EXISTS does not
      // collide.
      DaoMaster.createAllTables(db, false);
    }
}
