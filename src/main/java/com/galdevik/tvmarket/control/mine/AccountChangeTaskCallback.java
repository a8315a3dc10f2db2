/*
 * Handles the account-switch task result: code zero reloads the user through loadUserAndSetup, and
 * any other code logs the error and posts message 2, then message 4 carrying the error text, to
 * the activity's handler.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Message;

import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

/**
 * 切换账号操作回调处理器
 */
final class AccountChangeTaskCallback extends ModelCallback<UserInfo> {

	final MineAccountChangeActivity activity;
	AccountChangeTaskCallback(MineAccountChangeActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onResult(TaskResult<UserInfo> taskResult) {
		int code = taskResult.getCode();
		activity.logger.debug("taskResult code:" + code);

		if (code == 0) {
			MineAccountChangeActivity.loadUserAndSetup(activity);
		} else {
			activity.handler.sendEmptyMessage(2);
			activity.logger.error(taskResult.getMessage());
			// Message.obtain takes a message from the shared pool, and obj carries the error text
			// to the handler.
			Message message = Message.obtain();
			message.what = 4;
			message.obj =taskResult.getMessage();
			activity.handler.sendMessage(message);
		}
	}

}
