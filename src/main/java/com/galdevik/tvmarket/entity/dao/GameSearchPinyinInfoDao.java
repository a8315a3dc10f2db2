/*
 * Maps GameSearchPinyinInfo entities to the GAME_SEARCH_PINYIN_INFO table for greenDAO's
 * AbstractDao, keyed by the text gameId. createTable and dropTable manage the schema. bindValues
 * and both readEntity forms use the column order GAME_ID, GAME_NAME, ICON, PINYIN, TYPE, which
 * Properties records by position. Because the key is supplied by the caller, an insert leaves it
 * as it is rather than taking SQLite's row id. Attached entities receive the DaoSession given to
 * the constructor.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GAME_SEARCH_PINYIN_INFO.
 */
public class GameSearchPinyinInfoDao extends AbstractDao<GameSearchPinyinInfo, String> {

    public static final String TABLENAME = "GAME_SEARCH_PINYIN_INFO";

    /**
     * Properties of entity GameSearchPinyinInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as the primary key, and at position 0, matching GAME_ID's place in createTable,
         * bindValues and readEntity.
         */
        public final static Property GameId = new Property(0, String.class, "gameId", true, "GAME_ID");
        public final static Property GameName = new Property(1, String.class, "gameName", false, "GAME_NAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Pinyin = new Property(3, String.class, "pinyin", false, "PINYIN");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
    }

    /**
     * Stays null when the DAO is built with the one-argument constructor, so entities attached by
     * such a DAO remain detached.
     */
    private DaoSession daoSession;


    public GameSearchPinyinInfoDao(DaoConfig config) {
        super(config);
    }

    public GameSearchPinyinInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing. GAME_ID is TEXT PRIMARY
        // KEY NOT NULL, so unlike the numeric tables nothing assigns a key.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GAME_SEARCH_PINYIN_INFO' (" + //
                "'GAME_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: gameId
                "'GAME_NAME' TEXT ," + // 1: gameName
                "'ICON' TEXT ," + // 2: icon
                "'PINYIN' TEXT ," + // 3: pinyin
                "'TYPE' INTEGER );"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAME_SEARCH_PINYIN_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GameSearchPinyinInfo entity) {
        // The statement is reused between entities, so clearing first makes every field left
        // unbound below NULL rather than the previous entity's value.
        stmt.clearBindings();

        String gameId = entity.getGameId();
        // A null gameId leaves column 1 NULL, which the NOT NULL constraint rejects on insert.
        if (gameId != null) {
            stmt.bindString(1, gameId);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(2, gameName);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(4, pinyin);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
    }

    @Override
    protected void attachEntity(GameSearchPinyinInfo entity) {
        super.attachEntity(entity);
        // After the base class has attached the entity, it is handed the session so its active
        // methods work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key at position 0 relative to offset, so it works when these columns
        // start partway through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GameSearchPinyinInfo readEntity(Cursor cursor, int offset) {
        GameSearchPinyinInfo entity = new GameSearchPinyinInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // gameId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pinyin
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameSearchPinyinInfo entity, int offset) {
        entity.setGameId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGameName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPinyin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    protected String updateKeyAfterInsert(GameSearchPinyinInfo entity, long rowId) {
        // The rowId from SQLite is ignored: the key is the text gameId already held by the entity,
        // so it is returned unchanged.
        return entity.getGameId();
    }

    @Override
    public String getKey(GameSearchPinyinInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getGameId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
