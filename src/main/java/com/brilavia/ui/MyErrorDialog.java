/*
 * Wraps one AlertDialog built with an empty message. create must be called before setMsg, since
 * the dialog field is null until then.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Error notice with one button; its message can be changed while it is reused.
 */
public class MyErrorDialog {
	private Activity mActivity;
	private AlertDialog mDialog;

	public MyErrorDialog(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Each call builds a new dialog and replaces the one that setMsg updates.
	 */
	public AlertDialog create() {
		mDialog = new AlertDialog.Builder(mActivity).setTitle("提示")
				.setMessage("").setPositiveButton("确定", null).create();
		return mDialog;
	}

	public void setMsg(String msg) {
		mDialog.setMessage(msg);
	}
}
