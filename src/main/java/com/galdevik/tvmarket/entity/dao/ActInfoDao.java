/*
 * Maps ActInfo to table ACT_INFO for greenDAO's AbstractDao, using the String activityId as the
 * key. createTable defines fifteen columns whose order must match the Properties ordinals, the
 * slots in bindValues (ordinal + 1) and the cursor offsets in both readEntity methods. Writes bind
 * each non-null field and leave null fields as NULL; reads turn NULL columns back into null.
 * Because the key is supplied by the entity rather than taken from the row id,
 * updateKeyAfterInsert returns the existing activityId. attachEntity gives each entity the session
 * it needs to load its detailPhotos.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table ACT_INFO.
 */
public class ActInfoDao extends AbstractDao<ActInfo, String> {

    public static final String TABLENAME = "ACT_INFO";

    /**
     * Properties of entity ActInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * true marks the primary key. Because the key is a string, an insert cannot fill it from
         * SQLite's numeric row id.
         */
        public final static Property ActivityId = new Property(0, String.class, "activityId", true, "ACTIVITY_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Caption = new Property(2, String.class, "caption", false, "CAPTION");
        public final static Property Rules = new Property(3, String.class, "rules", false, "RULES");
        public final static Property Prize = new Property(4, String.class, "prize", false, "PRIZE");
        public final static Property GameId = new Property(5, String.class, "gameId", false, "GAME_ID");
        /**
         * Both times are Long properties stored in INTEGER columns; this class applies no unit or
         * conversion to them.
         */
        public final static Property StartTime = new Property(6, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(7, Long.class, "endTime", false, "END_TIME");
        public final static Property ErectPhoto = new Property(8, String.class, "erectPhoto", false, "ERECT_PHOTO");
        public final static Property SquarePhoto = new Property(9, String.class, "squarePhoto", false, "SQUARE_PHOTO");
        public final static Property Thumbnail = new Property(10, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Video = new Property(11, String.class, "video", false, "VIDEO");
        public final static Property Url = new Property(12, String.class, "url", false, "URL");
        public final static Property QrCode = new Property(13, String.class, "qrCode", false, "QR_CODE");
        /**
         * An Integer property in an INTEGER column, written with bindLong and read back with
         * getInt.
         */
        public final static Property Number = new Property(14, Integer.class, "number", false, "NUMBER");
    }

    /**
     * Passed to every attached entity so getDetailPhotos can reach ActDetailPhotoDao.
     */
    private DaoSession daoSession;


    public ActInfoDao(DaoConfig config) {
        super(config);
    }

    public ActInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is and no error is raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACTIVITY_ID TEXT PRIMARY KEY NOT NULL is a key separate from SQLite's hidden row id, so
        // a second row with an existing activityId breaks the key's uniqueness and the insert
        // fails. The trailing comments give each column's index, which must stay in step with
        // Properties.
        db.execSQL("CREATE TABLE " + constraint + "'ACT_INFO' (" + //
                "'ACTIVITY_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: activityId
                "'TITLE' TEXT ," + // 1: title
                "'CAPTION' TEXT ," + // 2: caption
                "'RULES' TEXT ," + // 3: rules
                "'PRIZE' TEXT ," + // 4: prize
                "'GAME_ID' TEXT ," + // 5: gameId
                "'START_TIME' INTEGER ," + // 6: startTime
                "'END_TIME' INTEGER ," + // 7: endTime
                "'ERECT_PHOTO' TEXT ," + // 8: erectPhoto
                "'SQUARE_PHOTO' TEXT ," + // 9: squarePhoto
                "'THUMBNAIL' TEXT ," + // 10: thumbnail
                "'VIDEO' TEXT ," + // 11: video
                "'URL' TEXT ," + // 12: url
                "'QR_CODE' TEXT ," + // 13: qrCode
                "'NUMBER' INTEGER );"); // 14: number
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACT_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ActInfo entity) {
        // The statement is reused across entities. Clearing first makes every skipped null field
        // insert as NULL instead of the previous entity's value.
        stmt.clearBindings();

        String activityId = entity.getActivityId();
        // A null activityId leaves slot 1 unbound, so NULL goes to the NOT NULL key column and
        // SQLite rejects the insert.
        if (activityId != null) {
            stmt.bindString(1, activityId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(3, caption);
        }

        String rules = entity.getRules();
        if (rules != null) {
            stmt.bindString(4, rules);
        }

        String prize = entity.getPrize();
        if (prize != null) {
            stmt.bindString(5, prize);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(6, gameId);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            // Non-null times are bound as longs; null leaves the slot as NULL, and the reads below
            // turn NULL back into null.
            stmt.bindLong(7, startTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(8, endTime);
        }

        String erectPhoto = entity.getErectPhoto();
        if (erectPhoto != null) {
            stmt.bindString(9, erectPhoto);
        }

        String squarePhoto = entity.getSquarePhoto();
        if (squarePhoto != null) {
            stmt.bindString(10, squarePhoto);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(11, thumbnail);
        }

        String video = entity.getVideo();
        if (video != null) {
            stmt.bindString(12, video);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
        }

        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(14, qrCode);
        }

        Integer number = entity.getNumber();
        if (number != null) {
            // The Integer is widened to long for bindLong and read back with getInt. For example,
            // number 42 is stored as 42 and read as Integer 42.
            stmt.bindLong(15, number);
        }
    }

    @Override
    protected void attachEntity(ActInfo entity) {
        super.attachEntity(entity);
        // Hands the entity its session right after the base class registers it, so detailPhotos
        // and the active operations work on loaded and inserted rows alike.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a string from the first of this entity's columns, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ActInfo readEntity(Cursor cursor, int offset) {
        // Builds the entity from the fifteen columns in ordinal order through the positional
        // constructor. For example, a row whose NUMBER column is NULL gives number null rather
        // than 0, because of the isNull test.
        ActInfo entity = new ActInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // activityId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // caption
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rules
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // prize
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gameId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // startTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // endTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // erectPhoto
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // squarePhoto
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // thumbnail
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // video
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // url
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // qrCode
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // number
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActInfo entity, int offset) {
        // Fills an existing instance in place. Every field is assigned, so values loaded earlier
        // are overwritten, including by null.
        entity.setActivityId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCaption(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRules(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrize(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGameId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getLong on a NULL column returns 0, so the isNull test is what keeps a missing time as
        // null.
        entity.setStartTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setErectPhoto(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSquarePhoto(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setThumbnail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setQrCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNumber(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
    }

    @Override
    protected String updateKeyAfterInsert(ActInfo entity, long rowId) {
        // rowId is ignored because the key is the activityId already in the entity. For example,
        // inserting activityId "a1" that lands at row id 5 returns "a1", and the entity is left
        // unchanged.
        return entity.getActivityId();
    }

    @Override
    public String getKey(ActInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getActivityId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true allows existing rows to be updated in place by activityId.
        return true;
    }

}
