/*
 * Holds one GAME_TYPE_INFO row (typeId key, name, icon, orderNum) plus the session link that lets
 * an attached instance lazily load its TypeToGame rows and run delete, update or refresh through
 * GameTypeInfoDao. The DAO calls __setDaoSession when it attaches the instance. Until then, or
 * after deserialization drops the transient fields, every DAO-backed method throws DaoException.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table GAME_TYPE_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class GameTypeInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primary key, also passed as the filter for the TypeToGame query. If it changes after the
     * list is cached, the cached list stays tied to the old key until resetTypeToGameList is
     * called.
     */
    private String typeId;
    private String name;
    private String icon;
    private Integer orderNum;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GameTypeInfoDao myDao;

    /**
     * Null means not yet loaded: getTypeToGameList fills it once and resetTypeToGameList clears
     * it.
     */
    private List<TypeToGame> typeToGameList;

    public GameTypeInfo() {
    }

    public GameTypeInfo(String typeId) {
        this.typeId = typeId;
    }

    public GameTypeInfo(String typeId, String name, String icon, Integer orderNum) {
        this.typeId = typeId;
        this.name = name;
        this.icon = icon;
        this.orderNum = orderNum;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows daoSession, so passing null detaches the entity for delete, update and
        // refresh as well as for relation loading.
        myDao = daoSession != null ? daoSession.getGameTypeInfoDao() : null;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<TypeToGame> getTypeToGameList() {
        if (typeToGameList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TypeToGameDao targetDao = daoSession.getTypeToGameDao();
            // The query runs outside the lock, so two threads may both query; the synchronized
            // re-check keeps whichever result is stored first and discards the other.
            List<TypeToGame> typeToGameListNew = targetDao._queryGameTypeInfo_TypeToGameList(typeId);
            synchronized (this) {
                if (typeToGameList == null) {
                    typeToGameList = typeToGameListNew;
                }
            }
        }
        return typeToGameList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTypeToGameList() {
        typeToGameList = null;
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
