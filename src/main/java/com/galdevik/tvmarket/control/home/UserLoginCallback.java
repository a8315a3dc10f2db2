/*
 * Handles a login result: code 0 stores the returned user in the application-wide
 * BaseApplication.currentUser and logs it, code 1 logs a fixed message instead, and any other code
 * logs the task's message as an error.
 */
package com.galdevik.tvmarket.control.home;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

final class UserLoginCallback extends ModelCallback<UserInfo> {
    final MainActivity activity;
    UserLoginCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public final void onResult(TaskResult<UserInfo> taskResult) {
		int code = taskResult.getCode();
		activity.logger4.info("taskResult code:" + code);
		if (code == 0) {
			// The static field makes the user visible app-wide; failures leave any earlier value
			// in place.
			BaseApplication.currentUser = taskResult.getData();
			activity.logger4.info(BaseApplication.currentUser);
		} else if (code == 1) {
			activity.logger4.error("用户暂时未登陆");
		} else {
			activity.logger4.error(taskResult.getMessage());
		}
	}
}
