/*
 * Listener a download calls into: each method turns one event into a broadcast on the manager's
 * context, or hands errors and the final check to the manager.
 */
package com.galdevik.tvmarket.model.net.http.download;

import android.content.Intent;

/**
 * Turns the course of a download into the manager's broadcasts: its size once known, its
 * progress, and the end (the file is checked and the finish broadcast sent) or an error.
 */
final class DownloadListener {

	private final DownloadManager manager;

	DownloadListener(DownloadManager manager) {
		this.manager = manager;
	}

	void onSize(FileDownInfo info, int total) {
		// The size is set on info first, so the fileDownInfo extra carries it.
		info.setFileSize(total);
		Intent intent = new Intent("com.galdevik.tvmarket.onDownloadSize");
		intent.putExtra("fileDownInfo", info);
		manager.context.sendBroadcast(intent);
	}

	void onProgress(FileDownInfo info, int downloaded, int total) {
		Intent intent = new Intent("com.galdevik.tvmarket.onDownloadProgress");
		intent.putExtra("fileDownInfo", info);
		intent.putExtra("downloaded", downloaded);
		intent.putExtra("total", total);
		manager.context.sendBroadcast(intent);
	}

	void onFinish(FileDownInfo info) {
		// A finished transfer that fails checkCompleted is reported as an error with no message.
		if (!manager.checkCompleted(info)) {
			manager.sendError(info, null);
		}
	}

	void onError(FileDownInfo info, String message) {
		manager.sendError(info, message);
	}
}
