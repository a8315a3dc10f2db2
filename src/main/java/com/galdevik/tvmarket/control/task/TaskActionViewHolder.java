/*
 * Binds one task row, with its title, subtitle, extra text and action button, and turns a button
 * press into either a toast or a reward request on the owning task activity. The reward path hands
 * this button and holder to the activity, and the activity's handler later restores or updates
 * them. Focus changes scroll the row toward the list's middle. Key handling shares a timestamp on
 * the activity with the other task item key listener, so the up-key throttle applies across all
 * rows.
 */
package com.galdevik.tvmarket.control.task;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.task.Task;
import com.galdevik.tvmarket.model.task.TaskState;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.CustomToast;
import com.galdevik.tvmarket.view.list.BaseViewHolder;
import com.galdevik.tvmarket.control.home.hover.HoverListener;

/**
 * 任务列表界面任务的每项
 */
final class TaskActionViewHolder extends BaseViewHolder
	implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
	/**
	 * Gives access to the task activity and its recycler view, which onClick, onFocusChange and
	 * onKey all use.
	 */
	final TaskAdapter adapter;
	private Button actionButton;
	private TextView extraView;
	/**
	 * The task last passed to bindTask; onClick reads its state, so bindTask must run before the
	 * button can be clicked.
	 */
	private Task taskInfo;
	private TextView subtitleView;
	private TextView titleView;

	public TaskActionViewHolder(TaskAdapter taskAdapter, View view) {
		super(view);
		this.adapter = taskAdapter;
		ViewUtils.bindViews(view);
		this.titleView = ((TextView) view.findViewById(ViewIds.taskTitle));
		this.subtitleView = ((TextView) view.findViewById(ViewIds.taskSubtitle));
		this.extraView = ((TextView) view.findViewById(ViewIds.taskExtra));
		this.actionButton = ((Button) view.findViewById(ViewIds.taskActionButton));
		this.actionButton.setOnFocusChangeListener(this);
		this.actionButton.setOnKeyListener(this);
		this.actionButton.setOnHoverListener(new HoverListener());

	}

	public final Button getActionButton() {
		return actionButton;
	}

	public final void bindTask(Task taskInfo) {
		this.taskInfo = taskInfo;

		// A task bound as finished gets no click listener, so onClick is not reached from that
		// button until it is bound again with another state.
		if (taskInfo.getState() == TaskState.TASK_STATE_FINISH) {
			this.actionButton.setText(adapter.activity.getText(Layouts.taskButtonFinished));
			this.actionButton.setBackgroundResource(DrawableIds.taskButtonFinishedBg);
			this.actionButton.setOnClickListener(null);
		} else {
			this.actionButton.setText(adapter.activity.getText(Layouts.taskButtonAction));
			this.actionButton.setBackgroundResource(DrawableIds.taskButtonBg);
			this.actionButton.setOnClickListener(this);
		}
	}

	@Override
	public final void onClick(View v) {
		TaskState taskState = taskInfo.getState();
		// Checks run in this order: network first, then login, then task state, so an offline user
		// sees only the network toast even when not logged in.
		if (NetworkUtils.isNetworkConnected(adapter.activity)) {
			if (ApiRequests.isLoggedIn()) {
				if(taskState == TaskState.TASK_STATE_FINISH) {
					CustomToast.makeText(adapter.activity,
							this.adapter.activity.getText(Layouts.toastTaskFinished),
							0).show();
				} else if(taskState == TaskState.TASK_STATE_NOT_FINISH) {
					CustomToast.makeText(adapter.activity,
							this.adapter.activity.getText(Layouts.toastTaskNotFinished),
							0).show();
				} else if (taskState == TaskState.TASK_STATE_INVALID || taskState == TaskState.TASK_STATE_NOT_EXIST) {
					CustomToast.makeText(adapter.activity,
							this.adapter.activity.getText(Layouts.toastTaskInvalid),
							0).show();
				} else if(taskState == TaskState.TASK_STATE_STANDBY) {
					// Detaching the listener blocks repeat reward requests while one is running;
					// handler message 6 reattaches it through the activity's actionButton and
					// taskView fields, which is why those fields are set before the request.
					actionButton.setOnClickListener(null);
					this.adapter.activity.actionButton = this.actionButton;
					this.adapter.activity.tabMode = 0;
					this.adapter.activity.taskView = this;
					adapter.activity.requestTaskReward(this.taskInfo);
				} else {
					CustomToast.makeText(this.adapter.activity, 
							this.adapter.activity.getText(Layouts.toastTaskInvalid), 
							0).show();
				}
			} else {
				// Not logged in: no toast, only the login prompt is shown.
				this.adapter.activity.showLoginDialog();
			}
		} else {
			CustomToast.makeText(this.adapter.activity, 
					this.adapter.activity.getText(Layouts.toastNetworkUnavailable), 
					0).show();
		}
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// 将获得焦点的行滚动到列表中部
			View row = (View) v.getParent().getParent();
			int[] location = new int[2];
			row.getLocationOnScreen(location);
			// The row's top screen y is compared with half the recycler view's bottom; with bottom
			// 1000 a row at y 700 scrolls by 200 and one at 300 by -200, and a row exactly at 500
			// does not scroll.
			if (location[1] > adapter.recyclerView.getBottom() / 2) {
				adapter.recyclerView.smoothScrollBy(0, location[1] - adapter.recyclerView.getBottom() / 2);
			} else if (location[1] < adapter.recyclerView.getBottom() / 2) {
				adapter.recyclerView.smoothScrollBy(0, location[1] - adapter.recyclerView.getBottom() / 2);
			}
			// In touch mode, focus that comes from a tap triggers the action right away instead of
			// waiting for a second tap.
			if(v.isInTouchMode()) {
				v.performClick();
			}                      
		}
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Consuming left and right keeps focus from moving sideways out of the list.
			if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				// Up presses within 400 ms of the last accepted one are swallowed; with an
				// accepted press at 1000 ms, a press at 1300 is dropped and leaves the timestamp
				// at 1000, and one at 1450 passes.
				long time = System.currentTimeMillis() - this.adapter.activity.lastKeyTime;
				if (time < 400L) {
					return true;
				}
				this.adapter.activity.lastKeyTime = System.currentTimeMillis();
			}
		}
		return false;
	}

	public final void setTitle(CharSequence title) {
		this.titleView.setText(title);
	}

	public final void setSubtitle(CharSequence subtitle) {
		this.subtitleView.setText(subtitle);
	}

	public final void setExtra(CharSequence extra) {
		this.extraView.setText(extra);
	}

}
