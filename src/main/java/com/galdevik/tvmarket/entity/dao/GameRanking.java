/*
 * Holds one row of GAME_RANKING: an auto-assigned id, a type, a returnOrder and a gameId that is
 * also the key into GameInfo. An instance becomes attached when GameRankingDao hands it a
 * DaoSession. From then on, getGameInfo can load the related GameInfo, and delete, update and
 * refresh pass the entity to its own DAO. A detached instance, such as one built by a constructor,
 * keeps its field values but throws DaoException from every call that needs the session.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table GAME_RANKING; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class GameRanking implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private Integer type;
    private String gameId;
    private Integer returnOrder;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GameRankingDao myDao;

    private GameInfo gameInfo;
    /**
     * Holds the gameId for which gameInfo was last loaded or set; getGameInfo compares it with the
     * current gameId to decide whether the cached object is stale.
     */
    private String gameInfo__resolvedKey;


    public GameRanking() {
    }

    public GameRanking(Long id) {
        this.id = id;
    }

    public GameRanking(Long id, Integer type, String gameId, Integer returnOrder) {
        this.id = id;
        this.type = type;
        this.gameId = gameId;
        this.returnOrder = returnOrder;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so detaching makes delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getGameRankingDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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
        // Reloads whenever gameId has changed since the last resolve: resolved for "a", then
        // setGameId("b") forces a new load. While gameId is null, both sides are null and every
        // call goes back to the DAO.
        if (gameInfo__resolvedKey == null || !gameInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GameInfoDao targetDao = daoSession.getGameInfoDao();
            GameInfo gameInfoNew = targetDao.load(__key);
            // The load runs outside the lock; the lock only keeps the object and its key written
            // as a pair, so another thread never sees one without the other.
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
            // Keeps gameId in step with the given object and marks it resolved, so the next
            // getGameInfo returns this object without loading.
            gameId = gameInfo == null ? null : gameInfo.getGameId();
            gameInfo__resolvedKey = gameId;
        }
    }

    public void delete() {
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
