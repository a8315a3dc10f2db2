/*
 * Turns the result of an account task into messages for the account manager activity's handler.
 * Message 1 is always sent first. Then comes 6 on success (code 0), or 7 carrying the task's error
 * text on any other code.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Message;

import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

final class AccountManagerTaskCallback extends ModelCallback<Void> {
	final MineAccountManagerActivity activity;

	AccountManagerTaskCallback(MineAccountManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(TaskResult<Void> taskResult) {
		// Message 1 is sent for every result, before the code is checked.
		this.activity.handler.sendEmptyMessage(1);
		int code = taskResult.getCode();
		this.activity.logger.info("taskResult code:" + code);
		if (code == 0) {
			this.activity.handler.sendEmptyMessage(6);
		} else {
			this.activity.logger.error(taskResult.getMessage());
			// The failure message is stored in the activity's resultMessage field as well as being
			// sent; obj carries the task's message text.
			this.activity.resultMessage = Message.obtain();
			this.activity.resultMessage.obj = taskResult.getMessage();
			this.activity.resultMessage.what = 7;
			this.activity.handler.sendMessage(this.activity.resultMessage);
		}
	}
}
