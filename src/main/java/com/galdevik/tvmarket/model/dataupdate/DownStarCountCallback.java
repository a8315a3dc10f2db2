/*
 * Merges server download counts and star levels into locally stored games. On a zero result code
 * it indexes the response entries by game id and loads every game through DaoManager. Only games
 * whose count or level differ are changed and saved, and the current time is then stored under
 * DownStarLastUpdateTime. Whatever the code, it ends with the one-argument
 * DataUpdateInstance.onUpdateDone, so the result code is not forwarded.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.DownStarResp;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.CacheStore2;
import com.galdevik.tvmarket.model.DaoManager;
import com.galdevik.tvmarket.model.MarketConfigPrefs;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 执行游戏下载星级数据Callback
 * @see DataUpdateInstance#onUpdateDone(DataUpdateInstance)
 */
final class DownStarCountCallback extends ModelCallback<DownStarResp> {
    final DataUpdateInstance owner;

    DownStarCountCallback(final DataUpdateInstance owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResult(final TaskResult<DownStarResp> taskResult) {
        final int resultCode;
        List<GameInfo> gameInfos;
        Map<String, DownStarResp.DownStarCount> mapGameIdToDownStarCountMap;
        resultCode = taskResult.getCode();
        Logs.app.debug("taskResult code:" + resultCode);
        FileLogger.log("DataUpdateInstance", "【游戏下载次数和星级接口】获取数据结果:" + resultCode);
        // Zero is the only success code here. Any other code leaves the games untouched and does
        // not save the update time.
        if (resultCode == 0) {
            List<DownStarResp.DownStarCount> downStarCounts = taskResult.getData().getData();
            // A null or empty list skips the merge. On success the update time below is still
            // written.
            if (downStarCounts != null && downStarCounts.size() > 0) {
                mapGameIdToDownStarCountMap = new HashMap();
                for (DownStarResp.DownStarCount downStarCount : downStarCounts) {
                    // If the list repeats a game id, the later entry replaces the earlier one in
                    // the map.
                    mapGameIdToDownStarCountMap.put(downStarCount.getGameId(), downStarCount);
                }

                gameInfos = DaoManager.loadGames(this.owner.service.context);
                if (!gameInfos.isEmpty()) {
                    for (GameInfo gameInfo : gameInfos) {
                        DownStarResp.DownStarCount mapDownStarCount = (DownStarResp.DownStarCount)mapGameIdToDownStarCountMap.get(gameInfo.getGameId());
                        if (mapDownStarCount != null) {
                            // A row is written only when a value changed, so unchanged games cost
                            // no database update. For example, a server count of 120 against a
                            // stored 118 triggers a write, while equal counts and equal levels
                            // skip it.
                            if (mapDownStarCount.getDownCount() != gameInfo.getGameDownCount().intValue()
                                    || mapDownStarCount.getStartLevel() != gameInfo.getStartLevel()) {
                                Logs.app.info("update downcount for game:" + gameInfo.getGameName());
                                gameInfo.setGameDownCount(Integer.valueOf(mapDownStarCount.getDownCount()));
                                gameInfo.setStartLevel(mapDownStarCount.getStartLevel());
                                gameInfo.update();
                            }
                        }
                    }
                }
                mapGameIdToDownStarCountMap.clear();
                FileLogger.log("DataUpdateInstance", "【游戏下载次数和星级接口】完成");
            }
            // This runs on every successful response, including one with no entries.
            MarketConfigPrefs.saveConfig(this.owner.service.context, "DownStarLastUpdateTime", CacheStore2.currentTime());
        }
        DataUpdateInstance.onUpdateDone(this.owner);
    }
}
