/*
 * Maps UpdateInterfaceInfo onto the UPDATE_INTERFACE_INFO table for greenDAO's AbstractDao, keyed
 * by the text column UNIQUE_ID. The static helpers create and drop the table; bindValues writes
 * the four columns to a statement, and readKey and readEntity read them back from a cursor in the
 * same order. Because the key is supplied by the caller, insert leaves it unchanged instead of
 * taking the SQLite row id. The base class calls attachEntity after loads and inserts so entities
 * can run delete, update and refresh.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table UPDATE_INTERFACE_INFO.
 */
public class UpdateInterfaceInfoDao extends AbstractDao<UpdateInterfaceInfo, String> {

    public static final String TABLENAME = "UPDATE_INTERFACE_INFO";

    /**
     * Properties of entity UpdateInterfaceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * String primary key at ordinal 0, which readKey reads at offset+0.
         */
        public final static Property UniqueId = new Property(0, String.class, "uniqueId", true, "UNIQUE_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property SubId = new Property(2, String.class, "subId", false, "SUB_ID");
        public final static Property UpdateTime = new Property(3, Long.class, "updateTime", false, "UPDATE_TIME");
    }

    /**
     * Passed to each entity in attachEntity; null with the one-argument constructor.
     */
    private DaoSession daoSession;


    public UpdateInterfaceInfoDao(DaoConfig config) {
        super(config);
    }

    public UpdateInterfaceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeat create a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key is TEXT NOT NULL, not the rowid: an entity whose uniqueId is null leaves slot 1
        // unbound, so it goes in as NULL and the insert fails.
        db.execSQL("CREATE TABLE " + constraint + "'UPDATE_INTERFACE_INFO' (" + //
                "'UNIQUE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: uniqueId
                "'NAME' TEXT ," + // 1: name
                "'SUB_ID' TEXT ," + // 2: subId
                "'UPDATE_TIME' INTEGER );"); // 3: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'UPDATE_INTERFACE_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UpdateInterfaceInfo entity) {
        // Clearing first stops a reused statement keeping the previous entity's values in slots
        // left unbound for null fields.
        stmt.clearBindings();

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(1, uniqueId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String subId = entity.getSubId();
        if (subId != null) {
            stmt.bindString(3, subId);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // The Long update time is bound as a 64-bit integer at slot 4.
            stmt.bindLong(4, updateTime);
        }
    }

    @Override
    protected void attachEntity(UpdateInterfaceInfo entity) {
        super.attachEntity(entity);
        // After the base attach, the entity receives the session so its delete, update and refresh
        // work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is text, so it is read with getString, not getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UpdateInterfaceInfo readEntity(Cursor cursor, int offset) {
        // Four columns from offset, with SQL NULL kept as Java null; types stays null on every new
        // instance.
        UpdateInterfaceInfo entity = new UpdateInterfaceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uniqueId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UpdateInterfaceInfo entity, int offset) {
        // Refills an existing instance; types is not touched.
        entity.setUniqueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected String updateKeyAfterInsert(UpdateInterfaceInfo entity, long rowId) {
        // rowId is ignored: the key is the caller's text id, which insert does not change.
        return entity.getUniqueId();
    }

    @Override
    public String getKey(UpdateInterfaceInfo entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getUniqueId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True lets the base class update existing rows of this entity.
        return true;
    }

}
