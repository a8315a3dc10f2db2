/*
 * Holds the arguments of one install so a Handler can post it and call `installApk` later on the
 * handler's thread.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;
import android.os.Handler;

/**
 * Installs an APK once the handler's thread gets to it.
 */
final class DeferredInstallTask implements Runnable {
	final ApkInstaller installer;
	final Context context;
	final String packageName;
	final String path;
	final Handler handler;
	final ProgressCallback callback;
	final boolean autoInstall;

	DeferredInstallTask(ApkInstaller installer, Context context, String packageName, String path,
			Handler handler, ProgressCallback callback, boolean autoInstall) {
		this.installer = installer;
		this.context = context;
		this.packageName = packageName;
		this.path = path;
		this.handler = handler;
		this.callback = callback;
		this.autoInstall = autoInstall;
	}

	@Override
	public final void run() {
		// The package name fills both the third and fourth arguments and null the fifth; path,
		// handler, callback and `autoInstall` are passed as given.
		installer.installApk(context, path, packageName, packageName, null, handler, callback, autoInstall);
	}
}
