/*
 * Maps GameTopicInfo entities to the GAME_TOPIC_INFO table for greenDAO's AbstractDao, keyed by
 * the text topicId. The schema methods, bindValues and both readEntity forms share the column
 * order TOPIC_ID, NAME, PHOTO, TYPE, REMARK, which Properties records by position. The key comes
 * from the entity, so an insert does not replace it with SQLite's row id. Entities this DAO
 * attaches receive its DaoSession, which both their active methods and their to-many TopicToGame
 * list depend on.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GAME_TOPIC_INFO.
 */
public class GameTopicInfoDao extends AbstractDao<GameTopicInfo, String> {

    public static final String TABLENAME = "GAME_TOPIC_INFO";

    /**
     * Properties of entity GameTopicInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as the primary key, and at position 0, matching TOPIC_ID's place in createTable,
         * bindValues and readEntity.
         */
        public final static Property TopicId = new Property(0, String.class, "topicId", true, "TOPIC_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Photo = new Property(2, String.class, "photo", false, "PHOTO");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
    }

    /**
     * Stays null when the DAO is built with the one-argument constructor; entities attached by
     * such a DAO stay detached and cannot load their TopicToGame list.
     */
    private DaoSession daoSession;


    public GameTopicInfoDao(DaoConfig config) {
        super(config);
    }

    public GameTopicInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing. TOPIC_ID is TEXT PRIMARY
        // KEY NOT NULL, so the caller must always supply it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GAME_TOPIC_INFO' (" + //
                "'TOPIC_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: topicId
                "'NAME' TEXT ," + // 1: name
                "'PHOTO' TEXT ," + // 2: photo
                "'TYPE' INTEGER ," + // 3: type
                "'REMARK' TEXT );"); // 4: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAME_TOPIC_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GameTopicInfo entity) {
        // The statement is reused between entities, so clearing first makes every field left
        // unbound below NULL rather than the previous entity's value.
        stmt.clearBindings();

        String topicId = entity.getTopicId();
        // A null topicId leaves column 1 NULL, which the NOT NULL constraint rejects on insert.
        if (topicId != null) {
            stmt.bindString(1, topicId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(3, photo);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
    }

    @Override
    protected void attachEntity(GameTopicInfo entity) {
        super.attachEntity(entity);
        // Handing over the session is what lets getTopicToGameList, delete, update and refresh
        // work on the attached entity.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key at position 0 relative to offset, so it works when these columns
        // start partway through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GameTopicInfo readEntity(Cursor cursor, int offset) {
        GameTopicInfo entity = new GameTopicInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // topicId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photo
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameTopicInfo entity, int offset) {
        // Overwrites every column field, including the key, of an existing instance in place; a
        // cached topicToGameList is left as it was.
        entity.setTopicId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoto(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected String updateKeyAfterInsert(GameTopicInfo entity, long rowId) {
        // The rowId from SQLite is ignored: the key is the text topicId already held by the
        // entity, so it is returned unchanged.
        return entity.getTopicId();
    }

    @Override
    public String getKey(GameTopicInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getTopicId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
