/*
 * Wraps one greenDAO session on the market database in static save, load, query and delete
 * helpers, grouped by entity. Each helper goes through getDaoSession, which opens the database
 * lazily and reuses the session while the application context stays the same. Link tables for
 * types, topics, rankings, user gifts, ads and detail photos are written by deleting the stored
 * rows of the incoming group key and then inserting the list. Join queries turn link rows into
 * their entities and drop links whose target is not stored. The trailing methods forward unchanged
 * to the main helpers under other names.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galdevik.tvmarket.entity.dao.ActDetailPhoto;
import com.galdevik.tvmarket.entity.dao.ActDetailPhotoDao;
import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.entity.dao.ActInfoDao;
import com.galdevik.tvmarket.entity.dao.ActionUrl;
import com.galdevik.tvmarket.entity.dao.AdInfo;
import com.galdevik.tvmarket.entity.dao.AdModelInfo;
import com.galdevik.tvmarket.entity.dao.AdModelInfoDao;
import com.galdevik.tvmarket.entity.dao.DaoMaster;
import com.galdevik.tvmarket.entity.dao.DaoSession;
import com.galdevik.tvmarket.entity.dao.Extramap;
import com.galdevik.tvmarket.entity.dao.ExtramapDao;
import com.galdevik.tvmarket.entity.dao.GameGiftInfo;
import com.galdevik.tvmarket.entity.dao.GameGiftInfoDao;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.GameInfoDao;
import com.galdevik.tvmarket.entity.dao.GameRanking;
import com.galdevik.tvmarket.entity.dao.GameRankingDao;
import com.galdevik.tvmarket.entity.dao.GameScoreRecordInfo;
import com.galdevik.tvmarket.entity.dao.GameScoreRecordInfoDao;
import com.galdevik.tvmarket.entity.dao.GameSearchPinyinInfo;
import com.galdevik.tvmarket.entity.dao.GameSearchPinyinInfoDao;
import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.entity.dao.GameTypeInfoDao;
import com.galdevik.tvmarket.entity.dao.GiftInfo;
import com.galdevik.tvmarket.entity.dao.GoodsDetailPhoto;
import com.galdevik.tvmarket.entity.dao.GoodsDetailPhotoDao;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.entity.dao.GoodsInfoDao;
import com.galdevik.tvmarket.entity.dao.LocalUpdateInfo;
import com.galdevik.tvmarket.entity.dao.LocalUpdateInfoDao;
import com.galdevik.tvmarket.entity.dao.ModelToAd;
import com.galdevik.tvmarket.entity.dao.NewUploadToGame;
import com.galdevik.tvmarket.entity.dao.NewUploadToGameDao;
import com.galdevik.tvmarket.entity.dao.NoticeInfo;
import com.galdevik.tvmarket.entity.dao.NoticeInfoDao;
import com.galdevik.tvmarket.entity.dao.ScreenShotInfo;
import com.galdevik.tvmarket.entity.dao.ScreenShotInfoDao;
import com.galdevik.tvmarket.entity.dao.ThirdGameDownInfo;
import com.galdevik.tvmarket.entity.dao.ThirdGameDownInfoDao;
import com.galdevik.tvmarket.entity.dao.ThirdGameInfo;
import com.galdevik.tvmarket.entity.dao.TopicToGame;
import com.galdevik.tvmarket.entity.dao.TopicToGameDao;
import com.galdevik.tvmarket.entity.dao.TypeToGame;
import com.galdevik.tvmarket.entity.dao.TypeToGameDao;
import com.galdevik.tvmarket.entity.dao.UpdateInterfaceInfo;
import com.galdevik.tvmarket.entity.dao.UserGameGiftInfo;
import com.galdevik.tvmarket.entity.dao.UserGameToGift;
import com.galdevik.tvmarket.entity.dao.UserGiftInfo;
import com.galdevik.tvmarket.entity.dao.VideoInfo;
import com.galdevik.tvmarket.entity.dao.VideoInfoDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The greenDAO queries and saves of the model layer, over one DaoSession on the market database.
 */
public final class DaoManager {

