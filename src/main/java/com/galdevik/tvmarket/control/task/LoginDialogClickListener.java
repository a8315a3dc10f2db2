/*
 * Opens the account manager screen when the task screen's login dialog is clicked, whichever
 * button was pressed, and asks for a result so the task activity can react once the user returns.
 */
package com.galdevik.tvmarket.control.task;

import android.content.DialogInterface;
import android.content.Intent;

import com.galdevik.tvmarket.control.mine.MineAccountManagerActivity;

/**
 * 任务界面登陆dialog点击事件监听器类
 */
final class LoginDialogClickListener implements DialogInterface.OnClickListener {
	final TaskActivity taskActivity;

	LoginDialogClickListener(TaskActivity activity) {
		taskActivity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		taskActivity.setDialogDismiss(false);
		Intent intent = new Intent(taskActivity, MineAccountManagerActivity.class);
		// Request code 9001 comes back to the task activity's result callback, so that code must
		// match it.
		taskActivity.startActivityForResult(intent, 9001);
	}
}
