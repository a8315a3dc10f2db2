/*
 * Row of TYPE_TO_GAME linking a type id to a game id with a sort position, with lazily loaded
 * to-one links to GameInfo by gameId and GameTypeInfo by typeId. TypeToGameDao creates instances
 * and attaches a DaoSession via __setDaoSession; without one, relation loading and delete, update
 * and refresh throw DaoException. Each getter caches its target together with the key it was
 * loaded for and reloads only when the foreign key has changed, while the relation setters write
 * the key and the cache together.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table TYPE_TO_GAME; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class TypeToGame implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    /**
     * Foreign key for getGameTypeInfo and the column TypeToGameDao filters on when listing a
     * type's entries.
     */
    private String typeId;
    private String gameId;
    /**
     * Order within a type's list; the DAO query sorts ascending on it.
     */
    private Integer returnOrder;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TypeToGameDao myDao;

    private GameInfo gameInfo;
    /**
     * The gameId that gameInfo was loaded for; null means not loaded. Not transient, so a
     * deserialized copy still returns the cached object while gameId is unchanged.
     */
    private String gameInfo__resolvedKey;

    private GameTypeInfo gameTypeInfo;
    private String gameTypeInfo__resolvedKey;


    public TypeToGame() {
    }

    public TypeToGame(Long id) {
        this.id = id;
    }

    public TypeToGame(Long id, String typeId, String gameId, Integer returnOrder) {
        this.id = id;
        this.typeId = typeId;
        this.gameId = gameId;
        this.returnOrder = returnOrder;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao too, detaching the entity from delete, update and refresh.
        myDao = daoSession != null ? daoSession.getTypeToGameDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public Integer getReturnOrder() {
        return returnOrder;
    }

    public void setReturnOrder(Integer returnOrder) {
        this.returnOrder = returnOrder;
    }

    /** To-one relationship, resolved on first access. */
    public GameInfo getGameInfo() {
        String __key = this.gameId;
        // E.g. cached for "a", then setGameId("b"): the next call loads "b". A null gameId always
        // goes to the DAO.
        if (gameInfo__resolvedKey == null || !gameInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GameInfoDao targetDao = daoSession.getGameInfoDao();
            // Loaded outside the lock; only the paired assignments are guarded so value and key
            // stay matched.
            GameInfo gameInfoNew = targetDao.load(__key);
            synchronized (this) {
                gameInfo = gameInfoNew;
                gameInfo__resolvedKey = __key;
            }
        }
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        synchronized (this) {
            this.gameInfo = gameInfo;
            // resolvedKey equals the new gameId, so the next getGameInfo returns this object with
            // no query; null clears gameId.
            gameId = gameInfo == null ? null : gameInfo.getGameId();
            gameInfo__resolvedKey = gameId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public GameTypeInfo getGameTypeInfo() {
        String __key = this.typeId;
        // Same key check as getGameInfo, driven by typeId.
        if (gameTypeInfo__resolvedKey == null || !gameTypeInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GameTypeInfoDao targetDao = daoSession.getGameTypeInfoDao();
            GameTypeInfo gameTypeInfoNew = targetDao.load(__key);
            synchronized (this) {
                gameTypeInfo = gameTypeInfoNew;
                gameTypeInfo__resolvedKey = __key;
            }
        }
        return gameTypeInfo;
    }

    public void setGameTypeInfo(GameTypeInfo gameTypeInfo) {
        synchronized (this) {
            this.gameTypeInfo = gameTypeInfo;
            // The key comes from the given object; null clears typeId.
            typeId = gameTypeInfo == null ? null : gameTypeInfo.getTypeId();
            gameTypeInfo__resolvedKey = typeId;
        }
    }

    public void delete() {
        // A new or deserialized instance has no DAO until the DAO attaches it, so these calls
        // throw until then.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
