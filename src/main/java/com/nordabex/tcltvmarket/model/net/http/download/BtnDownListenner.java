/*
 * Broadcast receiver for a detail page's download button. It unpacks ACTION_DOWNLOAD_STATE extras
 * and passes them to its owner when the owner implements OnDownloadStateListener. It can also show
 * a horizontal progress dialog scaled from 0 to 100. recycle closes the dialog and unregisters
 * this receiver from DownloadTask when the owner is a Context.
 */
package com.nordabex.tcltvmarket.model.net.http.download;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 详情页下载按钮的下载状态接收器: 把下载状态交给回调
 */
public class BtnDownListenner extends BroadcastReceiver {

	/** 下载状态回调 */
	public interface OnDownloadStateListener {
		void onDownloadState(String fileId, int percent, int state);
	}

	private final Object owner;
	private ProgressDialog dialog;

	public BtnDownListenner(Object owner) {
		this.owner = owner;
	}

	/** 在界面上显示下载进度 */
	public void showProgress(Context context, String title, int percent) {
		// The dialog is built and shown only on the first call, so later titles are ignored until
		// closeDialog clears it.
		if (dialog == null) {
			dialog = new ProgressDialog(context);
			dialog.setTitle(title);
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setMax(100);
			dialog.show();
		}
		// An unknown size is reported as -1; it is clamped so the bar shows 0.
		dialog.setProgress(Math.max(0, percent));
	}

	/** 关闭进度对话框 */
	public void closeDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

	/** 界面销毁: 关闭对话框, 不再接收下载状态 */
	public void recycle() {
		closeDialog();
		if (owner instanceof Context) {
			DownloadTask.getInstance((Context) owner).unregBrocastReceiver(this);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// If the extras are missing, the percent defaults to -1 and the state to 0.
		if (owner instanceof OnDownloadStateListener) {
			((OnDownloadStateListener) owner).onDownloadState(intent.getStringExtra(ApkDownListenner.EXTRA_FILE_ID),
					intent.getIntExtra(ApkDownListenner.EXTRA_PERCENT, -1), intent.getIntExtra(ApkDownListenner.EXTRA_STATE, 0));
		}
	}
}
