/*
 * Holds one THIRD_GAME_INFO row keyed by a text gameId, plus a list of its ThirdGameDownInfo rows
 * that is loaded on the first getDownloadInfo call. That call queries ThirdGameDownInfoDao through
 * the attached DaoSession and caches the result until resetDownloadInfo clears it. delete, update
 * and refresh go through ThirdGameInfoDao and need an attached session. Session and DAO are
 * transient, but the cached list is not, so a serialized copy carries its loaded list without a
 * session.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table THIRD_GAME_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class ThirdGameInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primary key, to be set by the caller before insert; also the value download rows are matched
     * on.
     */
    private String gameId;
    private String gameName;
    private String packageName;
    private String minPhoto;
    private Long gameSize;
    private Integer downloadCount;
    private Double startLevel;
    private String remark;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ThirdGameInfoDao myDao;

    /**
     * Null means not yet loaded; once set, later changes to the download table are not seen until
     * resetDownloadInfo is called.
     */
    private List<ThirdGameDownInfo> downloadInfo;

    public ThirdGameInfo() {
    }

    public ThirdGameInfo(String gameId) {
        this.gameId = gameId;
    }

    public ThirdGameInfo(String gameId, String gameName, String packageName, String minPhoto, Long gameSize, Integer downloadCount, Double startLevel, String remark) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.packageName = packageName;
        this.minPhoto = minPhoto;
        this.gameSize = gameSize;
        this.downloadCount = downloadCount;
        this.startLevel = startLevel;
        this.remark = remark;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getThirdGameInfoDao() : null;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMinPhoto() {
        return minPhoto;
    }

    public void setMinPhoto(String minPhoto) {
        this.minPhoto = minPhoto;
    }

    public Long getGameSize() {
        return gameSize;
    }

    public void setGameSize(Long gameSize) {
        this.gameSize = gameSize;
    }

    public Integer getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(Integer downloadCount) {
        this.downloadCount = downloadCount;
    }

    public Double getStartLevel() {
        return startLevel;
    }

    public void setStartLevel(Double startLevel) {
        this.startLevel = startLevel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<ThirdGameDownInfo> getDownloadInfo() {
        // Checking before taking the lock lets the common case, a list already loaded, return
        // without locking.
        if (downloadInfo == null) {
            if (daoSession == null) {
                // Thrown only when the list still has to be loaded; a cached list is returned even
                // after the entity is detached.
                throw new DaoException("Entity is detached from DAO context");
            }
            ThirdGameDownInfoDao targetDao = daoSession.getThirdGameDownInfoDao();
            // The query runs outside the lock, so two threads may both load it; the check inside
            // the lock keeps the first result and every caller returns that same list.
            List<ThirdGameDownInfo> downloadInfoNew = targetDao._queryThirdGameInfo_DownloadInfo(gameId);
            synchronized (this) {
                if (downloadInfo == null) {
                    downloadInfo = downloadInfoNew;
                }
            }
        }
        return downloadInfo;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDownloadInfo() {
        // Only clears the cache; the next getDownloadInfo queries again and then needs an attached
        // session.
        downloadInfo = null;
    }

    /**
     * delete, update and refresh throw DaoException rather than act when no session is attached.
     */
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
