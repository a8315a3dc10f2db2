/*
 * Sets up the database schema for a greenDAO-based store. Static methods create or drop every
 * entity table in one fixed sequence. The constructor registers each DAO class so that sessions
 * can be built from the collected configs. The nested helpers tie table creation and version
 * upgrades to Android's SQLiteOpenHelper lifecycle. The same SCHEMA_VERSION feeds both the master
 * and the helper, so the version stored in the database file matches the one given to the DAO
 * layer. The usual path is: open a database through a helper, wrap it in a DaoMaster, then call
 * newSession to reach the DAOs.
 */
package com.galdevik.tvmarket.entity.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1013): initializes the database scheme, sets up sessions and registers all DaoConfig objects used with entities.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Raising this value makes SQLiteOpenHelper find an older stored version on the next open and
     * call onUpgrade; with DevOpenHelper that discards every table.
     */
    public static final int SCHEMA_VERSION = 1013;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO gets the same ifNotExists flag. An entity added to the schema must also be
        // added to dropAllTables and to the constructor, or its table or config will be missing.
        GameInfoDao.createTable(db, ifNotExists);
        ScreenShotInfoDao.createTable(db, ifNotExists);
        ThirdGameInfoDao.createTable(db, ifNotExists);
        ThirdGameDownInfoDao.createTable(db, ifNotExists);
        GameTypeInfoDao.createTable(db, ifNotExists);
        TypeToGameDao.createTable(db, ifNotExists);
        GameTopicInfoDao.createTable(db, ifNotExists);
        TopicToGameDao.createTable(db, ifNotExists);
        NewUploadToGameDao.createTable(db, ifNotExists);
        GameRankingDao.createTable(db, ifNotExists);
        GameSearchPinyinInfoDao.createTable(db, ifNotExists);
        AdInfoDao.createTable(db, ifNotExists);
        ActionUrlDao.createTable(db, ifNotExists);
        ExtramapDao.createTable(db, ifNotExists);
        AdModelInfoDao.createTable(db, ifNotExists);
        ModelToAdDao.createTable(db, ifNotExists);
        ActInfoDao.createTable(db, ifNotExists);
        ActDetailPhotoDao.createTable(db, ifNotExists);
        GoodsInfoDao.createTable(db, ifNotExists);
        GoodsDetailPhotoDao.createTable(db, ifNotExists);
        GameGiftInfoDao.createTable(db, ifNotExists);
        GiftInfoDao.createTable(db, ifNotExists);
        UserGameGiftInfoDao.createTable(db, ifNotExists);
        UserGiftInfoDao.createTable(db, ifNotExists);
        UserGameToGiftDao.createTable(db, ifNotExists);
        NoticeInfoDao.createTable(db, ifNotExists);
        VideoInfoDao.createTable(db, ifNotExists);
        GameScoreRecordInfoDao.createTable(db, ifNotExists);
        UserTaskRecordDao.createTable(db, ifNotExists);
        UpdateInterfaceInfoDao.createTable(db, ifNotExists);
        LocalUpdateInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a table that was never created is skipped instead of stopping the
        // drop partway through the list.
        GameInfoDao.dropTable(db, ifExists);
        ScreenShotInfoDao.dropTable(db, ifExists);
        ThirdGameInfoDao.dropTable(db, ifExists);
        ThirdGameDownInfoDao.dropTable(db, ifExists);
        GameTypeInfoDao.dropTable(db, ifExists);
        TypeToGameDao.dropTable(db, ifExists);
        GameTopicInfoDao.dropTable(db, ifExists);
        TopicToGameDao.dropTable(db, ifExists);
        NewUploadToGameDao.dropTable(db, ifExists);
        GameRankingDao.dropTable(db, ifExists);
        GameSearchPinyinInfoDao.dropTable(db, ifExists);
        AdInfoDao.dropTable(db, ifExists);
        ActionUrlDao.dropTable(db, ifExists);
        ExtramapDao.dropTable(db, ifExists);
        AdModelInfoDao.dropTable(db, ifExists);
        ModelToAdDao.dropTable(db, ifExists);
        ActInfoDao.dropTable(db, ifExists);
        ActDetailPhotoDao.dropTable(db, ifExists);
        GoodsInfoDao.dropTable(db, ifExists);
        GoodsDetailPhotoDao.dropTable(db, ifExists);
        GameGiftInfoDao.dropTable(db, ifExists);
        GiftInfoDao.dropTable(db, ifExists);
        UserGameGiftInfoDao.dropTable(db, ifExists);
        UserGiftInfoDao.dropTable(db, ifExists);
        UserGameToGiftDao.dropTable(db, ifExists);
        NoticeInfoDao.dropTable(db, ifExists);
        VideoInfoDao.dropTable(db, ifExists);
        GameScoreRecordInfoDao.dropTable(db, ifExists);
        UserTaskRecordDao.dropTable(db, ifExists);
        UpdateInterfaceInfoDao.dropTable(db, ifExists);
        LocalUpdateInfoDao.dropTable(db, ifExists);
    }

    /**
     * The database goes to the base class along with SCHEMA_VERSION. Each registerDaoClass call
     * adds that DAO's config to daoConfigMap, which newSession hands to every DaoSession it
     * builds.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GameInfoDao.class);
        registerDaoClass(ScreenShotInfoDao.class);
        registerDaoClass(ThirdGameInfoDao.class);
        registerDaoClass(ThirdGameDownInfoDao.class);
        registerDaoClass(GameTypeInfoDao.class);
        registerDaoClass(TypeToGameDao.class);
        registerDaoClass(GameTopicInfoDao.class);
        registerDaoClass(TopicToGameDao.class);
        registerDaoClass(NewUploadToGameDao.class);
        registerDaoClass(GameRankingDao.class);
        registerDaoClass(GameSearchPinyinInfoDao.class);
        registerDaoClass(AdInfoDao.class);
        registerDaoClass(ActionUrlDao.class);
        registerDaoClass(ExtramapDao.class);
        registerDaoClass(AdModelInfoDao.class);
        registerDaoClass(ModelToAdDao.class);
        registerDaoClass(ActInfoDao.class);
        registerDaoClass(ActDetailPhotoDao.class);
        registerDaoClass(GoodsInfoDao.class);
        registerDaoClass(GoodsDetailPhotoDao.class);
        registerDaoClass(GameGiftInfoDao.class);
        registerDaoClass(GiftInfoDao.class);
        registerDaoClass(UserGameGiftInfoDao.class);
        registerDaoClass(UserGiftInfoDao.class);
        registerDaoClass(UserGameToGiftDao.class);
        registerDaoClass(NoticeInfoDao.class);
        registerDaoClass(VideoInfoDao.class);
        registerDaoClass(GameScoreRecordInfoDao.class);
        registerDaoClass(UserTaskRecordDao.class);
        registerDaoClass(UpdateInterfaceInfoDao.class);
        registerDaoClass(LocalUpdateInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Defaults to a per-session identity scope, so entities loaded through this session are
        // tracked for the session's lifetime.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose a different identity scope, for example IdentityScopeType.None to
        // skip tracking loaded entities.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Left abstract because onUpgrade is not implemented here; each subclass decides how to move
     * between schema versions.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name,
                SQLiteDatabase.CursorFactory factory) {
          // Passing SCHEMA_VERSION here is what lets SQLiteOpenHelper compare it with the version
          // stored in the file and choose between onCreate and onUpgrade.
          super(context, name, factory, DaoMaster.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
          // This runs for a brand-new database and, from DevOpenHelper, right after every table
          // has been dropped, so no table should exist yet and ifNotExists can stay false.
          DaoMaster.createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
      public DevOpenHelper(Context context, String name,
          SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade message is built but never logged
        new StringBuilder()
            .append("Upgrading schema from version ")
            .append(oldVersion)
            .append(" to ")
            .append(newVersion)
            .append(" by dropping all tables");
        // All tables and their rows are discarded regardless of the two versions; for example,
        // opening a 1012 database with this 1013 code keeps no stored data.
        DaoMaster.dropAllTables(db, true);
        // Rebuilds the empty schema through the same path as a fresh install, so an upgraded
        // database ends with the same tables as a new one.
        onCreate(db);
      }
    }
}
