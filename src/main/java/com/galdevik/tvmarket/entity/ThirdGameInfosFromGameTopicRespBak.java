/*
 * Holds code and desc plus one Inner object that groups a GameTopicInfo topic with a list of
 * ThirdGameInfo games. The response thus nests two levels, data and then topic and games inside
 * it, and either level may be null when not set.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class ThirdGameInfosFromGameTopicRespBak implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    private String desc;
    private Inner data;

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

    public Inner getData() {
        return data;
    }

    public void setData(Inner data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ThirdGameInfosFromGameTopicRespBak [code=" + code + ", desc=" + desc + ", data=" + data + "]";
    }

    /**
     * Static nested holder, built independently of the outer class; it keeps the topic and its
     * games together but does not check that they belong to each other.
     */
    public static class Inner implements AutoType, Serializable {

        private static final long serialVersionUID = 1L;
        private GameTopicInfo topic;
        private List<ThirdGameInfo> games;

        public GameTopicInfo getTopic() {
            return topic;
        }

        public void setTopic(GameTopicInfo topic) {
            this.topic = topic;
        }

        public List<ThirdGameInfo> getGames() {
            return games;
        }

        public void setGames(List<ThirdGameInfo> games) {
            this.games = games;
        }

        @Override
        public String toString() {
            return "Inner [topic=" + topic + ", games=" + games + "]";
        }
    }
}