    /**
     * File name handed to DevOpenHelper, so a different name opens a separate database.
     */
    private static final String DB_NAME = "tvmarket-db";
    /**
     * The cached session and the application context it was opened for. Both are read and written
     * only inside the synchronized getDaoSession.
     */
    private static DaoSession session;
    private static Context sessionContext;
    /**
     * One shared generator for randomOffset.
     */
    private static final Random random = new Random();

    private DaoManager() {
    }

    /** One session per application: a new application (process) opens the database again. */
    public static synchronized DaoSession getDaoSession(Context context) {
        // Comparing application contexts instead of the caller's context lets every activity and
        // service of the process share one session. A different application context opens a new
        // helper and session.
        Context app = context.getApplicationContext();
        if (session == null || sessionContext != app) {
            // DevOpenHelper is greenDAO's development helper, and its upgrade path drops and
            // recreates the tables, so cached rows are lost when the schema version changes.
            SQLiteDatabase db = new DaoMaster.DevOpenHelper(app, DB_NAME, null).getWritableDatabase();
            session = new DaoMaster(db).newSession();
            sessionContext = app;
        }
        return session;
    }

    /** A random start index for a list of the given size, 0 for an empty one. */
    public static int randomOffset(int size) {
        // nextInt needs a positive bound, so zero or negative sizes return 0. For example, size 5
        // gives an index from 0 to 4.
        return size <= 0 ? 0 : random.nextInt(size);
    }

    // ---------------------------------------------------------------- games

    public static void saveGames(Context context, List<GameInfo> games) {
        // insertOrReplace keys on the primary key, so a stored game is overwritten rather than
        // duplicated. The whole list is written in one transaction.
        getDaoSession(context).getGameInfoDao().insertOrReplaceInTx(games);
    }

    public static List<GameInfo> loadGames(Context context) {
        return getDaoSession(context).getGameInfoDao().loadAll();
    }

    public static GameInfo queryGameInfo(Context context, String gameId) {
        // Returns null when no game has this id.
        return getDaoSession(context).getGameInfoDao().load(gameId);
    }

    /** The games whose id or package name is the key. */
    public static List<GameInfo> queryGameInfoList(Context context, String key) {
        // Either column can match, so a key that is one game's id and another game's package name
        // returns both games.
        return getDaoSession(context).getGameInfoDao().queryBuilder()
                .whereOr(GameInfoDao.Properties.GameId.eq(key), GameInfoDao.Properties.PackageName.eq(key)).list();
    }

    public static void deleteGame(Context context, String gameId) {
        getDaoSession(context).getGameInfoDao().deleteByKey(gameId);
    }

    public static void deleteScreenShots(Context context, String gameId) {
        getDaoSession(context).getScreenShotInfoDao().queryBuilder()
                .where(ScreenShotInfoDao.Properties.GameId.eq(gameId)).buildDelete().executeDeleteWithoutDetachingEntities();
        // Clearing afterwards drops cached screenshot entities that are no longer in the table. It
        // clears cached entities of every type, so later loads read from the database again.
        getDaoSession(context).clear();
    }

    public static void saveScreenShots(Context context, List<ScreenShotInfo> shots) {
        getDaoSession(context).getScreenShotInfoDao().insertOrReplaceInTx(shots);
    }

    /** The games of the same types as the game, without the game itself. */
    public static List<GameInfo> loadRelatedGames(Context context, String gameId) {
        List<GameInfo> games = new ArrayList<GameInfo>();
        // The game's types are walked in turn, so the result follows type order and then each
        // type's ReturnOrder.
        List<TypeToGame> links = getDaoSession(context).getTypeToGameDao().queryBuilder()
                .where(TypeToGameDao.Properties.GameId.eq(gameId)).list();
        for (TypeToGame link : links) {
            for (TypeToGame other : queryGamesByType(context, link.getTypeId())) {
                GameInfo game = other.getGameInfo();
                // Skips dangling links, the game itself, and games already added through another
                // shared type. For example, if game B shares types 1 and 2 with the game, B is
                // added once. contains relies on GameInfo.equals.
                if (game != null && !gameId.equals(game.getGameId()) && !games.contains(game)) {
                    games.add(game);
                }
            }
        }
        return games;
    }

