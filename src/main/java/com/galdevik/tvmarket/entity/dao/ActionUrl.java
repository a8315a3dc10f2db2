/*
 * Holds one row of ACTION_URL keyed by the text adId, plus two transient handles that ActionUrlDao
 * sets when it attaches the entity. Those handles drive the lazily loaded list of Extramap rows,
 * which is fetched through ExtramapDao using this entity's adId. They also back the delete, update
 * and refresh calls, which all go through ActionUrlDao. An instance that was never attached, or
 * was attached with a null session, throws DaoException from those calls, while the plain fields
 * work either way.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table ACTION_URL; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class ActionUrl implements Serializable {

    private static final long serialVersionUID = 1L;
    private String adId;
    private String action;
    private String packageName;
    private String className;
    private String url;
    private Integer type;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ActionUrlDao myDao;

    /**
     * Cached result of getExtramap; null means not loaded yet or cleared by resetExtramap, so the
     * next call queries again.
     */
    private List<Extramap> extramap;

    public ActionUrl() {
    }

    public ActionUrl(String adId) {
        this.adId = adId;
    }

    public ActionUrl(String adId, String action, String packageName, String className, String url, Integer type) {
        this.adId = adId;
        this.action = action;
        this.packageName = packageName;
        this.className = className;
        this.url = url;
        this.type = type;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session also clears myDao, which detaches the entity, so delete, update and
        // refresh then throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getActionUrlDao() : null;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Extramap> getExtramap() {
        // The query runs outside the lock, so two threads may both query; the inner re-check keeps
        // whichever list is stored first, and both callers then return that same list from the
        // field.
        if (extramap == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ExtramapDao targetDao = daoSession.getExtramapDao();
            // The lookup is keyed by adId at load time; changing adId afterwards leaves the cached
            // list as it was until resetExtramap is called.
            List<Extramap> extramapNew = targetDao._queryActionUrl_Extramap(adId);
            synchronized (this) {
                if (extramap == null) {
                    extramap = extramapNew;
                }
            }
        }
        return extramap;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetExtramap() {
        extramap = null;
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
