/*
 * Runnable that passes the file's absolute path, the app root directory, the key and the current
 * game's package name and name to the owner's download helper upload.
 */
package com.galdevik.tvmarket.model.net.http.download;

import com.galdevik.tvmarket.app.AppConfig2;

import java.io.File;

final class UploadTask implements Runnable {
	final GameDownloadButtonController owner;

	final File file;

	final String uploadKey;

	UploadTask(GameDownloadButtonController gameDownloadButtonController, File file, String key) {
		owner = gameDownloadButtonController;
		this.file = file;
		uploadKey = key;
	}

	@Override
	public final void run() {
		owner.downloadHelper.upload(file.getAbsolutePath(), AppConfig2.rootDir, uploadKey, owner.gameInfo.getPackageName(), owner.gameInfo.getName(), null);
	}
}
