/*
 * Maps ActionUrl to the ACTION_URL table through greenDAO's AbstractDao, with the text adId as
 * primary key. Rows are written by binding the six fields in column order and read back by cursor
 * position. Because of that, createTable, Properties, bindValues and both readEntity methods must
 * keep one column order: adId, action, packageName, className, url, type. Entities read through
 * this DAO are attached to the session given to the two-argument constructor, which is what lets
 * ActionUrl load its Extramap list and run its own delete, update and refresh.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table ACTION_URL.
 */
public class ActionUrlDao extends AbstractDao<ActionUrl, String> {

    public static final String TABLENAME = "ACTION_URL";

    /**
     * Properties of entity ActionUrl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; the
         * ordinal matches the column's position in createTable and in the cursor offsets below.
         */
        public final static Property AdId = new Property(0, String.class, "adId", true, "AD_ID");
        public final static Property Action = new Property(1, String.class, "action", false, "ACTION");
        public final static Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property ClassName = new Property(3, String.class, "className", false, "CLASS_NAME");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity then passes null on,
     * leaving every loaded entity detached.
     */
    private DaoSession daoSession;


    public ActionUrlDao(DaoConfig config) {
        super(config);
    }

    public ActionUrlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'ACTION_URL' (...),
        // so running it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ACTION_URL' (" + //
                "'AD_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: adId
                "'ACTION' TEXT ," + // 1: action
                "'PACKAGE_NAME' TEXT ," + // 2: packageName
                "'CLASS_NAME' TEXT ," + // 3: className
                "'URL' TEXT ," + // 4: url
                "'TYPE' INTEGER );"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACTION_URL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ActionUrl entity) {
        // The statement is reused between entities, so old bindings are cleared first; a null
        // field is then simply left unbound and written as NULL, where otherwise the previous
        // entity's value would stay bound.
        stmt.clearBindings();

        String adId = entity.getAdId();
        if (adId != null) {
            // Bind indexes are 1-based while property ordinals are 0-based, so ordinal n binds at
            // n + 1: adId at 1, url at 5, type at 6.
            stmt.bindString(1, adId);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(2, action);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(3, packageName);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(4, className);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        Integer type = entity.getType();
        if (type != null) {
            // The Integer is widened to long for bindLong and lands in the INTEGER column.
            stmt.bindLong(6, type);
        }
    }

    @Override
    protected void attachEntity(ActionUrl entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ActionUrl readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before reading, so a SQL NULL comes back as a null
        // field; with offset 3, for example, adId is read from column 3 and type from column 8.
        ActionUrl entity = new ActionUrl( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // adId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // action
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // packageName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // className
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActionUrl entity, int offset) {
        // Fills an existing instance in place from the row; the cached Extramap list is not
        // touched, so it stays stale until resetExtramap.
        entity.setAdId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAction(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPackageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    @Override
    protected String updateKeyAfterInsert(ActionUrl entity, long rowId) {
        // The key is the adId text set before insert, so the SQLite rowId passed in is ignored.
        return entity.getAdId();
    }

    @Override
    public String getKey(ActionUrl entity) {
        if(entity != null) {
            // A null entity yields a null key instead of throwing.
            return entity.getAdId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
