/*
 * Maps ModelToAd objects to rows of MODEL_TO_AD through AbstractDao, with an auto-increment Long
 * id. bindValues and the readEntity overloads share one column order: ID, MODEL_KEY, AD_ID,
 * RETURN_ORDER. After an insert, updateKeyAfterInsert copies SQLite's row id into the entity.
 * _queryAdModelInfo_ModelToAdList builds, once, a query for all rows with a given model key
 * ordered by RETURN_ORDER, and reuses it for AdModelInfo's modelToAdList.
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
 * DAO for table MODEL_TO_AD.
 */
public class ModelToAdDao extends AbstractDao<ModelToAd, Long> {

    public static final String TABLENAME = "MODEL_TO_AD";

    /**
     * Properties of entity ModelToAd.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and the first cursor column; the other ordinals give the
         * offsets read in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property ModelKey = new Property(1, String.class, "modelKey", false, "MODEL_KEY");
        public final static Property AdId = new Property(2, String.class, "adId", false, "AD_ID");
        public final static Property ReturnOrder = new Property(3, Integer.class, "returnOrder", false, "RETURN_ORDER");
    }

    /**
     * Null when the one-argument constructor is used, in which case attached entities get a null
     * session.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and then kept; each call takes a per-thread copy of it.
     */
    private Query<ModelToAd> adModelInfo_ModelToAdListQuery;

    public ModelToAdDao(DaoConfig config) {
        super(config);
    }

    public ModelToAdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes ID the SQLite rowid, so inserting a NULL id lets
        // SQLite assign the next value, and ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "'MODEL_TO_AD' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'MODEL_KEY' TEXT ," + // 1: modelKey
                "'AD_ID' TEXT ," + // 2: adId
                "'RETURN_ORDER' INTEGER );"); // 3: returnOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MODEL_TO_AD'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ModelToAd entity) {
        // Clears the previous entity's bindings so a null field is written as NULL rather than a
        // leftover value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite choose the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String modelKey = entity.getModelKey();
        if (modelKey != null) {
            stmt.bindString(2, modelKey);
        }

        String adId = entity.getAdId();
        if (adId != null) {
            stmt.bindString(3, adId);
        }

        Integer returnOrder = entity.getReturnOrder();
        if (returnOrder != null) {
            // The Integer is widened to long for bindLong and narrowed back with getInt when read.
            stmt.bindLong(4, returnOrder);
        }
    }

    @Override
    protected void attachEntity(ModelToAd entity) {
        super.attachEntity(entity);
        // Gives each entity loaded or inserted through this DAO the session it needs for getAdInfo
        // and its active methods.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read as a long; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ModelToAd readEntity(Cursor cursor, int offset) {
        ModelToAd entity = new ModelToAd( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // modelKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // adId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // returnOrder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ModelToAd entity, int offset) {
        // Used to refresh an existing object in place; every field is overwritten, and NULL
        // columns become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModelKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAdId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReturnOrder(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(ModelToAd entity, long rowId) {
        // Writes SQLite's row id back into the entity; for example, if the largest id ever used
        // was 7, inserting an entity with a null id stores 8 and getId then returns 8.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ModelToAd entity) {
        // A null entity yields a null key instead of throwing.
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

    /** Internal query to resolve the "modelToAdList" to-many relationship of AdModelInfo. */
    public List<ModelToAd> _queryAdModelInfo_ModelToAdList(String modelKey) {
        // The lock ensures that concurrent first calls build only one shared query.
        synchronized (this) {
            if (adModelInfo_ModelToAdListQuery == null) {
                QueryBuilder<ModelToAd> queryBuilder = queryBuilder();
                // eq(null) only creates parameter slot 0; the real model key is set per call with
                // setParameter.
                queryBuilder.where(Properties.ModelKey.eq(null));
                // The raw ORDER BY must name the actual column, so it has to follow any rename of
                // RETURN_ORDER; rows sharing a returnOrder have no defined relative order.
                queryBuilder.orderRaw("RETURN_ORDER ASC");
                adModelInfo_ModelToAdListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here cannot
        // change a query running on another thread.
        Query<ModelToAd> query = adModelInfo_ModelToAdListQuery.forCurrentThread();
        query.setParameter(0, modelKey);
        // Returns every row whose MODEL_KEY equals modelKey, sorted ascending by RETURN_ORDER, or
        // an empty list if none match.
        return query.list();
    }

}
