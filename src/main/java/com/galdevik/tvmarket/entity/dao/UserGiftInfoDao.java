/*
 * Maps UserGiftInfo objects to USER_GIFT_INFO, a table of nine columns keyed by the GIFT_PACKAGEID
 * string. AbstractDao calls bindValues to fill prepared insert and update statements and calls
 * readKey and readEntity to rebuild keys and objects from query cursors. Because the key comes
 * from the caller, nothing is written back after an insert. Properties ordinals, CREATE columns,
 * bind indices and cursor offsets share one order, so adding or moving a column means changing all
 * four.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USER_GIFT_INFO.
 */
public class UserGiftInfoDao extends AbstractDao<UserGiftInfo, String> {

    public static final String TABLENAME = "USER_GIFT_INFO";

    /**
     * Properties of entity UserGiftInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; UserGameToGift.getUserGiftInfo loads rows of this DAO by
         * this key.
         */
        public final static Property GiftPackageid = new Property(0, String.class, "giftPackageid", true, "GIFT_PACKAGEID");
        public final static Property GameId = new Property(1, String.class, "gameId", false, "GAME_ID");
        public final static Property GameName = new Property(2, String.class, "gameName", false, "GAME_NAME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property GiftCode = new Property(6, String.class, "giftCode", false, "GIFT_CODE");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
        /**
         * Last column: ordinal 8, bind index 9, read with getLong at offset + 8.
         */
        public final static Property EndTime = new Property(8, Long.class, "endTime", false, "END_TIME");
    }

    /**
     * Null when built with the one-argument constructor; attached entities then get a null
     * session.
     */
    private DaoSession daoSession;


    public UserGiftInfoDao(DaoConfig config) {
        super(config);
    }

    public UserGiftInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so without it creating over an existing table is
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column rejects NULL, so every stored row needs a giftPackageid.
        db.execSQL("CREATE TABLE " + constraint + "'USER_GIFT_INFO' (" + //
                "'GIFT_PACKAGEID' TEXT PRIMARY KEY NOT NULL ," + // 0: giftPackageid
                "'GAME_ID' TEXT ," + // 1: gameId
                "'GAME_NAME' TEXT ," + // 2: gameName
                "'ICON' TEXT ," + // 3: icon
                "'NAME' TEXT ," + // 4: name
                "'CONTENT' TEXT ," + // 5: content
                "'GIFT_CODE' TEXT ," + // 6: giftCode
                "'REMARK' TEXT ," + // 7: remark
                "'END_TIME' INTEGER );"); // 8: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_GIFT_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserGiftInfo entity) {
        // The statement is reused; clearing first makes each field skipped below become SQL NULL
        // rather than the previous entity's value.
        stmt.clearBindings();

        String giftPackageid = entity.getGiftPackageid();
        if (giftPackageid != null) {
            // Bind indices are one above the column ordinals because SQLite counts from 1.
            stmt.bindString(1, giftPackageid);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(3, gameName);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String giftCode = entity.getGiftCode();
        if (giftCode != null) {
            stmt.bindString(7, giftCode);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            // bindLong stores the Long as an SQL INTEGER.
            stmt.bindLong(9, endTime);
        }
    }

    @Override
    protected void attachEntity(UserGiftInfo entity) {
        super.attachEntity(entity);
        // Gives the entity the session so its delete, update and refresh reach this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column, so readers also work on cursors
        // whose rows start with other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserGiftInfo readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter so NULL columns become null fields; the constructor
        // argument order matches the column order.
        UserGiftInfo entity = new UserGiftInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // giftPackageid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gameName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // giftCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // remark
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // endTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserGiftInfo entity, int offset) {
        // Fills an existing object in place; every field is overwritten, and NULL columns set
        // fields to null.
        entity.setGiftPackageid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGameName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGiftCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    @Override
    protected String updateKeyAfterInsert(UserGiftInfo entity, long rowId) {
        // The row id is ignored because the caller already supplied the string key.
        return entity.getGiftPackageid();
    }

    @Override
    public String getKey(UserGiftInfo entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getGiftPackageid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao the entity's fields may be written to.
        return true;
    }

}
