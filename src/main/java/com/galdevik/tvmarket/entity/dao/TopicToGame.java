/*
 * Row of the TOPIC_TO_GAME link table that ties a topic id to a game id, with a type and a sort
 * position, plus lazily loaded to-one links to GameInfo, GameTopicInfo and ThirdGameInfo.
 * TopicToGameDao builds instances from cursor rows and, on attach, hands over a DaoSession through
 * __setDaoSession. Until then, relation loading and delete, update and refresh throw DaoException.
 * Each relation getter loads its target by the current foreign key and remembers that key, so a
 * later key change forces a reload. GameInfo and ThirdGameInfo share gameId, so setting either one
 * changes the key the other is compared against.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table TOPIC_TO_GAME; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class TopicToGame implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primary key; null until inserted, when TopicToGameDao copies the SQLite row id into it.
     */
    private Long id;
    /**
     * Foreign key for getGameTopicInfo, and the column TopicToGameDao filters on when listing a
     * topic's entries.
     */
    private String topicId;
    /**
     * Foreign key read by both getGameInfo and getThirdGameInfo.
     */
    private String gameId;
    private Integer type;
    /**
     * Sort key; the topic list query returns rows by RETURN_ORDER ascending.
     */
    private Integer returnOrder;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TopicToGameDao myDao;

    private GameInfo gameInfo;
    /**
     * The gameId that gameInfo was loaded for; null means nothing loaded. It is not transient, so
     * after deserialization the cached object is still returned while gameId is unchanged, even
     * with no session.
     */
    private String gameInfo__resolvedKey;

    private GameTopicInfo gameTopicInfo;
    private String gameTopicInfo__resolvedKey;

    private ThirdGameInfo thirdGameInfo;
    /**
     * Cached apart from gameInfo, although both are keyed by gameId.
     */
    private String thirdGameInfo__resolvedKey;


    public TopicToGame() {
    }

    public TopicToGame(Long id) {
        this.id = id;
    }

    public TopicToGame(Long id, String topicId, String gameId, Integer type, Integer returnOrder) {
        this.id = id;
        this.topicId = topicId;
        this.gameId = gameId;
        this.type = type;
        this.returnOrder = returnOrder;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is derived from the session, so passing null detaches the entity and the active
        // methods below throw.
        myDao = daoSession != null ? daoSession.getTopicToGameDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getReturnOrder() {
        return returnOrder;
    }

    public void setReturnOrder(Integer returnOrder) {
        this.returnOrder = returnOrder;
    }

    /** To-one relationship, resolved on first access. */
    public GameInfo getGameInfo() {
        // The key is read once, so the compare, the load and the cache all use the same value.
        String __key = this.gameId;
        // Reload when nothing is cached or gameId changed since; e.g. cached for "g1", gameId now
        // "g2", so "g2" is loaded. With gameId null this check always passes and every call goes
        // to the DAO.
        if (gameInfo__resolvedKey == null || !gameInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GameInfoDao targetDao = daoSession.getGameInfoDao();
            // The load runs outside the lock; only the paired assignments are guarded so value and
            // key change together.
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
            // Rewrites gameId and marks it resolved, so the next getGameInfo returns this object
            // with no query; getThirdGameInfo will reload unless its cached key equals the new id.
            gameId = gameInfo == null ? null : gameInfo.getGameId();
            gameInfo__resolvedKey = gameId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public GameTopicInfo getGameTopicInfo() {
        String __key = this.topicId;
        if (gameTopicInfo__resolvedKey == null || !gameTopicInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GameTopicInfoDao targetDao = daoSession.getGameTopicInfoDao();
            GameTopicInfo gameTopicInfoNew = targetDao.load(__key);
            synchronized (this) {
                gameTopicInfo = gameTopicInfoNew;
                gameTopicInfo__resolvedKey = __key;
            }
        }
        return gameTopicInfo;
    }

    public void setGameTopicInfo(GameTopicInfo gameTopicInfo) {
        synchronized (this) {
            this.gameTopicInfo = gameTopicInfo;
            // The key comes from the given object; null clears topicId.
            topicId = gameTopicInfo == null ? null : gameTopicInfo.getTopicId();
            gameTopicInfo__resolvedKey = topicId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ThirdGameInfo getThirdGameInfo() {
        String __key = this.gameId;
        if (thirdGameInfo__resolvedKey == null || !thirdGameInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ThirdGameInfoDao targetDao = daoSession.getThirdGameInfoDao();
            ThirdGameInfo thirdGameInfoNew = targetDao.load(__key);
            synchronized (this) {
                thirdGameInfo = thirdGameInfoNew;
                thirdGameInfo__resolvedKey = __key;
            }
        }
        return thirdGameInfo;
    }

    public void setThirdGameInfo(ThirdGameInfo thirdGameInfo) {
        synchronized (this) {
            this.thirdGameInfo = thirdGameInfo;
            // Shares gameId with setGameInfo, so afterwards getGameInfo reloads unless its cached
            // key equals the new id.
            gameId = thirdGameInfo == null ? null : thirdGameInfo.getGameId();
            thirdGameInfo__resolvedKey = gameId;
        }
    }

    public void delete() {
        // delete, update and refresh all need an attached entity; a fresh or deserialized instance
        // has no DAO.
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
