/*
 * Row for USER_GAME_GIFT_INFO keyed by gameid with a name and a picture string, plus a to-many
 * list of UserGameToGift rows. The list is fetched through UserGameToGiftDao with this entity's
 * gameid on first access, once a DaoSession has been attached, and kept until
 * resetUserGameToGiftList clears it. delete, update and refresh also need the session, which
 * supplies myDao.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table USER_GAME_GIFT_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class UserGameGiftInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Key of this row and the value passed to the gift-list query.
     */
    private String gameid;
    private String gameName;
    private String minPhoto;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserGameGiftInfoDao myDao;

    /**
     * Null means not loaded yet; filled by the getter and cleared by the reset method.
     */
    private List<UserGameToGift> userGameToGiftList;

    public UserGameGiftInfo() {
    }

    public UserGameGiftInfo(String gameid) {
        this.gameid = gameid;
    }

    public UserGameGiftInfo(String gameid, String gameName, String minPhoto) {
        this.gameid = gameid;
        this.gameName = gameName;
        this.minPhoto = minPhoto;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, detaching the entity.
        myDao = daoSession != null ? daoSession.getUserGameGiftInfoDao() : null;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getMinPhoto() {
        return minPhoto;
    }

    public void setMinPhoto(String minPhoto) {
        this.minPhoto = minPhoto;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<UserGameToGift> getUserGameToGiftList() {
        // Once loaded, the list is returned as is even if gameid changes; call the reset method to
        // requery.
        if (userGameToGiftList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserGameToGiftDao targetDao = daoSession.getUserGameToGiftDao();
            // The query runs outside the lock, so two threads may both query on first access.
            List<UserGameToGift> userGameToGiftListNew = targetDao._queryUserGameGiftInfo_UserGameToGiftList(gameid);
            synchronized (this) {
                // If another thread stored a list meanwhile, that list is kept and this result is
                // dropped, so callers share one instance.
                if (userGameToGiftList == null) {
                    userGameToGiftList = userGameToGiftListNew;
                }
            }
        }
        return userGameToGiftList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetUserGameToGiftList() {
        // Only drops the cached list; no rows change, and the next getter call queries again.
        userGameToGiftList = null;
    }

    public void delete() {
        // delete, update and refresh throw DaoException until the DAO has attached this entity.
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
