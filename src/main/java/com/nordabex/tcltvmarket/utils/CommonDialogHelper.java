/*
 * Shows a standard OK/Cancel AlertDialog, forwards the button clicks to a Callbacks object, then
 * applies the app's dialog alpha.
 */
package com.nordabex.tcltvmarket.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nordabex.tcltvmarket.app.Constant;

/**
 * 确认对话框: 确定回调 clickOk, 取消回调 clickCancle
 */
public class CommonDialogHelper {

	/** 对话框的回调 */
	public interface Callbacks {
		void clickOk();

		void clickCancle();
	}

	public static Dialog openDialog(Context context, String title, String message, final Callbacks callbacks) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// AlertDialog dismisses itself after either button, so the callbacks do
						// not need to dismiss it.
						callbacks.clickOk();
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						callbacks.clickCancle();
					}
				}).show();
		// This runs after show, so the window exists. Cancelling with Back calls neither callback.
		AppUtil.setDialogAlpha(dialog, Constant.DIALOG_BACKGROUND_ALPHA);
		return dialog;
	}
}
