/*
 * Maps rows of the NOTICE_INFO table to NoticeInfo objects and back for greenDAO's AbstractDao,
 * keyed by a text id that the caller supplies. The static createTable and dropTable manage the
 * schema. bindValues writes an object's fields into an insert or update statement, and the two
 * readEntity methods build or refill an object from a cursor row. Column order is shared by all of
 * them: Properties ordinals, the CREATE TABLE order and cursor offsets must agree, and statement
 * indexes are those ordinals plus one.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table NOTICE_INFO.
 */
public class NoticeInfoDao extends AbstractDao<NoticeInfo, String> {

    public static final String TABLENAME = "NOTICE_INFO";

    /**
     * Properties of entity NoticeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * only Id is flagged as the key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property StartTime = new Property(4, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, Long.class, "endTime", false, "END_TIME");
    }

    /**
     * Kept so attachEntity can pass it to each entity; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    public NoticeInfoDao(DaoConfig config) {
        super(config);
    }

    public NoticeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so an entity needs its id set before insert, and a
        // second row with the same id is rejected.
        db.execSQL("CREATE TABLE " + constraint + "'NOTICE_INFO' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TYPE' INTEGER ," + // 1: type
                "'TITLE' TEXT ," + // 2: title
                "'CONTENT' TEXT ," + // 3: content
                "'START_TIME' INTEGER ," + // 4: startTime
                "'END_TIME' INTEGER );"); // 5: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOTICE_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NoticeInfo entity) {
        // The statement can be reused between entities, so earlier values are cleared first; a
        // null field is then left unbound and stored as SQL NULL rather than the previous entity's
        // value.
        stmt.clearBindings();

        // Statement indexes are one-based, so each column binds at its ordinal plus one, e.g.
        // START_TIME with ordinal 4 binds at index 5.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Integer type = entity.getType();
        if (type != null) {
            // The Integer is widened to long here and read back with getInt, so stored values are
            // expected to fit in an int.
            stmt.bindLong(2, type);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(5, startTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(6, endTime);
        }
    }

    @Override
    protected void attachEntity(NoticeInfo entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session once the base class has attached it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the key column, so a row's key is known without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public NoticeInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the row, so rows with other columns
        // in front can be read too; each isNull check turns SQL NULL into a null field instead of
        // the default a numeric getter returns.
        NoticeInfo entity = new NoticeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // startTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // endTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoticeInfo entity, int offset) {
        // Overwrites every field of an existing object, the key included, which lets an instance
        // be refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEndTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected String updateKeyAfterInsert(NoticeInfo entity, long rowId) {
        // The key is a text column, not the SQLite rowid, so rowId is ignored and the caller's id
        // is returned.
        return entity.getId();
    }

    @Override
    public String getKey(NoticeInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that entities can be overwritten in place, as the three-argument
        // readEntity does.
        return true;
    }

}
