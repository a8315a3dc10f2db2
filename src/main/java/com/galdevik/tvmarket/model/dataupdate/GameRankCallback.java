/*
 * Receives the game-ranking result, logs its code to the debug log and the file log, and forwards
 * the owner and that raw code to DataUpdateInstance.onUpdateDone.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

/**
 * 执行游戏排行接口回调
 * @see DataUpdateInstance#onUpdateDone(DataUpdateInstance, int)
 */
final class GameRankCallback extends ModelCallback<List<GameInfo>> {
    final DataUpdateInstance owner;

    GameRankCallback(final DataUpdateInstance owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResult(final TaskResult<List<GameInfo>> taskResult) {
        final int resultCode;
        resultCode = taskResult.getCode();
        Logs.app.debug("taskResult code:" + resultCode);
        FileLogger.log("DataUpdateInstance", "【游戏排行接口】更新结果:" + resultCode);
        // Unlike the one-argument form, this call passes the result code on.
        DataUpdateInstance.onUpdateDone(this.owner, resultCode);
    }
}
