/*
 * Skips a real install. It builds a PackageInstallObserver for the helper, gives it the app name
 * as launch label and the status view, then calls packageInstalled with return code 1, the package
 * manager's install success code. The usual after-install steps then run for a package that is
 * already on the device.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * The package is already on the device: its install is reported as done.
 */
final class PostInstallTask implements Runnable {
	final GameInstallHelper owner;
	final TextView statusView;
	final String appName;
	final int installFlags;
	final String installedPkg;
	final Context context;

	PostInstallTask(GameInstallHelper owner, TextView statusView, String appName, int installFlags, String installedPkg,
			Context context) {
		this.owner = owner;
		this.statusView = statusView;
		this.appName = appName;
		this.installFlags = installFlags;
		this.installedPkg = installedPkg;
		this.context = context;
	}

	@Override
	public final void run() {
		PackageInstallObserver observer = new PackageInstallObserver(this.owner);
		observer.setLaunchLabel(this.appName);
		observer.setStatusView(this.statusView);
		observer.packageInstalled(this.installedPkg, 1);
	}
}
