/*
 * Maps UserGameToGift objects to USER_GAME_TO_GIFT, whose key is an autoincrement INTEGER ID.
 * Besides the bind and read steps AbstractDao calls for insert, update and load, it writes the
 * SQLite row id back into a new entity after insert. It also keeps a cached query that lists the
 * link rows for one game sorted by RETURN_ORDER, which resolves the userGameToGiftList relation of
 * UserGameGiftInfo. Properties ordinals, CREATE columns, bind indices and cursor offsets follow
 * one shared order and must change together.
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
 * DAO for table USER_GAME_TO_GIFT.
 */
public class UserGameToGiftDao extends AbstractDao<UserGameToGift, Long> {

    public static final String TABLENAME = "USER_GAME_TO_GIFT";

    /**
     * Properties of entity UserGameToGift.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long key; an entity whose id is null binds nothing here, so SQLite assigns the next row
         * id on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        /**
         * Gameid maps to column GAMEID and GameId to GAME_ID; they are separate columns, and the
         * relation query below filters on GAMEID.
         */
        public final static Property Gameid = new Property(2, String.class, "gameid", false, "GAMEID");
        public final static Property GameId = new Property(3, String.class, "gameId", false, "GAME_ID");
        public final static Property GiftPackageid = new Property(4, String.class, "giftPackageid", false, "GIFT_PACKAGEID");
        public final static Property ReturnOrder = new Property(5, Integer.class, "returnOrder", false, "RETURN_ORDER");
    }

    private DaoSession daoSession;

    /**
     * Built on first use and reused by every later call; creation is guarded by the lock on this
     * DAO.
     */
    private Query<UserGameToGift> userGameGiftInfo_UserGameToGiftListQuery;

    public UserGameToGiftDao(DaoConfig config) {
        super(config);
    }

    public UserGameToGiftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite does not hand out the row id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "'USER_GAME_TO_GIFT' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_ID' TEXT ," + // 1: userId
                "'GAMEID' TEXT ," + // 2: gameid
                "'GAME_ID' TEXT ," + // 3: gameId
                "'GIFT_PACKAGEID' TEXT ," + // 4: giftPackageid
                "'RETURN_ORDER' INTEGER );"); // 5: returnOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_GAME_TO_GIFT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserGameToGift entity) {
        // The statement is reused, so clearing first turns each null field skipped below into SQL
        // NULL instead of a leftover value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String gameid = entity.getGameid();
        if (gameid != null) {
            stmt.bindString(3, gameid);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(4, gameId);
        }

        String giftPackageid = entity.getGiftPackageid();
        if (giftPackageid != null) {
            stmt.bindString(5, giftPackageid);
        }

        Integer returnOrder = entity.getReturnOrder();
        if (returnOrder != null) {
            // bindLong widens the Integer; it is read back with getInt at offset + 5.
            stmt.bindLong(6, returnOrder);
        }
    }

    @Override
    protected void attachEntity(UserGameToGift entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which lets joined
        // queries place it after other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserGameToGift readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because the primitive getters cannot return
        // null; this keeps a NULL column as a null field.
        UserGameToGift entity = new UserGameToGift( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gameid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gameId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // giftPackageid
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // returnOrder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserGameToGift entity, int offset) {
        // Overwrites every field of an existing object, so a NULL column clears the matching
        // field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGameid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGameId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGiftPackageid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReturnOrder(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(UserGameToGift entity, long rowId) {
        // Example: inserting an entity with a null id that SQLite stores as row 12 sets its id to
        // 12 and returns 12 as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserGameToGift entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets AbstractDao write into the entity, as updateKeyAfterInsert does with setId.
        return true;
    }

    /** Internal query to resolve the "userGameToGiftList" to-many relationship of UserGameGiftInfo. */
    public List<UserGameToGift> _queryUserGameGiftInfo_UserGameToGiftList(String gameid) {
        synchronized (this) {
            // Tested under the lock so concurrent first calls build only one query.
            if (userGameGiftInfo_UserGameToGiftListQuery == null) {
                QueryBuilder<UserGameToGift> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0; the real gameid is set on each call.
                queryBuilder.where(Properties.Gameid.eq(null));
                // In SQLite ascending order, rows whose RETURN_ORDER is NULL come first.
                queryBuilder.orderRaw("RETURN_ORDER ASC");
                userGameGiftInfo_UserGameToGiftListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting parameter 0 does not change
        // the value another thread is using. Example: gameid "g1" returns every row with GAMEID =
        // 'g1', or an empty list if there are none.
        Query<UserGameToGift> query = userGameGiftInfo_UserGameToGiftListQuery.forCurrentThread();
        query.setParameter(0, gameid);
        return query.list();
    }

}
