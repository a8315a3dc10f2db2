/*
 * Performs one zip install off the UI thread once MyGameAdapter has claimed the installing-package
 * slot, passing the archive path, the app root directory, the target directory, package, display
 * name and the item's title view to GameInstallHelper.fetchAndInstall.
 */
package com.galdevik.tvmarket.control.mygame.download;

import com.galdevik.tvmarket.app.AppConfig2;
import com.galdevik.tvmarket.control.mygame.view.MyGameItemView;

import java.io.File;

final class DownloadRunnable implements Runnable {
	final MyGameAdapter adapter;
	final File apkFile;
	/**
	 * Comes from MyGameActivity.getZipName for the game.
	 */
	final String targetDir;
	final String packageName;
	final String gameName;
	final MyGameItemView itemView;

	DownloadRunnable(MyGameAdapter myGameAdapter, File file, String targetDir,
			String packageName, String gameName, MyGameItemView myGameItemView) {
		this.adapter = myGameAdapter;
		this.apkFile = file;
		this.targetDir = targetDir;
		this.packageName = packageName;
		this.gameName = gameName;
		this.itemView = myGameItemView;
	}

	@Override
	public final void run() {
		this.adapter.downloadHelper.fetchAndInstall(this.apkFile
				.getAbsolutePath(), AppConfig2.rootDir,
				this.targetDir, this.packageName, this.gameName,
				this.itemView.getTitleView());
	}
}
