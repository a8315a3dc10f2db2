/*
 * Holds one row of GAME_SCORE_RECORD_INFO: an auto-assigned id plus the gameId, userId and score
 * it records. It has no relations; the DaoSession set by its DAO only supplies myDao, through
 * which delete, update and refresh act on this row. Each of these throws DaoException while the
 * instance is detached.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table GAME_SCORE_RECORD_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class GameScoreRecordInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private String gameId;
    private String userId;
    private Integer score;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GameScoreRecordInfoDao myDao;


    public GameScoreRecordInfo() {
    }

    public GameScoreRecordInfo(Long id) {
        this.id = id;
    }

    public GameScoreRecordInfo(Long id, String gameId, String userId, Integer score) {
        this.id = id;
        this.gameId = gameId;
        this.userId = userId;
        this.score = score;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the instance, after which the three active methods throw.
        myDao = daoSession != null ? daoSession.getGameScoreRecordInfoDao() : null;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void delete() {
        // Checked first so that a detached entity fails with a DaoException that names the cause,
        // rather than a NullPointerException.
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
