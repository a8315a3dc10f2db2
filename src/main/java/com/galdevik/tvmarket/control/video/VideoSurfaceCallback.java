/*
 * Ties MyVideoView's media player to its surface lifecycle. Creating the surface stores the holder
 * and opens the video. A size change starts playback once the player is prepared and the surface
 * matches the video size. Destroying the surface hides the controller and releases the player.
 */
package com.galdevik.tvmarket.control.video;

import android.view.SurfaceHolder;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {
	final MyVideoView videoView;

	VideoSurfaceCallback(final MyVideoView videoView) {
		this.videoView = videoView;
	}
	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int w,
			int h) {
		videoView.surfaceWidth = w;
		videoView.surfaceHeight = h;
		// Playback starts only when the surface size equals the video size, for example a 1280×720
		// video on a 1280×720 surface. A pending seek position is applied first and then reset to
		// 0, so it runs once.
		if (videoView.mediaPlayer != null && videoView.isPrepared && videoView.videoWidth == w && videoView.videoHeight == h) {
			if (videoView.seekWhenPrepared != 0) {
				videoView.mediaPlayer.seekTo(videoView.seekWhenPrepared);
				MyVideoView.setSeekPosition(videoView,0);
			}
			videoView.mediaPlayer.start();
			if (videoView.mediaController != null) {
				videoView.mediaController.show();
			}
		}
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		videoView.surfaceHolder = holder;
		videoView.openVideo();
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		// The holder is cleared first. The player is then reset, released and set to null, so
		// later checks see no player.
		videoView.surfaceHolder = null;
		if (videoView.mediaController != null)
			videoView.mediaController.hide();
		if (videoView.mediaPlayer != null) {
			videoView.mediaPlayer.reset();
			videoView.mediaPlayer.release();
			MyVideoView.setMediaPlayer(videoView, null);
		}
	}

}
