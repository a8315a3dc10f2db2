package com.galdevik.tvmarket.entity.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import l1l111lll1.l1l111lll1.l1l111lll1.l1lll1l1l1.lll11111l1;
import l1l111lll1.l1l111lll1.l1l111lll1.lll1l111ll.l1l111lll1_2;
import app.db.query.lll1l111ll_2;

/**
 * Holds one DAO per entity type, each with its own copy of the DAO config.
 */
public class DaoSession extends lll1l111ll_2 {

    private final l1l111lll1_2 gameInfoDaoConfig;
    private final l1l111lll1_2 screenShotInfoDaoConfig;
    private final l1l111lll1_2 thirdGameInfoDaoConfig;
    private final l1l111lll1_2 thirdGameDownInfoDaoConfig;
    private final l1l111lll1_2 gameTypeInfoDaoConfig;
    private final l1l111lll1_2 typeToGameDaoConfig;
    private final l1l111lll1_2 gameTopicInfoDaoConfig;
    private final l1l111lll1_2 topicToGameDaoConfig;
    private final l1l111lll1_2 newUploadToGameDaoConfig;
    private final l1l111lll1_2 gameRankingDaoConfig;
    private final l1l111lll1_2 gameSearchPinyinInfoDaoConfig;
    private final l1l111lll1_2 adInfoDaoConfig;
    private final l1l111lll1_2 actionUrlDaoConfig;
    private final l1l111lll1_2 extramapDaoConfig;
    private final l1l111lll1_2 adModelInfoDaoConfig;
    private final l1l111lll1_2 modelToAdDaoConfig;
    private final l1l111lll1_2 actInfoDaoConfig;
    private final l1l111lll1_2 actDetailPhotoDaoConfig;
    private final l1l111lll1_2 goodsInfoDaoConfig;
    private final l1l111lll1_2 goodsDetailPhotoDaoConfig;
    private final l1l111lll1_2 gameGiftInfoDaoConfig;
    private final l1l111lll1_2 giftInfoDaoConfig;
    private final l1l111lll1_2 userGameGiftInfoDaoConfig;
    private final l1l111lll1_2 userGiftInfoDaoConfig;
    private final l1l111lll1_2 userGameToGiftDaoConfig;
    private final l1l111lll1_2 noticeInfoDaoConfig;
    private final l1l111lll1_2 videoInfoDaoConfig;
    private final l1l111lll1_2 gameScoreRecordInfoDaoConfig;
    private final l1l111lll1_2 userTaskRecordDaoConfig;
    private final l1l111lll1_2 updateInterfaceInfoDaoConfig;
    private final l1l111lll1_2 localUpdateInfoDaoConfig;

    private final GameInfoDao gameInfoDao;
    private final ScreenShotInfoDao screenShotInfoDao;
    private final ThirdGameInfoDao thirdGameInfoDao;
    private final ThirdGameDownInfoDao thirdGameDownInfoDao;
    private final GameTypeInfoDao gameTypeInfoDao;
    private final TypeToGameDao typeToGameDao;
    private final GameTopicInfoDao gameTopicInfoDao;
    private final TopicToGameDao topicToGameDao;
    private final NewUploadToGameDao newUploadToGameDao;
    private final GameRankingDao gameRankingDao;
    private final GameSearchPinyinInfoDao gameSearchPinyinInfoDao;
    private final AdInfoDao adInfoDao;
    private final ActionUrlDao actionUrlDao;
    private final ExtramapDao extramapDao;
    private final AdModelInfoDao adModelInfoDao;
    private final ModelToAdDao modelToAdDao;
    private final ActInfoDao actInfoDao;
    private final ActDetailPhotoDao actDetailPhotoDao;
    private final GoodsInfoDao goodsInfoDao;
    private final GoodsDetailPhotoDao goodsDetailPhotoDao;
    private final GameGiftInfoDao gameGiftInfoDao;
    private final GiftInfoDao giftInfoDao;
    private final UserGameGiftInfoDao userGameGiftInfoDao;
    private final UserGiftInfoDao userGiftInfoDao;
    private final UserGameToGiftDao userGameToGiftDao;
    private final NoticeInfoDao noticeInfoDao;
    private final VideoInfoDao videoInfoDao;
    private final GameScoreRecordInfoDao gameScoreRecordInfoDao;
    private final UserTaskRecordDao userTaskRecordDao;
    private final UpdateInterfaceInfoDao updateInterfaceInfoDao;
    private final LocalUpdateInfoDao localUpdateInfoDao;

