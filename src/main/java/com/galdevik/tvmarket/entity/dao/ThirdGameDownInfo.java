/*
 * Holds one THIRD_GAME_DOWN_INFO row, tied by gameId to a ThirdGameInfo, and once given a
 * DaoSession deletes, updates or refreshes itself through ThirdGameDownInfoDao. The session and
 * DAO fields are transient, so after deserialization the object is detached and those three
 * methods throw until __setDaoSession is called again.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table THIRD_GAME_DOWN_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class ThirdGameDownInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null for a new object; ThirdGameDownInfoDao sets it to the generated rowid on insert.
     */
    private Long id;
    /**
     * Text key of the owning ThirdGameInfo; its getDownloadInfo loads every row whose gameId
     * equals its own.
     */
    private String gameId;
    private String name;
    private String logoUrl;
    private String url;
    private String remark;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ThirdGameDownInfoDao myDao;


    public ThirdGameDownInfo() {
    }

    public ThirdGameDownInfo(Long id) {
        this.id = id;
    }

    public ThirdGameDownInfo(Long id, String gameId, String name, String logoUrl, String url, String remark) {
        this.id = id;
        this.gameId = gameId;
        this.name = name;
        this.logoUrl = logoUrl;
        this.url = url;
        this.remark = remark;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the object.
        myDao = daoSession != null ? daoSession.getThirdGameDownInfoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * delete, update and refresh all throw DaoException instead of acting when no session is
     * attached.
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
        // Reloads this object's fields from its stored row, replacing any unsaved changes.
        myDao.refresh(this);
    }

}
