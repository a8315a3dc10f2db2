/*
 * Holds one USER_GIFT_INFO row: a gift package keyed by giftPackageid with its game, display
 * texts, giftCode and endTime. It is the target of the to-one relation in UserGameToGift, whose
 * giftPackageid holds this key. After UserGiftInfoDao attaches a DaoSession, delete, update and
 * refresh act on the stored row through that DAO; a detached instance throws DaoException instead.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table USER_GIFT_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class UserGiftInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primary key; the table declares it TEXT PRIMARY KEY NOT NULL, so an insert with this field
     * null fails.
     */
    private String giftPackageid;
    private String gameId;
    private String gameName;
    private String icon;
    private String name;
    private String content;
    private String giftCode;
    private String remark;
    /**
     * Stored in an INTEGER column; null when that column is NULL.
     */
    private Long endTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserGiftInfoDao myDao;


    public UserGiftInfo() {
    }

    /**
     * Key-only instance; every other field stays null.
     */
    public UserGiftInfo(String giftPackageid) {
        this.giftPackageid = giftPackageid;
    }

    /**
     * Parameter order matches the column order UserGiftInfoDao.readEntity reads.
     */
    public UserGiftInfo(String giftPackageid, String gameId, String gameName, String icon, String name, String content, String giftCode, String remark, Long endTime) {
        this.giftPackageid = giftPackageid;
        this.gameId = gameId;
        this.gameName = gameName;
        this.icon = icon;
        this.name = name;
        this.content = content;
        this.giftCode = giftCode;
        this.remark = remark;
        this.endTime = endTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which makes the operations below throw.
        myDao = daoSession != null ? daoSession.getUserGiftInfoDao() : null;
    }

    public String getGiftPackageid() {
        return giftPackageid;
    }

    public void setGiftPackageid(String giftPackageid) {
        this.giftPackageid = giftPackageid;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void delete() {
        // Guards all three active operations against a missing DAO with a DaoException.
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
        // Reloads this object's fields from the row with the same giftPackageid.
        myDao.refresh(this);
    }

}
