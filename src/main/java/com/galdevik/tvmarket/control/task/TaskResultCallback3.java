/*
 * Receives the task data request's result and stores the first two returned groups' task maps on
 * the activity before telling it loading finished. A non-zero code or a message callback instead
 * sends a code to the loading view's handler, chosen by network state.
 */
package com.galdevik.tvmarket.control.task;

import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.task.TaskData;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.List;

final class TaskResultCallback3 extends ModelCallback<List<TaskData>> {
	final TaskActivity taskActivity;

	TaskResultCallback3(TaskActivity activity) {
		taskActivity = activity;
	}

	@Override
	public final void onResult(TaskResult<List<TaskData>> result) {
		int code = result.getCode();
		this.taskActivity.logger.info("taskResult code:" + code);

		if (code == 0) {
			this.taskActivity.taskDataList = result.getData();

			if (this.taskActivity.taskDataList != null && this.taskActivity.taskDataList.size() > 0) {
				for (int i = 0; i < this.taskActivity.taskDataList.size(); i++) {
					// Only indices 0 and 1 are read: the first group fills taskMap and the second
					// fills extraTaskMap, and later groups are ignored.
					if (i == 0) {
						this.taskActivity.taskMap = this.taskActivity.taskDataList.get(0).getTaskMap();
					}
					if (i == 1) {
						this.taskActivity.extraTaskMap = this.taskActivity.taskDataList.get(1).getTaskMap();
					}
				}	
			}

			// Runs even for a null or empty list, in which case both maps keep their previous
			// values.
			this.taskActivity.onTaskDataLoaded();
		} else if (NetworkUtils.isNetworkConnected(this.taskActivity)) {
			// A failure with the network up sends 9002, and one with the network down sends 9003,
			// so the loading view can tell the two apart.
			this.taskActivity.loadingView.getMessageHandler().sendEmptyMessage(9002);
		} else {
			this.taskActivity.loadingView.getMessageHandler().sendEmptyMessage(9003);
		}
	}

	@Override
	public final void onMessage(String message, boolean onMessage) {
		if (!onMessage) {
			this.taskActivity.loadingView.getMessageHandler().sendEmptyMessage(9000);
		}
	}
}
