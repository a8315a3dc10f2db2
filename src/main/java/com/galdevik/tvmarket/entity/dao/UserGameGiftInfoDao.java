/*
 * Maps UserGameGiftInfo objects to rows of USER_GAME_GIFT_INFO, a three-column text table keyed by
 * the GAMEID string. AbstractDao drives the work: createTable and dropTable manage the schema,
 * bindValues writes an entity's fields into a prepared insert or update statement, and readKey and
 * the two readEntity forms turn cursor columns back into values or objects. Column order is shared
 * by Properties, the CREATE statement, the bind indices and the cursor offsets, so all four must
 * change together. Entities handled by a DAO built with a DaoSession get that session attached.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USER_GAME_GIFT_INFO.
 */
public class UserGameGiftInfoDao extends AbstractDao<UserGameGiftInfo, String> {

    public static final String TABLENAME = "USER_GAME_GIFT_INFO";

    /**
     * Properties of entity UserGameGiftInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is also the cursor offset and, plus one, the bind index; the true flag marks
         * this property as the primary key.
         */
        public final static Property Gameid = new Property(0, String.class, "gameid", true, "GAMEID");
        public final static Property GameName = new Property(1, String.class, "gameName", false, "GAME_NAME");
        public final static Property MinPhoto = new Property(2, String.class, "minPhoto", false, "MIN_PHOTO");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity then hands entities a null
     * session.
     */
    private DaoSession daoSession;


    public UserGameGiftInfoDao(DaoConfig config) {
        super(config);
    }

    public UserGameGiftInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'USER_GAME_GIFT_INFO' (" + //
                "'GAMEID' TEXT PRIMARY KEY NOT NULL ," + // 0: gameid
                "'GAME_NAME' TEXT ," + // 1: gameName
                "'MIN_PHOTO' TEXT );"); // 2: minPhoto
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_GAME_GIFT_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserGameGiftInfo entity) {
        // The statement is reused across entities; clearing first makes a field skipped below go
        // in as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();

        String gameid = entity.getGameid();
        if (gameid != null) {
            // SQLite bind indices start at 1, so column ordinal 0 binds at 1; a null gameid leaves
            // it NULL, which the NOT NULL key column rejects on insert.
            stmt.bindString(1, gameid);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(2, gameName);
        }

        String minPhoto = entity.getMinPhoto();
        if (minPhoto != null) {
            stmt.bindString(3, minPhoto);
        }
    }

    @Override
    protected void attachEntity(UserGameGiftInfo entity) {
        super.attachEntity(entity);
        // Gives the entity the session so it can reach its own DAO and resolve relations.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the same reader works when
        // they follow other columns in a row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserGameGiftInfo readEntity(Cursor cursor, int offset) {
        UserGameGiftInfo entity = new UserGameGiftInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // gameid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // minPhoto
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserGameGiftInfo entity, int offset) {
        entity.setGameid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGameName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMinPhoto(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected String updateKeyAfterInsert(UserGameGiftInfo entity, long rowId) {
        // The key is the caller-supplied GAMEID string, so the SQLite rowId is ignored and the
        // entity is left as it is.
        return entity.getGameid();
    }

    @Override
    public String getKey(UserGameGiftInfo entity) {
        if(entity != null) {
            return entity.getGameid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
