/*
 * Maps TypeToGame onto the TYPE_TO_GAME table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema; bindValues writes an entity's four fields to a statement; readKey
 * and readEntity rebuild entities from cursor columns in the same order. The base class calls
 * these hooks on insert, load and query, then attachEntity hands each entity the session it needs
 * for relations. _queryGameTypeInfo_TypeToGameList serves the type-side list from one lazily
 * compiled query, binding the type id on each call.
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
 * DAO for table TYPE_TO_GAME.
 */
public class TypeToGameDao extends AbstractDao<TypeToGame, Long> {

    public static final String TABLENAME = "TYPE_TO_GAME";

    /**
     * Properties of entity TypeToGame.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match readEntity's cursor offsets; bindValues uses 1-based indices, so ordinal
         * n binds at n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property TypeId = new Property(1, String.class, "typeId", false, "TYPE_ID");
        public final static Property GameId = new Property(2, String.class, "gameId", false, "GAME_ID");
        public final static Property ReturnOrder = new Property(3, Integer.class, "returnOrder", false, "RETURN_ORDER");
    }

    /**
     * Null when the one-argument constructor is used; entities attached then get no session.
     */
    private DaoSession daoSession;

    /**
     * Shared compiled query, created once under this DAO's lock.
     */
    private Query<TypeToGame> gameTypeInfo_TypeToGameListQuery;

    public TypeToGameDao(DaoConfig config) {
        super(config);
    }

    public TypeToGameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat create into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY aliases the SQLite rowid, which updateKeyAfterInsert relies
        // on.
        db.execSQL("CREATE TABLE " + constraint + "'TYPE_TO_GAME' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TYPE_ID' TEXT ," + // 1: typeId
                "'GAME_ID' TEXT ," + // 2: gameId
                "'RETURN_ORDER' INTEGER );"); // 3: returnOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TYPE_TO_GAME'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TypeToGame entity) {
        // Clearing first keeps null fields as NULL; the statement is reused and unbound slots
        // would otherwise keep the last entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the slot NULL so SQLite picks the row id on insert.
            stmt.bindLong(1, id);
        }

        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(2, typeId);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(3, gameId);
        }

        Integer returnOrder = entity.getReturnOrder();
        if (returnOrder != null) {
            stmt.bindLong(4, returnOrder);
        }
    }

    @Override
    protected void attachEntity(TypeToGame entity) {
        super.attachEntity(entity);
        // Runs after the base attach so entities returned by this DAO can resolve relations.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds ID; offset lets the row start later in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TypeToGame readEntity(Cursor cursor, int offset) {
        // Reads four columns starting at offset, keeping SQL NULL as Java null.
        TypeToGame entity = new TypeToGame( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gameId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // returnOrder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TypeToGame entity, int offset) {
        // Refills an existing instance in place; relation caches are kept and checked against the
        // new keys on next access.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGameId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReturnOrder(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(TypeToGame entity, long rowId) {
        // E.g. rowId 12 becomes the entity's id, so later update or delete finds the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TypeToGame entity) {
        // Null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True lets the base class update existing rows of this entity.
        return true;
    }

    /** Internal query to resolve the "typeToGameList" to-many relationship of GameTypeInfo. */
    public List<TypeToGame> _queryGameTypeInfo_TypeToGameList(String typeId) {
        // Locking makes concurrent first calls build only one query.
        synchronized (this) {
            if (gameTypeInfo_TypeToGameListQuery == null) {
                QueryBuilder<TypeToGame> queryBuilder = queryBuilder();
                // eq(null) reserves parameter index 0, which setParameter fills per call.
                queryBuilder.where(Properties.TypeId.eq(null));
                // Ascending RETURN_ORDER; SQLite puts NULL orders first.
                queryBuilder.orderRaw("RETURN_ORDER ASC");
                gameTypeInfo_TypeToGameListQuery = queryBuilder.build();
            }
        }
        // The per-thread copy keeps this call's parameter separate from other threads.
        Query<TypeToGame> query = gameTypeInfo_TypeToGameListQuery.forCurrentThread();
        query.setParameter(0, typeId);
        // Runs the query each time; an empty list when no row has this type id.
        return query.list();
    }

}
