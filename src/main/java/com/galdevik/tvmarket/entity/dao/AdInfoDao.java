/*
 * Maps AdInfo to the AD_INFO table through greenDAO's AbstractDao, keyed by the text adId. Twelve
 * fields are written by binding them in column order and read back by cursor position. So
 * createTable, Properties, bindValues and both readEntity methods depend on one column order, from
 * AD_ID at position 0 to END_TIME at position 11. ACTION_URL_ID holds an ActionUrl key but is
 * created without a foreign-key constraint, so the link is only followed in memory by
 * AdInfo.getActionUrl. Entities read through this DAO are attached to the session from the
 * two-argument constructor.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table AD_INFO.
 */
public class AdInfoDao extends AbstractDao<AdInfo, String> {

    public static final String TABLENAME = "AD_INFO";

    /**
     * Properties of entity AdInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; each
         * ordinal equals the column's position in createTable and its cursor offset in readEntity.
         */
        public final static Property AdId = new Property(0, String.class, "adId", true, "AD_ID");
        public final static Property ModelKey = new Property(1, String.class, "modelKey", false, "MODEL_KEY");
        /**
         * Stored as plain TEXT holding the related ActionUrl's adId; nothing in the table enforces
         * that the row exists.
         */
        public final static Property ActionUrlId = new Property(2, String.class, "actionUrlId", false, "ACTION_URL_ID");
        public final static Property CornerMark = new Property(3, String.class, "cornerMark", false, "CORNER_MARK");
        public final static Property GameId = new Property(4, String.class, "gameId", false, "GAME_ID");
        public final static Property HandleType = new Property(5, Integer.class, "handleType", false, "HANDLE_TYPE");
        public final static Property Online = new Property(6, Integer.class, "online", false, "ONLINE");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property VideoUrl = new Property(8, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property Type = new Property(9, Integer.class, "type", false, "TYPE");
        /**
         * Long properties map to INTEGER columns and are read with getLong, so the full 64-bit
         * value round-trips; the Integer ones are read with getInt.
         */
        public final static Property StartTime = new Property(10, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(11, Long.class, "endTime", false, "END_TIME");
    }

    /**
     * Null when the one-argument constructor was used, in which case attachEntity hands null to
     * every entity and leaves it detached.
     */
    private DaoSession daoSession;


    public AdInfoDao(DaoConfig config) {
        super(config);
    }

    public AdInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'AD_INFO' (...),
        // so a second call on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'AD_INFO' (" + //
                "'AD_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: adId
                "'MODEL_KEY' TEXT ," + // 1: modelKey
                "'ACTION_URL_ID' TEXT ," + // 2: actionUrlId
                "'CORNER_MARK' TEXT ," + // 3: cornerMark
                "'GAME_ID' TEXT ," + // 4: gameId
                "'HANDLE_TYPE' INTEGER ," + // 5: handleType
                "'ONLINE' INTEGER ," + // 6: online
                "'URL' TEXT ," + // 7: url
                "'VIDEO_URL' TEXT ," + // 8: videoUrl
                "'TYPE' INTEGER ," + // 9: type
                "'START_TIME' INTEGER ," + // 10: startTime
                "'END_TIME' INTEGER );"); // 11: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AD_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AdInfo entity) {
        // Bindings survive between executions of a reused statement, so they are cleared first;
        // any null field below is skipped and therefore stored as NULL instead of a value left
        // over from the previous entity.
        stmt.clearBindings();

        String adId = entity.getAdId();
        if (adId != null) {
            // Bind indexes are 1-based and ordinals 0-based, so ordinal n binds at n + 1: adId at
            // 1, actionUrlId at 3, endTime at 12.
            stmt.bindString(1, adId);
        }

        String modelKey = entity.getModelKey();
        if (modelKey != null) {
            stmt.bindString(2, modelKey);
        }

        String actionUrlId = entity.getActionUrlId();
        if (actionUrlId != null) {
            stmt.bindString(3, actionUrlId);
        }

        String cornerMark = entity.getCornerMark();
        if (cornerMark != null) {
            stmt.bindString(4, cornerMark);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(5, gameId);
        }

        Integer handleType = entity.getHandleType();
        if (handleType != null) {
            // Integer and Long values both go through bindLong, and the Integer is widened to
            // long.
            stmt.bindLong(6, handleType);
        }

        Integer online = entity.getOnline();
        if (online != null) {
            stmt.bindLong(7, online);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(9, videoUrl);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(11, startTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(12, endTime);
        }
    }

    @Override
    protected void attachEntity(AdInfo entity) {
        super.attachEntity(entity);
        // Runs after AbstractDao's own attach step and gives the entity the session it needs for
        // getActionUrl, delete, update and refresh.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, found at offset in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AdInfo readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull, so NULL comes back as a null field; with offset 0
        // adId is read from column 0 and endTime from column 11, and a nonzero offset shifts all
        // twelve by that amount.
        AdInfo entity = new AdInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // adId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // modelKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // actionUrlId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cornerMark
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gameId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // handleType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // online
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // videoUrl
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // startTime
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // endTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AdInfo entity, int offset) {
        // Overwrites only the plain fields of an existing instance; the cached ActionUrl stays,
        // but if actionUrlId changed, the next getActionUrl reloads it because the resolved key no
        // longer matches.
        entity.setAdId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setModelKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActionUrlId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCornerMark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGameId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHandleType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOnline(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setStartTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setEndTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
    }

    @Override
    protected String updateKeyAfterInsert(AdInfo entity, long rowId) {
        // The key is the adId set before insert, so the SQLite rowId is ignored.
        return entity.getAdId();
    }

    @Override
    public String getKey(AdInfo entity) {
        if(entity != null) {
            // A null entity gives a null key rather than an exception.
            return entity.getAdId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
