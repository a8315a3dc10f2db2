/*
 * Keeps one click-count row per package in the local database through SyncDbFacade. A GameInfo is
 * copied into a new CollectGameInfo, and the record overload then either bumps the stored row for
 * that package or inserts the new one. Both lookups hold the class lock, so two concurrent clicks
 * through these methods cannot both miss the stored row and insert duplicates.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.statistics.model.CollectGameInfo;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.database.SyncDbFacade;

/**
 * Game statistics kept on the device until GameCollectService reports them: one record per
 * package, its click count raised each time the game is opened from a screen.
 */
public final class GameInfoUpdater {

    private GameInfoUpdater() {
    }

    /**
     * Counts one click on the game; source is the "GAMECENTER" value of the screen it came from.
     */
    public static synchronized void updateGameInfo(GameInfo info, int source) {
        CollectGameInfo record = new CollectGameInfo();
        record.setGameId(info.getGameId());
        record.setGameName(info.getGameName());
        record.setPackageName(info.getPackageName());
        record.setCpId(info.getCpId());
        record.setGameType(info.getTypeName());
        // Starts at 1 because this record is stored as it is only when no row for the package
        // exists yet.
        record.setClickCount(1);
        record.setUserId(ApiRequests.getUserId());
        record.setRecordTime(System.currentTimeMillis());
        updateGameInfo(record);
    }

    /**
     * Counts one click on the game of the record: the stored record of its package gets one more
     * click, or the record is stored as it is.
     */
    public static synchronized void updateGameInfo(CollectGameInfo info) {
        // A null filter makes this scan every stored row. A null package name never matches, so
        // such a record is always inserted as a new row.
        Group<CollectGameInfo> records = SyncDbFacade.queryList(CollectGameInfo.class, null);
        if (records != null) {
            for (CollectGameInfo record : records) {
                if (info.getPackageName() != null && info.getPackageName().equals(record.getPackageName())) {
                    // Only the stored row's count and time change, and the incoming record's other
                    // fields, such as user or type, are dropped. For example, a stored count of 3
                    // becomes 4.
                    record.setClickCount(record.getClickCount() + 1);
                    record.setRecordTime(System.currentTimeMillis());
                    SyncDbFacade.update(record);
                    return;
                }
            }
        }
        SyncDbFacade.insert(info);
    }

    /** RelativeGameActivity's name for updateGameInfo. */
    public static void update(GameInfo info, int source) {
        updateGameInfo(info, source);
    }

    /** Counts the game with the type just set on it (GameCollectRecorder's name for updateGameInfo). */
    public static void updateGameType(GameInfo info, int source) {
        updateGameInfo(info, source);
    }

    /** ThirdGameInfoCallback's name for getNameByPackage. */
    public static String getGameType(String packageName) {
        return getNameByPackage(packageName);
    }

    /**
     * The game type recorded for the package, or null when the game has no record.
     */
    public static synchronized String getNameByPackage(String packageName) {
        Group<CollectGameInfo> records = SyncDbFacade.queryList(CollectGameInfo.class, null);
        if (records != null) {
            for (CollectGameInfo record : records) {
                // The first matching row wins, and a row stored with a null type also yields null.
                if (packageName != null && packageName.equals(record.getPackageName())) {
                    return record.getGameType();
                }
            }
        }
        return null;
    }
}
