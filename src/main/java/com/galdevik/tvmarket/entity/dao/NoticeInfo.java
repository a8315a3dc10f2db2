/*
 * Holds one NOTICE_INFO row: a String id with a type, title, content and two Long times, startTime
 * and endTime. It has no relations; the session is only used to look up NoticeInfoDao. After the
 * session is set, delete, update and refresh forward to that DAO. Each of them throws DaoException
 * while the entity is detached.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table NOTICE_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class NoticeInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private Integer type;
    private String title;
    private String content;
    /**
     * The type is Long, but the unit and time base are not fixed here; callers must agree on them.
     */
    private Long startTime;
    private Long endTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NoticeInfoDao myDao;


    public NoticeInfo() {
    }

    public NoticeInfo(String id) {
        this.id = id;
    }

    public NoticeInfo(String id, Integer type, String title, String content, Long startTime, Long endTime) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getNoticeInfoDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
        // Requires an attached entity; the row is removed through the DAO.
        myDao.delete(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back to the database through the DAO; requires the
        // entity to be attached.
        myDao.update(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields from the database row with the same id; requires the entity
        // to be attached.
        myDao.refresh(this);
    }

}
