/*
 * Holds one row of GAME_TOPIC_INFO, keyed by a text topicId, plus the list of TopicToGame rows
 * that belong to that topic. getTopicToGameList fetches the list once through TopicToGameDao using
 * topicId and caches it. Later changes in that table are not seen until resetTopicToGameList
 * clears the cache. The instance needs the DaoSession handed in by its DAO; while detached, the
 * list getter and delete, update and refresh throw DaoException.
 */
package com.galdevik.tvmarket.entity.dao;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table GAME_TOPIC_INFO; attached instances can load their relations and run
 * delete, refresh and update through their DAO.
 */
public class GameTopicInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String topicId;
    private String name;
    private String photo;
    private Integer type;
    private String remark;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GameTopicInfoDao myDao;

    /**
     * Null means not loaded yet or reset. A loaded list is kept as it is even if topicId changes
     * afterwards, so call the reset method after changing the key.
     */
    private List<TopicToGame> topicToGameList;

    public GameTopicInfo() {
    }

    public GameTopicInfo(String topicId) {
        this.topicId = topicId;
    }

    public GameTopicInfo(String topicId, String name, String photo, Integer type, String remark) {
        this.topicId = topicId;
        this.name = name;
        this.photo = photo;
        this.type = type;
        this.remark = remark;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGameTopicInfoDao() : null;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<TopicToGame> getTopicToGameList() {
        // An already loaded list is returned without querying or checking the session, so a
        // detached instance can still read a list it loaded earlier.
        if (topicToGameList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TopicToGameDao targetDao = daoSession.getTopicToGameDao();
            List<TopicToGame> topicToGameListNew = targetDao._queryGameTopicInfo_TopicToGameList(topicId);
            // The query runs outside the lock. Rechecking inside means that when two threads load
            // at once, the first list stored is kept and both callers return it.
            synchronized (this) {
                if (topicToGameList == null) {
                    topicToGameList = topicToGameListNew;
                }
            }
        }
        return topicToGameList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTopicToGameList() {
        // Synchronized so that clearing cannot interleave with the guarded store in the getter;
        // the next getTopicToGameList call queries again.
        topicToGameList = null;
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
