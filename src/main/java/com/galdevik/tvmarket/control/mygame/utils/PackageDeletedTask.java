/*
 * Brings the observer's return code and package name to the thread that runs it. The code is
 * stored on the observer, a success is reported through notifyInstalled, and the status view's
 * install state is cleared in every case.
 */
package com.galdevik.tvmarket.control.mygame.utils;

/** Uninstall result: on success the game leaves My Games. */
final class PackageDeletedTask implements Runnable {
	final UninstallObserver observer;
	final int returnCode;
	final String packageName;

	PackageDeletedTask(UninstallObserver observer, int returnCode, String packageName) {
		this.observer = observer;
		this.returnCode = returnCode;
		this.packageName = packageName;
	}

	@Override
	public final void run() {
		this.observer.setReturnCode(this.returnCode);
		// 1 is the package manager's DELETE_SUCCEEDED
		if (this.returnCode == 1) {
			this.observer.notifyInstalled(this.packageName);
		}
		this.observer.owner.clearInstallState(this.observer.statusView);
	}
}
