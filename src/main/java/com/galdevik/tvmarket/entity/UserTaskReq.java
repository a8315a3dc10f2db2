/*
 * Serializable request bean pairing an int userId and an int flag with three string identifiers,
 * taskId, ruleId and gameId, the same names used by UserTaskResp's nested task and rule types. It
 * only stores values; unset ints read as 0 and unset strings as null.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class UserTaskReq implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int userId;
    /**
     * Stored and returned untouched; nothing in this class gives its values a meaning or checks
     * their range.
     */
    private int flag;
    private String taskId;
    private String ruleId;
    private String gameId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order, with unset strings shown as null.
        return "UserTaskReq [userId=" + userId + ", flag=" + flag + ", taskId=" + taskId + ", ruleId=" + ruleId + ", gameId=" + gameId + "]";
    }
}
