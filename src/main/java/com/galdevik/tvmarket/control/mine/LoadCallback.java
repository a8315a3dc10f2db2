/*
 * Replaces MineAccountChangeActivity.users with the task's accounts and then asks the screen to
 * end loading and rebuild its list.
 */
package com.galdevik.tvmarket.control.mine;

import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

/**
 * Fills the switch-account list with the accounts of this device (request 106), then closes the
 * loading view and rebuilds the list.
 */
final class LoadCallback extends ModelCallback<List<UserInfo>> {
	final MineAccountChangeActivity activity;

	LoadCallback(MineAccountChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(TaskResult<List<UserInfo>> taskResult) {
		activity.logger.debug("taskResult code:" + taskResult.getCode());
		// Cleared first, so a failed or empty result leaves an empty list rather than the old
		// accounts.
		activity.users.clear();
		if (taskResult.getCode() == 0 && taskResult.getData() != null) {
			activity.users.addAll(taskResult.getData());
		}
		// Both messages go out only after users is filled, so the rebuilt list sees the new
		// accounts.
		activity.loadingView.getLoadingHandler().sendEmptyMessage(9001);
		activity.handler.sendEmptyMessage(3);
	}
}
