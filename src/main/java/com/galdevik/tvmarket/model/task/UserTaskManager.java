/*
 * Records and checks per-user task progress in a local greenDAO table of UserTaskRecord rows, each
 * tagged by a type string such as GAMEDOWN, SIGN or WECHATLOGIN. The add methods insert or update
 * rows, the is...Reached methods count or sum matching rows against a minimum, and the delete
 * methods remove rows. The time-windowed queries share one filter: the type, the given user id or
 * user 0, a time range, and optionally a game id or str1 value. In the shared helpers a 0 for
 * either bound turns the range into the CacheStore2 period around the start time, or around now.
 * Every call fetches the DAO afresh from DaoManager, so the class holds no state between calls.
 */
package com.galdevik.tvmarket.model.task;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.entity.dao.UserTaskRecord;
import com.galdevik.tvmarket.entity.dao.UserTaskRecordDao;
import com.galdevik.tvmarket.model.CacheStore2;
import com.galdevik.tvmarket.model.DaoManager;

import java.util.List;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * All members are static and take a Context only to reach the DAO session; the class keeps no
 * fields.
 */
public final class UserTaskManager {
    public static void addGameDownIfAbsent(Context context, String gameId, int userId, long startTime, long endTime) {
        // Passing 0 for both bounds checks the period around now, and minCount 1 means any
        // GAMEDOWN row for this game, from this user or user 0, blocks a second insert. An empty
        // gameId drops the game filter, so any GAMEDOWN row in the period counts.
        if (!isTypeReached(context, "GAMEDOWN", userId, 1, 0, 0, gameId)) {
            // The stored time is now, so the new row falls in the same period the check just
            // searched.
            long currentTime = CacheStore2.getCurrentTime();
            UserTaskRecord userTaskRecord = new UserTaskRecord();
            userTaskRecord.setType("GAMEDOWN");
            userTaskRecord.setUserId(userId);
            userTaskRecord.setTime(currentTime);
            userTaskRecord.setGameId(gameId);
            insertRecord(context, userTaskRecord);
        }
    }

    public static void addGameOnlineTime(Context context, int userId, String gameId, int count, long startTime, long endTime) {
        // Looks in the period around now; a row stored under user 0 can be picked up and
        // incremented here too.
        List<UserTaskRecord> records = queryGameOnlineRecords(context, "GAMEONLINE", userId, gameId, 0, 0);
        // Only the first row is used when several match, and no ordering is set on the query.
        UserTaskRecord record = (records == null || records.size() <= 0) ? null : (UserTaskRecord) records.get(0);
        boolean isNew;
        if (record == null) {
            record = new UserTaskRecord();
            long currentTime = CacheStore2.getCurrentTime();
            record.setType("GAMEONLINE");
            record.setGameId(gameId);
            record.setUserId(userId);
            record.setTime(currentTime);
            record.setInt1(Integer.valueOf(count));
            isNew = true;
        } else {
            // Each call adds count to the running total. A stored record
            // whose int1 is null would throw here when it is unboxed.
            record.setInt1(Integer.valueOf(record.getInt1().intValue() + count));
            isNew = false;
        }
        // A new row has no key yet and must be inserted; a row read back from the DAO is updated
        // in place by its key.
        if (isNew) {
            insertRecord(context, record);
        } else {
            updateRecord(context, record);
        }
    }

    public static void addGameScoreIfAbsent(Context context, String gameId, int userId, int score, long startTime, long endTime) {
        // Same presence check as addGameDownIfAbsent: only the first score for this game in a
        // period is stored, and later scores are dropped even if higher.
        if (!isTypeReached(context, "GAMESCORE", userId, 1, 0, 0, gameId)) {
            long currentTime = CacheStore2.getCurrentTime();
            UserTaskRecord userTaskRecord = new UserTaskRecord();
            userTaskRecord.setType("GAMESCORE");
            userTaskRecord.setUserId(userId);
            userTaskRecord.setTime(currentTime);
            userTaskRecord.setGameId(gameId);
            userTaskRecord.setInt1(Integer.valueOf(score));
            insertRecord(context, userTaskRecord);
        }
    }

    public static void addWatchVideoIfAbsent(Context context, String gameId, int userId, String videoId, long startTime, long endTime) {
        // Unlike the other add methods this uses the caller's range, and matches videoId in str1
        // across all games because the game filter is null. Example: watching video v7 twice in
        // one window stores one row. An empty videoId drops the str1 filter, so any WATCHVIDEO row
        // in the window blocks the insert.
        if (!isTypeReachedByGameAndStr(context, "WATCHVIDEO", userId, 1, startTime, endTime, null, videoId)) {
            long currentTime = CacheStore2.getCurrentTime();
            UserTaskRecord userTaskRecord = new UserTaskRecord();
            userTaskRecord.setType("WATCHVIDEO");
            userTaskRecord.setUserId(userId);
            userTaskRecord.setTime(currentTime);
            userTaskRecord.setGameId(gameId);
            userTaskRecord.setStr1(videoId);
            insertRecord(context, userTaskRecord);
        }
    }

