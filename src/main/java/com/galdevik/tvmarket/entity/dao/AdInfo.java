/*
 * Holds one row of AD_INFO keyed by the text adId, and links to one ActionUrl through the
 * actionUrlId column. getActionUrl loads that ActionUrl through the session's ActionUrlDao and
 * caches it together with the key it was loaded for. A later change to actionUrlId therefore
 * triggers a fresh load, while setActionUrl keeps the object, the id and the cached key in step.
 * delete, update and refresh go through AdInfoDao, and these calls, like the relation lookup,
 * throw DaoException unless AdInfoDao attached the entity with a non-null session.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table AD_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class AdInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String adId;
    private String modelKey;
    private String actionUrlId;
    private String cornerMark;
    private String gameId;
    private Integer handleType;
    private Integer online;
    private String url;
    private String videoUrl;
    private Integer type;
    private Long startTime;
    private Long endTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AdInfoDao myDao;

    /**
     * ActionUrl from the last resolve; it is only reused while actionUrl__resolvedKey equals the
     * current actionUrlId.
     */
    private ActionUrl actionUrl;
    /**
     * The actionUrlId value the cached ActionUrl was loaded or set for; null means nothing usable
     * is cached.
     */
    private String actionUrl__resolvedKey;


    public AdInfo() {
    }

    public AdInfo(String adId) {
        this.adId = adId;
    }

    public AdInfo(String adId, String modelKey, String actionUrlId, String cornerMark, String gameId, Integer handleType, Integer online, String url, String videoUrl, Integer type, Long startTime, Long endTime) {
        this.adId = adId;
        this.modelKey = modelKey;
        this.actionUrlId = actionUrlId;
        this.cornerMark = cornerMark;
        this.gameId = gameId;
        this.handleType = handleType;
        this.online = online;
        this.url = url;
        this.videoUrl = videoUrl;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity, so delete, update, refresh
        // and getActionUrl then throw DaoException.
        myDao = daoSession != null ? daoSession.getAdInfoDao() : null;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getModelKey() {
        return modelKey;
    }

    public void setModelKey(String modelKey) {
        this.modelKey = modelKey;
    }

    public String getActionUrlId() {
        return actionUrlId;
    }

    public void setActionUrlId(String actionUrlId) {
        // Changes only the id; the cached ActionUrl stays until the next getActionUrl, which
        // replaces it because the resolved key no longer matches.
        this.actionUrlId = actionUrlId;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public Integer getHandleType() {
        return handleType;
    }

    public void setHandleType(Integer handleType) {
        this.handleType = handleType;
    }

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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

    /** To-one relationship, resolved on first access. */
    public ActionUrl getActionUrl() {
        String __key = this.actionUrlId;
        // Example: after resolving for a1, setActionUrlId(b2) makes this condition true and the
        // next call loads b2. While actionUrlId is null, the resolved key is null too, so every
        // call repeats the lookup.
        if (actionUrl__resolvedKey == null || !actionUrl__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ActionUrlDao targetDao = daoSession.getActionUrlDao();
            // The load runs outside the lock; object and key are then stored together under it, so
            // setActionUrl cannot slip in between the two assignments.
            ActionUrl actionUrlNew = targetDao.load(__key);
            synchronized (this) {
                actionUrl = actionUrlNew;
                actionUrl__resolvedKey = __key;
            }
        }
        return actionUrl;
    }

    public void setActionUrl(ActionUrl actionUrl) {
        synchronized (this) {
            this.actionUrl = actionUrl;
            // The id is taken from the given ActionUrl's adId, its primary key, and recorded as
            // resolved, so the next getActionUrl returns this object without a database lookup;
            // passing null clears the id.
            actionUrlId = actionUrl == null ? null : actionUrl.getAdId();
            actionUrl__resolvedKey = actionUrlId;
        }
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
