/*
 * Holds one USER_TASK_RECORD row: an auto-assigned id, an Integer userId, type and gameId strings,
 * the general slots str1, int1 and int2, and a Long time. It has no relations; an attached
 * DaoSession only supplies the UserTaskRecordDao used by delete, update and refresh, which throw
 * DaoException while the instance is detached.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table USER_TASK_RECORD; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class UserTaskRecord implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null until inserted; UserTaskRecordDao.updateKeyAfterInsert then sets it to the SQLite row
     * id.
     */
    private Long id;
    /**
     * An Integer here, stored in an INTEGER column and read back with getInt.
     */
    private Integer userId;
    private String type;
    private String gameId;
    private String str1;
    private Integer int1;
    private Integer int2;
    private Long time;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserTaskRecordDao myDao;


    public UserTaskRecord() {
    }

    public UserTaskRecord(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order UserTaskRecordDao.readEntity reads.
     */
    public UserTaskRecord(Long id, Integer userId, String type, String gameId, String str1, Integer int1, Integer int2, Long time) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.gameId = gameId;
        this.str1 = str1;
        this.int1 = int1;
        this.int2 = int2;
        this.time = time;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, so the operations below throw.
        myDao = daoSession != null ? daoSession.getUserTaskRecordDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public Integer getInt1() {
        return int1;
    }

    public void setInt1(Integer int1) {
        this.int1 = int1;
    }

    public Integer getInt2() {
        return int2;
    }

    public void setInt2(Integer int2) {
        this.int2 = int2;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void delete() {
        // Each active operation needs the DAO set by __setDaoSession and throws DaoException
        // without it.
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
        // Reloads every field from the row with this id, replacing unsaved changes.
        myDao.refresh(this);
    }

}
