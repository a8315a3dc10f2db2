package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Key/value entry belonging to an {@link ActionUrl}.
 */
public class Extramap implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private String key;
    private String value;
    private String type;
    private String actionUrlId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ExtramapDao myDao;

    /**
     * Cached target of the to-one relation, paired with the key it was loaded for. When the pair
     * goes stale, the next getActionUrl() call reloads it.
     */
    private ActionUrl actionUrl;
    private String actionUrl__resolvedKey;

    public Extramap() {
    }

    public Extramap(Long id) {
        this.id = id;
    }

    public Extramap(Long id, String key, String value, String type,
        String actionUrlId) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.type = type;
        this.actionUrlId = actionUrlId;
    }

    /** Attaches this entity to a session, or detaches it when null. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Detaching with null also drops the DAO, so delete, refresh and update throw until the
        // entity is attached again.
        myDao = daoSession != null ? daoSession.getExtramapDao() : null;
    }

    /**
     * Deletes this entity through its DAO. Entity must be attached to a
     * DAO session.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** To-one relationship, resolved on first access. */
    public ActionUrl getActionUrl() {
        // Reads the key once, so the load and the cached key below both use the same value even if
        // setActionUrlId runs at the same time.
        String __key = this.actionUrlId;
        // The check uses reference comparison, not equals. An equal but distinct String, such as
        // one passed to setActionUrlId, causes a reload. A null key on a never-resolved entity
        // also reloads every time, because the cached key stays null.
        if (actionUrl__resolvedKey == null
            || actionUrl__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException(
                    "Entity is detached from DAO context");
            }
            ActionUrlDao targetDao = daoSession.getActionUrlDao();
            // The load runs outside the lock. Two threads may both load, and the last one to write
            // wins.
            ActionUrl actionUrlNew = targetDao.load(__key);
            // The object and its key are written together under the lock so that setActionUrl
            // cannot interleave and leave a mismatched pair.
            synchronized (this) {
                actionUrl = actionUrlNew;
                actionUrl__resolvedKey = __key;
            }
        }
        return actionUrl;
    }

    public String getActionUrlId() {
        return actionUrlId;
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Reloads this entity through its DAO. Entity must be attached to a
     * DAO session.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Sets the to-one relationship and takes its ad id as the foreign key.
     */
    public void setActionUrl(ActionUrl actionUrl) {
        // A null argument is rejected because actionUrlId is declared not-null. To clear the link,
        // set the id directly.
        if (actionUrl == null) {
            throw new DaoException(
                "To-one property 'actionUrlId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.actionUrl = actionUrl;
            // The foreign key is taken from the target's ad id, not from its row id. Storing the
            // same String as the cached key means the next getActionUrl() skips the reload.
            actionUrlId = actionUrl.getAdId();
            actionUrl__resolvedKey = actionUrlId;
        }
    }

    /**
     * This changes only the key. The cached actionUrl is reloaded on the next get if this is a
     * different String object from the cached key.
     */
    public void setActionUrlId(String actionUrlId) {
        this.actionUrlId = actionUrlId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        // The relation object is printed as it is cached and is not loaded here. It shows null
        // until getActionUrl or setActionUrl has run.
        return "Extramap [id=" + id + ", key=" + key + ", value=" + value
            + ", type=" + type + ", actionUrlId=" + actionUrlId
            + ", actionUrl=" + actionUrl + "]";
    }

    /**
     * Writes this entity through its DAO. Entity must be attached to a
     * DAO session.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
