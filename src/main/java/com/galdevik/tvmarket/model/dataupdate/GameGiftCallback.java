/*
 * Receives the game-gift request result, writes its code to both logs and reports it to
 * DataUpdateInstance.onTaskFinished; the gift list itself is not read here.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.GameGiftInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class GameGiftCallback extends ModelCallback<List<GameGiftInfo>> {

	final DataUpdateInstance owner;

	GameGiftCallback(DataUpdateInstance dataUpdateInstance) {
    	owner = dataUpdateInstance;
    }

	@Override
	public void onResult(TaskResult<List<GameGiftInfo>> taskResult) {
		final int code = taskResult.getCode();
		DataUpdateLog.logger.info("taskResult code:" + code);
		FileLogger.log("DataUpdateInstance", "【游戏礼包接口】更新结果:" + code);
		// Nonzero codes are passed on as well, so a failed fetch still ends the task.
		DataUpdateInstance.onTaskFinished(owner, code);
	}
}
