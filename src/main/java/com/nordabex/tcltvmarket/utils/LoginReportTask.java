/*
 * Runs LoginReport.reportLoginEx on the calling thread and holds the shared LoginReport.working
 * flag true for as long as the call lasts.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.Context;

/**
 * 上报登录的线程: 上报期间 working 为 true, destroy() 清除它时不再发送
 */
class LoginReportTask implements Runnable {
	private final Context context;

	LoginReportTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		LoginReport.working = true;
		LoginReport.reportLoginEx(context);
		LoginReport.working = false;
	}
}
