/*
 * Wraps one AlertDialog, built in the constructor with OK and Cancel buttons, and forwards their
 * clicks to a CallbackListener. Title, message, show and dismiss calls go straight to that dialog.
 */
package com.nordabex.tcltvmarket.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 带确定和取消的确认对话框, 结果交给 {@link CallbackListener}
 */
public class CommonCallbackDialog {

	/** 对话框的结果 */
	public interface CallbackListener {
		void onConfirm();

		void onCancel();
	}

	private final AlertDialog dialog;
	private CallbackListener listener;

	public CommonCallbackDialog(Context context, int theme) {
		dialog = new AlertDialog.Builder(context, theme).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				// The listener is read at click time, so setListener may be called before or after
				// show. With no listener set, a click only closes the dialog. Closing with the
				// back key reaches neither callback.
				if (listener != null) {
					listener.onConfirm();
				}
			}
		}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				if (listener != null) {
					listener.onCancel();
				}
			}
		}).create();
	}

	public void setListener(CallbackListener listener) {
		this.listener = listener;
	}

	public void setTitle(String title) {
		dialog.setTitle(title);
	}

	public void setMessage(String message) {
		dialog.setMessage(message);
	}

	public void show() {
		dialog.show();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
