/*
 * Handles the upgrade check result. Code 0 with a forced new version posts a ForceUpgradeTask to
 * the main handler and returns early; every other outcome (no new version, an optional one, or a
 * nonzero code after handleError) falls through to onTaskFinished with the code.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.NewVersionInfoResp;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

final class UpgradeCheckCallback extends ModelCallback<NewVersionInfoResp> {

	final DataUpdateInstance owner;

	UpgradeCheckCallback(DataUpdateInstance dataUpdateInstance) {
    	owner = dataUpdateInstance;
    }

	@Override
	public void onResult(TaskResult<NewVersionInfoResp> taskResult) {
		final int code = taskResult.getCode();
		FileLogger.log("DataUpdateInstance", "【后台大厅升级】检测结果：" + code);
		DataUpdateLog.logger.info("taskResult code:" + code);
		// Code 0 is the only case that reads the version data.
		if (code == 0) {
			final NewVersionInfoResp data = taskResult.getData();
			if (data.isNewVersionExist()) {
				DataUpdateLog.logger.info("有新版本可以升级");
				FileLogger.log("DataUpdateInstance", "【后台大厅升级】有新版本可以升级,版本号:"+data.getVersionName()+" 是否强制升级:"+data.isForce());
				// An optional upgrade is only logged and falls through to onTaskFinished below.
				if(data.isForce()){
					// Forced upgrade runs on the main thread; the update chain is not continued here
					BaseApplication.getMainHandler().post(new ForceUpgradeTask(this, data));
					return;
				}
			}else{
				DataUpdateLog.logger.info("大厅已经是最新版本");
				FileLogger.log("DataUpdateInstance", "【后台大厅升级】已经是最新版本");
			}

		} else {
			taskResult.handleError();
		}
		DataUpdateInstance.onTaskFinished(owner, code);
	}

	@Override
	public void onMessage(String message, boolean hasCacheData) {
		super.onMessage(message, hasCacheData);
		// Base message handling runs first; the extra log line appears only when no cached data
		// exists.
		if (!hasCacheData) {
			DataUpdateLog.logger.info("no cache data");
		}
	}
}
