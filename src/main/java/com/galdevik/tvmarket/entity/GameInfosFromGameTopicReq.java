/*
 * Holds a topic id string and an int type for a request; a new object has a null id and type 0,
 * and toString prints both.
 */
package com.galdevik.tvmarket.entity;

import java.io.Serializable;
import java.util.List;

import com.galdevik.tvmarket.entity.dao.*;

public class GameInfosFromGameTopicReq implements AutoType, Serializable {

    private static final long serialVersionUID = 1L;
    private String topicId;
    private int type;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GameInfosFromGameTopicReq [topicId=" + topicId + ", type=" + type + "]";
    }
}
