/*
 * Row of UPDATE_INTERFACE_INFO keyed by a caller-supplied string uniqueId and holding a name, a
 * sub id and a numeric update time; it has no relations. UpdateInterfaceInfoDao reads and writes
 * only those four columns, so the types list lives only in memory and in Java serialization, never
 * in the table. delete, update and refresh need a DaoSession attached by the DAO first.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table UPDATE_INTERFACE_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class UpdateInterfaceInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primary key; must be set before insert, since the column is NOT NULL and the DAO does not
     * generate it.
     */
    private String uniqueId;
    private String name;
    private String subId;
    /**
     * Stored as INTEGER; null is written as NULL.
     */
    private Long updateTime;
    /**
     * No column backs this list: it is not bound on write or filled on read, and refresh leaves it
     * unchanged.
     */
    private java.util.List<com.galdevik.tvmarket.entity.UpdateInterfaceInner> types;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UpdateInterfaceInfoDao myDao;


    public UpdateInterfaceInfo() {
    }

    public UpdateInterfaceInfo(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public UpdateInterfaceInfo(String uniqueId, String name, String subId, Long updateTime) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.subId = subId;
        this.updateTime = updateTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao too, so the active methods below throw.
        myDao = daoSession != null ? daoSession.getUpdateInterfaceInfoDao() : null;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public java.util.List<com.galdevik.tvmarket.entity.UpdateInterfaceInner> getTypes() {
        return types;
    }

    public void setTypes(java.util.List<com.galdevik.tvmarket.entity.UpdateInterfaceInner> types) {
        this.types = types;
    }

    public void delete() {
        // Each active method needs an attached entity and throws DaoException otherwise.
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
