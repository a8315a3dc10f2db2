/*
 * Maps NewUploadToGame objects to rows of NEW_UPLOAD_TO_GAME through AbstractDao, with an
 * auto-increment Long id. bindValues and both readEntity overloads use the column order ID,
 * GAME_ID, RETURN_ORDER, matching the Properties ordinals. After an insert, updateKeyAfterInsert
 * writes SQLite's row id into the entity. attachEntity gives each attached entity the session that
 * its getGameInfo and active methods rely on.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table NEW_UPLOAD_TO_GAME.
 */
public class NewUploadToGameDao extends AbstractDao<NewUploadToGame, Long> {

    public static final String TABLENAME = "NEW_UPLOAD_TO_GAME";

    /**
     * Properties of entity NewUploadToGame.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and the first cursor column read by readKey.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property GameId = new Property(1, String.class, "gameId", false, "GAME_ID");
        public final static Property ReturnOrder = new Property(2, Integer.class, "returnOrder", false, "RETURN_ORDER");
    }

    /**
     * Null when the one-argument constructor is used, so attached entities then receive a null
     * session.
     */
    private DaoSession daoSession;


    public NewUploadToGameDao(DaoConfig config) {
        super(config);
    }

    public NewUploadToGameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY AUTOINCREMENT is the SQLite rowid, filled in automatically
        // when inserted as NULL and never reused after a delete.
        db.execSQL("CREATE TABLE " + constraint + "'NEW_UPLOAD_TO_GAME' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GAME_ID' TEXT ," + // 1: gameId
                "'RETURN_ORDER' INTEGER );"); // 2: returnOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEW_UPLOAD_TO_GAME'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NewUploadToGame entity) {
        // Needed because a null field skips its bind; without clearing, the last entity's value
        // would remain in that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }

        Integer returnOrder = entity.getReturnOrder();
        if (returnOrder != null) {
            // The Integer is widened for bindLong; readEntity narrows it back with getInt.
            stmt.bindLong(3, returnOrder);
        }
    }

    @Override
    protected void attachEntity(NewUploadToGame entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the reader work on a row where this table's columns do not start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewUploadToGame readEntity(Cursor cursor, int offset) {
        NewUploadToGame entity = new NewUploadToGame( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // returnOrder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewUploadToGame entity, int offset) {
        // Overwrites every field of an existing object in place, with NULL columns becoming null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReturnOrder(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(NewUploadToGame entity, long rowId) {
        // Stores the new row id in the entity; for example, the first insert into an empty table
        // gives id 1, which getId then returns.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewUploadToGame entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
