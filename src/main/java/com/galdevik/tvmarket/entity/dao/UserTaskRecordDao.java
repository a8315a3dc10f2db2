/*
 * Maps UserTaskRecord objects to USER_TASK_RECORD, whose key is an autoincrement INTEGER ID.
 * AbstractDao calls bindValues to fill prepared statements, readKey and readEntity to rebuild keys
 * and objects from cursors, and updateKeyAfterInsert to store the new row id in an inserted
 * entity. Properties ordinals, CREATE columns, bind indices and cursor offsets share one order, so
 * they must change together. Entities it handles get the DaoSession passed to the constructor.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USER_TASK_RECORD.
 */
public class UserTaskRecordDao extends AbstractDao<UserTaskRecord, Long> {

    public static final String TABLENAME = "USER_TASK_RECORD";

    /**
     * Properties of entity UserTaskRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key; a null id on insert lets SQLite choose it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property GameId = new Property(3, String.class, "gameId", false, "GAME_ID");
        public final static Property Str1 = new Property(4, String.class, "str1", false, "STR1");
        public final static Property Int1 = new Property(5, Integer.class, "int1", false, "INT1");
        public final static Property Int2 = new Property(6, Integer.class, "int2", false, "INT2");
        /**
         * Last column: ordinal 7, bind index 8, read with getLong at offset + 7.
         */
        public final static Property Time = new Property(7, Long.class, "time", false, "TIME");
    }

    /**
     * Null with the one-argument constructor; attached entities then get a null session.
     */
    private DaoSession daoSession;


    public UserTaskRecordDao(DaoConfig config) {
        super(config);
    }

    public UserTaskRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Only with ifNotExists true is creation over an existing table skipped instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'USER_TASK_RECORD' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_ID' INTEGER ," + // 1: userId
                "'TYPE' TEXT ," + // 2: type
                "'GAME_ID' TEXT ," + // 3: gameId
                "'STR1' TEXT ," + // 4: str1
                "'INT1' INTEGER ," + // 5: int1
                "'INT2' INTEGER ," + // 6: int2
                "'TIME' INTEGER );"); // 7: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_TASK_RECORD'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserTaskRecord entity) {
        // The statement is reused, so clearing first makes every field skipped below go in as SQL
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite assigns the row id on insert.
            stmt.bindLong(1, id);
        }

        Integer userId = entity.getUserId();
        if (userId != null) {
            // The Integer is widened to long for binding.
            stmt.bindLong(2, userId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(4, gameId);
        }

        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(5, str1);
        }

        Integer int1 = entity.getInt1();
        if (int1 != null) {
            stmt.bindLong(6, int1);
        }

        Integer int2 = entity.getInt2();
        if (int2 != null) {
            stmt.bindLong(7, int2);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(8, time);
        }
    }

    @Override
    protected void attachEntity(UserTaskRecord entity) {
        super.attachEntity(entity);
        // Gives the entity the session so its active operations reach this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset locates this entity's first column, so the reader also works when other columns
        // come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserTaskRecord readEntity(Cursor cursor, int offset) {
        // isNull precedes each getter because the primitive getters cannot return null;
        // constructor arguments follow column order.
        UserTaskRecord entity = new UserTaskRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gameId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // str1
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // int1
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // int2
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserTaskRecord entity, int offset) {
        // Updates an existing object in place; a NULL column sets the matching field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGameId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStr1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInt1(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setInt2(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(UserTaskRecord entity, long rowId) {
        // Example: an entity inserted with a null id and stored as row 5 gets id 5, and 5 is
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserTaskRecord entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets AbstractDao write into the entity, as setId does after insert.
        return true;
    }

}
