/*
 * Maps TopicToGame onto the TOPIC_TO_GAME table for greenDAO's AbstractDao. The static helpers
 * create and drop the table, bindValues writes an entity's fields to a prepared statement, and
 * readKey and readEntity rebuild entities from cursor columns in the same order. The base class
 * drives these hooks on insert, load and query, then calls attachEntity so each entity gets the
 * DaoSession its relation getters need. Column positions must stay in step across Properties,
 * createTable, bindValues and readEntity. _queryGameTopicInfo_TopicToGameList builds one shared
 * query lazily and binds the topic id on each call.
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
 * DAO for table TOPIC_TO_GAME.
 */
public class TopicToGameDao extends AbstractDao<TopicToGame, Long> {

    public static final String TABLENAME = "TOPIC_TO_GAME";

    /**
     * Properties of entity TopicToGame.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are 0-based and equal the cursor offsets in readEntity; statement binds are
         * 1-based, so ordinal n binds at index n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property TopicId = new Property(1, String.class, "topicId", false, "TOPIC_ID");
        public final static Property GameId = new Property(2, String.class, "gameId", false, "GAME_ID");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property ReturnOrder = new Property(4, Integer.class, "returnOrder", false, "RETURN_ORDER");
    }

    /**
     * Null when built with the one-argument constructor; attachEntity then passes null and
     * entities stay detached.
     */
    private DaoSession daoSession;

    /**
     * Compiled on first use and reused afterwards; creation is guarded by this DAO's lock.
     */
    private Query<TopicToGame> gameTopicInfo_TopicToGameListQuery;

    public TopicToGameDao(DaoConfig config) {
        super(config);
    }

    public TopicToGameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so an existing table is left as
        // is instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID declared INTEGER PRIMARY KEY is the SQLite rowid, which is why updateKeyAfterInsert
        // can copy rowId into it.
        db.execSQL("CREATE TABLE " + constraint + "'TOPIC_TO_GAME' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TOPIC_ID' TEXT ," + // 1: topicId
                "'GAME_ID' TEXT ," + // 2: gameId
                "'TYPE' INTEGER ," + // 3: type
                "'RETURN_ORDER' INTEGER );"); // 4: returnOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TOPIC_TO_GAME'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TopicToGame entity) {
        // The statement is reused; a null field is simply not bound, so without this clear it
        // would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the slot NULL, letting SQLite assign the next row id on insert.
            stmt.bindLong(1, id);
        }

        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(2, topicId);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(3, gameId);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        Integer returnOrder = entity.getReturnOrder();
        if (returnOrder != null) {
            stmt.bindLong(5, returnOrder);
        }
    }

    @Override
    protected void attachEntity(TopicToGame entity) {
        super.attachEntity(entity);
        // Runs after the base attach, so every entity this DAO hands out can resolve relations and
        // run delete, update and refresh.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds ID; offset lets the row start later in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TopicToGame readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps SQL NULL as Java null rather than 0 or an empty string.
        TopicToGame entity = new TopicToGame( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // topicId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gameId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // returnOrder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TopicToGame entity, int offset) {
        // Overwrites every column field of an existing instance; relation caches stay, but their
        // keys are compared again on next access.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTopicId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGameId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setReturnOrder(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(TopicToGame entity, long rowId) {
        // Writes the generated id back, e.g. rowId 7 makes getId() return 7, so the entity can
        // later be updated or deleted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TopicToGame entity) {
        // A null entity yields a null key.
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

    /** Internal query to resolve the "topicToGameList" to-many relationship of GameTopicInfo. */
    public List<TopicToGame> _queryGameTopicInfo_TopicToGameList(String topicId) {
        // Building inside the lock makes concurrent first calls compile only one query.
        synchronized (this) {
            if (gameTopicInfo_TopicToGameListQuery == null) {
                QueryBuilder<TopicToGame> queryBuilder = queryBuilder();
                // eq(null) only creates a placeholder at parameter index 0, filled by setParameter
                // below.
                queryBuilder.where(Properties.TopicId.eq(null));
                // Entries come back by RETURN_ORDER, smallest first; SQLite sorts NULL values
                // ahead of numbers in ascending order.
                queryBuilder.orderRaw("RETURN_ORDER ASC");
                gameTopicInfo_TopicToGameListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter cannot clash
        // with other threads using the shared query.
        Query<TopicToGame> query = gameTopicInfo_TopicToGameListQuery.forCurrentThread();
        query.setParameter(0, topicId);
        // Runs a fresh query every call; an empty list when no row has this topic id.
        return query.list();
    }

}
