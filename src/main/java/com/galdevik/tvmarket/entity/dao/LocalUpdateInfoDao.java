/*
 * Maps LocalUpdateInfo objects to rows of the LOCAL_UPDATE_INFO table through greenDAO's
 * AbstractDao, keyed by the text column LOCAL_UNIQUE_ID. The static createTable and dropTable
 * manage the schema. bindValues writes an entity into statement parameters 1 to 5, and the two
 * readEntity overloads read the same five columns back from a cursor offset. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets must therefore
 * stay in the same order. attachEntity hands the DAO's session to every entity the DAO attaches.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table LOCAL_UPDATE_INFO.
 */
public class LocalUpdateInfoDao extends AbstractDao<LocalUpdateInfo, String> {

    /**
     * The same name is also written literally into the SQL of createTable and dropTable, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "LOCAL_UPDATE_INFO";

    /**
     * Properties of entity LocalUpdateInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key; each ordinal equals the cursor
         * offset used for that column in readKey and readEntity.
         */
        public final static Property LocalUniqueId = new Property(0, String.class, "localUniqueId", true, "LOCAL_UNIQUE_ID");
        public final static Property LocalName = new Property(1, String.class, "localName", false, "LOCAL_NAME");
        public final static Property LocalSubId = new Property(2, String.class, "localSubId", false, "LOCAL_SUB_ID");
        /**
         * Stored as an SQLite INTEGER and read back with getLong, so the full long range
         * round-trips.
         */
        public final static Property LocalUpdateTime = new Property(3, Long.class, "localUpdateTime", false, "LOCAL_UPDATE_TIME");
        public final static Property LocalState = new Property(4, Integer.class, "localState", false, "LOCAL_STATE");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity passes null to each entity.
     */
    private DaoSession daoSession;


    public LocalUpdateInfoDao(DaoConfig config) {
        super(config);
    }

    public LocalUpdateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true a second call on an existing table does nothing; with false the
        // CREATE fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'LOCAL_UPDATE_INFO' (" + //
                "'LOCAL_UNIQUE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: localUniqueId
                "'LOCAL_NAME' TEXT ," + // 1: localName
                "'LOCAL_SUB_ID' TEXT ," + // 2: localSubId
                "'LOCAL_UPDATE_TIME' INTEGER ," + // 3: localUpdateTime
                "'LOCAL_STATE' INTEGER );"); // 4: localState
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_UPDATE_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalUpdateInfo entity) {
        // The statement is reused between entities and a null field skips its bind, so without
        // clearing, a stale value from the previous entity would be written instead of NULL.
        stmt.clearBindings();

        // A null key leaves parameter 1 unbound (NULL), which the PRIMARY KEY NOT NULL column
        // rejects, so such an entity cannot be inserted.
        String localUniqueId = entity.getLocalUniqueId();
        if (localUniqueId != null) {
            stmt.bindString(1, localUniqueId);
        }

        String localName = entity.getLocalName();
        if (localName != null) {
            stmt.bindString(2, localName);
        }

        String localSubId = entity.getLocalSubId();
        if (localSubId != null) {
            stmt.bindString(3, localSubId);
        }

        Long localUpdateTime = entity.getLocalUpdateTime();
        if (localUpdateTime != null) {
            stmt.bindLong(4, localUpdateTime);
        }

        Integer localState = entity.getLocalState();
        if (localState != null) {
            // The Integer is widened to long for bindLong; getInt in readEntity narrows it back.
            stmt.bindLong(5, localState);
        }
    }

    @Override
    protected void attachEntity(LocalUpdateInfo entity) {
        super.attachEntity(entity);
        // Runs after the superclass has registered the entity, so the entity gets its session at
        // the point the DAO attaches it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset + 0 lets the same reader work when this table's columns start later in a wider
        // joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public LocalUpdateInfo readEntity(Cursor cursor, int offset) {
        LocalUpdateInfo entity = new LocalUpdateInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // localUniqueId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // localName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // localSubId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // localUpdateTime
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // localState
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalUpdateInfo entity, int offset) {
        // Used to refresh an existing object in place: every field, including the key, is
        // overwritten from the row, and NULL columns become null fields.
        entity.setLocalUniqueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLocalName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalSubId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLocalState(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    protected String updateKeyAfterInsert(LocalUpdateInfo entity, long rowId) {
        // The text key is not assigned by SQLite, so rowId is ignored and the entity's own key is
        // returned unchanged.
        return entity.getLocalUniqueId();
    }

    @Override
    public String getKey(LocalUpdateInfo entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getLocalUniqueId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true permits update calls for this entity type.
        return true;
    }

}
