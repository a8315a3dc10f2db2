/*
 * Holds one row of GAME_SEARCH_PINYIN_INFO, keyed by gameId rather than a generated number, with
 * the name, icon, pinyin and type stored for that game. It gains a working myDao only after its
 * DAO passes in a DaoSession. Until then, delete, update and refresh throw DaoException.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table GAME_SEARCH_PINYIN_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class GameSearchPinyinInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The primary key; it must be set before an insert because the table declares it NOT NULL and
     * nothing generates it.
     */
    private String gameId;
    private String gameName;
    private String icon;
    private String pinyin;
    private Integer type;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GameSearchPinyinInfoDao myDao;


    public GameSearchPinyinInfo() {
    }

    /**
     * Leaves every other field null, and those columns are written as NULL if this instance is
     * inserted or updated.
     */
    public GameSearchPinyinInfo(String gameId) {
        this.gameId = gameId;
    }

    public GameSearchPinyinInfo(String gameId, String gameName, String icon, String pinyin, Integer type) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.icon = icon;
        this.pinyin = pinyin;
        this.type = type;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the instance, after which delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getGameSearchPinyinInfoDao() : null;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        // The DAO reads the key from this field, so changing it on an attached instance points
        // later update, delete and refresh calls at the row with the new gameId.
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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
