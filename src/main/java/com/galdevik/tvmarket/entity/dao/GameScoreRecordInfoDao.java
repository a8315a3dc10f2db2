/*
 * Maps GameScoreRecordInfo entities to the GAME_SCORE_RECORD_INFO table for greenDAO's
 * AbstractDao, keyed by a Long id. The schema methods, bindValues and both readEntity forms all
 * use the column order ID, GAME_ID, USER_ID, SCORE, which Properties records by position. Inserted
 * entities get their generated id written back. Every entity the DAO attaches receives the
 * DaoSession given to the constructor, which enables its own delete, update and refresh.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GAME_SCORE_RECORD_INFO.
 */
public class GameScoreRecordInfoDao extends AbstractDao<GameScoreRecordInfo, Long> {

    public static final String TABLENAME = "GAME_SCORE_RECORD_INFO";

    /**
     * Properties of entity GameScoreRecordInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position and must match the order used in
         * createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property GameId = new Property(1, String.class, "gameId", false, "GAME_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Score = new Property(3, Integer.class, "score", false, "SCORE");
    }

    /**
     * Stays null when the DAO is built with the one-argument constructor, so entities attached by
     * such a DAO remain detached.
     */
    private DaoSession daoSession;


    public GameScoreRecordInfoDao(DaoConfig config) {
        super(config);
    }

    public GameScoreRecordInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GAME_SCORE_RECORD_INFO' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GAME_ID' TEXT ," + // 1: gameId
                "'USER_ID' TEXT ," + // 2: userId
                "'SCORE' INTEGER );"); // 3: score
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAME_SCORE_RECORD_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GameScoreRecordInfo entity) {
        // The statement is reused between entities, so clearing first makes every field left
        // unbound below NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves column 1 NULL, so AUTOINCREMENT assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }

        // Neither GAME_ID nor USER_ID is declared NOT NULL, so a null userId or gameId is stored
        // as NULL.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(4, score);
        }
    }

    @Override
    protected void attachEntity(GameScoreRecordInfo entity) {
        super.attachEntity(entity);
        // After the base class has attached the entity, it is handed the session so its active
        // methods work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Positions are relative to offset, so the same reader works when these columns start
        // partway through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GameScoreRecordInfo readEntity(Cursor cursor, int offset) {
        GameScoreRecordInfo entity = new GameScoreRecordInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // score
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameScoreRecordInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScore(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(GameScoreRecordInfo entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, so the row id SQLite returns is the new key: a row id of 7
        // sets id to 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GameScoreRecordInfo entity) {
        // A null entity yields a null key instead of an exception.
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
