/*
 * Runs both calls on a background thread and discards their results, so only what the calls do
 * matters here.
 */
package com.nordabex.tcltvmarket.app;

import android.os.AsyncTask;

/**
 * 启动时在后台打开数据库、建立网络客户端
 */
class StartupTask extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(Void... params) {
		BaseApplication.getSqlInstance().getWritableDatabase();
		BaseApplication.getHttpClient();
		return null;
	}
}
