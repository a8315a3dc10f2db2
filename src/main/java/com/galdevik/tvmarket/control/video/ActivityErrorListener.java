/*
 * On a MediaPlayer error, marks the activity started, bumps its retry count and restarts the video
 * view, then refreshes the play button and restarts progress updates.
 */
package com.galdevik.tvmarket.control.video;

import android.media.MediaPlayer;

final class ActivityErrorListener implements MediaPlayer.OnErrorListener {
	final PlayVideoActivity activity;

	ActivityErrorListener( PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onError(final MediaPlayer mp, int what, int extra) {
		activity.isStarted     = true;
		activity.retryCount++;
		activity.videoView.start();
		activity.updatePlayButton();
		activity.startProgressUpdates();
		// Returning true marks the error handled, so MediaPlayer does not go on to call the
		// completion listener.
		return true;
	}
}
