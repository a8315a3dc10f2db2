/*
 * Entity for one picture row, linked to an activity through activityId and keyed by a Long id.
 * Once a DAO attaches it, __setDaoSession stores the session and looks up ActDetailPhotoDao; after
 * that, delete, update and refresh forward to that DAO. Before attachment, or after the session is
 * cleared with null, those three methods throw DaoException. ActInfo.getDetailPhotos loads lists
 * of these entities through ActDetailPhotoDao by matching activityId.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table ACT_DETAIL_PHOTO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class ActDetailPhoto implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Long rather than long so a new entity can have no id yet; ActDetailPhotoDao then leaves the
     * ID column unbound and copies the assigned row id back after insert.
     */
    private Long id;
    private String activityId;
    private String picture;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ActDetailPhotoDao myDao;


    public ActDetailPhoto() {
    }

    public ActDetailPhoto(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches columns 0 to 2, which is the order ActDetailPhotoDao.readEntity
     * passes them in.
     */
    public ActDetailPhoto(Long id, String activityId, String picture) {
        this.id = id;
        this.activityId = activityId;
        this.picture = picture;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // daoSession and myDao are transient, so Java serialization skips them; a deserialized
        // instance is detached, and its delete, update and refresh throw until a DAO attaches it
        // again.
        this.daoSession = daoSession;
        // Passing null clears both references, which detaches the entity again.
        myDao = daoSession != null ? daoSession.getActDetailPhotoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Removes the row by this entity's key through the DAO; it never works on a detached instance.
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
