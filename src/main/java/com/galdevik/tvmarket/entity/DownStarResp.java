/*
 * Server reply carrying a status code, a description and a list of DownStarCount entries, each a
 * game id with its download count and a double startLevel. Both levels implement AutoType and
 * Serializable, so the nested entries travel with the reply.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class DownStarResp implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String desc;
    private List<DownStarCount> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<DownStarCount> getData() {
        return data;
    }

    public void setData(List<DownStarCount> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DownStarResp [code=" + code + ", desc=" + desc + ", data=" + data + "]";
    }

    /**
     * Static nested, so it needs no DownStarResp instance and can be created on its own.
     */
    public static class DownStarCount implements AutoType, Serializable {

        private static final long serialVersionUID = 1L;
        private String gameId;
        private int downCount;
        /**
         * A double, so fractional values such as 4.5 are kept.
         */
        private double startLevel;

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public int getDownCount() {
            return downCount;
        }

        public void setDownCount(int downCount) {
            this.downCount = downCount;
        }

        public double getStartLevel() {
            return startLevel;
        }

        public void setStartLevel(double startLevel) {
            this.startLevel = startLevel;
        }

        @Override
        public String toString() {
            return "DownStarCount [gameId=" + gameId + ", downCount=" + downCount + ", startLevel=" + startLevel + "]";
        }
    }
}
