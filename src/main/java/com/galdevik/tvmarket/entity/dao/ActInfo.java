/*
 * Entity for one activity row, keyed by the String activityId, with text fields, two Long times,
 * photo and media strings and an Integer number. Attachment works as in ActDetailPhoto:
 * __setDaoSession stores the session and ActInfoDao, and delete, update and refresh forward to
 * that DAO or throw DaoException when the entity is detached. It also owns a to-many list,
 * detailPhotos, which the first getDetailPhotos call fills by asking ActDetailPhotoDao for photos
 * with the same activityId. That list stays cached until resetDetailPhotos clears it.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table ACT_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class ActInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The primary key. ActInfoDao returns it unchanged as the key after insert, and the
     * ACTIVITY_ID column is NOT NULL, so it must be set before the entity is inserted.
     */
    private String activityId;
    private String title;
    private String caption;
    private String rules;
    private String prize;
    private String gameId;
    /**
     * The times and number are boxed types so a NULL column reads back as null rather than 0.
     */
    private Long startTime;
    private Long endTime;
    private String erectPhoto;
    private String squarePhoto;
    private String thumbnail;
    private String video;
    private String url;
    private String qrCode;
    private Integer number;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ActInfoDao myDao;

    /**
     * Not a table column: ActInfoDao neither binds nor reads it. null here means "not loaded yet",
     * not "no photos".
     */
    private List<ActDetailPhoto> detailPhotos;

    public ActInfo() {
    }

    public ActInfo(String activityId) {
        this.activityId = activityId;
    }

    /**
     * The parameter order matches columns 0 to 14, and ActInfoDao.readEntity passes the columns
     * positionally in that order, so reordering parameters here would put values in the wrong
     * fields.
     */
    public ActInfo(String activityId, String title, String caption, String rules, String prize, String gameId, Long startTime, Long endTime, String erectPhoto, String squarePhoto, String thumbnail, String video, String url, String qrCode, Integer number) {
        this.activityId = activityId;
        this.title = title;
        this.caption = caption;
        this.rules = rules;
        this.prize = prize;
        this.gameId = gameId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.erectPhoto = erectPhoto;
        this.squarePhoto = squarePhoto;
        this.thumbnail = thumbnail;
        this.video = video;
        this.url = url;
        this.qrCode = qrCode;
        this.number = number;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both references, which detaches the entity.
        myDao = daoSession != null ? daoSession.getActInfoDao() : null;
    }

    public String getActivityId() {
        return activityId;
    }

    /**
     * Changing the key of a loaded entity does not clear detailPhotos, so a cached list still
     * belongs to the old id until resetDetailPhotos is called.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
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

    public String getErectPhoto() {
        return erectPhoto;
    }

    public void setErectPhoto(String erectPhoto) {
        this.erectPhoto = erectPhoto;
    }

    public String getSquarePhoto() {
        return squarePhoto;
    }

    public void setSquarePhoto(String squarePhoto) {
        this.squarePhoto = squarePhoto;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<ActDetailPhoto> getDetailPhotos() {
        // This check runs without the lock, so once the list is loaded, later calls return it
        // without locking or querying.
        if (detailPhotos == null) {
            // The detached check runs only when loading is needed; an already loaded list is still
            // returned after the entity is detached or deserialized, since detailPhotos is not
            // transient.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ActDetailPhotoDao targetDao = daoSession.getActDetailPhotoDao();
            // The query runs outside the lock, so two threads can both query at the same time; the
            // locked block below keeps only the first result.
            List<ActDetailPhoto> detailPhotosNew = targetDao._queryActInfo_DetailPhotos(activityId);
            synchronized (this) {
                // The second check under the lock discards this thread's result if another thread
                // stored a list first, so every caller gets the same list object.
                if (detailPhotos == null) {
                    detailPhotos = detailPhotosNew;
                }
            }
        }
        // An activity with no photos caches an empty list rather than null, so later calls do not
        // query again.
        return detailPhotos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDetailPhotos() {
        // Uses the same lock as the store in getDetailPhotos. The next get runs a fresh query,
        // which picks up photo rows inserted or deleted since the last load.
        detailPhotos = null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Deletes only this ACT_INFO row; nothing here removes the ACT_DETAIL_PHOTO rows that
        // share its activityId.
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
