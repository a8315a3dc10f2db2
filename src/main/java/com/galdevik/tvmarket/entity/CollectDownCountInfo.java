package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;
import com.galdevik.tvmarket.model.database.BaseEntity;

public class CollectDownCountInfo extends BaseEntity implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private String gameId;
    private String gameName;
    private String packageName;
    private String cpId;
    private String gameType;
    /**
     * The counters start at 0 in a new object and change only through their setters; nothing here
     * adds to them.
     */
    private int adClick;
    private int clickCount;
    private int copyRight;
    private int downCount;
    /**
     * Stored as given; nothing in this class sets or converts it.
     */
    private long recordTime;
    /**
     * An int here, while GameInfosFromGameTypeReq carries userId as a String.
     */
    private int userId;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public int getAdClick() {
        return adClick;
    }

    public void setAdClick(int adClick) {
        this.adClick = adClick;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getCopyRight() {
        return copyRight;
    }

    public void setCopyRight(int copyRight) {
        this.copyRight = copyRight;
    }

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "CollectDownCountInfo [gameId=" + gameId + ", gameName=" + gameName + ", packageName=" + packageName + ", cpId=" + cpId + ", gameType=" + gameType + ", adClick=" + adClick + ", clickCount=" + clickCount + ", copyRight=" + copyRight + ", downCount=" + downCount + ", recordTime=" + recordTime + ", userId=" + userId + "]";
    }
}
