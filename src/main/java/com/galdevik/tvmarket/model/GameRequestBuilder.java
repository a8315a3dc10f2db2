/*
 * Serialises request bodies to JSON with GsonUtil, one for games of a type and one for games of a
 * topic.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.entity.GameInfosFromGameTopicReq;
import com.galdevik.tvmarket.entity.GameInfosFromGameTypeReq;

public final class GameRequestBuilder {

    /**
     * Always requests page 1 with up to 200 items, user id "0", and the server id from
     * CacheStore's config as device id.
     */
    public static String buildGameTypeRequest(String type) {
        GameInfosFromGameTypeReq req = new GameInfosFromGameTypeReq();
        req.setDeviceId(CacheStore.getConfig().getServerId());
        req.setUserId("0");
        req.setTypeId(type);
        req.setPageSize(200);
        req.setCurrentPage(1);
        String content = GsonUtil.toJson(req);
        return content;
    }

    /**
     * Sets only topic id and type; every other field keeps its default.
     */
    public static String buildGameTopicRequest(String id, int type) {
        GameInfosFromGameTopicReq req = new GameInfosFromGameTopicReq();
        req.setTopicId(id);
        req.setType(type);
        String content = GsonUtil.toJson(req);
        return content;
    }
}
