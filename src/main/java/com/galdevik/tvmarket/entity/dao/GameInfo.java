/*
 * Holds one game's catalogue row (identity, version, media references, file, counters, size,
 * rating and update time) and, once attached to a DaoSession, lazily loads its ScreenShotInfo list
 * keyed by gameId and forwards delete, update and refresh to GameInfoDao. Numeric fields are boxed
 * so a NULL column becomes null rather than a number, and GameInfoDao reads every field in the
 * order of the full constructor. The session and DAO are transient and set together by
 * __setDaoSession, so an instance built with new or deserialized is detached and those calls throw
 * DaoException.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table GAME_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class GameInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String gameId;
    private String gameName;
    private String packageName;
    /**
     * GameInfoDao binds this with bindLong and reads it back with getInt; null stays NULL in
     * VERSION_CODE.
     */
    private Integer versionCode;
    private String versionName;
    private String cpId;
    private String typeName;
    private String erectPhoto;
    private String maxPhoto;
    private String middlePhoto;
    private String minPhoto;
    private String file;
    private Integer fitAge;
    private Integer gameDownCount;
    /**
     * Long because GAME_SIZE is bound with bindLong and read with getLong, so a value beyond the
     * int range survives the round trip.
     */
    private Long gameSize;
    private Integer handleType;
    /**
     * Stored in the REAL START_LEVEL column through bindDouble and getDouble.
     */
    private Double startLevel;
    private String remark;
    private Long updateTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GameInfoDao myDao;

    /**
     * Cache of the related screenshots: null means not loaded, and an empty list counts as loaded
     * and is not queried again.
     */
    private List<ScreenShotInfo> imgs;

    public GameInfo() {
    }

    public GameInfo(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Parameter order matches GameInfoDao column ordinals 0 to 18, and readEntity passes cursor
     * values in exactly this order, so swapping two parameters of the same type, such as gameName
     * and packageName, would silently swap their columns.
     */
    public GameInfo(String gameId, String gameName, String packageName, Integer versionCode, String versionName, String cpId, String typeName, String erectPhoto, String maxPhoto, String middlePhoto, String minPhoto, String file, Integer fitAge, Integer gameDownCount, Long gameSize, Integer handleType, Double startLevel, String remark, Long updateTime) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.cpId = cpId;
        this.typeName = typeName;
        this.erectPhoto = erectPhoto;
        this.maxPhoto = maxPhoto;
        this.middlePhoto = middlePhoto;
        this.minPhoto = minPhoto;
        this.file = file;
        this.fitAge = fitAge;
        this.gameDownCount = gameDownCount;
        this.gameSize = gameSize;
        this.handleType = handleType;
        this.startLevel = startLevel;
        this.remark = remark;
        this.updateTime = updateTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both fields, detaching the entity for relation loading and for the
        // active calls alike.
        myDao = daoSession != null ? daoSession.getGameInfoDao() : null;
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

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getErectPhoto() {
        return erectPhoto;
    }

    public void setErectPhoto(String erectPhoto) {
        this.erectPhoto = erectPhoto;
    }

    public String getMaxPhoto() {
        return maxPhoto;
    }

    public void setMaxPhoto(String maxPhoto) {
        this.maxPhoto = maxPhoto;
    }

    public String getMiddlePhoto() {
        return middlePhoto;
    }

    public void setMiddlePhoto(String middlePhoto) {
        this.middlePhoto = middlePhoto;
    }

    public String getMinPhoto() {
        return minPhoto;
    }

    public void setMinPhoto(String minPhoto) {
        this.minPhoto = minPhoto;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public Integer getFitAge() {
        return fitAge;
    }

    public void setFitAge(Integer fitAge) {
        this.fitAge = fitAge;
    }

    public Integer getGameDownCount() {
        return gameDownCount;
    }

    public void setGameDownCount(Integer gameDownCount) {
        this.gameDownCount = gameDownCount;
    }

    public Long getGameSize() {
        return gameSize;
    }

    public void setGameSize(Long gameSize) {
        this.gameSize = gameSize;
    }

    public Integer getHandleType() {
        return handleType;
    }

    public void setHandleType(Integer handleType) {
        this.handleType = handleType;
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

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<ScreenShotInfo> getImgs() {
        if (imgs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ScreenShotInfoDao targetDao = daoSession.getScreenShotInfoDao();
            // The query runs outside the lock so a slow read does not block other threads; if two
            // threads race on the first call both query, the first stored list wins, and both
            // return that list.
            List<ScreenShotInfo> imgsNew = targetDao._queryGameInfo_Imgs(gameId);
            synchronized (this) {
                if (imgs == null) {
                    imgs = imgsNew;
                }
            }
        }
        return imgs;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetImgs() {
        // Synchronized like the store in getImgs, so a reset does not interleave with a concurrent
        // store; the next getImgs runs the query again.
        imgs = null;
    }

    public void delete() {
        // myDao is null before attachment or after deserialization, so this fails with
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
