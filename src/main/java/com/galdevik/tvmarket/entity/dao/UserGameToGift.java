/*
 * Holds one USER_GAME_TO_GIFT row, linking a user and game to a gift package through
 * giftPackageid, with returnOrder used to sort rows. Once UserGameToGiftDao attaches a DaoSession,
 * the instance can delete, update and refresh itself and lazily load the UserGiftInfo whose key
 * equals giftPackageid, caching it until that id changes. Instances made with new, or deserialized
 * so that the transient fields are empty, are detached and throw DaoException from those calls.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table USER_GAME_TO_GIFT; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class UserGameToGift implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private String userId;
    private String gameid;
    private String gameId;
    private String giftPackageid;
    private Integer returnOrder;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserGameToGiftDao myDao;

    private UserGiftInfo userGiftInfo;
    /**
     * The giftPackageid value that userGiftInfo was loaded for; a mismatch with the current
     * giftPackageid forces a reload.
     */
    private String userGiftInfo__resolvedKey;


    public UserGameToGift() {
    }

    public UserGameToGift(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order UserGameToGiftDao.readEntity reads from the cursor.
     */
    public UserGameToGift(Long id, String userId, String gameid, String gameId, String giftPackageid, Integer returnOrder) {
        this.id = id;
        this.userId = userId;
        this.gameid = gameid;
        this.gameId = gameId;
        this.giftPackageid = giftPackageid;
        this.returnOrder = returnOrder;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the instance: myDao becomes null and delete, update and refresh
        // throw.
        myDao = daoSession != null ? daoSession.getUserGameToGiftDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGiftPackageid() {
        return giftPackageid;
    }

    public void setGiftPackageid(String giftPackageid) {
        this.giftPackageid = giftPackageid;
    }

    public Integer getReturnOrder() {
        return returnOrder;
    }

    public void setReturnOrder(Integer returnOrder) {
        this.returnOrder = returnOrder;
    }

    /** To-one relationship, resolved on first access. */
    public UserGiftInfo getUserGiftInfo() {
        String __key = this.giftPackageid;
        // Example: after loading for package "A", setGiftPackageid("B") makes the keys differ, so
        // the next call loads "B". With giftPackageid null the resolved key is stored as null and
        // this test stays true, so every call goes to the DAO again.
        if (userGiftInfo__resolvedKey == null || !userGiftInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserGiftInfoDao targetDao = daoSession.getUserGiftInfoDao();
            // The load runs outside the lock; only the object and its key are assigned together,
            // so a reader never sees one paired with the other's stale value.
            UserGiftInfo userGiftInfoNew = targetDao.load(__key);
            synchronized (this) {
                userGiftInfo = userGiftInfoNew;
                userGiftInfo__resolvedKey = __key;
            }
        }
        return userGiftInfo;
    }

    public void setUserGiftInfo(UserGiftInfo userGiftInfo) {
        synchronized (this) {
            this.userGiftInfo = userGiftInfo;
            // Keeps the foreign key in step with the object and marks it resolved, so the next
            // getUserGiftInfo returns it without loading; a null argument clears the key as well.
            giftPackageid = userGiftInfo == null ? null : userGiftInfo.getGiftPackageid();
            userGiftInfo__resolvedKey = giftPackageid;
        }
    }

    public void delete() {
        // All three active operations need the DAO set by __setDaoSession; this check gives a
        // DaoException instead of a NullPointerException.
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
