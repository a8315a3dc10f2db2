/*
 * Persistable record mapped to the InitInfo table through the DbTable annotation and BaseEntity.
 * It holds a user id together with startTime, endTime and longTime values. All fields are boxed,
 * so an unset value is null rather than zero, and the class is Serializable.
 */
package com.galdevik.statistics.model;

import com.galdevik.tvmarket.entity.AutoType;
import com.galdevik.tvmarket.model.database.BaseEntity;
import com.galdevik.tvmarket.model.database.DbTable;

import java.io.Serializable;

@DbTable(tableName = "InitInfo")
public class InitInfo extends BaseEntity implements AutoType, Serializable {

    /**
     * Fixed id, so serialized instances stay readable as long as the field layout remains
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private Integer userId;

    private Long startTime;

    private Long endTime;

    /**
     * Stored as its own value. Nothing here derives it from startTime and endTime, so callers must
     * keep the three consistent.
     */
    private Long longTime;

    public Long getEndTime() {
        return endTime;
    }

    public Long getLongTime() {
        return longTime;
    }


    public Long getStartTime() {
        return startTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setLongTime(Long longTime) {
        this.longTime = longTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public final String toString() {
        return "InitInfo {userId=" + userId + ", startTime=" + startTime + ", endTime=" + endTime + ", longTime=" + longTime + "}";
    }
}
