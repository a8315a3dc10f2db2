package com.galdevik.tvmarket.entity.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** Drops all tables on upgrade and recreates them. */
public class DaoMaster$DevOpenHelper extends DaoMaster$OpenHelper {
  public DaoMaster$DevOpenHelper(Context context, String name,
      SQLiteDatabase.CursorFactory factory) {
    super(context, name, factory);
  }

  /**
   * All cached data is lost on any version change, including downgrades that reach here; suitable
   * only where the tables can be refilled from the server.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // The upgrade message is built but never logged
    new StringBuilder()
        .append("Upgrading schema from version ")
        .append(oldVersion)
        .append(" to ")
        .append(newVersion)
        .append(" by dropping all tables");
    // Drop runs with ifExists true, so tables absent in the old schema do not abort the upgrade
    // before onCreate rebuilds them.
    DaoMaster.dropAllTables(db, true);
    onCreate(db);
  }
}