    /** AccountLoginListener's name for addWechatLogin. */
    public static void saveWechatLoginRecord(Context context, int userId, long time) {
        addWechatLogin(context, userId, time);
    }

    /**
     * Inserts on every call with no duplicate check, so repeated logins add repeated rows;
     * hasWechatLogin only needs one of them.
     */
    public static void addWechatLogin(Context context, int userId, long time) {
        UserTaskRecord userTaskRecord = new UserTaskRecord();
        userTaskRecord.setType("WECHATLOGIN");
        userTaskRecord.setUserId(userId);
        userTaskRecord.setTime(time);
        insertRecord(context, userTaskRecord);
    }

    /**
     * Removes rows for this exact user id over all time; rows under user 0 are left, and no time
     * window applies.
     */
    public static void clearWechatLogin(Context context, int userId) {
        // Deleting without detaching leaves any entities already cached in the DAO session in
        // memory.
        DaoManager.getDaoSession(context).getUserTaskRecordDao().queryBuilder().
                where(UserTaskRecordDao.Properties.Type.eq("WECHATLOGIN"), UserTaskRecordDao.Properties.UserId.eq(Integer.valueOf(userId))).
                buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteGameDown(Context context, int userId, long startTime, long endTime, String gameId) {
        // Passing 0 for both bounds limits the delete to the period around now.
        deleteRecordsByGame(context, "GAMEDOWN", userId, 0, 0, gameId);
    }

    public static void deleteGameLogin(Context context, int userId, String gameId, long startTime, long endTime) {
        deleteRecordsByGame(context, "GAMELOGIN", userId, 0, 0, gameId);
    }

    public static void deleteGameOnline(Context context, int userId, String gameId, long startTime, long endTime) {
        deleteRecordsByGame(context, "GAMEONLINE", userId, 0, 0, gameId);
    }

    public static void deleteGameScore(Context context, int userId, long startTime, long endTime) {
        deleteRecordsByType(context, "GAMESCORE", userId, 0, 0);
    }

    /**
     * Builds the same filter as isTypeReachedByGameAndStr and deletes every match, including rows
     * stored under user 0 that other users also count.
     */
    static void deleteRecordsByGame(Context context, String type, int userId, long startTime, long endTime, String gameId) {
        // Without a full range, use the period around the given time, or around now
        if (startTime == 0 || endTime == 0) {
            // Example: startTime 0 with endTime 500 falls back to now; startTime T with endTime 0
            // uses the period containing T. With both bounds nonzero, even a negative start is
            // used as given.
            if (startTime <= 0) {
                startTime = CacheStore2.getCurrentTime();
            }
            startTime = CacheStore2.getPeriodStart(startTime);
            // The end is derived from the already rounded start, so both bounds belong to one
            // period.
            endTime = CacheStore2.getPeriodEnd(startTime);
        }
        // Records stored with user id 0 match every user
        QueryBuilder<UserTaskRecord> queryBuilder = DaoManager.getDaoSession(context).getUserTaskRecordDao().queryBuilder().where(UserTaskRecordDao.Properties.Type.eq(type)).whereOr(UserTaskRecordDao.Properties.UserId.eq(Integer.valueOf(userId)), UserTaskRecordDao.Properties.UserId.eq(Integer.valueOf(0))).where(UserTaskRecordDao.Properties.Time.ge(Long.valueOf(startTime)), UserTaskRecordDao.Properties.Time.le(Long.valueOf(endTime)));
        // A null or empty gameId removes the game filter and widens the delete to every game.
        if (!TextUtils.isEmpty(gameId)) {
            queryBuilder = queryBuilder.where(UserTaskRecordDao.Properties.GameId.eq(gameId));
        }
        // Rows are removed in the database without detaching cached entities from the session.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    private static void deleteRecordsByType(Context context, String type, int userId, long startTime, long endTime) {
        // A null gameId means no game filter.
        deleteRecordsByGame(context, type, userId, startTime, endTime, null);
    }

    public static void deleteSearch(Context context, int userId, long startTime, long endTime) {
        deleteRecordsByType(context, "SEARCH", userId, 0, 0);
    }

    public static void deleteOnline(Context context, int userId, long startTime, long endTime) {
        deleteRecordsByType(context, "ONLINE", userId, 0, 0);
    }

    public static void deleteRecordsAsync(Context context, String type, int userId, String gameId, long startTime, long endTime) {
        // Runs the delete on a new thread and returns at once with no handle to wait on, so a
        // query made right after may still see the rows; 0 is passed for both bounds.
        new Thread(new DeleteRecordTask(context, type, userId, gameId, 0, 0)).start();
    }

    public static void deleteWatchVideo(Context context, int userId, long startTime, long endTime, String gameId) {
        deleteRecordsByGame(context, "WATCHVIDEO", userId, 0, 0, gameId);
    }

    /**
     * The SIGN row is looked up by exact user with no time window and no user 0 match. unique()
     * returns null when none exists and throws if more than one row matches, so saveSignRecord
     * depends on keeping at most one per user.
     */
    public static UserTaskRecord getSignRecord(Context context, int userId) {
        return (UserTaskRecord) DaoManager.getDaoSession(context).getUserTaskRecordDao().queryBuilder().
                where(UserTaskRecordDao.Properties.Type.eq("SIGN"), UserTaskRecordDao.Properties.UserId.eq(Integer.valueOf(userId))).
                build().
                unique();
    }

    /**
     * Any WECHATLOGIN row for this exact user, at any time, counts.
     */
    public static boolean hasWechatLogin(Context context, int userId) {
        return DaoManager.getDaoSession(context).getUserTaskRecordDao().queryBuilder().
                where(UserTaskRecordDao.Properties.Type.eq("WECHATLOGIN"), UserTaskRecordDao.Properties.UserId.eq(Integer.valueOf(userId))).
                buildCount().
                count() > 0;
    }

    private static void insertRecord(Context context, UserTaskRecord userTaskRecord) {
        DaoManager.getDaoSession(context).getUserTaskRecordDao().insert(userTaskRecord);
    }

    public static boolean isGameDownReached(Context context, int userId, int minCount, long startTime, long endTime, String gameId) {
        return isTypeReached(context, "GAMEDOWN", userId, minCount, startTime, endTime, gameId);
    }

    public static boolean isGameLoginReached(Context context, int userId, String gameId, int minCount, long startTime, long endTime) {
        return isTypeReached(context, "GAMELOGIN", userId, minCount, startTime, endTime, gameId);
    }

    public static boolean isGameOnlineReached(Context context, int userId, String gameId, int minCount, long startTime, long endTime) {
        // Rows come from the shared helper, so 0 bounds mean the current period and an empty
        // gameId sums across all games.
        List<UserTaskRecord> records = queryGameOnlineRecords(context, "GAMEONLINE", userId, gameId, startTime, endTime);
        if (records != null && records.size() > 0) {
            int total = 0;
            // Sums int1 over all rows. Example: rows of 30 and 45 with minCount 60 give 75 and
            // return true. Unlike isTypeReached, no rows always gives false, even for minCount 0.
            for (UserTaskRecord record : records) {
                total = record.getInt1().intValue() + total;
            }
            if (total >= minCount) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGameScoreReached(Context context, int userId, int minCount, long startTime, long endTime) {
        // A null gameId counts GAMESCORE rows of every game.
        return isTypeReached(context, "GAMESCORE", userId, minCount, startTime, endTime, null);
    }

    public static boolean isOnlineReached(Context context, int userId, int minCount, long startTime, long endTime) {
        // The range is used as given, with no fallback to the current period, so bounds of 0 and 0
        // only match rows whose time is 0.
        Query<UserTaskRecord> query = DaoManager.getDaoSession(context).getUserTaskRecordDao().queryBuilder().where(UserTaskRecordDao.Properties.Type.eq("ONLINE")).whereOr(UserTaskRecordDao.Properties.UserId.eq(Integer.valueOf(0)), UserTaskRecordDao.Properties.UserId.eq(Integer.valueOf(userId))).where(UserTaskRecordDao.Properties.Time.ge(Long.valueOf(startTime)), UserTaskRecordDao.Properties.Time.le(Long.valueOf(endTime))).build();
        // Only one row's int1 is compared against minCount; rows are not summed as in
        // isGameOnlineReached.
        UserTaskRecord userTaskRecord = query.list().isEmpty() ? null : (UserTaskRecord) query.list().get(0);
        return userTaskRecord != null && userTaskRecord.getInt1().intValue() >= minCount;
    }

    public static boolean isSearchReached(Context context, int userId, int minCount, long startTime, long endTime) {
        return isTypeReached(context, "SEARCH", userId, minCount, startTime, endTime, null);
    }

    /**
     * Passes a null str1, so only type, user, window and gameId filter the count.
     */
    private static boolean isTypeReached(Context context, String type, int userId, int minCount, long startTime, long endTime, String gameId) {
        return isTypeReachedByGameAndStr(context, type, userId, minCount, startTime, endTime, gameId, null);
    }

    private static boolean isTypeReachedByGameAndStr(Context context, String type, int userId, int minCount, long startTime, long endTime, String gameId, String str1) {
        // Without a full range, use the period around the given time, or around now
        if (startTime == 0 || endTime == 0) {
            if (startTime <= 0) {
                startTime = CacheStore2.getCurrentTime();
            }
            startTime = CacheStore2.getPeriodStart(startTime);
            endTime = CacheStore2.getPeriodEnd(startTime);
        }
        // Records stored with user id 0 match every user
        QueryBuilder<UserTaskRecord> queryBuilder = DaoManager.getDaoSession(context).getUserTaskRecordDao().queryBuilder().where(UserTaskRecordDao.Properties.Type.eq(type)).whereOr(UserTaskRecordDao.Properties.UserId.eq(Integer.valueOf(userId)), UserTaskRecordDao.Properties.UserId.eq(Integer.valueOf(0))).where(UserTaskRecordDao.Properties.Time.ge(Long.valueOf(startTime)), UserTaskRecordDao.Properties.Time.le(Long.valueOf(endTime)));
        if (!TextUtils.isEmpty(gameId)) {
            queryBuilder = queryBuilder.where(UserTaskRecordDao.Properties.GameId.eq(gameId));
        }
        if (!TextUtils.isEmpty(str1)) {
            queryBuilder = queryBuilder.where(UserTaskRecordDao.Properties.Str1.eq(str1));
        }
        // Counts rows rather than summing values. Example: minCount 3 with two matching rows
        // returns false; minCount 0 is met even with none.
        return queryBuilder.buildCount().count() >= minCount;
    }

    public static boolean isWatchVideoReached(Context context, int userId, int minCount, long startTime, long endTime, String gameId) {
        return isTypeReached(context, "WATCHVIDEO", userId, minCount, startTime, endTime, gameId);
    }

    /**
     * Takes the type as a parameter though both callers pass GAMEONLINE, and returns every
     * matching row for the caller to read or sum.
     */
    private static List<UserTaskRecord> queryGameOnlineRecords(Context context, String type, int userId, String gameId, long startTime, long endTime) {
        // Without a full range, use the period around the given time, or around now
        if (startTime == 0 || endTime == 0) {
            if (startTime <= 0) {
                startTime = CacheStore2.getCurrentTime();
            }
            startTime = CacheStore2.getPeriodStart(startTime);
            endTime = CacheStore2.getPeriodEnd(startTime);
        }
        // Records stored with user id 0 match every user
        QueryBuilder<UserTaskRecord> queryBuilder = DaoManager.getDaoSession(context).getUserTaskRecordDao().queryBuilder().where(UserTaskRecordDao.Properties.Type.eq(type)).whereOr(UserTaskRecordDao.Properties.UserId.eq(Integer.valueOf(userId)), UserTaskRecordDao.Properties.UserId.eq(Integer.valueOf(0))).where(UserTaskRecordDao.Properties.Time.ge(Long.valueOf(startTime)), UserTaskRecordDao.Properties.Time.le(Long.valueOf(endTime)));
        if (!TextUtils.isEmpty(gameId)) {
            queryBuilder = queryBuilder.where(UserTaskRecordDao.Properties.GameId.eq(gameId));
        }
        return queryBuilder.build().list();
    }

    /**
     * Keeps one SIGN row per user: the first call inserts, later calls overwrite int1 and int2 on
     * it. No time is set on this row, and getSignRecord looks it up without a time window.
     */
    public static void saveSignRecord(Context context, int userId, int int1, int int2) {
        UserTaskRecord record = getSignRecord(context, userId);
        if (record == null) {
            UserTaskRecord newRecord = new UserTaskRecord();
            newRecord.setType("SIGN");
            newRecord.setUserId(userId);
            newRecord.setInt1(int1);
            newRecord.setInt2(int2);
            insertRecord(context, newRecord);
        } else {
            // Rewrites the same user id the lookup matched, so in effect only int1 and int2
            // change.
            record.setUserId(userId);
            record.setInt1(int1);
            record.setInt2(int2);
            updateRecord(context, record);
        }
    }

    /**
     * greenDAO updates by primary key, so the record must already exist in the table;
     * addGameOnlineTime and saveSignRecord call this only for rows read back from the DAO.
     */
    private static void updateRecord(Context context, UserTaskRecord userTaskRecord) {
        DaoManager.getDaoSession(context).getUserTaskRecordDao().update(userTaskRecord);
    }
}
