/*
 * Builds and sends the model layer's HTTP requests. Most methods take a RequestConfig and use its
 * data either as the whole body or as one named parameter. Named parameters are merged into the
 * common parameters by with and passed to post, which serializes them with Gson, logs them and
 * runs a JsonRequest. That request parses the answer into the given response class and passes it
 * to a per-request handler holding the config and callback. No method returns a result, and
 * several public methods only forward to another, so two names can reach the same endpoint.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.os.Build;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.app.ApiUrls;
import com.galdevik.tvmarket.entity.ActivityInfoResp;
import com.galdevik.tvmarket.entity.AdModelInfoResp;
import com.galdevik.tvmarket.entity.AppConfigResp;
import com.galdevik.tvmarket.entity.AutoType;
import com.galdevik.tvmarket.entity.DownStarResp;
import com.galdevik.tvmarket.entity.GameGiftInfoResp;
import com.galdevik.tvmarket.entity.GameInfoResp;
import com.galdevik.tvmarket.entity.GameInfosFromGameTopicRespBak;
import com.galdevik.tvmarket.entity.GameSearchPinyinResp;
import com.galdevik.tvmarket.entity.GameTopicInfoResp;
import com.galdevik.tvmarket.entity.GameTypeInfoResp;
import com.galdevik.tvmarket.entity.GoodsExchangeResp;
import com.galdevik.tvmarket.entity.GoodsInfoResp;
import com.galdevik.tvmarket.entity.GoodsLeftCountResp;
import com.galdevik.tvmarket.entity.NewVersionInfoResp;
import com.galdevik.tvmarket.entity.NoticeInfoResp;
import com.galdevik.tvmarket.entity.ObtainRewardResp;
import com.galdevik.tvmarket.entity.ObtainUserGiftResp;
import com.galdevik.tvmarket.entity.RateGameReq;
import com.galdevik.tvmarket.entity.RateGameResp;
import com.galdevik.tvmarket.entity.RewardInfoResp;
import com.galdevik.tvmarket.entity.ServerIdInfo;
import com.galdevik.tvmarket.entity.SyncTimeResp;
import com.galdevik.tvmarket.entity.ThirdGameInfoResp;
import com.galdevik.tvmarket.entity.ThirdGameInfosFromGameTopicRespBak;
import com.galdevik.tvmarket.entity.UpdateInterfaceReq;
import com.galdevik.tvmarket.entity.UpdateInterfaceResp;
import com.galdevik.tvmarket.entity.UserGiftInfoResp;
import com.galdevik.tvmarket.entity.UserGoodsOrderInfoResp;
import com.galdevik.tvmarket.entity.UserTaskReq;
import com.galdevik.tvmarket.entity.UserTaskResp;
import com.galdevik.tvmarket.entity.VideoInfoResp;
import com.galdevik.tvmarket.entity.dao.AdInfo;
import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.model.net.http.request.JsonRequest;
import com.galdevik.tvmarket.model.network.RequestListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The HTTP calls of the model layer: one method per request, each a JSON POST to its ApiUrls
 * endpoint whose answer goes to the response handler of that request.
 */
public final class AppLog {

    /**
     * Shared by the log helpers below and by post, which logs every outgoing URL and body at debug
     * level.
     */
    public static final AppLogger logger = AppLogger.getLogger(AppLog.class);

    private AppLog() {
    }

    /** Logs a request's answer at debug level. */
    public static void log(String message) {
        logger.debug(message);
    }

    /**
     * Logs at the same debug level as log; the two differ only in name.
     */
    public static void logResponse(String message) {
        logger.debug(message);
    }

    /** Logs a request's answer at info level. */
    public static void logInfo(String message) {
        logger.info(message);
    }

    // ---------------------------------------------------------------- transport

    /** The parameters every request carries: the device's server id and channel. */
    private static Map<String, Object> params(Context context) {
        // The map is built fresh on every call and keeps insertion order, so the JSON starts with
        // deviceId, channelId and userId. The user id comes from ApiRequests.getUserId.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("deviceId", CacheStore.getInstance().getServerId());
        params.put("channelId", CacheStore.getInstance().getChannelId());
        params.put("userId", ApiRequests.getUserId());
        return params;
    }

