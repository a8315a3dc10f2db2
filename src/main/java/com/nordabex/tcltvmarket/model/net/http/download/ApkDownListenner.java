package com.nordabex.tcltvmarket.model.net.http.download;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * 下载进度的监听: 每次进度变化、完成或失败时发出广播 {@link #ACTION_DOWNLOAD_STATE}
 * (附带文件 id、进度百分比和状态), 界面据此刷新
 */
public class ApkDownListenner {

	public static final String ACTION_DOWNLOAD_STATE = "com.nordabex.tcltvmarket.action.DOWNLOAD_STATE";
	public static final String EXTRA_FILE_ID = "fileId";
	public static final String EXTRA_PERCENT = "percent";
	public static final String EXTRA_STATE = "state";
	public static final int STATE_DOWNLOADING = 1;
	public static final int STATE_COMPLETE = 2;
	public static final int STATE_FAILED = 3;
	public static final int STATE_STOPPED = 4;

	private final Context context;
	private final Handler mWorketHandler;

	public ApkDownListenner(Context context) {
		this.context = context.getApplicationContext();
		HandlerThread thread = new HandlerThread("apk-download-worker");
		thread.start();
		mWorketHandler = new Handler(thread.getLooper());
	}

	/** 处理下载后续工作(解压、安装)的后台 Handler */
	public Handler getmWorketHandler() {
		return mWorketHandler;
	}

	public void onStateChanged(FileDownInfo info, int percent, int state) {
		Intent intent = new Intent(ACTION_DOWNLOAD_STATE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_FILE_ID, info.getFileId());
		intent.putExtra(EXTRA_PERCENT, percent);
		intent.putExtra(EXTRA_STATE, state);
		context.sendBroadcast(intent);
	}

	/** 取消一条通知 */
	public static void cancelNF(Context context, int id) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null) {
			nm.cancel(id);
		}
	}
}
