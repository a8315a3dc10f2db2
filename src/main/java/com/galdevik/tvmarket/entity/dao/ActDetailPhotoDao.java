/*
 * Maps ActDetailPhoto to table ACT_DETAIL_PHOTO for greenDAO's AbstractDao. It creates and drops
 * the table, binds entity fields to statement slots for writes, and rebuilds entities from cursor
 * columns for reads. The column order is fixed by the Properties ordinals 0 to 2, and createTable,
 * bindValues and both readEntity methods must keep that same order. After an insert, the database
 * row id becomes the entity's id. It also serves ActInfo's detailPhotos relation through one
 * cached, parameterized query that selects rows by ACTIVITY_ID.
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
 * DAO for table ACT_DETAIL_PHOTO.
 */
public class ActDetailPhotoDao extends AbstractDao<ActDetailPhoto, Long> {

    public static final String TABLENAME = "ACT_DETAIL_PHOTO";

    /**
     * Properties of entity ActDetailPhoto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor position used when reading; bindValues uses ordinal + 1
         * because statement slots count from 1. The true flag marks this property as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property ActivityId = new Property(1, String.class, "activityId", false, "ACTIVITY_ID");
        public final static Property Picture = new Property(2, String.class, "picture", false, "PICTURE");
    }

    /**
     * Kept so attachEntity can give each loaded or inserted entity its session.
     */
    private DaoSession daoSession;

    /**
     * Built on the first relation lookup and reused after that; the synchronized(this) block
     * guards the build.
     */
    private Query<ActDetailPhoto> actInfo_DetailPhotosQuery;

    public ActDetailPhotoDao(DaoConfig config) {
        super(config);
    }

    public ActDetailPhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists, so it
        // can run on every setup.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID INTEGER PRIMARY KEY makes the column SQLite's row id, and AUTOINCREMENT stops ids of
        // deleted rows from being reused. ACTIVITY_ID has no foreign key, so photo rows can exist
        // without a matching ACT_INFO row.
        db.execSQL("CREATE TABLE " + constraint + "'ACT_DETAIL_PHOTO' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ACTIVITY_ID' TEXT ," + // 1: activityId
                "'PICTURE' TEXT );"); // 2: picture
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACT_DETAIL_PHOTO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ActDetailPhoto entity) {
        // The statement is reused across entities. A null field is skipped below, so without this
        // clear the slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so NULL is inserted and SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(2, activityId);
        }

        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(3, picture);
        }
    }

    @Override
    protected void attachEntity(ActDetailPhoto entity) {
        super.attachEntity(entity);
        // After the base class registers the entity, it receives the session so its active
        // operations work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which lets the same code read
        // rows whose columns come after other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ActDetailPhoto readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getLong on a NULL column yields 0;
        // without the test, a missing id would read as 0 instead of null.
        ActDetailPhoto entity = new ActDetailPhoto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // picture
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActDetailPhoto entity, int offset) {
        // Fills an existing instance instead of creating one. Every field is assigned, so old
        // values are replaced, including by null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPicture(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(ActDetailPhoto entity, long rowId) {
        // Example: inserting an entity with a null id where the largest id used so far is 7 gives
        // rowId 8, and the entity's id becomes 8.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActDetailPhoto entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true allows rows to be updated in place by their id.
        return true;
    }

    /** Internal query to resolve the "detailPhotos" to-many relationship of ActInfo. */
    public List<ActDetailPhoto> _queryActInfo_DetailPhotos(String activityId) {
        // Only the one-time build is locked; running the query happens outside the lock.
        synchronized (this) {
            if (actInfo_DetailPhotosQuery == null) {
                QueryBuilder<ActDetailPhoto> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; each call supplies the real value
                // through setParameter.
                queryBuilder.where(Properties.ActivityId.eq(null));
                actInfo_DetailPhotosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting the parameter
        // here does not disturb a lookup running on another thread.
        Query<ActDetailPhoto> query = actInfo_DetailPhotosQuery.forCurrentThread();
        query.setParameter(0, activityId);
        // Returns every row whose ACTIVITY_ID matches; when nothing matches, the result is an
        // empty list.
        return query.list();
    }

}
