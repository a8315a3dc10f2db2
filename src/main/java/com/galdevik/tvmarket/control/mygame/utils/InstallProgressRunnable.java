/*
 * Posted for each progress step. It writes a value such as "42%" to the tile only while the
 * listener is unfinished and has a text view, so a post arriving after InstallFinishedRunnable
 * cannot overwrite the tile.
 */
package com.galdevik.tvmarket.control.mygame.utils;

/** Unpacking progress in percent on the tile. */
final class InstallProgressRunnable implements Runnable {
	final TextViewProgressListener listener;
	final int progress;

	InstallProgressRunnable(TextViewProgressListener listener, int progress) {
		this.listener = listener;
		this.progress = progress;
	}

	@Override
	public final void run() {
		if (!this.listener.finished && this.listener.textView != null) {
			this.listener.textView.setText(this.progress + "%");
		}
	}
}
