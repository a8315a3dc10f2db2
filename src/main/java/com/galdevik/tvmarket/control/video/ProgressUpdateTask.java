/*
 * Runs every 500 ms by reposting progressRunnable. It compares the current position with the one
 * saved in errorCount on the previous run. When the position is unchanged and the video is
 * playing, it calls startProgressUpdates. Otherwise it calls pausePlayback. It then saves the new
 * position.
 */
package com.galdevik.tvmarket.control.video;

final class ProgressUpdateTask implements Runnable {
	final PlayVideoActivity activity;

	ProgressUpdateTask(final PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final int position     = activity.videoView.getCurrentPosition();
		if (activity.errorCount == position && activity.videoView.isPlaying()) {
			activity.startProgressUpdates();
		} else {
			activity.pausePlayback();
		}
		activity.errorCount = position;
		activity.uiHandler.postDelayed(activity.progressRunnable, 500);
	}
}
