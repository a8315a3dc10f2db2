/*
 * Stores local update state for one item and links it to an UpdateInterfaceInfo through
 * localUniqueId, which is also the key used to load that related record. After __setDaoSession,
 * delete, refresh and update go to the LocalUpdateInfoDao, and getUpdateInterfaceInfo loads
 * through the session's UpdateInterfaceInfoDao. The related object is cached together with the key
 * it was resolved for. setUpdateInterfaceInfo rewrites localUniqueId, so assigning a relation
 * changes this record's own key.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

public class LocalUpdateInfo implements Serializable {
    private String localUniqueId;
    private String localName;
    private String localSubId;
    private Long localUpdateTime;
    private Integer localState;
    private UpdateInterfaceInfo updateInterfaceInfo;
    /**
     * Key that updateInterfaceInfo was last loaded or set for; null means nothing has been
     * resolved yet.
     */
    private String updateInterfaceInfo__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LocalUpdateInfoDao myDao;

    public LocalUpdateInfo() {
    }

    public LocalUpdateInfo(String localUniqueId) {
        this.localUniqueId = localUniqueId;
    }

    public LocalUpdateInfo(String localUniqueId, String localName, String localSubId, Long localUpdateTime, Integer localState) {
        this.localUniqueId = localUniqueId;
        this.localName = localName;
        this.localSubId = localSubId;
        this.localUpdateTime = localUpdateTime;
        this.localState = localState;
    }

    /** Attaches this entity to a DAO session, or detaches it when the session is null. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, so delete, refresh and update throw DaoException.
        myDao = daoSession != null ? daoSession.getLocalUpdateInfoDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getLocalName() {
        return localName;
    }

    public Integer getLocalState() {
        return localState;
    }

    public String getLocalSubId() {
        return localSubId;
    }

    public String getLocalUniqueId() {
        return localUniqueId;
    }

    public Long getLocalUpdateTime() {
        return localUpdateTime;
    }

    /** To-one relationship, loaded again whenever the key has changed since the last resolve. */
    public UpdateInterfaceInfo getUpdateInterfaceInfo() {
        String __key = this.localUniqueId;
        // Loads again when nothing has been resolved, or when the resolved key is not the same
        // String object as localUniqueId, for instance after setLocalUniqueId. If localUniqueId is
        // null, the resolved key stays null, so every call loads.
        if (updateInterfaceInfo__resolvedKey == null || updateInterfaceInfo__resolvedKey != __key) {
            // The session is needed only when a load is due; a cached relation is still returned
            // after detaching.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UpdateInterfaceInfo updateInterfaceInfoNew = daoSession.getUpdateInterfaceInfoDao().load(__key);
            // Object and key are assigned as a pair under the lock that setUpdateInterfaceInfo
            // also takes, so the two cannot interleave.
            synchronized (this) {
                updateInterfaceInfo = updateInterfaceInfoNew;
            	updateInterfaceInfo__resolvedKey = __key;
            }
        }
        return updateInterfaceInfo;
    }

    /** Reloads this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setLocalState(Integer localState) {
        this.localState = localState;
    }

    public void setLocalSubId(String localSubId) {
        this.localSubId = localSubId;
    }

    public void setLocalUniqueId(String localUniqueId) {
        this.localUniqueId = localUniqueId;
    }

    public void setLocalUpdateTime(Long localUpdateTime) {
        this.localUpdateTime = localUpdateTime;
    }

    /** To-one relationship, set resolved entity. */
    public void setUpdateInterfaceInfo(UpdateInterfaceInfo updateInterfaceInfo) {
        synchronized (this) {
            this.updateInterfaceInfo = updateInterfaceInfo;
            // Takes the key from the related object, or null for a null argument. For a non-null
            // argument, the next get call returns this object without a load.
            localUniqueId = updateInterfaceInfo == null ? null : updateInterfaceInfo.getUniqueId();
            updateInterfaceInfo__resolvedKey = localUniqueId;
        }
    }

    @Override
    public final String toString() {
        // Prints the cached relation without resolving it, so it shows null until
        // getUpdateInterfaceInfo or setUpdateInterfaceInfo has filled it.
        return "LocalUpdateInfo [localUniqueId=" + localUniqueId
                + ", localName=" + localName + ", localSubId=" + localSubId
                + ", localUpdateTime=" + localUpdateTime + ", localState="
                + localState + ", updateInterfaceInfo=" + updateInterfaceInfo
                + "]";
    }

    /** Writes this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
