/*
 * Maps Extramap objects to rows of the EXTRAMAP table and back for greenDAO, which calls the
 * overridden hooks: bindValues fills insert and update statements, readKey and the readEntity
 * overloads rebuild objects from cursor rows, and updateKeyAfterInsert copies the SQLite-assigned
 * row ID into the entity. attachEntity hands each entity this DAO's session.
 * _queryActionUrl_Extramap serves the ActionUrl-to-Extramap one-to-many link by matching the
 * ACTION_URL_ID text column. Property ordinals, CREATE TABLE column order, bind positions and
 * cursor offsets must change together.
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
 * DAO for table EXTRAMAP.
 */
public class ExtramapDao extends AbstractDao<Extramap, Long> {

    public static final String TABLENAME = "EXTRAMAP";

    /**
     * Properties of entity Extramap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key; each ordinal is the property's cursor offset in
         * readEntity and, plus one, its bind position in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property ActionUrlId = new Property(4, String.class, "actionUrlId", false, "ACTION_URL_ID");
    }

    /**
     * Stays null with the single-argument constructor, so attached entities then get no session.
     */
    private DaoSession daoSession;

    /**
     * Built on the first relation lookup and then reused; creation is guarded by this DAO's
     * monitor.
     */
    private Query<Extramap> actionUrl_ExtramapQuery;

    public ExtramapDao(DaoConfig config) {
        super(config);
    }

    public ExtramapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EXTRAMAP' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'KEY' TEXT ," + // 1: key
                "'VALUE' TEXT ," + // 2: value
                "'TYPE' TEXT ," + // 3: type
                "'ACTION_URL_ID' TEXT );"); // 4: actionUrlId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EXTRAMAP'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Extramap entity) {
        // Null fields are skipped below, so this clear is what turns them into NULL instead of the
        // previous entity's value in a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves ID unbound (NULL), so the INTEGER PRIMARY KEY AUTOINCREMENT column gets
        // a new row ID from SQLite on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String actionUrlId = entity.getActionUrlId();
        if (actionUrlId != null) {
            stmt.bindString(5, actionUrlId);
        }
    }

    @Override
    protected void attachEntity(Extramap entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; a NULL ID yields null rather
        // than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Extramap readEntity(Cursor cursor, int offset) {
        Extramap entity = new Extramap( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // actionUrlId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Extramap entity, int offset) {
        // Overwrites every field in place; a NULL column sets its field to null rather than
        // keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActionUrlId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(Extramap entity, long rowId) {
        // The row ID SQLite returned becomes the entity's id, so an entity inserted with a null id
        // comes back holding its new key, for example 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Extramap entity) {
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

    /** Internal query to resolve the "extramap" to-many relationship of ActionUrl. */
    public List<Extramap> _queryActionUrl_Extramap(String actionUrlId) {
        synchronized (this) {
            if (actionUrl_ExtramapQuery == null) {
                QueryBuilder<Extramap> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ActionUrlId.eq(null));
                actionUrl_ExtramapQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance of the cached query, so binding
        // actionUrlId as parameter 0, the value of the single ACTION_URL_ID condition, cannot race
        // with another thread.
        Query<Extramap> query = actionUrl_ExtramapQuery.forCurrentThread();
        query.setParameter(0, actionUrlId);
        return query.list();
    }

}