    public DaoSession(SQLiteDatabase db, lll11111l1 identityScope, 
        Map<Class<? extends l1l111lll1.l1l111lll1.l1l111lll1.l1l111lll1_2<?, ?>>, l1l111lll1_2>
            daoConfigMap) {
        // Passes the database handle to the base session before any DAO is built, since each DAO
        // below is constructed with this session.
        super(db);

        // Each config is fetched from the shared map and then l1l111lll1() is called on it, so
        // every DAO in this session works on its own object and not the map's instance. The map
        // must hold an entry for every DAO class listed here; a missing entry makes get() return
        // null and the chained call throws a NullPointerException.
        gameInfoDaoConfig = daoConfigMap.get(GameInfoDao.class)
            .l1l111lll1();
        // The identity scope is applied to this session's config only, so the same map can be
        // reused to build other sessions with a different scope.
        gameInfoDaoConfig.l1l111lll1(identityScope);

        screenShotInfoDaoConfig = daoConfigMap.get(ScreenShotInfoDao.class)
            .l1l111lll1();
        screenShotInfoDaoConfig.l1l111lll1(identityScope);

        thirdGameInfoDaoConfig = daoConfigMap
            .get(ThirdGameInfoDao.class)
            .l1l111lll1();
        thirdGameInfoDaoConfig.l1l111lll1(identityScope);

        thirdGameDownInfoDaoConfig = daoConfigMap
            .get(ThirdGameDownInfoDao.class)
            .l1l111lll1();
        thirdGameDownInfoDaoConfig.l1l111lll1(identityScope);

        gameTypeInfoDaoConfig = daoConfigMap
            .get(GameTypeInfoDao.class)
            .l1l111lll1();
        gameTypeInfoDaoConfig.l1l111lll1(identityScope);

        typeToGameDaoConfig = daoConfigMap.get(TypeToGameDao.class)
            .l1l111lll1();
        typeToGameDaoConfig.l1l111lll1(identityScope);

        gameTopicInfoDaoConfig = daoConfigMap
            .get(GameTopicInfoDao.class)
            .l1l111lll1();
        gameTopicInfoDaoConfig.l1l111lll1(identityScope);

        topicToGameDaoConfig = daoConfigMap.get(TopicToGameDao.class)
            .l1l111lll1();
        topicToGameDaoConfig.l1l111lll1(identityScope);

        newUploadToGameDaoConfig = daoConfigMap
            .get(NewUploadToGameDao.class)
            .l1l111lll1();
        newUploadToGameDaoConfig.l1l111lll1(identityScope);

        gameRankingDaoConfig = daoConfigMap.get(GameRankingDao.class)
            .l1l111lll1();
        gameRankingDaoConfig.l1l111lll1(identityScope);

        gameSearchPinyinInfoDaoConfig = daoConfigMap
            .get(GameSearchPinyinInfoDao.class)
            .l1l111lll1();
        gameSearchPinyinInfoDaoConfig.l1l111lll1(identityScope);

        adInfoDaoConfig = daoConfigMap.get(AdInfoDao.class)
            .l1l111lll1();
        adInfoDaoConfig.l1l111lll1(identityScope);

        actionUrlDaoConfig = daoConfigMap.get(ActionUrlDao.class)
            .l1l111lll1();
        actionUrlDaoConfig.l1l111lll1(identityScope);

        extramapDaoConfig = daoConfigMap.get(ExtramapDao.class)
            .l1l111lll1();
        extramapDaoConfig.l1l111lll1(identityScope);

        adModelInfoDaoConfig = daoConfigMap
            .get(AdModelInfoDao.class)
            .l1l111lll1();
        adModelInfoDaoConfig.l1l111lll1(identityScope);

        modelToAdDaoConfig = daoConfigMap.get(ModelToAdDao.class)
            .l1l111lll1();
        modelToAdDaoConfig.l1l111lll1(identityScope);

        actInfoDaoConfig = daoConfigMap.get(ActInfoDao.class)
            .l1l111lll1();
        actInfoDaoConfig.l1l111lll1(identityScope);

        actDetailPhotoDaoConfig = daoConfigMap
            .get(ActDetailPhotoDao.class)
            .l1l111lll1();
        actDetailPhotoDaoConfig.l1l111lll1(identityScope);

        goodsInfoDaoConfig = daoConfigMap.get(GoodsInfoDao.class)
            .l1l111lll1();
        goodsInfoDaoConfig.l1l111lll1(identityScope);

        goodsDetailPhotoDaoConfig = daoConfigMap
            .get(GoodsDetailPhotoDao.class)
            .l1l111lll1();
        goodsDetailPhotoDaoConfig.l1l111lll1(identityScope);

        gameGiftInfoDaoConfig = daoConfigMap
            .get(GameGiftInfoDao.class)
            .l1l111lll1();
        gameGiftInfoDaoConfig.l1l111lll1(identityScope);

        giftInfoDaoConfig = daoConfigMap.get(GiftInfoDao.class)
            .l1l111lll1();
        giftInfoDaoConfig.l1l111lll1(identityScope);

        userGameGiftInfoDaoConfig = daoConfigMap
            .get(UserGameGiftInfoDao.class)
            .l1l111lll1();
        userGameGiftInfoDaoConfig.l1l111lll1(identityScope);

        userGiftInfoDaoConfig = daoConfigMap
            .get(UserGiftInfoDao.class)
            .l1l111lll1();
        userGiftInfoDaoConfig.l1l111lll1(identityScope);

        userGameToGiftDaoConfig = daoConfigMap
            .get(UserGameToGiftDao.class)
            .l1l111lll1();
        userGameToGiftDaoConfig.l1l111lll1(identityScope);

        noticeInfoDaoConfig = daoConfigMap
            .get(NoticeInfoDao.class)
            .l1l111lll1();
        noticeInfoDaoConfig.l1l111lll1(identityScope);

        videoInfoDaoConfig = daoConfigMap
            .get(VideoInfoDao.class)
            .l1l111lll1();
        videoInfoDaoConfig.l1l111lll1(identityScope);

        gameScoreRecordInfoDaoConfig = daoConfigMap
            .get(GameScoreRecordInfoDao.class)
            .l1l111lll1();
        gameScoreRecordInfoDaoConfig.l1l111lll1(identityScope);

        userTaskRecordDaoConfig = daoConfigMap
            .get(UserTaskRecordDao.class)
            .l1l111lll1();
        userTaskRecordDaoConfig.l1l111lll1(identityScope);

        updateInterfaceInfoDaoConfig = daoConfigMap
            .get(UpdateInterfaceInfoDao.class)
            .l1l111lll1();
        updateInterfaceInfoDaoConfig.l1l111lll1(identityScope);

        localUpdateInfoDaoConfig = daoConfigMap
            .get(LocalUpdateInfoDao.class)
            .l1l111lll1();
        localUpdateInfoDaoConfig.l1l111lll1(identityScope);

        // All configs are prepared before any DAO is constructed, so every DAO receives a config
        // that already carries the identity scope. Each DAO also gets this session, which entities
        // use to look up related DAOs.
        gameInfoDao = new GameInfoDao(gameInfoDaoConfig, this);
        screenShotInfoDao = new ScreenShotInfoDao(
            screenShotInfoDaoConfig, this);
        thirdGameInfoDao = new ThirdGameInfoDao(
            thirdGameInfoDaoConfig, this);
        thirdGameDownInfoDao = new ThirdGameDownInfoDao(
            thirdGameDownInfoDaoConfig, this);
        gameTypeInfoDao = new GameTypeInfoDao(gameTypeInfoDaoConfig,
            this);
        typeToGameDao = new TypeToGameDao(typeToGameDaoConfig, this);
        gameTopicInfoDao = new GameTopicInfoDao(
            gameTopicInfoDaoConfig, this);
        topicToGameDao = new TopicToGameDao(topicToGameDaoConfig, this);
        newUploadToGameDao = new NewUploadToGameDao(
            newUploadToGameDaoConfig, this);
        gameRankingDao = new GameRankingDao(gameRankingDaoConfig, this);
        gameSearchPinyinInfoDao = new GameSearchPinyinInfoDao(
            gameSearchPinyinInfoDaoConfig, this);
        adInfoDao = new AdInfoDao(adInfoDaoConfig, this);
        actionUrlDao = new ActionUrlDao(actionUrlDaoConfig, this);
        extramapDao = new ExtramapDao(extramapDaoConfig, this);
        adModelInfoDao = new AdModelInfoDao(adModelInfoDaoConfig,
            this);
        modelToAdDao = new ModelToAdDao(modelToAdDaoConfig, this);
        actInfoDao = new ActInfoDao(actInfoDaoConfig, this);
        actDetailPhotoDao = new ActDetailPhotoDao(
            actDetailPhotoDaoConfig, this);
        goodsInfoDao = new GoodsInfoDao(goodsInfoDaoConfig, this);
        goodsDetailPhotoDao = new GoodsDetailPhotoDao(
            goodsDetailPhotoDaoConfig, this);
        gameGiftInfoDao = new GameGiftInfoDao(gameGiftInfoDaoConfig,
            this);
        giftInfoDao = new GiftInfoDao(giftInfoDaoConfig, this);
        userGameGiftInfoDao = new UserGameGiftInfoDao(
            userGameGiftInfoDaoConfig, this);
        userGiftInfoDao = new UserGiftInfoDao(userGiftInfoDaoConfig,
            this);
        userGameToGiftDao = new UserGameToGiftDao(
            userGameToGiftDaoConfig, this);
        noticeInfoDao = new NoticeInfoDao(noticeInfoDaoConfig, this);
        videoInfoDao = new VideoInfoDao(videoInfoDaoConfig, this);
        gameScoreRecordInfoDao = new GameScoreRecordInfoDao(
            gameScoreRecordInfoDaoConfig, this);
        userTaskRecordDao = new UserTaskRecordDao(
            userTaskRecordDaoConfig, this);
        updateInterfaceInfoDao = new UpdateInterfaceInfoDao(
            updateInterfaceInfoDaoConfig, this);
        localUpdateInfoDao = new LocalUpdateInfoDao(
            localUpdateInfoDaoConfig, this);

        // Registration maps an entity class to its DAO in the base session. An entity class left
        // out here has no DAO that the base class can find for it.
        registerDao(GameInfo.class, gameInfoDao);
        registerDao(ScreenShotInfo.class, screenShotInfoDao);
        registerDao(ThirdGameInfo.class, thirdGameInfoDao);
        registerDao(ThirdGameDownInfo.class, thirdGameDownInfoDao);
        registerDao(GameTypeInfo.class, gameTypeInfoDao);
        registerDao(TypeToGame.class, typeToGameDao);
        registerDao(GameTopicInfo.class, gameTopicInfoDao);
        registerDao(TopicToGame.class, topicToGameDao);
        registerDao(NewUploadToGame.class, newUploadToGameDao);
        registerDao(GameRanking.class, gameRankingDao);
        registerDao(GameSearchPinyinInfo.class,
            gameSearchPinyinInfoDao);
        registerDao(AdInfo.class, adInfoDao);
        registerDao(ActionUrl.class, actionUrlDao);
        registerDao(Extramap.class, extramapDao);
        registerDao(AdModelInfo.class, adModelInfoDao);
        registerDao(ModelToAd.class, modelToAdDao);
        registerDao(ActInfo.class, actInfoDao);
        registerDao(ActDetailPhoto.class, actDetailPhotoDao);
        registerDao(GoodsInfo.class, goodsInfoDao);
        registerDao(GoodsDetailPhoto.class, goodsDetailPhotoDao);
        registerDao(GameGiftInfo.class, gameGiftInfoDao);
        registerDao(GiftInfo.class, giftInfoDao);
        registerDao(UserGameGiftInfo.class, userGameGiftInfoDao);
        registerDao(UserGiftInfo.class, userGiftInfoDao);
        registerDao(UserGameToGift.class, userGameToGiftDao);
        registerDao(NoticeInfo.class, noticeInfoDao);
        registerDao(VideoInfo.class, videoInfoDao);
        registerDao(GameScoreRecordInfo.class, gameScoreRecordInfoDao);
        registerDao(UserTaskRecord.class, userTaskRecordDao);
        registerDao(UpdateInterfaceInfo.class,
            updateInterfaceInfoDao);
        registerDao(LocalUpdateInfo.class, localUpdateInfoDao);
    }
    
