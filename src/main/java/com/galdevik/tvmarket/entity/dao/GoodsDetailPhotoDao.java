/*
 * Maps GoodsDetailPhoto to table GOODS_DETAIL_PHOTO through AbstractDao and supplies the query
 * that lists every photo with a given GOODS_ID for the detailPhotos relation of GoodsInfo. Unlike
 * the string-keyed tables, the key here is an INTEGER autoincrement column. An entity inserted
 * with a null id gets its id from SQLite, and updateKeyAfterInsert copies that id back into the
 * entity. The relation query is built once under the DAO's lock and reused through per-thread
 * copies.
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
 * DAO for table GOODS_DETAIL_PHOTO.
 */
public class GoodsDetailPhotoDao extends AbstractDao<GoodsDetailPhoto, Long> {

    public static final String TABLENAME = "GOODS_DETAIL_PHOTO";

    /**
     * Properties of entity GoodsDetailPhoto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property GoodsId = new Property(1, String.class, "goodsId", false, "GOODS_ID");
        public final static Property Picture = new Property(2, String.class, "picture", false, "PICTURE");
    }

    private DaoSession daoSession;

    private Query<GoodsDetailPhoto> goodsInfo_DetailPhotosQuery;

    public GoodsDetailPhotoDao(DaoConfig config) {
        super(config);
    }

    public GoodsDetailPhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes ID the SQLite row id, so a NULL id on insert
        // receives a new value and ids of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "'GOODS_DETAIL_PHOTO' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GOODS_ID' TEXT ," + // 1: goodsId
                "'PICTURE' TEXT );"); // 2: picture
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GOODS_DETAIL_PHOTO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GoodsDetailPhoto entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, that is NULL, which lets SQLite assign the key; a set id
            // is inserted as given.
            stmt.bindLong(1, id);
        }

        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(2, goodsId);
        }

        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(3, picture);
        }
    }

    @Override
    protected void attachEntity(GoodsDetailPhoto entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check returns null for a NULL key cell, so an unset key is not read back as a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GoodsDetailPhoto readEntity(Cursor cursor, int offset) {
        GoodsDetailPhoto entity = new GoodsDetailPhoto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goodsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // picture
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GoodsDetailPhoto entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoodsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPicture(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(GoodsDetailPhoto entity, long rowId) {
        // For example, inserting a photo with a null id that SQLite stores as row 7 sets the
        // entity's id to 7 and returns 7 as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GoodsDetailPhoto entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "detailPhotos" to-many relationship of GoodsInfo. */
    public List<GoodsDetailPhoto> _queryGoodsInfo_DetailPhotos(String goodsId) {
        synchronized (this) {
            // Only the first caller builds the Query; later calls, from any thread, reuse the same
            // one.
            if (goodsInfo_DetailPhotosQuery == null) {
                QueryBuilder<GoodsDetailPhoto> queryBuilder = queryBuilder();
                // The null value is a placeholder for parameter 0, which setParameter fills on
                // each call.
                queryBuilder.where(Properties.GoodsId.eq(null));
                goodsInfo_DetailPhotosQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy, so the goodsId set below does not affect a concurrent
        // caller using another goodsId.
        Query<GoodsDetailPhoto> query = goodsInfo_DetailPhotosQuery.forCurrentThread();
        query.setParameter(0, goodsId);
        return query.list();
    }

}
