/*
 * Maps GiftInfo to table GIFT_INFO through AbstractDao, converting between the entity's eight
 * fields and the columns by fixed position in both directions. Besides the schema helpers and the
 * bind and read pairs, it keeps one lazily built query. That query lists every GiftInfo whose
 * GAMEID column equals a given value, to fill a to-many relation of GameGiftInfo. It is built once
 * under the DAO's lock and then copied per thread for each call. The key is the caller's
 * giftPackageid string, never one assigned by SQLite.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * DAO for table GIFT_INFO.
 */
public class GiftInfoDao extends AbstractDao<GiftInfo, String> {

    public static final String TABLENAME = "GIFT_INFO";

    /**
     * Properties of entity GiftInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals follow the CREATE TABLE order: GAMEID is ordinal 1 and GAME_ID ordinal 2, so
         * they bind at parameters 2 and 3 and are read at offset+1 and offset+2. Swapping either
         * side mixes up the two fields.
         */
        public final static Property GiftPackageid = new Property(0, String.class, "giftPackageid", true, "GIFT_PACKAGEID");
        public final static Property Gameid = new Property(1, String.class, "gameid", false, "GAMEID");
        public final static Property GameId = new Property(2, String.class, "gameId", false, "GAME_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property Number = new Property(5, Integer.class, "number", false, "NUMBER");
        public final static Property StartTime = new Property(6, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(7, Long.class, "endTime", false, "END_TIME");
    }

    private DaoSession daoSession;

    /**
     * Built on the first relation lookup and reused afterwards; it holds no lasting parameter
     * value, because each call sets one on a thread-bound copy.
     */
    private Query<GiftInfo> gameGiftInfo_GiftDataQuery;

    public GiftInfoDao(DaoConfig config) {
        super(config);
    }

    public GiftInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Chooses between CREATE TABLE IF NOT EXISTS, which leaves an existing table alone, and a
        // plain CREATE TABLE, which SQLite rejects when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GIFT_INFO' (" + //
                "'GIFT_PACKAGEID' TEXT PRIMARY KEY NOT NULL ," + // 0: giftPackageid
                "'GAMEID' TEXT ," + // 1: gameid
                "'GAME_ID' TEXT ," + // 2: gameId
                "'NAME' TEXT ," + // 3: name
                "'REMARK' TEXT ," + // 4: remark
                "'NUMBER' INTEGER ," + // 5: number
                "'START_TIME' INTEGER ," + // 6: startTime
                "'END_TIME' INTEGER );"); // 7: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GIFT_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GiftInfo entity) {
        // The insert statement is reused across entities, so without clearing, a skipped null
        // field would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();

        String giftPackageid = entity.getGiftPackageid();
        if (giftPackageid != null) {
            stmt.bindString(1, giftPackageid);
        }

        String gameid = entity.getGameid();
        if (gameid != null) {
            stmt.bindString(2, gameid);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(3, gameId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }

        Integer number = entity.getNumber();
        if (number != null) {
            stmt.bindLong(6, number);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            // startTime and endTime are bound as full longs into INTEGER columns and read back
            // with getLong, so their range is kept. number is an Integer written with bindLong and
            // read back with getInt.
            stmt.bindLong(7, startTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(8, endTime);
        }
    }

    @Override
    protected void attachEntity(GiftInfo entity) {
        super.attachEntity(entity);
        // Every entity the DAO attaches receives this DAO's session, which is what enables its
        // delete, update and refresh methods.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GiftInfo readEntity(Cursor cursor, int offset) {
        GiftInfo entity = new GiftInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // giftPackageid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gameId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remark
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // number
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // startTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // endTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftInfo entity, int offset) {
        entity.setGiftPackageid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGameid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGameId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNumber(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStartTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected String updateKeyAfterInsert(GiftInfo entity, long rowId) {
        // Inserting does not change the key: the stored giftPackageid is returned and rowId is
        // unused.
        return entity.getGiftPackageid();
    }

    @Override
    public String getKey(GiftInfo entity) {
        if(entity != null) {
            return entity.getGiftPackageid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "giftData" to-many relationship of GameGiftInfo. */
    public List<GiftInfo> _queryGameGiftInfo_GiftData(String gameid) {
        // The lock guards only the one-time build, so concurrent first callers end up sharing a
        // single Query.
        synchronized (this) {
            if (gameGiftInfo_GiftDataQuery == null) {
                QueryBuilder<GiftInfo> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder; setParameter below supplies its
                // value on every call.
                queryBuilder.where(Properties.Gameid.eq(null));
                gameGiftInfo_GiftDataQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not change the value another thread is running with.
        Query<GiftInfo> query = gameGiftInfo_GiftDataQuery.forCurrentThread();
        query.setParameter(0, gameid);
        // Returns every matching row, or an empty list when none match. For example, with gameid
        // "g1" only rows whose GAMEID is "g1" come back, whatever their GAME_ID holds.
        return query.list();
    }

}
