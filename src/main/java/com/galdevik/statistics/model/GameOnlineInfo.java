/*
 * A database row for one stretch of play of one package. StatisticsGameOnlineService inserts it
 * with start and end both set to the current time, then extends it while the same package stays on
 * top. UploadGameOnlineService sends all rows and deletes them after a 2xx answer.
 */
package com.galdevik.statistics.model;

import com.galdevik.tvmarket.entity.AutoType;
import com.galdevik.tvmarket.model.database.BaseEntity;
import com.galdevik.tvmarket.model.database.DbTable;

/**
 * How long a game was played in one session, kept until the statistics upload sends it.
 */
@DbTable(tableName = "GameOnlineInfo")
public class GameOnlineInfo extends BaseEntity implements AutoType {

    private static final long serialVersionUID = 1L;

    private String gameId;
    private String packageName;
    private int userId;
    /**
     * startTime and endTime hold System.currentTimeMillis() values. onlineTime is endTime minus
     * startTime and is written only on an update, so a row seen only once keeps 0; a start of 1000
     * and an end of 61000 give 60000.
     */
    private long startTime;
    private long endTime;
    private long onlineTime;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }
}
