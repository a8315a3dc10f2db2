/*
 * Logs the code of any finished task at error level. Whatever that code is, it then asks the
 * owning ObtainRewardTask to request the gift code from the server.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.model.TaskResult;

final class RewardResultCallback extends ModelCallback<Void> {

	final ObtainRewardTask task;

	RewardResultCallback(ObtainRewardTask ObtainRewardTask) {
		this.task = ObtainRewardTask;
	}
	@Override
    public void onResult(TaskResult<Void> taskResult) {
        int code = taskResult.getCode();
        AppLog.logger.error("taskResult code:"+code);
        this.task.requestGiftCodeFromServer();

    }
}
