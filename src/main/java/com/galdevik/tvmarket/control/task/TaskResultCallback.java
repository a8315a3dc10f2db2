/*
 * Turns the result of a task reward request into a message on the activity's handler: the task
 * itself on success, the error text otherwise.
 */
package com.galdevik.tvmarket.control.task;

import android.os.Message;

import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.task.Task;

final class TaskResultCallback extends
		ModelCallback<Task> {

	final TaskActivity activity;

	TaskResultCallback(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(
			TaskResult<Task> result) {
		int resultCode = result.getCode();
		this.activity.logger.info("taskResult code:" + resultCode);
		// Code 0 sends message 5 carrying the task; any other code sends message 6 carrying the
		// result's message.
		if (resultCode == 0) {
			Task task = result.getResult();
			Message message = Message.obtain();
			message.obj = task;
			message.what = 5;
			this.activity.handler.sendMessage(message);
		} else {
			String errMsg = result.getMessage();
			this.activity.logger.info("errMsg:" + errMsg);
			Message message = Message.obtain();
			message.obj = errMsg;
			message.what = 6;
			this.activity.handler.sendMessage(message);
		}
	}
}
