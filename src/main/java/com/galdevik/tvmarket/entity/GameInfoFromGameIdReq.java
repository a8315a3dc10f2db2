/*
 * Carries one gameId string for a request; nothing checks it, and toString prints it.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class GameInfoFromGameIdReq implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private String gameId;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        return "GameInfoFromGameIdReq [gameId=" + gameId + "]";
    }
}
