/*
 * Maps SCREEN_SHOT_INFO rows to ScreenShotInfo objects for greenDAO, with a Long key that SQLite
 * assigns on insert. Writes go through bindValues and reads through the readEntity pair, while
 * updateKeyAfterInsert copies the new rowid back into the object. It also returns all screenshots
 * for one game id through a query built once and then shared by every thread. Column order in
 * createTable, the Properties ordinals, cursor offsets and the one-based bind indexes must stay in
 * step.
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
 * DAO for table SCREEN_SHOT_INFO.
 */
public class ScreenShotInfoDao extends AbstractDao<ScreenShotInfo, Long> {

    public static final String TABLENAME = "SCREEN_SHOT_INFO";

    /**
     * Properties of entity ScreenShotInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property GameId = new Property(1, String.class, "gameId", false, "GAME_ID");
        public final static Property PhotoUrl = new Property(2, String.class, "photoUrl", false, "PHOTO_URL");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
    }

    private DaoSession daoSession;

    /**
     * Built on first use in _queryGameInfo_Imgs and reused after that; created under this DAO's
     * lock.
     */
    private Query<ScreenShotInfo> gameInfo_ImgsQuery;

    public ScreenShotInfoDao(DaoConfig config) {
        super(config);
    }

    public ScreenShotInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is the row's rowid in SQLite, and AUTOINCREMENT keeps ids
        // of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "'SCREEN_SHOT_INFO' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GAME_ID' TEXT ," + // 1: gameId
                "'PHOTO_URL' TEXT ," + // 2: photoUrl
                "'TYPE' INTEGER );"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SCREEN_SHOT_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ScreenShotInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite picks the next id on insert; a set id is written as
        // given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(3, photoUrl);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
    }

    @Override
    protected void attachEntity(ScreenShotInfo entity) {
        super.attachEntity(entity);
        // Hands over this DAO's session so the entity's delete, update and refresh work; with the
        // one-argument constructor the session is null and the entity stays detached.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ScreenShotInfo readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so the same code serves rows where this entity's
        // columns do not start at zero; NULL columns become null fields.
        ScreenShotInfo entity = new ScreenShotInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photoUrl
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScreenShotInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhotoUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(ScreenShotInfo entity, long rowId) {
        // Copies the generated rowid into the entity, e.g. inserting one with a null id that lands
        // in rowid 12 leaves getId() returning 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScreenShotInfo entity) {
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

    /** Internal query to resolve the "imgs" to-many relationship of GameInfo. */
    public List<ScreenShotInfo> _queryGameInfo_Imgs(String gameId) {
        // Building under the lock means two threads arriving together still create the query just
        // once.
        synchronized (this) {
            if (gameInfo_ImgsQuery == null) {
                QueryBuilder<ScreenShotInfo> queryBuilder = queryBuilder();
                // The null is only the starting value of parameter 0; every call replaces it with
                // the requested game id.
                queryBuilder.where(Properties.GameId.eq(null));
                gameInfo_ImgsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // cannot disturb the same query on another thread.
        Query<ScreenShotInfo> query = gameInfo_ImgsQuery.forCurrentThread();
        query.setParameter(0, gameId);
        return query.list();
    }

}
