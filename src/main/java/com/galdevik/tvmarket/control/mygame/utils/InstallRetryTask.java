/*
 * Reads the game info and the status view from the click listener it wraps and passes both to the
 * helper's installDownloadedGame.
 */
package com.galdevik.tvmarket.control.mygame.utils;

/**
 * Install confirm for a game not on the device: installs its downloaded file.
 */
final class InstallRetryTask implements Runnable {
	final InstallClickListener listener;

	InstallRetryTask(InstallClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.owner.installDownloadedGame(this.listener.info, this.listener.statusView);
	}
}
