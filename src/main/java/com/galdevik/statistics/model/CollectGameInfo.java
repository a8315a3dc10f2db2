/*
 * A database row, stored in the table named by @DbTable, for one game's collected click and
 * download counts. GameCollectService reads every row and sends them all in one JSON upload. After
 * a 2xx answer it deletes only the rows it read. StatisticsUploader passes type 1 records on to
 * GameInfoUpdater. Gson writes each field under its own name, so renaming a field changes the
 * uploaded JSON.
 */
package com.galdevik.statistics.model;

import com.galdevik.tvmarket.entity.AutoType;
import com.galdevik.tvmarket.model.database.BaseEntity;
import com.galdevik.tvmarket.model.database.DbTable;

/**
 * One collected click or download of a game, kept until the statistics upload sends it.
 */
@DbTable(tableName = "CollectGameInfo")
public class CollectGameInfo extends BaseEntity implements AutoType {

    private static final long serialVersionUID = 1L;

    private String gameId;
    private String gameName;
    private String packageName;
    private String cpId;
    private String gameType;
    /**
     * The click and download counts are plain ints with no checks, so a setter stores whatever it
     * is given, negatives included.
     */
    private int clickCount;
    private int downCount;
    private int userId;
    private long recordTime;
    private int copyRight;
    private int adClick;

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

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public int getCopyRight() {
        return copyRight;
    }

    public void setCopyRight(int copyRight) {
        this.copyRight = copyRight;
    }

    public int getAdClick() {
        return adClick;
    }

    public void setAdClick(int adClick) {
        this.adClick = adClick;
    }
}