    // ---------------------------------------------------------------- third party games

    public static void saveThirdGames(Context context, List<ThirdGameInfo> games) {
        getDaoSession(context).getThirdGameInfoDao().insertOrReplaceInTx(games);
    }

    public static void saveThirdGameDownloads(Context context, List<ThirdGameDownInfo> downloads) {
        getDaoSession(context).getThirdGameDownInfoDao().insertOrReplaceInTx(downloads);
    }

    public static void deleteThirdGameDownloads(Context context, String gameId) {
        // Removes every download row of the game in one statement.
        getDaoSession(context).getThirdGameDownInfoDao().queryBuilder()
                .where(ThirdGameDownInfoDao.Properties.GameId.eq(gameId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteThirdGame(Context context, String gameId) {
        // The game row and its download rows are removed by two separate statements, not in one
        // transaction.
        getDaoSession(context).getThirdGameInfoDao().deleteByKey(gameId);
        deleteThirdGameDownloads(context, gameId);
    }

    // ---------------------------------------------------------------- types and topics

    public static void saveGameTypes(Context context, List<GameTypeInfo> types) {
        getDaoSession(context).getGameTypeInfoDao().insertOrReplaceInTx(types);
    }

    public static List<GameTypeInfo> loadGameTypes(Context context) {
        // Sorted by OrderNum ascending so callers get the display order.
        return getDaoSession(context).getGameTypeInfoDao().queryBuilder()
                .orderAsc(GameTypeInfoDao.Properties.OrderNum).list();
    }

    public static void saveTypeToGames(Context context, List<TypeToGame> links) {
        // Only the first link's type is cleared, so a list should hold links of one type. Links of
        // other types in the list are added on top of their old rows. An empty list deletes and
        // inserts nothing.
        if (!links.isEmpty()) {
            getDaoSession(context).getTypeToGameDao().queryBuilder()
                    .where(TypeToGameDao.Properties.TypeId.eq(links.get(0).getTypeId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        // insertInTx is a plain insert, so the delete above is what keeps a type's links from
        // piling up across saves.
        getDaoSession(context).getTypeToGameDao().insertInTx(links);
    }

    public static List<TypeToGame> queryGamesByType(Context context, String typeId) {
        // Sorted by ReturnOrder, the order the links were given in.
        return getDaoSession(context).getTypeToGameDao().queryBuilder()
                .where(TypeToGameDao.Properties.TypeId.eq(typeId))
                .orderAsc(TypeToGameDao.Properties.ReturnOrder).list();
    }

    public static void saveGameTopicInfos(Context context, List<GameTopicInfo> topics) {
        getDaoSession(context).getGameTopicInfoDao().insertOrReplaceInTx(topics);
    }

    public static List<GameTopicInfo> loadGameTopics(Context context) {
        return getDaoSession(context).getGameTopicInfoDao().loadAll();
    }

    public static void saveTopicToGames(Context context, List<TopicToGame> links) {
        // Replaces the links of the first link's topic, under the same one-group rule as
        // saveTypeToGames.
        if (!links.isEmpty()) {
            getDaoSession(context).getTopicToGameDao().queryBuilder()
                    .where(TopicToGameDao.Properties.TopicId.eq(links.get(0).getTopicId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        getDaoSession(context).getTopicToGameDao().insertInTx(links);
    }

    public static List<TopicToGame> queryGamesByTopic(Context context, String topicId) {
        return getDaoSession(context).getTopicToGameDao().queryBuilder()
                .where(TopicToGameDao.Properties.TopicId.eq(topicId))
                .orderAsc(TopicToGameDao.Properties.ReturnOrder).list();
    }

    /** The topic links of the games with this package name. */
    public static List<TopicToGame> queryTopicToGames(Context context, String packageName) {
        // Gathers the ids of every game that shares the package name, then fetches all their topic
        // links with one IN query.
        List<String> ids = new ArrayList<String>();
        for (GameInfo game : getDaoSession(context).getGameInfoDao().queryBuilder()
                .where(GameInfoDao.Properties.PackageName.eq(packageName)).list()) {
            ids.add(game.getGameId());
        }
        // Returns an empty list without running an IN query that has no values.
        if (ids.isEmpty()) {
            return new ArrayList<TopicToGame>();
        }
        return getDaoSession(context).getTopicToGameDao().queryBuilder()
                .where(TopicToGameDao.Properties.GameId.in(ids)).list();
    }

    // ---------------------------------------------------------------- new games and rankings

    public static void saveUploadToGames(Context context, List<NewUploadToGame> links) {
        // Unlike the grouped saves, the whole new-upload list is replaced. deleteAll runs even for
        // an empty list, which leaves no new games.
        getDaoSession(context).getNewUploadToGameDao().deleteAll();
        getDaoSession(context).getNewUploadToGameDao().insertInTx(links);
    }

    public static List<GameInfo> loadNewUploadGames(Context context) {
        List<GameInfo> games = new ArrayList<GameInfo>();
        for (NewUploadToGame link : getDaoSession(context).getNewUploadToGameDao().queryBuilder()
                .orderAsc(NewUploadToGameDao.Properties.ReturnOrder).list()) {
            // Links to games that are not stored are dropped, and the rest keep their ReturnOrder.
            if (link.getGameInfo() != null) {
                games.add(link.getGameInfo());
            }
        }
        return games;
    }

    public static void saveGameRankings(Context context, List<GameRanking> rankings) {
        // Replaces only the ranking type of the first element, so pass one ranking per call.
        if (!rankings.isEmpty()) {
            getDaoSession(context).getGameRankingDao().queryBuilder()
                    .where(GameRankingDao.Properties.Type.eq(rankings.get(0).getType()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        getDaoSession(context).getGameRankingDao().insertInTx(rankings);
    }

    /** The ranked games of one ranking, in order. */
    public static List<GameInfo> queryRankings(Context context, int type) {
        List<GameInfo> games = new ArrayList<GameInfo>();
        for (GameRanking ranking : getDaoSession(context).getGameRankingDao().queryBuilder()
                .where(GameRankingDao.Properties.Type.eq(type))
                .orderAsc(GameRankingDao.Properties.ReturnOrder).list()) {
            if (ranking.getGameInfo() != null) {
                games.add(ranking.getGameInfo());
            }
        }
        return games;
    }

    public static long countRankings(Context context) {
        // Counts rows across all ranking types together.
        return getDaoSession(context).getGameRankingDao().count();
    }

    // ---------------------------------------------------------------- search

    public static void saveSearchResults(Context context, List<GameSearchPinyinInfo> infos) {
        getDaoSession(context).getGameSearchPinyinInfoDao().insertOrReplaceInTx(infos);
    }

    public static List<GameSearchPinyinInfo> loadGameSearchPinyin(Context context) {
        return getDaoSession(context).getGameSearchPinyinInfoDao().loadAll();
    }

    public static long getCount(Context context) {
        // Counts the stored pinyin search rows.
        return getDaoSession(context).getGameSearchPinyinInfoDao().count();
    }

    /** The games whose pinyin starts with the typed letters. */
    public static List<GameSearchPinyinInfo> searchPinyin(Context context, String letters) {
        // A trailing % makes LIKE a prefix match. For example, letters "ab" match the pinyin "abc"
        // but not "cab".
        return getDaoSession(context).getGameSearchPinyinInfoDao().queryBuilder()
                .where(GameSearchPinyinInfoDao.Properties.Pinyin.like(letters + "%")).list();
    }

    // ---------------------------------------------------------------- ads

    public static void insertAdModel(Context context, AdModelInfo model) {
        // A single model is written without a batch transaction.
        getDaoSession(context).getAdModelInfoDao().insertOrReplace(model);
    }

    public static void insertAds(Context context, List<AdInfo> ads) {
        getDaoSession(context).getAdInfoDao().insertOrReplaceInTx(ads);
    }

    public static void insertActionUrls(Context context, List<ActionUrl> urls) {
        getDaoSession(context).getActionUrlDao().insertOrReplaceInTx(urls);
    }

    public static void insertExtramaps(Context context, List<Extramap> maps) {
        // A plain insert that adds rows without replacing any. deleteExtramaps removes the rows of
        // one action url.
        getDaoSession(context).getExtramapDao().insertInTx(maps);
    }

    public static void deleteExtramaps(Context context, String actionUrlId) {
        getDaoSession(context).getExtramapDao().queryBuilder()
                .where(ExtramapDao.Properties.ActionUrlId.eq(actionUrlId)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public static void insertModelToAds(Context context, List<ModelToAd> links) {
        // Clears the stored links of every model key in the list, then inserts all links in one
        // batch. A key that appears twice is simply deleted twice before the insert.
        for (ModelToAd link : links) {
            getDaoSession(context).getModelToAdDao().queryBuilder()
                    .where(com.galdevik.tvmarket.entity.dao.ModelToAdDao.Properties.ModelKey.eq(link.getModelKey()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        getDaoSession(context).getModelToAdDao().insertInTx(links);
    }

    public static List<AdModelInfo> loadAdModels(Context context, String modelId) {
        return getDaoSession(context).getAdModelInfoDao().queryBuilder()
                .where(AdModelInfoDao.Properties.ModelId.eq(modelId)).list();
    }

    /** The ads of a model whose time span holds the current time. */
    public static List<AdInfo> loadCurrentAds(Context context, String modelId) {
        // One instant is used for every model in the loop.
        long now = CacheStore2.currentTimeMillis();
        List<AdInfo> ads = new ArrayList<AdInfo>();
        for (AdModelInfo model : loadAdModels(context, modelId)) {
            // A null bound leaves that side open, and both bounds are inclusive. For example, with
            // start 100, end null and now 150 the model passes; with start 200 it does not.
            if ((model.getStartTime() == null || model.getStartTime() <= now)
                    && (model.getEndTime() == null || model.getEndTime() >= now)) {
                // Reads the model's links through greenDAO's generated to-many query keyed by the
                // model id.
                for (ModelToAd link : getDaoSession(context).getModelToAdDao()._queryAdModelInfo_ModelToAdList(model.getId())) {
                    if (link.getAdInfo() != null) {
                        ads.add(link.getAdInfo());
                    }
                }
            }
        }
        return ads;
    }

    // ---------------------------------------------------------------- activities and goods

    public static void saveActivities(Context context, List<ActInfo> acts) {
        getDaoSession(context).getActInfoDao().insertOrReplaceInTx(acts);
    }

    public static void saveActivityPhotos(Context context, List<ActDetailPhoto> photos) {
        // Clears the stored photos of each activity in the list before the batch insert.
        for (ActDetailPhoto photo : photos) {
            getDaoSession(context).getActDetailPhotoDao().queryBuilder()
                    .where(ActDetailPhotoDao.Properties.ActivityId.eq(photo.getActivityId())).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        getDaoSession(context).getActDetailPhotoDao().insertInTx(photos);
    }

    /** The activities on now, newest first; every type gets the same list. */
    public static List<ActInfo> loadActivities(Context context, Integer type) {
        // Keeps activities whose EndTime is at or after now. Sorting StartTime descending puts the
        // activity that started last first.
        long now = CacheStore2.currentTimeMillis();
        de.greenrobot.dao.query.QueryBuilder<ActInfo> builder = getDaoSession(context).getActInfoDao().queryBuilder()
                .where(ActInfoDao.Properties.EndTime.ge(now)).orderDesc(ActInfoDao.Properties.StartTime);
        return builder.list();
    }

    public static long countActivities(Context context) {
        return getDaoSession(context).getActInfoDao().count();
    }

    public static long countGoods(Context context) {
        return getDaoSession(context).getGoodsInfoDao().count();
    }

    public static void saveGoods(Context context, List<GoodsInfo> goods) {
        getDaoSession(context).getGoodsInfoDao().insertOrReplaceInTx(goods);
    }

    public static void saveGoodsDetailPhotos(Context context, List<GoodsDetailPhoto> photos) {
        // Clears the stored photos of each goods id in the list before the batch insert.
        for (GoodsDetailPhoto photo : photos) {
            getDaoSession(context).getGoodsDetailPhotoDao().queryBuilder()
                    .where(GoodsDetailPhotoDao.Properties.GoodsId.eq(photo.getGoodsId())).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        getDaoSession(context).getGoodsDetailPhotoDao().insertInTx(photos);
    }

    /** The goods on offer; mode 1 asks for the recommended ones. */
    public static List<GoodsInfo> queryGoods(Context context, int mode) {
        de.greenrobot.dao.query.QueryBuilder<GoodsInfo> builder = getDaoSession(context).getGoodsInfoDao().queryBuilder();
        // Mode 1 keeps rows with Recommend equal to 1, and any other mode returns every row. Both
        // cases sort by UpdateTime, newest first.
        if (mode == 1) {
            builder.where(GoodsInfoDao.Properties.Recommend.eq(1));
        }
        return builder.orderDesc(GoodsInfoDao.Properties.UpdateTime).list();
    }

    /** ExchangeResultCallback's name for loadGoods. */
    public static GoodsInfo getGoodsInfo(Context context, String goodsId) {
        return loadGoods(context, goodsId);
    }

    public static GoodsInfo loadGoods(Context context, String goodsId) {
        // Returns null when no goods has this id.
        return getDaoSession(context).getGoodsInfoDao().load(goodsId);
    }

    // ---------------------------------------------------------------- gifts

    public static void saveGameGiftInfos(Context context, List<GameGiftInfo> gifts) {
        getDaoSession(context).getGameGiftInfoDao().insertOrReplaceInTx(gifts);
    }

    public static void saveGiftInfos(Context context, List<GiftInfo> gifts) {
        getDaoSession(context).getGiftInfoDao().insertOrReplaceInTx(gifts);
    }

    public static List<GameGiftInfo> loadGameGifts(Context context) {
        return getDaoSession(context).getGameGiftInfoDao().loadAll();
    }

    public static void saveUserGameGiftInfos(Context context, List<UserGameGiftInfo> gifts) {
        getDaoSession(context).getUserGameGiftInfoDao().insertOrReplaceInTx(gifts);
    }

    public static void saveUserGameToGifts(Context context, List<UserGameToGift> links) {
        // Replaces the gift links of the first link's user only, so pass one user's links per
        // call.
        if (!links.isEmpty()) {
            getDaoSession(context).getUserGameToGiftDao().queryBuilder()
                    .where(com.galdevik.tvmarket.entity.dao.UserGameToGiftDao.Properties.UserId.eq(links.get(0).getUserId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        getDaoSession(context).getUserGameToGiftDao().insertInTx(links);
    }

    public static void saveUserGifts(Context context, List<UserGiftInfo> gifts) {
        getDaoSession(context).getUserGiftInfoDao().insertOrReplaceInTx(gifts);
    }

    /** The games with gifts the user received. */
    public static List<UserGameGiftInfo> loadUserGameGifts(Context context, String userId) {
        List<UserGameGiftInfo> result = new ArrayList<UserGameGiftInfo>();
        // Each link's game is loaded by key. Missing games are skipped, and a game linked by
        // several gifts appears once.
        for (UserGameToGift link : getDaoSession(context).getUserGameToGiftDao().queryBuilder()
                .where(com.galdevik.tvmarket.entity.dao.UserGameToGiftDao.Properties.UserId.eq(userId)).list()) {
            UserGameGiftInfo game = getDaoSession(context).getUserGameGiftInfoDao().load(link.getGameid());
            if (game != null && !result.contains(game)) {
                result.add(game);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- notices and videos

    public static void saveNotices(Context context, List<NoticeInfo> notices) {
        getDaoSession(context).getNoticeInfoDao().insertOrReplaceInTx(notices);
    }

    public static void deleteNotices(Context context, int type) {
        // Removes every notice of the type in one statement.
        getDaoSession(context).getNoticeInfoDao().queryBuilder()
                .where(NoticeInfoDao.Properties.Type.eq(type)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static List<NoticeInfo> queryNotices(Context context, int type) {
        return getDaoSession(context).getNoticeInfoDao().queryBuilder()
                .where(NoticeInfoDao.Properties.Type.eq(type)).list();
    }

    public static void saveVideoInfos(Context context, List<VideoInfo> videos) {
        getDaoSession(context).getVideoInfoDao().insertOrReplaceInTx(videos);
    }

    public static List<VideoInfo> queryVideoList(Context context, String videoType) {
        return getDaoSession(context).getVideoInfoDao().queryBuilder()
                .where(VideoInfoDao.Properties.VideoType.eq(videoType)).list();
    }

    // ---------------------------------------------------------------- scores

    public static void saveGameScore(Context context, GameScoreRecordInfo score) {
        // Each call adds a new record. hasRated only checks that at least one record exists.
        getDaoSession(context).getGameScoreRecordInfoDao().insert(score);
    }

    /** GameDetailPanel's name for hasRated. */
    public static boolean isGameRecorded(Context context, String gameId, String userId) {
        return hasRated(context, gameId, userId);
    }

    public static boolean hasRated(Context context, String gameId, String userId) {
        // True when one or more records match both the game and the user.
        return getDaoSession(context).getGameScoreRecordInfoDao().queryBuilder()
                .where(GameScoreRecordInfoDao.Properties.GameId.eq(gameId),
                        GameScoreRecordInfoDao.Properties.UserId.eq(userId)).count() > 0;
    }

    // ---------------------------------------------------------------- interface updates

    public static void insertUpdateInfos(Context context, List<UpdateInterfaceInfo> infos) {
        getDaoSession(context).getUpdateInterfaceInfoDao().insertOrReplaceInTx(infos);
    }

    public static UpdateInterfaceInfo findUpdateInterfaceInfo(Context context, String uniqueId) {
        return getDaoSession(context).getUpdateInterfaceInfoDao().load(uniqueId);
    }

    public static List<UpdateInterfaceInfo> loadUpdateInterfaces(Context context) {
        return getDaoSession(context).getUpdateInterfaceInfoDao().loadAll();
    }

    /** True when no interface update times are stored. */
    public static boolean isUpdateCacheStale(Context context) {
        // Any single stored row makes this false.
        return getDaoSession(context).getUpdateInterfaceInfoDao().count() == 0;
    }

    public static void insertLocalUpdateInfos(Context context, List<LocalUpdateInfo> infos) {
        getDaoSession(context).getLocalUpdateInfoDao().insertOrReplaceInTx(infos);
    }

    public static boolean hasLocalUpdate(Context context, String uniqueId) {
        // True as long as a row exists, whatever its stored time.
        return findLocalUpdateInfo(context, uniqueId) != null;
    }

    public static LocalUpdateInfo findLocalUpdateInfo(Context context, String uniqueId) {
        return getDaoSession(context).getLocalUpdateInfoDao().load(uniqueId);
    }

    public static List<LocalUpdateInfo> queryLocalUpdateInfos(Context context) {
        return getDaoSession(context).getLocalUpdateInfoDao().loadAll();
    }

    public static List<LocalUpdateInfo> loadLocalUpdates(Context context, String name) {
        return getDaoSession(context).getLocalUpdateInfoDao().queryBuilder()
                .where(LocalUpdateInfoDao.Properties.LocalName.eq(name)).list();
    }

    /** Marks the local copy of an interface as out of date. */
    public static void resetLocalUpdate(Context context, String uniqueId) {
        // Does nothing when no row has this id.
        LocalUpdateInfo info = findLocalUpdateInfo(context, uniqueId);
        if (info != null) {
            // The row is kept, unlike with a delete, so hasLocalUpdate still returns true after a
            // reset.
            info.setLocalUpdateTime(0L);
            getDaoSession(context).getLocalUpdateInfoDao().update(info);
        }
    }

    // ---------------------------------------------------------------- the same, under the callers' names

    public static void saveGameInfos(Context context, List<GameInfo> games) {
        // This method and the ones below forward to the helpers above with no added logic.
        saveGames(context, games);
    }

    public static void insertGames(Context context, List<GameInfo> games) {
        saveGames(context, games);
    }

    public static void deleteGameInfo(Context context, String gameId) {
        deleteGame(context, gameId);
    }

    /** Removes the stored screenshots of the game. */
    public static void deleteGameImages(Context context, String gameId) {
        deleteScreenShots(context, gameId);
    }

    public static void clearScreenShots(Context context, String gameId) {
        deleteScreenShots(context, gameId);
    }

    public static void clearGameData(Context context, String gameId) {
        deleteScreenShots(context, gameId);
    }

    public static void insertScreenShots(Context context, List<ScreenShotInfo> shots) {
        saveScreenShots(context, shots);
    }

    public static void insertTypeToGames(Context context, List<TypeToGame> links) {
        saveTypeToGames(context, links);
    }

    public static void insertThirdGames(Context context, List<ThirdGameInfo> games) {
        saveThirdGames(context, games);
    }

    public static void insertThirdGameDownloads(Context context, List<ThirdGameDownInfo> downloads) {
        saveThirdGameDownloads(context, downloads);
    }

    public static void saveThirdGameDownInfos(Context context, List<ThirdGameDownInfo> downloads) {
        saveThirdGameDownloads(context, downloads);
    }

    /** The stored game types. */
    public static List<GameTypeInfo> queryAll(Context context) {
        return loadGameTypes(context);
    }

    /** The games whose id or package name is the key. */
    public static List<GameInfo> loadGameList(Context context, String key) {
        return queryGameInfoList(context, key);
    }

    public static List<GameInfo> loadFallbackList(Context context, String key) {
        return queryGameInfoList(context, key);
    }

    /** The games related to the game. */
    public static List<GameInfo> loadList(Context context, String gameId) {
        return loadRelatedGames(context, gameId);
    }

    /** The newly added games (the key names that list). */
    public static List<GameInfo> queryCachedList(Context context, String key) {
        return loadNewUploadGames(context);
    }

    /** At most limit games of one ranking, in order. */
    public static List<GameInfo> getCategoryList(Context context, int type, int limit) {
        List<GameInfo> games = queryRankings(context, type);
        // subList returns a view of the query result. For example, 12 ranked games and limit 10
        // give the first 10, while 5 games give all 5. A negative limit makes subList throw.
        return games.size() > limit ? games.subList(0, limit) : games;
    }

    /** At most limit games of the most played (ranking 2), in order. */
    public static List<GameInfo> queryTopList(Context context, int limit) {
        return getCategoryList(context, 2, limit);
    }

    public static List<GameSearchPinyinInfo> loadKeyList(Context context, String letters) {
        return searchPinyin(context, letters);
    }

    public static List<ActInfo> queryByType(Context context, int type) {
        return loadActivities(context, type);
    }

    public static long countAll(Context context) {
        return countActivities(context);
    }

    public static long countRows(Context context) {
        return countGoods(context);
    }

    public static List<GoodsInfo> loadByType(Context context, int mode) {
        return queryGoods(context, mode);
    }

    public static List<GoodsInfo> getTypeList(Context context, int mode) {
        return queryGoods(context, mode);
    }

    /** All the goods on offer. */
    public static List<GoodsInfo> loadAll(Context context) {
        // Mode 0 applies no recommend filter.
        return queryGoods(context, 0);
    }

    /** The games with gifts. */
    public static List<GameGiftInfo> loadCachedList(Context context) {
        return loadGameGifts(context);
    }

    /** The notices of the kind named by the key (its number). */
    public static List<NoticeInfo> getCacheInfo(Context context, String key) {
        // The key must be a number: "3" reads notices of type 3, and a non-numeric key makes
        // parseInt throw NumberFormatException.
        return queryNotices(context, Integer.parseInt(key));
    }

    public static List<LocalUpdateInfo> loadLocalUpdateInfos(Context context) {
        return queryLocalUpdateInfos(context);
    }

    public static List<LocalUpdateInfo> getLocalUpdateInfos(Context context) {
        return queryLocalUpdateInfos(context);
    }

    public static LocalUpdateInfo loadLocalUpdate(Context context, String uniqueId) {
        return findLocalUpdateInfo(context, uniqueId);
    }
}
