/*
 * Receives the new-game recommendation result, logs its code to both logs and reports it to
 * DataUpdateInstance.onTaskFinished; the returned game list is not read here.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class NewGameRecommendCallback extends ModelCallback<List<GameInfo>> {

	final DataUpdateInstance owner;

	NewGameRecommendCallback(DataUpdateInstance dataUpdateInstance) {
    	owner = dataUpdateInstance;
    }

	@Override
	public void onResult(TaskResult<List<GameInfo>> taskResult) {
		final int code = taskResult.getCode();
		DataUpdateLog.logger.info("taskResult code:" + code);
		FileLogger.log("DataUpdateInstance", "【新游推荐接口】更新结果:" + code);
		// Success and failure codes alike finish the task.
		DataUpdateInstance.onTaskFinished(owner, code);
	}
}
