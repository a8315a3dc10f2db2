/*
 * Holds one GIFT_INFO row keyed by giftPackageid, with two separate game-identifier fields gameid
 * and gameId, a name, remark, number and Long start and end times. GiftInfoDao attaches instances
 * through __setDaoSession, and only then can delete, update and refresh run through the DAO. The
 * session fields are transient, so a deserialized copy throws DaoException from those methods
 * until it is attached again.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table GIFT_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class GiftInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primary key column GIFT_PACKAGEID; it must be non-null before insert, and update, refresh
     * and delete find the row by it.
     */
    private String giftPackageid;
    /**
     * Stored in column GAMEID; GiftInfoDao filters on this field, not on gameId, when it lists the
     * gifts for a given game id.
     */
    private String gameid;
    /**
     * Stored in its own column GAME_ID and set independently of gameid; neither setter touches the
     * other field.
     */
    private String gameId;
    private String name;
    private String remark;
    private Integer number;
    private Long startTime;
    private Long endTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GiftInfoDao myDao;


    public GiftInfo() {
    }

    public GiftInfo(String giftPackageid) {
        this.giftPackageid = giftPackageid;
    }

    public GiftInfo(String giftPackageid, String gameid, String gameId, String name, String remark, Integer number, Long startTime, Long endTime) {
        this.giftPackageid = giftPackageid;
        this.gameid = gameid;
        this.gameId = gameId;
        this.name = name;
        this.remark = remark;
        this.number = number;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Deriving myDao from the session here means a null session detaches the entity for all
        // three DAO-backed operations at once.
        myDao = daoSession != null ? daoSession.getGiftInfoDao() : null;
    }

    public String getGiftPackageid() {
        return giftPackageid;
    }

    public void setGiftPackageid(String giftPackageid) {
        this.giftPackageid = giftPackageid;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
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
