/*
 * Runnable that calls fetchAndInstall on the controller's GameInstallHelper with the zip's
 * absolute path, AppConfig2.rootDir, the target name, and the game's package and name.
 */
package com.galdevik.tvmarket.model.net.http.download;

import com.galdevik.tvmarket.app.AppConfig2;

import java.io.File;

final class InstallRunnable implements Runnable {
	InstallRunnable(GameDownloadController controller, File file, String apkPath) {
		this.outer = controller;
		this.file = file;
		this.apkPath = apkPath;
	}

	@Override
	public final void run() {
		// Package and name are read from myGameInfo when the runnable runs, not when it is
		// constructed.
		this.outer.downloader.fetchAndInstall(this.file.getAbsolutePath(),
				AppConfig2.rootDir, this.apkPath,
				this.outer.myGameInfo.getPackageName(),
				this.outer.myGameInfo.getName(), this.outer.statusText);
	}

	final GameDownloadController outer;
	final File file;
	final String apkPath;
}
