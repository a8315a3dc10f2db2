/*
 * Stores the player's video dimensions on MyVideoView and fixes the surface holder to that size.
 * VideoSurfaceCallback compares those stored dimensions with the surface size before starting
 * playback.
 */
package com.galdevik.tvmarket.control.video;

import android.media.MediaPlayer;

final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	final MyVideoView videoView;

	VideoSizeListener(MyVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// The dimensions are read from the player rather than from the width and height arguments.
		videoView.videoWidth = mp.getVideoWidth();
		videoView.videoHeight = mp.getVideoHeight();
		if (videoView.playbackListener != null) {
			PlaybackListener listener = videoView.playbackListener;
		}
		// A zero width or height leaves the holder size unchanged.
		if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
			videoView.getHolder().setFixedSize(videoView.videoWidth,videoView.videoHeight);
		}
	}
}
