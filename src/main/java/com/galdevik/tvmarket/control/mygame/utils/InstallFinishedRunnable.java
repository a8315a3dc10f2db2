/*
 * Runs when unpacking ends. It marks the listener finished so that later progress posts stop
 * writing percentages, clears the helper's installing package, then passes the APK path to
 * installApk together with the tile's title, url and text view.
 */
package com.galdevik.tvmarket.control.mygame.utils;

/** Unpacked: the APK from the pack is installed. */
final class InstallFinishedRunnable implements Runnable {
	final TextViewProgressListener listener;

	InstallFinishedRunnable(TextViewProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		TextViewProgressListener.markFinished(this.listener, true);
		GameInstallHelper.installingPackage = "";
		this.listener.owner.installApk(this.listener.owner.context, this.listener.listener.getApkPath(),
				this.listener.title, this.listener.url, this.listener.textView);
	}
}
