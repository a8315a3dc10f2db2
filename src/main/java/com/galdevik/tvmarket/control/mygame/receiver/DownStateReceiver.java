/*
 * Turns download and install broadcasts into messages for the screen's Handler, so the screen
 * updates on that handler's thread. Each action yields at most one message. Unknown actions, and
 * download actions without a FileDownInfo extra, send nothing.
 */
package com.galdevik.tvmarket.control.mygame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.model.net.http.download.FileDownInfo;

/**
 * Turns the download and install broadcasts into messages for a screen's handler: 100 start,
 * 101 progress (arg1 percent), 102 finished (obj the FileDownInfo), 103 error, 104 waiting,
 * 106 stopped, all with the file id as obj; 5 for a package installed (arg1 111) or removed
 * (arg1 112) with the MyGameInfo; 3 for a failed install with the package name.
 */
public class DownStateReceiver extends BroadcastReceiver {

	private final Handler handler;

	public DownStateReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null) {
			return;
		}
		if (action.equals("com.galdevik.tvmarket.app_installed")) {
			Bundle data = intent.getBundleExtra("data");
			// An install broadcast without its data bundle sends nothing. A failed install still
			// sends 3, with a null obj when the bundle is missing.
			if (data != null) {
				// arg1 carries opType, 111 or 112 from PackageChangeRunnable, and obj carries the
				// stored game.
				Message message = handler.obtainMessage(5, data.getInt("opType"), 0, data.getSerializable("myGameInfo"));
				handler.sendMessage(message);
			}
			return;
		}
		if (action.equals("com.galdevik.tvmarket.app_install_fail")) {
			Bundle data = intent.getBundleExtra("data");
			handler.sendMessage(handler.obtainMessage(3, data == null ? null : data.getString("packageName")));
			return;
		}
		// Every remaining action needs the serialized FileDownInfo; its file id is what the screen
		// matches on.
		FileDownInfo info = (FileDownInfo) intent.getSerializableExtra("fileDownInfo");
		if (info == null) {
			return;
		}
		String fileId = info.getFileId();
		if (action.equals("com.galdevik.tvmarket.onDownloadStart")) {
			handler.sendMessage(handler.obtainMessage(100, fileId));
		} else if (action.equals("com.galdevik.tvmarket.onDownloadProgress")) {
			int total = intent.getIntExtra("total", 0);
			// The 100L makes the product long. For example, 30000000 downloaded of 60000000 gives
			// 50, where int math would overflow at 3000000000. A total of 0 gives 0 instead of
			// dividing by zero.
			int progress = total > 0 ? (int) (intent.getIntExtra("downloaded", 0) * 100L / total) : 0;
			handler.sendMessage(handler.obtainMessage(101, progress, 0, fileId));
		} else if (action.equals("com.galdevik.tvmarket.onDownloadFinish")) {
			// Finish sends the whole FileDownInfo, not just the id.
			handler.sendMessage(handler.obtainMessage(102, info));
		} else if (action.equals("com.galdevik.tvmarket.onDownloadError")) {
			handler.sendMessage(handler.obtainMessage(103, fileId));
		} else if (action.equals("com.galdevik.tvmarket.onDownloadWait")) {
			handler.sendMessage(handler.obtainMessage(104, fileId));
		} else if (action.equals("com.galdevik.tvmarket.onDownloadStop")) {
			handler.sendMessage(handler.obtainMessage(106, fileId));
		}
	}
}
