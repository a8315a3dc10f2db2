/*
 * Holds one dialog in a process-wide singleton. Registering a new dialog dismisses the previous
 * one; dismiss closes the dialog if it is showing and always forgets it.
 */
package com.nordabex.tcltvmarket.utils;

import android.app.Dialog;

/**
 * 当前显示的一个对话框, 界面销毁时关闭它
 */
public class DialogUtil {

	private static final DialogUtil instance = new DialogUtil();
	private Dialog dialog;

	public static DialogUtil getInstanse() {
		return instance;
	}

	public void setDialog(Dialog dialog) {
		dismiss();
		this.dialog = dialog;
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
