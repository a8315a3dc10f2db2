/*
 * Maps GameTypeInfo to table GAME_TYPE_INFO for AbstractDao. createTable and dropTable manage the
 * schema, and bindValues writes an entity's four fields into the statement's positional
 * parameters. readEntity builds or refills an entity from cursor columns, and attachEntity hands
 * the session to each entity the DAO attaches. The key is the caller-supplied typeId string, so
 * inserts never assign it, and column order, Properties ordinals, bind indexes and cursor offsets
 * must all stay aligned.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table GAME_TYPE_INFO.
 */
public class GameTypeInfoDao extends AbstractDao<GameTypeInfo, String> {

    public static final String TABLENAME = "GAME_TYPE_INFO";

    /**
     * Properties of entity GameTypeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks typeId as the primary key; a property with ordinal n
         * is read at cursor offset+n and bound at parameter n+1.
         */
        public final static Property TypeId = new Property(0, String.class, "typeId", true, "TYPE_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property OrderNum = new Property(3, Integer.class, "orderNum", false, "ORDER_NUM");
    }

    private DaoSession daoSession;


    public GameTypeInfoDao(DaoConfig config) {
        super(config);
    }

    public GameTypeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GAME_TYPE_INFO' (" + //
                "'TYPE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: typeId
                "'NAME' TEXT ," + // 1: name
                "'ICON' TEXT ," + // 2: icon
                "'ORDER_NUM' INTEGER );"); // 3: orderNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAME_TYPE_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GameTypeInfo entity) {
        // The statement is reused across entities, so clearing is needed: a null field skips its
        // bind below and is then written as NULL instead of the previous entity's value.
        stmt.clearBindings();

        String typeId = entity.getTypeId();
        if (typeId != null) {
            // A null typeId leaves parameter 1 NULL, which the NOT NULL primary key makes SQLite
            // reject.
            stmt.bindString(1, typeId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }

        Integer orderNum = entity.getOrderNum();
        if (orderNum != null) {
            // The Integer is unboxed and widened to long for the INTEGER column; a null orderNum
            // stays NULL.
            stmt.bindLong(4, orderNum);
        }
    }

    @Override
    protected void attachEntity(GameTypeInfo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query on this
        // table; a NULL cell yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GameTypeInfo readEntity(Cursor cursor, int offset) {
        GameTypeInfo entity = new GameTypeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // typeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // orderNum
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameTypeInfo entity, int offset) {
        entity.setTypeId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderNum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected String updateKeyAfterInsert(GameTypeInfo entity, long rowId) {
        // The key is the entity's own typeId, so the SQLite rowId is ignored and the entity is
        // left unchanged.
        return entity.getTypeId();
    }

    @Override
    public String getKey(GameTypeInfo entity) {
        if(entity != null) {
            return entity.getTypeId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
