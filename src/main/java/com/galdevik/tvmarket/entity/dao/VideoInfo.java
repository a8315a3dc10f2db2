/*
 * Holds one VIDEO_INFO row as five text fields keyed by videoId. VideoInfoDao fills it from a
 * cursor and hands it a session through __setDaoSession; after that, delete, update and refresh
 * forward to that session's DAO. Before a session is set, or once it is set to null, those three
 * calls throw DaoException.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table VIDEO_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class VideoInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String videoId;
    private String videoName;
    private String videoIcon;
    private String videoUrl;
    private String videoType;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VideoInfoDao myDao;


    /**
     * No-argument constructor. Every field, the key included, stays null until it is set.
     */
    public VideoInfo() {
    }

    public VideoInfo(String videoId) {
        this.videoId = videoId;
    }

    /**
     * The argument order matches the cursor offsets 0 to 4 that VideoInfoDao.readEntity passes in.
     */
    public VideoInfo(String videoId, String videoName, String videoIcon, String videoUrl, String videoType) {
        this.videoId = videoId;
        this.videoName = videoName;
        this.videoIcon = videoIcon;
        this.videoUrl = videoUrl;
        this.videoType = videoType;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Both session fields are transient, so a deserialized copy comes back detached. Its
        // active operations throw until a DAO attaches it again.
        this.daoSession = daoSession;
        // Passing a null session also clears myDao, which detaches the entity.
        myDao = daoSession != null ? daoSession.getVideoInfoDao() : null;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * The DAO reads the primary key through getVideoId, so a changed id points update, delete and
     * refresh at a different row.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoIcon() {
        return videoIcon;
    }

    public void setVideoIcon(String videoIcon) {
        this.videoIcon = videoIcon;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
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
        // Overwrites every field, videoId included, with the values stored for this key.
        myDao.refresh(this);
    }

}
