/*
 * Logs the code of a user info task and, on any nonzero code, logs the task's message as an error.
 */
package com.galdevik.tvmarket.control.home;

import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

final class UserInfoCallback extends ModelCallback<UserInfo> {
    final MainActivity activity;

    UserInfoCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public final void onResult(TaskResult<UserInfo> taskResult) {
		int code = taskResult.getCode();
		activity.logger4.info("taskResult code:" + code);
		if (code == 0) {
			UserInfo user = taskResult.getData();
		} else {
			// Every nonzero code counts as failure here.
			activity.logger4.error(taskResult.getMessage());
		}
	}
}
