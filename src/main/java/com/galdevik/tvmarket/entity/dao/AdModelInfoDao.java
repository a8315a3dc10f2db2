/*
 * Maps AdModelInfo to the AD_MODEL_INFO table through greenDAO's AbstractDao, keyed by the text ID
 * column. Five fields are bound by position and read back by cursor offset. So createTable,
 * Properties, bindValues and both readEntity methods share one column order: ID, MODEL_ID,
 * START_TIME, END_TIME, UPDATE_TIME. The entity's ads list has no column and is not touched here.
 * Entities read through this DAO are attached to the session from the two-argument constructor,
 * which lets them load their ModelToAd list.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table AD_MODEL_INFO.
 */
public class AdModelInfoDao extends AbstractDao<AdModelInfo, String> {

    public static final String TABLENAME = "AD_MODEL_INFO";

    /**
     * Properties of entity AdModelInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; each
         * ordinal is also the column's cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ModelId = new Property(1, String.class, "modelId", false, "MODEL_ID");
        public final static Property StartTime = new Property(2, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, Long.class, "endTime", false, "END_TIME");
        public final static Property UpdateTime = new Property(4, Long.class, "updateTime", false, "UPDATE_TIME");
    }

    /**
     * Null when the one-argument constructor was used, so attachEntity then leaves entities
     * detached.
     */
    private DaoSession daoSession;


    public AdModelInfoDao(DaoConfig config) {
        super(config);
    }

    public AdModelInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'AD_MODEL_INFO'
        // (...), so running it on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'AD_MODEL_INFO' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'MODEL_ID' TEXT ," + // 1: modelId
                "'START_TIME' INTEGER ," + // 2: startTime
                "'END_TIME' INTEGER ," + // 3: endTime
                "'UPDATE_TIME' INTEGER );"); // 4: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AD_MODEL_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AdModelInfo entity) {
        // Clearing first matters because the statement is reused: a null field is skipped below
        // and must end up NULL, not the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Ordinal n binds at n + 1 because SQLite parameters are 1-based: id at 1, updateTime
            // at 5.
            stmt.bindString(1, id);
        }

        String modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindString(2, modelId);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            // The three time fields are Longs bound with bindLong and read back with getLong, so
            // they keep their full 64-bit range.
            stmt.bindLong(3, startTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(4, endTime);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(5, updateTime);
        }
    }

    @Override
    protected void attachEntity(AdModelInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, found at offset in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AdModelInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so NULL becomes a null field; with offset 2, for
        // example, id is read from column 2 and updateTime from column 6.
        AdModelInfo entity = new AdModelInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // modelId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // startTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // endTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AdModelInfo entity, int offset) {
        // Overwrites only the five persisted fields; ads and the cached ModelToAd list are left as
        // they were, so a changed id does not refresh that list without resetModelToAdList.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setModelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setEndTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected String updateKeyAfterInsert(AdModelInfo entity, long rowId) {
        // The key is the id text set before insert, so the SQLite rowId is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(AdModelInfo entity) {
        if(entity != null) {
            // A null entity gives a null key rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