    /**
     * Clears the per-entity state reached through each config's l1lll1l1l1(). It runs across all
     * thirty-one configs, so a new entity type needs a line here as well as in the constructor.
     * Only in-memory state is touched here; the database is not changed.
     */
    public void clear() {
        gameInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        screenShotInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        thirdGameInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        thirdGameDownInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        gameTypeInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        typeToGameDaoConfig.l1lll1l1l1().l1l111lll1();
        gameTopicInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        topicToGameDaoConfig.l1lll1l1l1().l1l111lll1();
        newUploadToGameDaoConfig.l1lll1l1l1().l1l111lll1();
        gameRankingDaoConfig.l1lll1l1l1().l1l111lll1();
        gameSearchPinyinInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        adInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        actionUrlDaoConfig.l1lll1l1l1().l1l111lll1();
        extramapDaoConfig.l1lll1l1l1().l1l111lll1();
        adModelInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        modelToAdDaoConfig.l1lll1l1l1().l1l111lll1();
        actInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        actDetailPhotoDaoConfig.l1lll1l1l1().l1l111lll1();
        goodsInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        goodsDetailPhotoDaoConfig.l1lll1l1l1().l1l111lll1();
        gameGiftInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        giftInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        userGameGiftInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        userGiftInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        userGameToGiftDaoConfig.l1lll1l1l1().l1l111lll1();
        noticeInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        videoInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        gameScoreRecordInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        userTaskRecordDaoConfig.l1lll1l1l1().l1l111lll1();
        updateInterfaceInfoDaoConfig.l1lll1l1l1().l1l111lll1();
        localUpdateInfoDaoConfig.l1lll1l1l1().l1l111lll1();
    }

