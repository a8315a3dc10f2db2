/*
 * Holds one row of AD_MODEL_INFO keyed by the text id, plus an ads list that lives only in memory,
 * since AdModelInfoDao neither writes nor reads it. Its persisted relation is the list of
 * ModelToAd rows, loaded lazily through ModelToAdDao using this entity's id and kept until
 * resetModelToAdList. delete, update and refresh go through AdModelInfoDao. Like the lazy load,
 * they throw DaoException unless the entity was attached with a non-null session.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table AD_MODEL_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class AdModelInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String modelId;
    private Long startTime;
    private Long endTime;
    private Long updateTime;
    /**
     * Has no table column: it starts null for every constructor and is only filled by setAds,
     * never by AdModelInfoDao.
     */
    private java.util.List<AdInfo> ads;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AdModelInfoDao myDao;

    /**
     * Cached result of getModelToAdList; null means not loaded yet or cleared by
     * resetModelToAdList.
     */
    private List<ModelToAd> modelToAdList;

    public AdModelInfo() {
    }

    public AdModelInfo(String id) {
        this.id = id;
    }

    public AdModelInfo(String id, String modelId, Long startTime, Long endTime, Long updateTime) {
        this.id = id;
        this.modelId = modelId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.updateTime = updateTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh then throw DaoException.
        myDao = daoSession != null ? daoSession.getAdModelInfoDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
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

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public java.util.List<AdInfo> getAds() {
        return ads;
    }

    public void setAds(java.util.List<AdInfo> ads) {
        this.ads = ads;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<ModelToAd> getModelToAdList() {
        // The query runs outside the lock, so concurrent first calls may each query; the inner
        // re-check keeps the first list stored, and every caller returns that one from the field.
        if (modelToAdList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ModelToAdDao targetDao = daoSession.getModelToAdDao();
            // The lookup uses id as it is at load time; a later change of id leaves the cached
            // list unchanged until resetModelToAdList.
            List<ModelToAd> modelToAdListNew = targetDao._queryAdModelInfo_ModelToAdList(id);
            synchronized (this) {
                if (modelToAdList == null) {
                    modelToAdList = modelToAdListNew;
                }
            }
        }
        return modelToAdList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetModelToAdList() {
        modelToAdList = null;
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
