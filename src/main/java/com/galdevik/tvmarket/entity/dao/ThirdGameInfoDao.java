/*
 * Maps THIRD_GAME_INFO rows to ThirdGameInfo objects for greenDAO, keyed by a text gameId the
 * caller supplies rather than by the SQLite rowid. createTable and dropTable manage the schema,
 * bindValues fills insert and update statements with the eight columns, and the readEntity pair
 * rebuilds or refills an object from a cursor. The download list of a ThirdGameInfo is not stored
 * here; it lives in THIRD_GAME_DOWN_INFO and is loaded separately through the session this DAO
 * hands to each entity. Ordinals, CREATE TABLE order, cursor offsets and bind indexes plus one
 * must stay aligned.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table THIRD_GAME_INFO.
 */
public class ThirdGameInfoDao extends AbstractDao<ThirdGameInfo, String> {

    public static final String TABLENAME = "THIRD_GAME_INFO";

    /**
     * Properties of entity ThirdGameInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * GameId is the only key.
         */
        public final static Property GameId = new Property(0, String.class, "gameId", true, "GAME_ID");
        public final static Property GameName = new Property(1, String.class, "gameName", false, "GAME_NAME");
        public final static Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property MinPhoto = new Property(3, String.class, "minPhoto", false, "MIN_PHOTO");
        public final static Property GameSize = new Property(4, Long.class, "gameSize", false, "GAME_SIZE");
        public final static Property DownloadCount = new Property(5, Integer.class, "downloadCount", false, "DOWNLOAD_COUNT");
        public final static Property StartLevel = new Property(6, Double.class, "startLevel", false, "START_LEVEL");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
    }

    /**
     * Passed to entities in attachEntity so they can load their download list; null with the
     * one-argument constructor.
     */
    private DaoSession daoSession;


    public ThirdGameInfoDao(DaoConfig config) {
        super(config);
    }

    public ThirdGameInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GAME_ID is TEXT PRIMARY KEY NOT NULL, so an entity needs its gameId before insert and a
        // duplicate gameId is rejected.
        db.execSQL("CREATE TABLE " + constraint + "'THIRD_GAME_INFO' (" + //
                "'GAME_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: gameId
                "'GAME_NAME' TEXT ," + // 1: gameName
                "'PACKAGE_NAME' TEXT ," + // 2: packageName
                "'MIN_PHOTO' TEXT ," + // 3: minPhoto
                "'GAME_SIZE' INTEGER ," + // 4: gameSize
                "'DOWNLOAD_COUNT' INTEGER ," + // 5: downloadCount
                "'START_LEVEL' REAL ," + // 6: startLevel
                "'REMARK' TEXT );"); // 7: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'THIRD_GAME_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ThirdGameInfo entity) {
        // The statement can be reused, so bindings are cleared first; a null field then stays
        // unbound and is stored as SQL NULL.
        stmt.clearBindings();

        // Bind indexes are ordinal plus one, e.g. GAME_SIZE with ordinal 4 binds at index 5.
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(1, gameId);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(2, gameName);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(3, packageName);
        }

        String minPhoto = entity.getMinPhoto();
        if (minPhoto != null) {
            stmt.bindString(4, minPhoto);
        }

        Long gameSize = entity.getGameSize();
        if (gameSize != null) {
            stmt.bindLong(5, gameSize);
        }

        Integer downloadCount = entity.getDownloadCount();
        if (downloadCount != null) {
            // The Integer count is widened to long for binding and read back with getInt, so
            // values are expected to fit in an int.
            stmt.bindLong(6, downloadCount);
        }

        Double startLevel = entity.getStartLevel();
        if (startLevel != null) {
            // START_LEVEL is a REAL column, so the Double is bound with bindDouble and read back
            // with getDouble.
            stmt.bindDouble(7, startLevel);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }
    }

    @Override
    protected void attachEntity(ThirdGameInfo entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session; without it getDownloadInfo and the active methods
        // throw.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the text key at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ThirdGameInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the row; each isNull check turns SQL
        // NULL into a null field instead of a numeric default such as 0.
        ThirdGameInfo entity = new ThirdGameInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // gameId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // packageName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // minPhoto
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // gameSize
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // downloadCount
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // startLevel
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ThirdGameInfo entity, int offset) {
        // Overwrites every column field of an existing object, the key included, but leaves its
        // cached download list untouched.
        entity.setGameId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGameName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPackageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMinPhoto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGameSize(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDownloadCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStartLevel(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected String updateKeyAfterInsert(ThirdGameInfo entity, long rowId) {
        // The key is the caller's text gameId, not the rowid, so rowId is ignored and the existing
        // key is returned.
        return entity.getGameId();
    }

    @Override
    public String getKey(ThirdGameInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getGameId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that entities can be refilled in place, as the three-argument
        // readEntity does.
        return true;
    }

}
