/*
 * Static entry points for server requests and for current-user lookups. Each request method builds
 * a RequestConfig from a numeric request type, an optional callback, a payload and a cache flag,
 * then passes it to CacheStore.submit. Most methods return the TaskStarter for the caller to
 * start; executeRequest and requestStringList call startPhaseOne themselves. The user helpers read
 * BaseApplication.currentUser and treat a missing user as id 0.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.FileDownResultInfo;
import com.galdevik.tvmarket.entity.GameInfoFromGameIdReq;
import com.galdevik.tvmarket.entity.NewVersionInfoResp;
import com.galdevik.tvmarket.entity.UserGetCaptchaReq;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.entity.UserLoginRegisterReq;
import com.galdevik.tvmarket.entity.UserTaskReq;
import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.entity.dao.AdInfo;
import com.galdevik.tvmarket.entity.dao.GameGiftInfo;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.GameSearchPinyinInfo;
import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.entity.dao.NoticeInfo;
import com.galdevik.tvmarket.entity.dao.ThirdGameInfo;
import com.galdevik.tvmarket.entity.dao.UserGameGiftInfo;
import com.galdevik.tvmarket.entity.dao.VideoInfo;
import com.galdevik.tvmarket.model.task.TaskData;

import java.util.List;

public final class ApiRequests {

    /**
     * The payload is a fixed string and the cache flag is always false, whatever the caller
     * passes. The context is not used here; the caller must start the returned starter.
     */
    public static TaskStarter requestAdList(Context context,
                                            ModelCallback<List<AdInfo>> callback, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                11, callback, "A0A8A1000", false));
    }

    /** TaskActivity's name for requestUserInfo. */
    public static TaskStarter requestWithAppContext(Context context,
                                                    ModelCallback<UserInfo> callback, boolean cache) {
        return requestUserInfo(context, callback, cache);
    }

    /**
     * Request type 103 with no payload. ObtainRewardTask sends the same type to refresh the user
     * info after a reward.
     */
    public static TaskStarter requestUserInfo(Context context,
                                              ModelCallback<UserInfo> callback, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                103, callback, null, false));
    }

    /**
     * No payload is sent, and caching is off regardless of the cache argument.
     */
    public static TaskStarter requestGameGifts(Context context,
                                               ModelCallback<List<GameGiftInfo>> callback, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                15, callback, null, false));
    }

    /**
     * One of four methods that pass the caller's cache flag to RequestConfig.create. The others
     * here always pass false.
     */
    public static TaskStarter requestGameSearchPinyin(Context context,
                                                      ModelCallback<List<GameSearchPinyinInfo>> callback, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                10, callback, null, cache));
    }

    /**
     * The int type is boxed and sent as the payload, so the task must read it as an Integer.
     */
    public static TaskStarter requestGameListByType(Context context,
                                                    int type, ModelCallback<List<GameInfo>> callback, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                6, callback, type, false));
    }

    /**
     * The request object is sent unchanged as the payload. The cache argument is not forwarded.
     */
    public static TaskStarter requestGameListByRequest(Context context,
                                                       GameInfoFromGameIdReq request,
                                                       ModelCallback<List<GameInfo>> callback, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                4, callback, request, false));
    }

    /**
     * The topic object given by the caller is both the payload and the query.
     */
    public static TaskStarter requestGameTopic(Context context,
                                               GameTopicInfo request, ModelCallback<GameTopicInfo> callback, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                8, callback, request, false));

    }

    /** Third-party games by their ids (comma separated), with their download entries. */
    public static TaskStarter requestThirdGames(Context context,
                                                String gameIds, ModelCallback<List<ThirdGameInfo>> callback, boolean cache) {
        // The comma-separated id string is passed on unchanged; it is not split here.
        return CacheStore.submit(RequestConfig.create(
                9, callback, gameIds, false));
    }

    /**
     * The GameTypeInfo given by the caller is sent unchanged as the payload.
     */
    public static TaskStarter requestGameType(Context context,
                                              GameTypeInfo request, ModelCallback<GameTypeInfo> callback, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                3, callback, request, false));
    }

    /**
     * Unlike most methods here, the callback comes before the request in the parameters. The
     * version response is the payload.
     */
    public static TaskStarter requestFileDownload(Context context,
                                                  ModelCallback<FileDownResultInfo> callback, NewVersionInfoResp request, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                201, callback, request, false));
    }

    /**
     * ModelCallback<Void> means the caller learns only the code and message, with no data.
     */
    public static TaskStarter requestCaptcha(Context context,
                                             ModelCallback<Void> callback, UserGetCaptchaReq request, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                104, callback, request, false));
    }

    /**
     * Type 102 carries the login or registration request unchanged.
     */
    public static TaskStarter requestLogin(Context context,
                                           ModelCallback<UserInfo> callback, UserLoginRegisterReq request, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                102, callback, request, false));
    }

    /**
     * Forwards the caller's cache flag and sends no payload.
     */
    public static TaskStarter requestString(Context context,
                                            ModelCallback<String> callback, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                1, callback, null, cache));

    }

    /**
     * The user id string is the payload as given; it is not checked against the current user.
     */
    public static TaskStarter requestUserGameGifts(Context context,
                                                   String userId, ModelCallback<List<UserGameGiftInfo>> callback, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                16, callback, userId, false));
    }

    /**
     * Starts at once with the given context and a null callback, so the caller gets nothing back.
     */
    public static void executeRequest(Context context, String gameId) {
        CacheStore.submit(
                RequestConfig
                        .create(37, null, gameId,
                                false)).startPhaseOne(context);
    }

    /**
     * True only when a current user exists with an id above 0. No user counts as id 0, which gives
     * false, the same rule getUserId uses.
     */
    public static boolean isLoggedIn() {
        UserInfo userInfo = BaseApplication.currentUser;
        return (userInfo != null ? userInfo.getUserId() : 0) > 0;
    }


    // request action
    public static TaskStarter requestActList(Context context,
                                             int request, ModelCallback<List<ActInfo>> callback, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                13, callback, request, false));
    }

    // request game type
    public static TaskStarter requestGameTypeList(Context context,
                                                  ModelCallback<List<GameTypeInfo>> callback, boolean cache) {
        return CacheStore.submit(RequestConfig.create(
                2, callback, null, false));
    }


    /**
     * Decimal text of getUserId, for example "0" when no user is set.
     */
    public static String getUserIdString() {
        return getUserId() + "";
    }

    public static TaskStarter requestVersionInfo(Context context,
                                                 ModelCallback<NewVersionInfoResp> callback, boolean cache) {
        // The payload is a fixed string; it is passed unchanged and caching is off.
        return CacheStore.submit(RequestConfig.create(
                27, callback,
                "10002", false));
    }

    // request task list
    public static TaskStarter requestUserTasks(Context context,
                                               ModelCallback<List<TaskData>> callback, boolean cache) {
        // The request is built when this is called, from the current user id (0 if nobody is
        // logged in) and flag 0. A later login does not change a request already submitted.
        UserTaskReq request = new UserTaskReq();
        request.setUserId(getUserId());
        request.setFlag(0);
        return CacheStore.submit(RequestConfig.create(
                31, callback, request, false));
    }

    public static void requestStringList(Context context,
                                         ModelCallback<List<String>> callback, boolean cache) {
        // Starts at once with the given context and passes the cache flag on, so nothing is
        // returned to the caller.
        CacheStore.submit(
                RequestConfig.create(36,
                        callback, null, cache)).startPhaseOne(context);

    }

    // request notice list
    public static TaskStarter requestNoticeList(Context context,
                                                int request, ModelCallback<List<NoticeInfo>> callback, boolean cache) {
        // The int argument is boxed into the payload.
        return CacheStore.submit(RequestConfig.create(
                18, callback, request, false));
    }

    // request topic list
    public static TaskStarter requestTopicList(Context context,
                                               ModelCallback<List<GameTopicInfo>> callback, boolean cache) {
        // No payload is sent, and caching is always off.
        return CacheStore.submit(RequestConfig.create(
                7, callback, null, false));
    }


    public static boolean isNewMyGameExist() {
        // Reads the preference with a default of false, using the application context rather than
        // a caller's context.
        return (Boolean) PrefStore.get(BaseApplication.getContext(),
                "ExistNewMyGame", false);
    }

    public static TaskStarter requestVideoList(Context context,
                                               ModelCallback<List<VideoInfo>> callback, boolean cache) {
        // Sends a fixed string payload and passes the caller's cache flag.
        return CacheStore.submit(RequestConfig.create(
                19, callback, "005", cache));
    }

    public static int getUserId() {
        UserInfo userInfo = BaseApplication.currentUser;
        // Returns 0 when no user is set, so callers cannot tell that case from a user whose id is
        // 0.
        return userInfo != null ? userInfo.getUserId() : 0;
    }


    public static TaskStarter requestGoodsList(Context context,
                                               int request, ModelCallback<List<GoodsInfo>> callback, boolean cache) {
        // The int argument is boxed into the payload; caching is off.
        return CacheStore.submit(RequestConfig.create(
                14, callback, request, false));
    }

    public static TaskStarter requestGameList(Context context,
                                              ModelCallback<List<GameInfo>> callback, boolean cache) {
        // The same ModelCallback<List<GameInfo>> shape as requestGameListByType, but with type 5
        // and no payload.
        return CacheStore.submit(RequestConfig.create(
                5, callback, null, false));

    }

    public static TaskStarter requestUserInfoAlt(Context context,
                                                 ModelCallback<UserInfo> callback, boolean cache) {
        // Type 107; requestUserInfo uses 103 for the same callback type.
        return CacheStore.submit(RequestConfig.create(
                107, callback, null, false));
    }

    public static TaskStarter requestServerTime(Context context,
                                                ModelCallback<Long> callback, boolean cache) {
        // The callback receives a Long, and nothing is sent as the payload.
        return CacheStore.submit(RequestConfig.create(
                39, callback, null, false));

    }

}
