/*
 * Receives the game-type list result during a data update. It logs the code to the app log and the
 * file log, then reports it to DataUpdateInstance.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class GameTypeCallback extends ModelCallback<List<GameTypeInfo>> {
	final DataUpdateInstance updater;

	GameTypeCallback(final DataUpdateInstance updater) {
		this.updater = updater;
	}

    @Override
    public final void onResult(TaskResult<List<GameTypeInfo>> taskResult) {
    	int code = taskResult.getCode();
    	UpdateTask.logger.info("taskResult code:"+code);

    	FileLogger.log("DataUpdateInstance", "【游戏分类接口】"+"更新结果:"+code);
    	// Every result, success or failure, ends this step with its code.
    	DataUpdateInstance.onTaskFinished(updater, code);
    }
}
