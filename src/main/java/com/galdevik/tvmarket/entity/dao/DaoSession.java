/*
 * Builds and holds the full set of greenDAO data-access objects over one SQLite database, one DAO
 * per entity type. The constructor works in three passes in a fixed order. First it copies each
 * entity's DaoConfig out of the caller's map and gives the copy an identity scope of the requested
 * type. Then it builds each DAO from its copy, with this session as owner. Finally it registers
 * every DAO under its entity class. After that the session hands out the DAOs through plain
 * getters and can clear every identity scope in one call; entities such as Extramap keep a
 * reference to the session and reach their own DAO and related DAOs through those getters.
 */
package com.galdevik.tvmarket.entity.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.AbstractDao;

/**
 * Holds one DAO per entity type, each with its own copy of the DAO config.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-entity configs, each a private copy made in the constructor. They are kept as fields
     * because clear() reaches every identity scope through them rather than through the DAOs.
     */
    private final DaoConfig gameInfoDaoConfig;
    private final DaoConfig screenShotInfoDaoConfig;
    private final DaoConfig thirdGameInfoDaoConfig;
    private final DaoConfig thirdGameDownInfoDaoConfig;
    private final DaoConfig gameTypeInfoDaoConfig;
    private final DaoConfig typeToGameDaoConfig;
    private final DaoConfig gameTopicInfoDaoConfig;
    private final DaoConfig topicToGameDaoConfig;
    private final DaoConfig newUploadToGameDaoConfig;
    private final DaoConfig gameRankingDaoConfig;
    private final DaoConfig gameSearchPinyinInfoDaoConfig;
    private final DaoConfig adInfoDaoConfig;
    private final DaoConfig actionUrlDaoConfig;
    private final DaoConfig extramapDaoConfig;
    private final DaoConfig adModelInfoDaoConfig;
    private final DaoConfig modelToAdDaoConfig;
    private final DaoConfig actInfoDaoConfig;
    private final DaoConfig actDetailPhotoDaoConfig;
    private final DaoConfig goodsInfoDaoConfig;
    private final DaoConfig goodsDetailPhotoDaoConfig;
    private final DaoConfig gameGiftInfoDaoConfig;
    private final DaoConfig giftInfoDaoConfig;
    private final DaoConfig userGameGiftInfoDaoConfig;
    private final DaoConfig userGiftInfoDaoConfig;
    private final DaoConfig userGameToGiftDaoConfig;
    private final DaoConfig noticeInfoDaoConfig;
    private final DaoConfig videoInfoDaoConfig;
    private final DaoConfig gameScoreRecordInfoDaoConfig;
    private final DaoConfig userTaskRecordDaoConfig;
    private final DaoConfig updateInterfaceInfoDaoConfig;
    private final DaoConfig localUpdateInfoDaoConfig;

    /**
     * One DAO per entity type, each built from the matching config field above and owned by this
     * session. They are final, so every getter call returns the same instance for the life of the
     * session.
     */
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

    /**
     * Expects daoConfigMap to be keyed by DAO class, not by entity class. The map is only read
     * here and is not kept as a field. identityScope is applied to all thirty-one configs alike,
     * so every entity type in one session follows the same caching policy.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType identityScope, 
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db for its generic operations; Java requires this call first, so
        // it runs before any config is read.
        super(db);

        // Each config is fetched from the shared map and then cloned, so
        // every DAO in this session works on its own object and not the map's instance. The map
        // must hold an entry for every DAO class listed here; a missing entry makes get() return
        // null and the chained call throws a NullPointerException.
        gameInfoDaoConfig = daoConfigMap.get(GameInfoDao.class)
            .clone();
        // initIdentityScope creates a scope of the given type on the copy. Per greenDAO, an
        // identity scope caches loaded entities by key, so loading the same row twice through this
        // DAO can yield the same object. This must happen before the DAO pass below, because
        // greenDAO's AbstractDao takes the scope from its config in its constructor; a scope set
        // afterwards would not reach the DAO.
        gameInfoDaoConfig.initIdentityScope(identityScope);

        screenShotInfoDaoConfig = daoConfigMap.get(ScreenShotInfoDao.class)
            .clone();
        screenShotInfoDaoConfig.initIdentityScope(identityScope);

        thirdGameInfoDaoConfig = daoConfigMap
            .get(ThirdGameInfoDao.class)
            .clone();
        thirdGameInfoDaoConfig.initIdentityScope(identityScope);

        thirdGameDownInfoDaoConfig = daoConfigMap
            .get(ThirdGameDownInfoDao.class)
            .clone();
        thirdGameDownInfoDaoConfig.initIdentityScope(identityScope);

        gameTypeInfoDaoConfig = daoConfigMap
            .get(GameTypeInfoDao.class)
            .clone();
        gameTypeInfoDaoConfig.initIdentityScope(identityScope);

        typeToGameDaoConfig = daoConfigMap.get(TypeToGameDao.class)
            .clone();
        typeToGameDaoConfig.initIdentityScope(identityScope);

        gameTopicInfoDaoConfig = daoConfigMap
            .get(GameTopicInfoDao.class)
            .clone();
        gameTopicInfoDaoConfig.initIdentityScope(identityScope);

        topicToGameDaoConfig = daoConfigMap.get(TopicToGameDao.class)
            .clone();
        topicToGameDaoConfig.initIdentityScope(identityScope);

        newUploadToGameDaoConfig = daoConfigMap
            .get(NewUploadToGameDao.class)
            .clone();
        newUploadToGameDaoConfig.initIdentityScope(identityScope);

        gameRankingDaoConfig = daoConfigMap.get(GameRankingDao.class)
            .clone();
        gameRankingDaoConfig.initIdentityScope(identityScope);

        gameSearchPinyinInfoDaoConfig = daoConfigMap
            .get(GameSearchPinyinInfoDao.class)
            .clone();
        gameSearchPinyinInfoDaoConfig.initIdentityScope(identityScope);

        adInfoDaoConfig = daoConfigMap.get(AdInfoDao.class)
            .clone();
        adInfoDaoConfig.initIdentityScope(identityScope);

        actionUrlDaoConfig = daoConfigMap.get(ActionUrlDao.class)
            .clone();
        actionUrlDaoConfig.initIdentityScope(identityScope);

        // Worked path for one entity: the ExtramapDao entry is fetched, cloned and scoped here. It
        // becomes extramapDao in the second pass and is registered under Extramap.class in the
        // third. Extramap entities then receive it through getExtramapDao when a session is
        // attached to them.
        extramapDaoConfig = daoConfigMap.get(ExtramapDao.class)
            .clone();
        extramapDaoConfig.initIdentityScope(identityScope);

        adModelInfoDaoConfig = daoConfigMap
            .get(AdModelInfoDao.class)
            .clone();
        adModelInfoDaoConfig.initIdentityScope(identityScope);

        modelToAdDaoConfig = daoConfigMap.get(ModelToAdDao.class)
            .clone();
        modelToAdDaoConfig.initIdentityScope(identityScope);

        actInfoDaoConfig = daoConfigMap.get(ActInfoDao.class)
            .clone();
        actInfoDaoConfig.initIdentityScope(identityScope);

        actDetailPhotoDaoConfig = daoConfigMap
            .get(ActDetailPhotoDao.class)
            .clone();
        actDetailPhotoDaoConfig.initIdentityScope(identityScope);

        goodsInfoDaoConfig = daoConfigMap.get(GoodsInfoDao.class)
            .clone();
        goodsInfoDaoConfig.initIdentityScope(identityScope);

        goodsDetailPhotoDaoConfig = daoConfigMap
            .get(GoodsDetailPhotoDao.class)
            .clone();
        goodsDetailPhotoDaoConfig.initIdentityScope(identityScope);

        gameGiftInfoDaoConfig = daoConfigMap
            .get(GameGiftInfoDao.class)
            .clone();
        gameGiftInfoDaoConfig.initIdentityScope(identityScope);

        giftInfoDaoConfig = daoConfigMap.get(GiftInfoDao.class)
            .clone();
        giftInfoDaoConfig.initIdentityScope(identityScope);

        userGameGiftInfoDaoConfig = daoConfigMap
            .get(UserGameGiftInfoDao.class)
            .clone();
        userGameGiftInfoDaoConfig.initIdentityScope(identityScope);

        userGiftInfoDaoConfig = daoConfigMap
            .get(UserGiftInfoDao.class)
            .clone();
        userGiftInfoDaoConfig.initIdentityScope(identityScope);

        userGameToGiftDaoConfig = daoConfigMap
            .get(UserGameToGiftDao.class)
            .clone();
        userGameToGiftDaoConfig.initIdentityScope(identityScope);

        noticeInfoDaoConfig = daoConfigMap
            .get(NoticeInfoDao.class)
            .clone();
        noticeInfoDaoConfig.initIdentityScope(identityScope);

        videoInfoDaoConfig = daoConfigMap
            .get(VideoInfoDao.class)
            .clone();
        videoInfoDaoConfig.initIdentityScope(identityScope);

        gameScoreRecordInfoDaoConfig = daoConfigMap
            .get(GameScoreRecordInfoDao.class)
            .clone();
        gameScoreRecordInfoDaoConfig.initIdentityScope(identityScope);

        userTaskRecordDaoConfig = daoConfigMap
            .get(UserTaskRecordDao.class)
            .clone();
        userTaskRecordDaoConfig.initIdentityScope(identityScope);

        updateInterfaceInfoDaoConfig = daoConfigMap
            .get(UpdateInterfaceInfoDao.class)
            .clone();
        updateInterfaceInfoDaoConfig.initIdentityScope(identityScope);

        // Last config step. The DAO pass below relies on every config field in this block already
        // being set, and Java's rule for final fields requires each of the thirty-one configs to
        // be assigned exactly once in this constructor.
        localUpdateInfoDaoConfig = daoConfigMap
            .get(LocalUpdateInfoDao.class)
            .clone();
        localUpdateInfoDaoConfig.initIdentityScope(identityScope);

        // DAO construction pass: each DAO gets its own scoped config and this session. The session
        // is still mid-construction here, so a getter called during this pass returns null for any
        // DAO assigned later in it.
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
        // actionUrlDao and extramapDao are built from separate configs, so each has its own
        // identity scope; caching or clearing in one leaves the other untouched, even though
        // Extramap links to ActionUrl.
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
        // Final DAO; all thirty-one DAO fields are non-null from here on, which the registration
        // pass below depends on.
        localUpdateInfoDao = new LocalUpdateInfoDao(
            localUpdateInfoDaoConfig, this);

        // Registration pass: registerDao maps each entity class to its DAO in the base session.
        // Per greenDAO, this is how generic session calls that take an entity or an entity class
        // find the right DAO. An entity type left out here would still work through its getter,
        // but those generic calls would fail for it with a DaoException.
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
        // Each entity class appears once in this pass, paired with the DAO built from the config
        // of the matching DAO class.
        registerDao(LocalUpdateInfo.class, localUpdateInfoDao);
    }
    
    /**
     * Clears the per-entity state reached through each config's identity scope. It runs across all
     * thirty-one configs, so a new entity type needs a line here as well as in the constructor.
     * Only in-memory state is touched here; the database is not changed.
     */
    public void clear() {
        // The order of these calls does not matter, because each scope is independent. After a
        // scope is cleared, the next load of a row builds a fresh object, so entity objects held
        // before the call are no longer the ones the DAOs hand back.
        gameInfoDaoConfig.getIdentityScope().clear();
        screenShotInfoDaoConfig.getIdentityScope().clear();
        thirdGameInfoDaoConfig.getIdentityScope().clear();
        thirdGameDownInfoDaoConfig.getIdentityScope().clear();
        gameTypeInfoDaoConfig.getIdentityScope().clear();
        typeToGameDaoConfig.getIdentityScope().clear();
        gameTopicInfoDaoConfig.getIdentityScope().clear();
        topicToGameDaoConfig.getIdentityScope().clear();
        newUploadToGameDaoConfig.getIdentityScope().clear();
        gameRankingDaoConfig.getIdentityScope().clear();
        gameSearchPinyinInfoDaoConfig.getIdentityScope().clear();
        adInfoDaoConfig.getIdentityScope().clear();
        actionUrlDaoConfig.getIdentityScope().clear();
        extramapDaoConfig.getIdentityScope().clear();
        adModelInfoDaoConfig.getIdentityScope().clear();
        modelToAdDaoConfig.getIdentityScope().clear();
        actInfoDaoConfig.getIdentityScope().clear();
        actDetailPhotoDaoConfig.getIdentityScope().clear();
        goodsInfoDaoConfig.getIdentityScope().clear();
        goodsDetailPhotoDaoConfig.getIdentityScope().clear();
        gameGiftInfoDaoConfig.getIdentityScope().clear();
        giftInfoDaoConfig.getIdentityScope().clear();
        userGameGiftInfoDaoConfig.getIdentityScope().clear();
        userGiftInfoDaoConfig.getIdentityScope().clear();
        userGameToGiftDaoConfig.getIdentityScope().clear();
        noticeInfoDaoConfig.getIdentityScope().clear();
        videoInfoDaoConfig.getIdentityScope().clear();
        gameScoreRecordInfoDaoConfig.getIdentityScope().clear();
        userTaskRecordDaoConfig.getIdentityScope().clear();
        updateInterfaceInfoDaoConfig.getIdentityScope().clear();
        localUpdateInfoDaoConfig.getIdentityScope().clear();
    }

    /**
     * No getter creates a DAO lazily; each returns the field fixed in the constructor, so it is
     * non-null once the constructor has finished.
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

    /**
     * Extramap.getActionUrl calls this to load the linked ActionUrl by its string key whenever the
     * cached key no longer matches actionUrlId.
     */
    public ActionUrlDao getActionUrlDao() {
        return actionUrlDao;
    }

    /**
     * Extramap.__setDaoSession calls this to store the DAO that its delete, refresh and update
     * methods use. A detached entity (session null) stores null instead, and those methods then
     * throw DaoException.
     */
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

    /**
     * Last getter. A new entity type needs a config field, a DAO field, a step in each of the
     * three constructor passes, a line in clear() and a getter like this one.
     */
    public LocalUpdateInfoDao getLocalUpdateInfoDao() {
        return localUpdateInfoDao;
    }

}