    /**
     * The getters return the single DAO created in the constructor, so repeated calls give the
     * same instance for the life of the session.
     */
    public GameInfoDao getGameInfoDao() {
        return gameInfoDao;
    }

    public ScreenShotInfoDao getScreenShotInfoDao() {
        return screenShotInfoDao;
    }

    public ThirdGameInfoDao getThirdGameInfoDao() {
        return thirdGameInfoDao;
    }

    public ThirdGameDownInfoDao getThirdGameDownInfoDao() {
        return thirdGameDownInfoDao;
    }

    public GameTypeInfoDao getGameTypeInfoDao() {
        return gameTypeInfoDao;
    }

    public TypeToGameDao getTypeToGameDao() {
        return typeToGameDao;
    }

    public GameTopicInfoDao getGameTopicInfoDao() {
        return gameTopicInfoDao;
    }

    public TopicToGameDao getTopicToGameDao() {
        return topicToGameDao;
    }

    public NewUploadToGameDao getNewUploadToGameDao() {
        return newUploadToGameDao;
    }

    public GameRankingDao getGameRankingDao() {
        return gameRankingDao;
    }

    public GameSearchPinyinInfoDao getGameSearchPinyinInfoDao() {
        return gameSearchPinyinInfoDao;
    }

    public AdInfoDao getAdInfoDao() {
        return adInfoDao;
    }

