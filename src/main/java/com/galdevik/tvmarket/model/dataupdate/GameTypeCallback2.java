/*
 * Receives the category-detail request result, logs its code and reports it to onTaskFinished on
 * the DataUpdateInstance held by the GameTypeDetailCallback that created it.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

final class GameTypeCallback2 extends ModelCallback<GameTypeInfo> {

	final GameTypeDetailCallback owner;

	GameTypeCallback2(GameTypeDetailCallback gameTypeDetailCallback) {
		owner = gameTypeDetailCallback;
	}
	@Override
	public void onResult(TaskResult<GameTypeInfo> taskResult) {
		final int code = taskResult.getCode();
		DataUpdateLog.logger.info("taskResult code:" + code);
		FileLogger.log("DataUpdateInstance", "【分类详情接口】更新结果:" + code);
		// Two owner hops: first this callback's owner, then that callback's own owner field.
		DataUpdateInstance.onTaskFinished(owner.owner, code);
	}
}
