/*
 * Maps VideoInfo to a SQLite table of five TEXT columns whose primary key is the video id. Writes
 * go through bindValues, which copies the getters into a prepared statement at 1-based positions.
 * Reads go through readKey and the two readEntity methods, which take columns 0 to 4 from a cursor
 * starting at a given offset. Entities pass through attachEntity, which hands them the session
 * given to the constructor so their own delete, update and refresh have a DAO to call.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table VIDEO_INFO.
 */
public class VideoInfoDao extends AbstractDao<VideoInfo, String> {

    public static final String TABLENAME = "VIDEO_INFO";

    /**
     * Properties of entity VideoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 follow the column order of createTable and the cursor offsets read
         * below. VideoId is the only property flagged as primary key.
         */
        public final static Property VideoId = new Property(0, String.class, "videoId", true, "VIDEO_ID");
        public final static Property VideoName = new Property(1, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property VideoIcon = new Property(2, String.class, "videoIcon", false, "VIDEO_ICON");
        public final static Property VideoUrl = new Property(3, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VideoType = new Property(4, String.class, "videoType", false, "VIDEO_TYPE");
    }

    /**
     * This stays null when the one-argument constructor is used. attachEntity then passes null on,
     * so those entities stay detached and their active operations throw.
     */
    private DaoSession daoSession;


    public VideoInfoDao(DaoConfig config) {
        super(config);
    }

    public VideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // createTable(db, true) yields CREATE TABLE IF NOT EXISTS, which does nothing when the
        // table already exists. With false, a second call makes execSQL throw because the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'VIDEO_INFO' (" + //
                "'VIDEO_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: videoId
                "'VIDEO_NAME' TEXT ," + // 1: videoName
                "'VIDEO_ICON' TEXT ," + // 2: videoIcon
                "'VIDEO_URL' TEXT ," + // 3: videoUrl
                "'VIDEO_TYPE' TEXT );"); // 4: videoType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VIDEO_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, VideoInfo entity) {
        // The statement is reused from one entity to the next, so earlier bindings are cleared
        // first. Any null field is then left unbound and stored as SQL NULL.
        stmt.clearBindings();

        String videoId = entity.getVideoId();
        if (videoId != null) {
            // Bind positions are 1-based: column offset 0 binds at 1, and videoType binds at 5.
            stmt.bindString(1, videoId);
        }

        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(2, videoName);
        }

        String videoIcon = entity.getVideoIcon();
        if (videoIcon != null) {
            stmt.bindString(3, videoIcon);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(4, videoUrl);
        }

        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(5, videoType);
        }
    }

    @Override
    protected void attachEntity(VideoInfo entity) {
        super.attachEntity(entity);
        // Gives each attached entity this DAO's session, which is what lets VideoInfo.delete,
        // update and refresh run instead of throwing.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; a SQL NULL comes back as
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public VideoInfo readEntity(Cursor cursor, int offset) {
        // Column offsets follow the constructor's argument order. A column added to the table must
        // be added here, in the other readEntity and in bindValues, all at the same position.
        VideoInfo entity = new VideoInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // videoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // videoName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // videoIcon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // videoType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoInfo entity, int offset) {
        // Overwrites every field of an existing instance, the key included, instead of creating a
        // new one.
        entity.setVideoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVideoName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideoIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected String updateKeyAfterInsert(VideoInfo entity, long rowId) {
        // The key is the text videoId, not SQLite's row id. rowId is therefore ignored and the
        // entity's own id is returned unchanged.
        return entity.getVideoId();
    }

    @Override
    public String getKey(VideoInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getVideoId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets update run for this entity type.
        return true;
    }

}
