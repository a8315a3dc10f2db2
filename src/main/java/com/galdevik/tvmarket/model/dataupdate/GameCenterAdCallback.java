/*
 * Receives the game-center ad request result, logs its code to the class logger and the file log,
 * and reports it to DataUpdateInstance.onTaskFinished for the owning instance.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.AdInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class GameCenterAdCallback extends ModelCallback<List<AdInfo>>{

	final DataUpdateInstance owner;

	GameCenterAdCallback(DataUpdateInstance dataUpdateInstance) {
    	owner = dataUpdateInstance;
    }

	@Override
	public void onResult(TaskResult<List<AdInfo>> taskResult) {
		final int code = taskResult.getCode();
		DataUpdateLog.logger.info("taskResult code:" + code);
		FileLogger.log("DataUpdateInstance", "【游戏中心接口】更新结果:" + code);
		// The code is forwarded unchecked, so a failed request finishes the task too.
		DataUpdateInstance.onTaskFinished(owner, code);
	}
}
