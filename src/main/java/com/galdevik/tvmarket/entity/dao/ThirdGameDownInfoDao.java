/*
 * Maps THIRD_GAME_DOWN_INFO rows to ThirdGameDownInfo objects for greenDAO, with a Long key SQLite
 * generates on insert. bindValues writes the six columns into statements, the readEntity pair
 * reads them back, and updateKeyAfterInsert stores the new rowid in the object. For a given game
 * id it lists the matching rows through one lazily built query shared across threads, which
 * ThirdGameInfo uses to fill its download list. The ordinals in Properties, the CREATE TABLE
 * order, cursor offsets and bind indexes plus one must all line up.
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
 * DAO for table THIRD_GAME_DOWN_INFO.
 */
public class ThirdGameDownInfoDao extends AbstractDao<ThirdGameDownInfo, Long> {

    public static final String TABLENAME = "THIRD_GAME_DOWN_INFO";

    /**
     * Properties of entity ThirdGameDownInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name; Id
         * is the only key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property GameId = new Property(1, String.class, "gameId", false, "GAME_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property LogoUrl = new Property(3, String.class, "logoUrl", false, "LOGO_URL");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Remark = new Property(5, String.class, "remark", false, "REMARK");
    }

    /**
     * Passed to entities in attachEntity; null when built with the one-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Created lazily by _queryThirdGameInfo_DownloadInfo under this DAO's lock and reused
     * afterwards.
     */
    private Query<ThirdGameDownInfo> thirdGameInfo_DownloadInfoQuery;

    public ThirdGameDownInfoDao(DaoConfig config) {
        super(config);
    }

    public ThirdGameDownInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY is the rowid, and AUTOINCREMENT stops SQLite from reusing ids
        // of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'THIRD_GAME_DOWN_INFO' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GAME_ID' TEXT ," + // 1: gameId
                "'NAME' TEXT ," + // 2: name
                "'LOGO_URL' TEXT ," + // 3: logoUrl
                "'URL' TEXT ," + // 4: url
                "'REMARK' TEXT );"); // 5: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'THIRD_GAME_DOWN_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ThirdGameDownInfo entity) {
        // Clearing first matters because the statement can be reused; skipped null fields are then
        // stored as SQL NULL and not as values left from an earlier entity.
        stmt.clearBindings();

        // A null id stays unbound so SQLite assigns one; otherwise the given id is written.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            stmt.bindString(4, logoUrl);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        // Bind indexes are ordinal plus one, e.g. REMARK with ordinal 5 binds at index 6.
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
    }

    @Override
    protected void attachEntity(ThirdGameDownInfo entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session so its own delete, update and refresh can reach the
        // DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ThirdGameDownInfo readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row; each isNull check keeps SQL
        // NULL as a null field.
        ThirdGameDownInfo entity = new ThirdGameDownInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logoUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ThirdGameDownInfo entity, int offset) {
        // Refills an existing object, key included, so it can be refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogoUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(ThirdGameDownInfo entity, long rowId) {
        // Writes the generated rowid into the entity, e.g. a row inserted as rowid 5 gives the
        // entity id 5, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ThirdGameDownInfo entity) {
        // A null entity yields a null key rather than an exception.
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

    /** Internal query to resolve the "downloadInfo" to-many relationship of ThirdGameInfo. */
    public List<ThirdGameDownInfo> _queryThirdGameInfo_DownloadInfo(String gameId) {
        // The lock ensures concurrent first calls build the query only once.
        synchronized (this) {
            if (thirdGameInfo_DownloadInfoQuery == null) {
                QueryBuilder<ThirdGameDownInfo> queryBuilder = queryBuilder();
                // The null is a starting value for parameter 0, replaced on each call by
                // setParameter.
                queryBuilder.where(Properties.GameId.eq(null));
                thirdGameInfo_DownloadInfoQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread instance, so setting the parameter does not clash
        // with other threads using the same query.
        Query<ThirdGameDownInfo> query = thirdGameInfo_DownloadInfoQuery.forCurrentThread();
        query.setParameter(0, gameId);
        // Returns every row whose GAME_ID equals gameId, or an empty list when none do; a null
        // gameId matches nothing, since SQL equality with NULL is never true.
        return query.list();
    }

}
