/*
 * Holds one game's gift-info row and, once attached to a DaoSession, lazily loads its GiftInfo
 * list by gameid and forwards delete, update and refresh to GameGiftInfoDao. The session and DAO
 * fields are set together by __setDaoSession and are transient, so an instance made with new or by
 * deserialization is detached and those calls throw DaoException until a DAO attaches it.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table GAME_GIFT_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class GameGiftInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String gameid;
    private String gameName;
    private String minPhoto;
    private String packageName;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GameGiftInfoDao myDao;

    /**
     * Cache of the related gifts: null means not loaded yet, while an empty list is a loaded
     * result and is not queried again.
     */
    private List<GiftInfo> giftData;

    public GameGiftInfo() {
    }

    public GameGiftInfo(String gameid) {
        this.gameid = gameid;
    }

    public GameGiftInfo(String gameid, String gameName, String minPhoto, String packageName) {
        this.gameid = gameid;
        this.gameName = gameName;
        this.minPhoto = minPhoto;
        this.packageName = packageName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao as well, so relation loading and the active calls fail alike
        // on a detached entity.
        myDao = daoSession != null ? daoSession.getGameGiftInfoDao() : null;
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

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<GiftInfo> getGiftData() {
        if (giftData == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GiftInfoDao targetDao = daoSession.getGiftInfoDao();
            // The query runs outside the lock so a database read does not block other threads; two
            // concurrent first calls may both query, but only the first stored list is kept and
            // both return it.
            List<GiftInfo> giftDataNew = targetDao._queryGameGiftInfo_GiftData(gameid);
            synchronized (this) {
                if (giftData == null) {
                    giftData = giftDataNew;
                }
            }
        }
        return giftData;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGiftData() {
        // Synchronized like the store in getGiftData so a reset and a concurrent store do not
        // interleave; the next getGiftData queries again.
        giftData = null;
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
