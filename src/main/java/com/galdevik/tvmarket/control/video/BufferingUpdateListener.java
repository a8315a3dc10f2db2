/*
 * Copies each MediaPlayer buffering percentage (0 to 100) into the video view's bufferPercent
 * field, so the latest value can be read from the view without querying the player.
 */
package com.galdevik.tvmarket.control.video;

import android.media.MediaPlayer;

final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
	final MyVideoView videoView;

	BufferingUpdateListener(final MyVideoView videoView) {
		this.videoView = videoView;
	}


	@Override
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {
		videoView.bufferPercent = percent;
	}
}