    public ActionUrlDao getActionUrlDao() {
        return actionUrlDao;
    }

    public ExtramapDao getExtramapDao() {
        return extramapDao;
    }

    public AdModelInfoDao getAdModelInfoDao() {
        return adModelInfoDao;
    }

    public ModelToAdDao getModelToAdDao() {
        return modelToAdDao;
    }

    public ActInfoDao getActInfoDao() {
        return actInfoDao;
    }

    public ActDetailPhotoDao getActDetailPhotoDao() {
        return actDetailPhotoDao;
    }

    public GoodsInfoDao getGoodsInfoDao() {
        return goodsInfoDao;
    }

    public GoodsDetailPhotoDao getGoodsDetailPhotoDao() {
        return goodsDetailPhotoDao;
    }

    public GameGiftInfoDao getGameGiftInfoDao() {
        return gameGiftInfoDao;
    }

    public GiftInfoDao getGiftInfoDao() {
        return giftInfoDao;
    }

    public UserGameGiftInfoDao getUserGameGiftInfoDao() {
        return userGameGiftInfoDao;
    }

    public UserGiftInfoDao getUserGiftInfoDao() {
        return userGiftInfoDao;
    }

    public UserGameToGiftDao getUserGameToGiftDao() {
        return userGameToGiftDao;
    }

    public NoticeInfoDao getNoticeInfoDao() {
        return noticeInfoDao;
    }

    public VideoInfoDao getVideoInfoDao() {
        return videoInfoDao;
    }

    public GameScoreRecordInfoDao getGameScoreRecordInfoDao() {
        return gameScoreRecordInfoDao;
    }

    public UserTaskRecordDao getUserTaskRecordDao() {
        return userTaskRecordDao;
    }

    public UpdateInterfaceInfoDao getUpdateInterfaceInfoDao() {
        return updateInterfaceInfoDao;
    }

    public LocalUpdateInfoDao getLocalUpdateInfoDao() {
        return localUpdateInfoDao;
    }

}
