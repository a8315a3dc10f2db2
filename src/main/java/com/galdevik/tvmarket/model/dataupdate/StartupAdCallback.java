/*
 * Receives the startup ad request result, logs its code to both logs and reports it to
 * DataUpdateInstance.onTaskFinished; the returned strings are not read here.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class StartupAdCallback extends ModelCallback<List<String>>{

	final DataUpdateInstance owner;

	StartupAdCallback(DataUpdateInstance dataUpdateInstance) {
    	owner = dataUpdateInstance;
    }

	@Override
	public void onResult(TaskResult<List<String>> taskResult) {
		final int code = taskResult.getCode();
		DataUpdateLog.logger.info("taskResult code:" + code);
		FileLogger.log("DataUpdateInstance", "【开机广告接口】更新结果:" + code);
		// Nonzero codes are reported too, so the task ends either way.
		DataUpdateInstance.onTaskFinished(owner, code);
	}
}
