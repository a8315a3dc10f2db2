/*
 * Runs the task activity's UI updates on the handler's thread, selected by message code. The
 * loading icon animation starts on one code and stops on the reward success and failure codes.
 * Failure reattaches the click listener that the row removed before requesting the reward. Success
 * refreshes the data and updates the row's button, and other codes refresh or rebuild the lists or
 * push the main and extra lists into the two fragments' adapters.
 */
package com.galdevik.tvmarket.control.task;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.model.task.Task;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.view.CustomToast;

/**
 * 任务界面handler消息处理类
 */
final class TaskActivityHandler extends Handler {
	final TaskActivity taskActivity;

	TaskActivityHandler(TaskActivity activity) {
		taskActivity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 4:
			this.taskActivity.iconView.setVisibility(View.VISIBLE);
			this.taskActivity.iconAnimation.start();//start animation
			break;
		case 6:
			this.taskActivity.iconAnimation.stop();
			this.taskActivity.iconView.setVisibility(View.INVISIBLE);

			if (NetworkUtils.isNetworkConnected(this.taskActivity)) {
				// message.obj must be non-null here, since toString is called on it directly.
				String output = message.obj.toString();
				CustomToast.makeText(this.taskActivity, output, 0).show();
			} else {
				CustomToast.makeText(this.taskActivity, 
						this.taskActivity.getText(Layouts.toastNetworkUnavailable), 
						0).show();
			}

			// Depends on TaskActionViewHolder.onClick having stored the button and holder before
			// the request; without this the button would stay unclickable after a failure.
			this.taskActivity.actionButton.setOnClickListener((View.OnClickListener) this.taskActivity.taskView);
			break;
		case 5:
			this.taskActivity.iconAnimation.stop();
			this.taskActivity.iconView.setVisibility(View.INVISIBLE);

			// The sender must put the rewarded Task in obj, or the cast fails.
			Task task = (Task) message.obj;
			CustomToast.makeText(this.taskActivity, 
					this.taskActivity.getText(Layouts.toastTaskRewarded), 
					0).show();
			//task finish refresh task data list
			this.taskActivity.refreshTaskData();	

			this.taskActivity.updateTaskButton(task);
			break;
		case 8:
			this.taskActivity.refreshTaskData();	
			this.taskActivity.rebuildTaskLists();
			break;
		case 7:
			if(this.taskActivity.firstFragment != null) {
				((TaskAdapter) this.taskActivity.firstFragment.createAdapter()).setTasks(this.taskActivity.mainTaskList);
				this.taskActivity.firstFragment.scrollToTop();
			}

			if(this.taskActivity.secondFragment != null) {
				((TaskAdapter) this.taskActivity.secondFragment.createAdapter()).setTasks(this.taskActivity.extraTaskList);
				this.taskActivity.secondFragment.scrollToTop();
			}
			break;
		}
	}
}
