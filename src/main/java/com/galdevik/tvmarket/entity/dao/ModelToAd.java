/*
 * Holds one MODEL_TO_AD row: a link from a model key to an ad id, with a returnOrder, identified
 * by a Long id. After the DAO attaches a session, getAdInfo loads the AdInfo whose key is adId on
 * demand and caches it until adId changes. delete, update and refresh forward to ModelToAdDao. On
 * a detached instance, all four of these methods throw DaoException.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table MODEL_TO_AD; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class ModelToAd implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private String modelKey;
    private String adId;
    private Integer returnOrder;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ModelToAdDao myDao;

    /**
     * Cached to-one target; valid only while adInfo__resolvedKey equals the current adId.
     */
    private AdInfo adInfo;
    /**
     * The adId value that the cached adInfo was loaded for; null means nothing has been resolved
     * yet.
     */
    private String adInfo__resolvedKey;


    public ModelToAd() {
    }

    public ModelToAd(Long id) {
        this.id = id;
    }

    public ModelToAd(Long id, String modelKey, String adId, Integer returnOrder) {
        this.id = id;
        this.modelKey = modelKey;
        this.adId = adId;
        this.returnOrder = returnOrder;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both the session and myDao become null, so later
        // relation or active calls throw.
        myDao = daoSession != null ? daoSession.getModelToAdDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModelKey() {
        return modelKey;
    }

    public void setModelKey(String modelKey) {
        this.modelKey = modelKey;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public Integer getReturnOrder() {
        return returnOrder;
    }

    public void setReturnOrder(Integer returnOrder) {
        this.returnOrder = returnOrder;
    }

    /** To-one relationship, resolved on first access. */
    public AdInfo getAdInfo() {
        String __key = this.adId;
        // Reloads when nothing has been resolved or adId changed since the last load; for example,
        // if the cache was resolved for "a1" and then setAdId("a2") is called, the next call loads
        // "a2". While adId is null the resolved key is null as well, so this branch is taken on
        // every call.
        if (adInfo__resolvedKey == null || !adInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AdInfoDao targetDao = daoSession.getAdInfoDao();
            // The load runs outside the lock, and only the pair of fields is written under it, so
            // the cached object and its key are always updated together.
            AdInfo adInfoNew = targetDao.load(__key);
            synchronized (this) {
                adInfo = adInfoNew;
                adInfo__resolvedKey = __key;
            }
        }
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        synchronized (this) {
            this.adInfo = adInfo;
            // Keeps adId in step with the given object and marks it resolved so getAdInfo does not
            // reload; passing null clears adId too.
            adId = adInfo == null ? null : adInfo.getAdId();
            adInfo__resolvedKey = adId;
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
