/*
 * Holds one SCREEN_SHOT_INFO row as plain fields and, once a DaoSession is attached, deletes,
 * updates or refreshes itself through ScreenShotInfoDao. The session and DAO fields are transient,
 * so a deserialized copy is detached until a session is set again.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table SCREEN_SHOT_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class ScreenShotInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null for a new object; ScreenShotInfoDao sets it to the generated rowid on insert.
     */
    private Long id;
    /**
     * Text key of the owning game; _queryGameInfo_Imgs selects screenshots by this column.
     */
    private String gameId;
    private String photoUrl;
    private Integer type;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ScreenShotInfoDao myDao;


    public ScreenShotInfo() {
    }

    public ScreenShotInfo(Long id) {
        this.id = id;
    }

    public ScreenShotInfo(Long id, String gameId, String photoUrl, Integer type) {
        this.id = id;
        this.gameId = gameId;
        this.photoUrl = photoUrl;
        this.type = type;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and the three active methods then
        // throw.
        myDao = daoSession != null ? daoSession.getScreenShotInfoDao() : null;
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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Each active method throws DaoException when no session is attached rather than calling a
        // null DAO.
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