    private static void post(String url, Object body, Class<? extends AutoType> responseClass,
                             RequestListener<? extends AutoType> handler) {
        // A String body is taken as ready JSON and sent as is; any other object, maps included, is
        // serialized by a new Gson instance. For example, the map deviceId, channelId, userId,
        // type=2 becomes one JSON object with the keys in that order.
        String json = body instanceof String ? (String) body : new Gson().toJson(body);
        logger.debug("request " + url + " " + json);
        // post returns nothing; the parsed answer goes only to the handler.
        new JsonRequest(url, json, responseClass, handler).execute();
    }

    private static Map<String, Object> with(Context context, Object... pairs) {
        Map<String, Object> params = params(context);
        // Reads the arguments as key, value, key, value, and i + 1 < length drops a trailing key
        // that has no value. A key already set by params is replaced in place, so with(context,
        // "userId", 7) keeps userId at its first position but with the value 7.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put((String) pairs[i], pairs[i + 1]);
        }
        return params;
    }

    private static Long updateTime(RequestConfig config) {
        // A config without interface info gives null, and that null is then sent as the updateTime
        // value.
        return config.getInterfaceInfo() == null ? null : config.getInterfaceInfo().getUpdateTime();
    }

    // ---------------------------------------------------------------- device and config

    /** Registers the device and gets its server id (request 1). */
    public static void request(Context context, RequestConfig config) {
        // This is the one request whose body is built by hand: the common parameters plus
        // Build.MODEL and the device's unique id from CacheStore.
        Map<String, Object> body = params(context);
        body.put("model", Build.MODEL);
        body.put("deviceUniqueId", CacheStore.getInstance().getDeviceUniqueId());
        post(ApiUrls.deviceIdUrl, body, ServerIdInfo.class, new ServerInitTask(context, config, context));
    }

    /** The modules turned on for the device (request 35). */
    public static void fetchAppConfig(Context context, RequestConfig config, RequestCallback callback) {
        // The config's data is sent as serverId, next to the common parameters.
        post(ApiUrls.hallStyleUrl, with(context, "serverId", config.getData()), AppConfigResp.class,
                new AppConfigTask(context, config, callback));
    }

    /** The server's clock (request 39). */
    public static void requestLongData(Context context, RequestConfig config, RequestCallback callback) {
        // No request-specific parameters are added here; the body is the common set alone.
        post(ApiUrls.timeUrl, params(context), SyncTimeResp.class, new SyncTimeTask(context, config, callback));
    }

    /** Sets the clock from the server before a request is answered. */
    public static void requestConditions(Context context, RequestConfig config, ConditionOpenCallback callback) {
        // Builds its own config with code 39 and null data, so the clock request runs with the
        // given callback whatever config the caller passes.
        requestLongData(context, RequestConfig.create(39, null, null), callback);
    }

    /** The update times of the interfaces, as requestInterfaceUpdate asks them. */
    public static void requestUpdateInterfaces(Context context, RequestConfig config, UpdateInterfaceReq req,
                                               RequestCallback callback) {
        requestInterfaceUpdate(context, config, req, callback);
    }

    /** The update times of the interfaces since the given time. */
    public static void requestInterfaceUpdate(Context context, RequestConfig config, UpdateInterfaceReq req,
                                              RequestCallback callback) {
        // A null req sends lastTime as null instead of throwing.
        post(ApiUrls.updateInterfaceUrl, with(context, "lastTime", req == null ? null : req.getLastTime()),
                UpdateInterfaceResp.class, new UpdateInterfaceRequest(context, config, callback, context));
    }

    /** The newest version of the market (request 27). */
    public static void enqueueVersionInfo(Context context, RequestConfig config, RequestCallback callback) {
        // Sends the config's data as type and this install's versionCode, read by the helper
        // below.
        post(ApiUrls.queryVersionUrl, with(context, "type", config.getData(), "versionCode", versionCode(context)),
                NewVersionInfoResp.class, new NewVersionInfoRequest(context, config, callback, context));
    }

    private static int versionCode(Context context) {
        try {
            // Any lookup failure, such as a missing package, yields 0, so the request still goes
            // out with versionCode 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- games

    /** The game types (request 2). */
    public static void sendContextList(Context context, RequestConfig config, RequestCallback callback) {
        post(ApiUrls.typeListUrl, with(context, "updateTime", updateTime(config)), GameTypeInfoResp.class,
                new GameTypeCallback(context, config, callback, context));
    }

    /** The game types, as sendContextList asks them. */
    public static void requestWithCallback(Context context, RequestConfig config, RequestCallback callback) {
        sendContextList(context, config, callback);
    }

    /** The games of one type, as fetchGameType asks them. */
    public static void enqueueTypeList(Context context, RequestConfig config, RequestCallback callback) {
        fetchGameType(context, config, callback);
    }

    /** The games of one type (request 3). */
    public static void fetchGameType(Context context, RequestConfig config, RequestCallback callback) {
        // The config's data must be a GameTypeInfo, or the cast throws.
        GameTypeInfo type = (GameTypeInfo) config.getData();
        // This method always asks for page 1, with AppConfig2.maxPageSize as the page size.
        post(ApiUrls.gameListUrl, with(context, "typeId", type.getTypeId(), "currentPage", 1,
                        "pageSize", com.galdevik.tvmarket.app.AppConfig2.maxPageSize),
                GameInfoResp.class, new GameTypeResponseHandler(context, config, callback, config, context));
    }

    /** The details of the requested games (request 4). */
    public static void fetch(Context context, RequestConfig config, RequestCallback callback) {
        // The config's data is the whole body: a String goes out unchanged, and anything else is
        // serialized by Gson.
        post(ApiUrls.gameDetailUrl, config.getData(), GameInfoResp.class,
                new GameInfoTask(context, config, callback, context));
    }

    /** The newly added games (request 5). */
    public static void fetchList(Context context, RequestConfig config, RequestCallback callback) {
        post(ApiUrls.newRecommendUrl, params(context), GameInfoResp.class,
                new GameListCallback(context, config, callback, context));
    }

    /** One ranking of games (request 6). */
    public static void fetchCategoryWithCache(Context context, RequestConfig config, RequestCallback callback) {
        post(ApiUrls.topDownUrl, with(context, "type", config.getData()), GameInfoResp.class,
                new GameInfoCallback(context, config, callback, config, context));
    }

    /** The most played games (request 24). */
    public static void fetchTopList(Context context, RequestConfig config, RequestCallback callback) {
        // Sends a fixed type of 2 to the hot-game URL, using the same handler class as
        // fetchCategoryWithCache.
        post(ApiUrls.hotGameListUrl, with(context, "type", 2), GameInfoResp.class,
                new GameInfoCallback(context, config, callback, config, context));
    }

    /** The topics (request 7). */
    public static void requestTopicList(Context context, RequestConfig config, RequestCallback callback) {
        post(ApiUrls.topicListUrl, params(context), GameTopicInfoResp.class,
                new GameTopicInfoCallback(context, config, callback, context));
    }

    /** The games of a topic of games from other stores (request 8, type 0). */
    public static void sendTopicList(Context context, RequestConfig config, RequestCallback callback) {
        GameTopicInfo topic = (GameTopicInfo) config.getData();
        // sendTopicList and sendTopicDetail post the same parameters to the same URL; only the
        // response class and the handler differ. The caller therefore picks the parse by which
        // method it calls, not by the topic's type field.
        post(ApiUrls.topicInfoUrl, with(context, "topicId", topic.getTopicId(), "type", topic.getType()),
                ThirdGameInfosFromGameTopicRespBak.class, new ThirdGameTopicCallback(context, config, callback, config, context));
    }

    /** The games of a topic of games from the market, as sendTopicDetail asks them. */
    public static void enqueueTopicList(Context context, RequestConfig config, RequestCallback callback) {
        sendTopicDetail(context, config, callback);
    }

    /** The games of a topic of games from the market (request 8, type 1). */
    public static void sendTopicDetail(Context context, RequestConfig config, RequestCallback callback) {
        GameTopicInfo topic = (GameTopicInfo) config.getData();
        post(ApiUrls.topicInfoUrl, with(context, "topicId", topic.getTopicId(), "type", topic.getType()),
                GameInfosFromGameTopicRespBak.class, new GameTopicCallback(context, config, callback, config, context));
    }

    /** The names of all games in pinyin, for the search (requests 10 and 21). */
    public static void fetchStringKeyList(Context context, RequestConfig config, RequestCallback callback) {
        post(ApiUrls.pinyinListUrl, params(context), GameSearchPinyinResp.class,
                new GameSearchCallback(context, config, callback, context));
    }

    /** Rates a game (request 20). */
    public static void rateGame(Context context, RequestConfig config, RequestCallback callback) {
        RateGameReq req = (RateGameReq) config.getData();
        // The request object is both the body and an argument of the handler.
        post(ApiUrls.starScoreUrl, req, RateGameResp.class, new RateGameHandler(context, config, callback, req, context));
    }

    /** Third-party games by their ids, comma separated (request 9). */
    public static void fetchThirdGames(Context context, RequestConfig config, RequestCallback callback) {
        // The config's data is sent unchanged as gameIds; nothing here splits or checks it.
        post(ApiUrls.thirdGameByIdsUrl, with(context, "gameIds", config.getData()), ThirdGameInfoResp.class,
                new ThirdGameRequest(context, config, callback, context));
    }

    /** The download count and rating of games. */
    public static void fetchDownStar(Context context, RequestConfig config, RequestCallback callback) {
        post(ApiUrls.gCountLevelUrl, with(context, "gameIds", config.getData()), DownStarResp.class,
                new DownStarCallback(context, config, callback));
    }

    // ---------------------------------------------------------------- ads, notices, videos

    /** The ads of one model (request 11). */
    public static void requestAdModels(Context context, RequestConfig config, RequestCallback callback) {
        // The cast requires String data, and the same model id also goes to the handler.
        String modelId = (String) config.getData();
        post(ApiUrls.adsByModelUrl, with(context, "modelId", modelId), AdModelInfoResp.class,
                new AdModelRequest(context, config, callback, modelId, context));
    }

    /** The ads of one model, as requestAdModels asks them. */
    public static void requestRemote(Context context, RequestConfig config, RequestCallback callback) {
        requestAdModels(context, config, callback);
    }

    /** The ads that are online, in their order. */
    public static List<AdInfo> filterAds(List<AdInfo> ads) {
        // A null input list gives an empty list, never null, and the result is a new list.
        List<AdInfo> online = new ArrayList<AdInfo>();
        if (ads != null) {
            for (AdInfo ad : ads) {
                // A missing online flag counts as online. For example, flags 1, 0 and null keep
                // the first and third ads, in that order.
                if (ad.getOnline() == null || ad.getOnline() == 1) {
                    online.add(ad);
                }
            }
        }
        return online;
    }

    /** The notices of one kind (request 18). */
    public static void fetchWithCache(Context context, RequestConfig config, RequestCallback callback) {
        // Unboxing into int means null data throws NullPointerException before any request is
        // sent.
        int type = (Integer) config.getData();
        post(ApiUrls.noticeUrl, with(context, "type", type), NoticeInfoResp.class,
                new NoticeInfoCallback(context, config, callback, context, type));
    }

    /** The videos of one kind (request 19). */
    public static void sendList(Context context, RequestConfig config, RequestCallback callback) {
        String videoType = (String) config.getData();
        post(ApiUrls.videoListUrl, with(context, "type", videoType), VideoInfoResp.class,
                new VideoInfoCallback(context, config, callback, videoType, context));
    }

    // ---------------------------------------------------------------- activities, goods, gifts

    /** The activities (request 13), or the goods for request 14. */
    public static void fetchSortedList(Context context, RequestConfig config, RequestCallback callback) {
        // Request 14 is passed on to the goods endpoint, so both codes can be routed to this one
        // method.
        if (config.getReqCode() == 14) {
            fetchTypeWithCache(context, config, callback);
            return;
        }
        Integer type = (Integer) config.getData();
        post(ApiUrls.activityListUrl, with(context, "type", type), ActivityInfoResp.class,
                new ActivityInfoCallback(context, config, callback, context, type));
    }

    /** The goods (request 14). */
    public static void fetchTypeWithCache(Context context, RequestConfig config, RequestCallback callback) {
        Integer type = (Integer) config.getData();
        post(ApiUrls.goodsListUrl, with(context, "type", type), GoodsInfoResp.class,
                new GoodsInfoCallback(context, config, callback, context, type));
    }

    /** How many of one goods are left (request 38). */
    public static void requestGoodsLeftCount(Context context, RequestConfig config, RequestCallback callback) {
        GoodsInfo goods = (GoodsInfo) config.getData();
        // The whole GoodsInfo goes to the handler, but only its id goes to the server.
        post(ApiUrls.goodsCountUrl, with(context, "goodsId", goods.getGoodsId()), GoodsLeftCountResp.class,
                new GoodsLeftCountCallback(context, config, callback, context, goods));
    }

    /** Exchanges points for goods (request 29). */
    public static void fetchGoodsWithCache(Context context, RequestConfig config, RequestCallback callback) {
        post(ApiUrls.exchangeUrl, config.getData(), GoodsExchangeResp.class,
                new GoodsExchangeCallback(context, config, callback));
    }

    /** The user's goods orders (request 28). */
    public static void fetchUserGoodsOrders(Context context, RequestConfig config, RequestCallback callback) {
        // The config's data replaces the userId that params already added, keeping its position in
        // the JSON.
        post(ApiUrls.goodsOrderListUrl, with(context, "userId", config.getData()), UserGoodsOrderInfoResp.class,
                new UserOrderInfoCallback(context, config, callback));
    }

    /** The games with new gifts (request 15). */
    public static void requestCachedList(Context context, RequestConfig config, RequestCallback callback) {
        post(ApiUrls.newGameGiftUrl, params(context), GameGiftInfoResp.class,
                new GameGiftInfoTask(context, config, callback, context));
    }

    /** The gifts the user received (request 16). */
    public static void fetchUserGameGifts(Context context, RequestConfig config, RequestCallback callback) {
        // String.valueOf turns null data into the text "null", which is then both sent and handed
        // to the handler.
        String userId = String.valueOf(config.getData());
        post(ApiUrls.userGiftsUrl, with(context, "userId", userId), UserGiftInfoResp.class,
                new UserGiftInfoCallback(context, config, callback, userId, context));
    }

    // ---------------------------------------------------------------- tasks and rewards

    /** The user's tasks (request 31). */
    public static void requestUserTasks(Context context, RequestConfig config, UserTaskReq req, RequestCallback callback) {
        post(ApiUrls.integralUrl, req, UserTaskResp.class, new UserTaskCallback(context, config, callback));
    }

    /** The user's tasks, as requestUserTasks asks them. */
    public static void sendUserTask(Context context, RequestConfig config, UserTaskReq req, RequestCallback callback) {
        requestUserTasks(context, config, req, callback);
    }

    /** Runs the request of the config, as CacheStore.execute does. */
    public static void execute(Context context, RequestConfig config) {
        // This overload sends nothing itself; CacheStore.execute decides what the config runs.
        CacheStore.execute(context, config);
    }

    /** Reports a finished task and collects its points (request 26). */
    public static void execute(Context context, RequestConfig config, UserTaskReq req, RequestCallback callback) {
        // Uses the same URL, response class and handler class as requestUserTasks; only the
        // request object passed in tells the two apart.
        post(ApiUrls.integralUrl, req, UserTaskResp.class, new UserTaskCallback(context, config, callback));
    }

    /** Draws a reward of the lucky draw (request 33). */
    public static void enqueueRewardCache(Context context, RequestConfig config, RequestCallback callback) {
        // Without data, the common parameters are the body. With data, that data replaces them
        // entirely, so deviceId, channelId and userId are not added.
        post(ApiUrls.getRewardUrl, config.getData() == null ? params(context) : config.getData(), ObtainRewardResp.class,
                new ObtainRewardTask(context, config, callback, context));
    }

    /** Receives a gift's code (request 17). */
    public static void fetchString(Context context, RequestConfig config, RequestCallback callback) {
        post(ApiUrls.userReceiveGiftUrl, config.getData(), ObtainUserGiftResp.class,
                new GiftCodeCallback(context, config, callback));
    }

    /** The rewards of the lucky draw (request 32). */
    public static void requestRewardInfo(Context context, RequestConfig config, RequestCallback callback) {
        // Chooses the body the same way as enqueueRewardCache: the common parameters when there is
        // no data, otherwise the data alone.
        post(ApiUrls.rewardInfoUrl, config.getData() == null ? params(context) : config.getData(), RewardInfoResp.class,
                new RewardInfoCallback(context, config, callback));
    }

    // ---------------------------------------------------------------- helpers

    /** Code 6 answers that nothing changed; it is no error. */
    public static boolean isIgnoredCode(String code) {
        // equals is called on the constant, so a null code gives false instead of throwing.
        return "6".equals(code);
    }

    public static boolean isNumeric(String s) {
        // Null and the empty string both count as not numeric.
        if (s == null || s.isEmpty()) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            // Character.isDigit accepts any Unicode decimal digit but rejects signs and decimal
            // points. For example, "123" gives true, while "-1" and "1.5" give false.
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
