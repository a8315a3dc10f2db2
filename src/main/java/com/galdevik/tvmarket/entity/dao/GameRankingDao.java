/*
 * Maps GameRanking entities to the GAME_RANKING table for greenDAO's AbstractDao, keyed by a Long
 * id. createTable and dropTable manage the schema. bindValues writes an entity's fields into a
 * prepared statement and readEntity reads them back from a cursor, both in the fixed column order
 * ID, TYPE, GAME_ID, RETURN_ORDER that Properties also records. After an insert the new row id is
 * written into the entity, and every entity the DAO attaches receives the DaoSession given to the
 * constructor.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GAME_RANKING.
 */
public class GameRankingDao extends AbstractDao<GameRanking, Long> {

    public static final String TABLENAME = "GAME_RANKING";

    /**
     * Properties of entity GameRanking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column position and must match the order used
         * in createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property GameId = new Property(2, String.class, "gameId", false, "GAME_ID");
        public final static Property ReturnOrder = new Property(3, Integer.class, "returnOrder", false, "RETURN_ORDER");
    }

    /**
     * Stays null when the DAO is built with the one-argument constructor, so entities attached by
     * such a DAO remain detached.
     */
    private DaoSession daoSession;


    public GameRankingDao(DaoConfig config) {
        super(config);
    }

    public GameRankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GAME_RANKING' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TYPE' INTEGER ," + // 1: type
                "'GAME_ID' TEXT ," + // 2: gameId
                "'RETURN_ORDER' INTEGER );"); // 3: returnOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAME_RANKING'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GameRanking entity) {
        // Needed because the statement is reused: a null field is simply not bound, and clearing
        // first turns it into NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves column 1 NULL, so AUTOINCREMENT assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(3, gameId);
        }

        Integer returnOrder = entity.getReturnOrder();
        if (returnOrder != null) {
            stmt.bindLong(4, returnOrder);
        }
    }

    @Override
    protected void attachEntity(GameRanking entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Positions are relative to offset, so the same reader works when this entity's columns
        // start partway through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GameRanking readEntity(Cursor cursor, int offset) {
        GameRanking entity = new GameRanking( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gameId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // returnOrder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameRanking entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGameId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReturnOrder(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(GameRanking entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, so the SQLite row id is the new key: an insert returning
        // 42 sets id to 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GameRanking entity) {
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
