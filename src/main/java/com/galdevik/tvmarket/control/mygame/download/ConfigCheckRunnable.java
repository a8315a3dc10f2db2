/*
 * Runs on a worker thread that MyGameAdapter starts for items in state 7. It checks whether an APK
 * config exists for the game's package, then posts the answer, the game info and the adapter
 * position to the adapter's handler. MyGameHandler then shows a delete confirmation or a toast.
 */
package com.galdevik.tvmarket.control.mygame.download;

import android.os.Bundle;
import android.os.Message;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.model.net.http.download.DownloadProgress;

// Checks the game's APK config off the UI thread and posts the result to the adapter's handler.
final class ConfigCheckRunnable implements Runnable {
	final MyGameAdapter adapter;
	final MyGameInfo info;
	final int position;

	ConfigCheckRunnable(MyGameAdapter myGameAdapter, MyGameInfo myGameInfo,
			int pos) {
		this.adapter = myGameAdapter;
		this.info = myGameInfo;
		this.position = pos;
	}

	@Override
	public final void run() {
		String str = this.info.getPackageName();
		// A null or empty package name skips the lookup and reports false, which leads to the
		// missing-config toast.
		boolean z = (str == null || "".equals(str)) ? false :
			DownloadProgress.hasApkConfig(BaseApplication.getContext(), str);
		Message message = new Message();
		// Must match the code MyGameHandler switches on, or the message is dropped.
		message.what = 74565;
		Bundle bundle = new Bundle();
		bundle.putBoolean("getApkConfig", z);
		bundle.putSerializable("myGameInfo", this.info);
		bundle.putInt("index", this.position);
		message.setData(bundle);
		this.adapter.handler.sendMessage(message);
	}
}
