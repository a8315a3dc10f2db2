/*
 * Holds a gameId string, a userId string and an int score. setScore accepts any int, negative or
 * out of any rating range, without checking, and an unset score reads 0, so a zero cannot be told
 * from a missing rating here.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class RateGameReq implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private String gameId;
    private String userId;
    private int score;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "RateGameReq [gameId=" + gameId + ", userId=" + userId + ", score=" + score + "]";
    }
}
