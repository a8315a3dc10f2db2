/*
 * Receives the in-game ad request result, logs its code to both logs and reports it to
 * DataUpdateInstance.onTaskFinished; the returned strings are not read here.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class RunningGameAdCallback extends ModelCallback<List<String>>{

	final DataUpdateInstance owner;

	RunningGameAdCallback(DataUpdateInstance dataUpdateInstance) {
    	owner = dataUpdateInstance;
    }

	@Override
	public void onResult(TaskResult<List<String>> taskResult) {
		final int code = taskResult.getCode();
		DataUpdateLog.logger.info("taskResult code:" + code);
		FileLogger.log("DataUpdateInstance", "【游戏运行广告接口】更新结果:" + code);
		// Failure codes finish the task as well.
		DataUpdateInstance.onTaskFinished(owner, code);
	}
}
