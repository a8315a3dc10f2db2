/*
 * Maps GameInfo objects to the 19-column GAME_INFO table, keyed by the text GAME_ID column.
 * greenDAO calls the overridden hooks: bindValues fills insert and update statements from the
 * entity, readKey and the two readEntity overloads rebuild or refresh entities from cursor rows,
 * and attachEntity hands entities this DAO's session so GameInfo can load its screenshots and run
 * its own delete, update and refresh. Each column's place is fixed four ways, by its Properties
 * ordinal, its CREATE TABLE position, its bind index (ordinal plus one) and its cursor index
 * (offset plus ordinal), so a column change must update all of these and the GameInfo constructor
 * together.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GAME_INFO.
 */
public class GameInfoDao extends AbstractDao<GameInfo, String> {

    public static final String TABLENAME = "GAME_INFO";

    /**
     * Properties of entity GameInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks GAME_ID as primary key; ordinals run 0 to 18 with no gaps, matching
         * the 19 constructor parameters of GameInfo.
         */
        public final static Property GameId = new Property(0, String.class, "gameId", true, "GAME_ID");
        public final static Property GameName = new Property(1, String.class, "gameName", false, "GAME_NAME");
        public final static Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property VersionCode = new Property(3, Integer.class, "versionCode", false, "VERSION_CODE");
        public final static Property VersionName = new Property(4, String.class, "versionName", false, "VERSION_NAME");
        public final static Property CpId = new Property(5, String.class, "cpId", false, "CP_ID");
        public final static Property TypeName = new Property(6, String.class, "typeName", false, "TYPE_NAME");
        public final static Property ErectPhoto = new Property(7, String.class, "erectPhoto", false, "ERECT_PHOTO");
        public final static Property MaxPhoto = new Property(8, String.class, "maxPhoto", false, "MAX_PHOTO");
        public final static Property MiddlePhoto = new Property(9, String.class, "middlePhoto", false, "MIDDLE_PHOTO");
        public final static Property MinPhoto = new Property(10, String.class, "minPhoto", false, "MIN_PHOTO");
        public final static Property File = new Property(11, String.class, "file", false, "FILE");
        public final static Property FitAge = new Property(12, Integer.class, "fitAge", false, "FIT_AGE");
        public final static Property GameDownCount = new Property(13, Integer.class, "gameDownCount", false, "GAME_DOWN_COUNT");
        /**
         * Long, unlike the Integer counters, so sizes past the 32-bit range are kept; both kinds
         * go into SQLite INTEGER columns.
         */
        public final static Property GameSize = new Property(14, Long.class, "gameSize", false, "GAME_SIZE");
        public final static Property HandleType = new Property(15, Integer.class, "handleType", false, "HANDLE_TYPE");
        public final static Property StartLevel = new Property(16, Double.class, "startLevel", false, "START_LEVEL");
        public final static Property Remark = new Property(17, String.class, "remark", false, "REMARK");
        public final static Property UpdateTime = new Property(18, Long.class, "updateTime", false, "UPDATE_TIME");
    }

    /**
     * Null when the one-argument constructor is used; attached entities then get a null session
     * and stay detached.
     */
    private DaoSession daoSession;


    public GameInfoDao(DaoConfig config) {
        super(config);
    }

    public GameInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if GAME_INFO already exists; passing true
        // makes repeated calls harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GAME_INFO' (" + //
                "'GAME_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: gameId
                "'GAME_NAME' TEXT ," + // 1: gameName
                "'PACKAGE_NAME' TEXT ," + // 2: packageName
                "'VERSION_CODE' INTEGER ," + // 3: versionCode
                "'VERSION_NAME' TEXT ," + // 4: versionName
                "'CP_ID' TEXT ," + // 5: cpId
                "'TYPE_NAME' TEXT ," + // 6: typeName
                "'ERECT_PHOTO' TEXT ," + // 7: erectPhoto
                "'MAX_PHOTO' TEXT ," + // 8: maxPhoto
                "'MIDDLE_PHOTO' TEXT ," + // 9: middlePhoto
                "'MIN_PHOTO' TEXT ," + // 10: minPhoto
                "'FILE' TEXT ," + // 11: file
                "'FIT_AGE' INTEGER ," + // 12: fitAge
                "'GAME_DOWN_COUNT' INTEGER ," + // 13: gameDownCount
                "'GAME_SIZE' INTEGER ," + // 14: gameSize
                "'HANDLE_TYPE' INTEGER ," + // 15: handleType
                "'START_LEVEL' REAL ," + // 16: startLevel
                "'REMARK' TEXT ," + // 17: remark
                "'UPDATE_TIME' INTEGER );"); // 18: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAME_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GameInfo entity) {
        // Every null field below is simply not bound, so this clear is what makes it NULL rather
        // than a value left from the previous entity that used the same statement.
        stmt.clearBindings();

        String gameId = entity.getGameId();
        if (gameId != null) {
            // Bind indices are one-based while ordinals are zero-based: gameId, ordinal 0, binds
            // at 1, and updateTime, ordinal 18, binds at 19.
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

        Integer versionCode = entity.getVersionCode();
        if (versionCode != null) {
            // Integer values are widened to long for binding; getInt on read narrows them back,
            // which loses nothing for values that came from an Integer.
            stmt.bindLong(4, versionCode);
        }

        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(5, versionName);
        }

        String cpId = entity.getCpId();
        if (cpId != null) {
            stmt.bindString(6, cpId);
        }

        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(7, typeName);
        }

        String erectPhoto = entity.getErectPhoto();
        if (erectPhoto != null) {
            stmt.bindString(8, erectPhoto);
        }

        String maxPhoto = entity.getMaxPhoto();
        if (maxPhoto != null) {
            stmt.bindString(9, maxPhoto);
        }

        String middlePhoto = entity.getMiddlePhoto();
        if (middlePhoto != null) {
            stmt.bindString(10, middlePhoto);
        }

        String minPhoto = entity.getMinPhoto();
        if (minPhoto != null) {
            stmt.bindString(11, minPhoto);
        }

        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(12, file);
        }

        Integer fitAge = entity.getFitAge();
        if (fitAge != null) {
            stmt.bindLong(13, fitAge);
        }

        Integer gameDownCount = entity.getGameDownCount();
        if (gameDownCount != null) {
            stmt.bindLong(14, gameDownCount);
        }

        Long gameSize = entity.getGameSize();
        if (gameSize != null) {
            stmt.bindLong(15, gameSize);
        }

        Integer handleType = entity.getHandleType();
        if (handleType != null) {
            stmt.bindLong(16, handleType);
        }

        Double startLevel = entity.getStartLevel();
        if (startLevel != null) {
            // startLevel is the only floating-point field and goes to the REAL column with
            // bindDouble.
            stmt.bindDouble(17, startLevel);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(19, updateTime);
        }
    }

    @Override
    protected void attachEntity(GameInfo entity) {
        super.attachEntity(entity);
        // Runs after super so the entity receives this DAO's session, which GameInfo needs for
        // getImgs and its active calls.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GameInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so a NULL becomes null in the boxed field
        // instead of whatever a primitive getter would return; with offset 0 remark comes from
        // column 17, with offset 5 from column 22.
        GameInfo entity = new GameInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // gameId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // packageName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // versionCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // versionName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cpId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // typeName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // erectPhoto
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // maxPhoto
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // middlePhoto
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // minPhoto
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // file
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // fitAge
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // gameDownCount
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // gameSize
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // handleType
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // startLevel
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // remark
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameInfo entity, int offset) {
        // Refreshes an existing instance in place, overwriting all 19 fields including the key; a
        // NULL column sets its field to null. The imgs cache is not touched, so a loaded
        // screenshot list stays until resetImgs.
        entity.setGameId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGameName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPackageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersionCode(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setVersionName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCpId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTypeName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setErectPhoto(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMaxPhoto(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMiddlePhoto(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMinPhoto(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFile(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFitAge(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setGameDownCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setGameSize(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setHandleType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setStartLevel(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setRemark(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpdateTime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
    }

    @Override
    protected String updateKeyAfterInsert(GameInfo entity, long rowId) {
        // rowId is ignored because the key is the text GAME_ID the entity already carries, not
        // SQLite's row ID.
        return entity.getGameId();
    }

    @Override
    public String getKey(GameInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getGameId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Every GameInfo field has a setter, which the in-place readEntity overload relies on.
        return true;
    }

}
