/*
 * Receives the result of the game-topic list request during a data update. It logs the result code
 * to the app log and the file log, then reports that code to DataUpdateInstance.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class GameTopicCallback extends ModelCallback<List<GameTopicInfo>> {
	final DataUpdateInstance updater;

    GameTopicCallback(final DataUpdateInstance handler) {
    	updater = handler;
    }

    @Override
    public final void onResult(TaskResult<List<GameTopicInfo>> taskResult) {
    	int code = taskResult.getCode();
    	UpdateTask.logger.info("taskResult code:"+code);

    	FileLogger.log("DataUpdateInstance", "【游戏专题接口】"+"更新结果:"+code);
    	// Passes on the code, whether it means success or failure, so the updater can carry on.
    	DataUpdateInstance.onTaskFinished(updater, code);
    }
}
