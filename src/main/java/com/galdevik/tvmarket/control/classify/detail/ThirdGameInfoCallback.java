/*
 * Handles the result of a third-party game info request for ThirdGameDetailActivity. A code of 0
 * with a non-empty list sends 9001 to the load-state handler, stores the first entry as
 * thirdGameInfo, messages uiHandler with 0 and uploads a statistics record for that game. An empty
 * or null list, or a nonzero code, sends 9002 when the network is available and 9003 otherwise.
 * onMessage sends 9000 only when its flag is false.
 */
package com.galdevik.tvmarket.control.classify.detail;

import com.galdevik.statistics.model.CollectGameInfo;
import com.galdevik.statistics.upload.StatisticsUploader;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.dao.ThirdGameInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.GameInfoUpdater;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.List;

/**
 * 第三方游戏信息回调
 */
final class ThirdGameInfoCallback extends ModelCallback<List<ThirdGameInfo>> {
    final ThirdGameDetailActivity activity;

    ThirdGameInfoCallback(ThirdGameDetailActivity paramThirdGameDetailActivity) {
        this.activity = paramThirdGameDetailActivity;
    }

    @Override
    public final void onResult(TaskResult<List<ThirdGameInfo>> paramTaskResult) {
        int code = paramTaskResult.getCode();
        this.activity.logger.debug("taskResult code:" + code);
        if (code == 0) {
            List<ThirdGameInfo> infos = paramTaskResult.getData();
            if ((infos != null) && (infos.size() > 0)) {
                for (ThirdGameInfo item : infos) {
                }
                this.activity.loadStateHelper.getHandler().sendEmptyMessage(9001);
                this.activity.thirdGameInfo = infos.get(0);
                // thirdGameInfo is assigned before uiHandler is messaged, so whatever handles
                // message 0 sees the new entry.
                this.activity.uiHandler.sendEmptyMessage(0);
                // A missing GAMECENTER extra reads as 0, which takes the else branch below.
                Integer gamecenter = this.activity.getIntent().getIntExtra("GAMECENTER", 0);
                ThirdGameInfo gameInfo = activity.thirdGameInfo;
                // The record counts one click and no downloads and is stamped with the current
                // time in milliseconds.
                CollectGameInfo localGameInfo = new CollectGameInfo();
                localGameInfo.setPackageName(gameInfo.getPackageName());
                localGameInfo.setCpId("2");
                localGameInfo.setGameName(gameInfo.getGameName());
                localGameInfo.setClickCount(1);
                localGameInfo.setDownCount(0);
                // GAMECENTER 5 records the type as GameSearch; any other value asks
                // GameInfoUpdater for the type by package name.
                if ((gamecenter != null) && (gamecenter == 5)) {
                    localGameInfo.setGameType("GameSearch");
                } else {
                    BaseApplication.getContext();
                    localGameInfo.setGameType(GameInfoUpdater.getGameType(gameInfo.getPackageName()));
                }
                localGameInfo.setUserId(ApiRequests.getUserId());
                localGameInfo.setGameId(gameInfo.getGameId());
                localGameInfo.setRecordTime(System.currentTimeMillis());
                localGameInfo.setCopyRight(2);
                localGameInfo.setAdClick(0);
                StatisticsUploader.upload(localGameInfo, 1, null);
            } else if (NetworkUtils.isNetworkAvailable(activity)) {
                activity.loadStateHelper.getHandler().sendEmptyMessage(9002);
            } else {
                activity.loadStateHelper.getHandler().sendEmptyMessage(9003);
            }
        } else if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.loadStateHelper.getHandler().sendEmptyMessage(9002);
        } else {
            activity.loadStateHelper.getHandler().sendEmptyMessage(9003);
        }
    }

    @Override
    public final void onMessage(String paramString, boolean paramBoolean) {
        if (!paramBoolean)
            activity.loadStateHelper.getHandler().sendEmptyMessage(9000);
    }
}
