/*
 * Reply shape with a status code, a description and a single Inner object in place of a list;
 * Inner pairs one GameTopicInfo with a list of GameInfo games. The outer toString calls Inner's
 * toString, so the topic and every game are printed too.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class GameInfosFromGameTopicRespBak implements AutoType, Serializable {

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
        return "GameInfosFromGameTopicRespBak [code=" + code + ", desc=" + desc + ", data=" + data + "]";
    }

    /**
     * Static nested, so it can be built without an outer instance; both its fields stay null until
     * set.
     */
    public static class Inner implements AutoType, Serializable {

        private static final long serialVersionUID = 1L;
        private GameTopicInfo topic;
        private List<GameInfo> games;

        public GameTopicInfo getTopic() {
            return topic;
        }

        public void setTopic(GameTopicInfo topic) {
            this.topic = topic;
        }

        public List<GameInfo> getGames() {
            return games;
        }

        public void setGames(List<GameInfo> games) {
            this.games = games;
        }

        @Override
        public String toString() {
            return "Inner [topic=" + topic + ", games=" + games + "]";
        }
    }
}
