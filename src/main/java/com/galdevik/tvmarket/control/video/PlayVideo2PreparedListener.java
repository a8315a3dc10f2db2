/*
 * When the player is prepared, it resumes from the stored position, resets the progress bar and
 * starts playback.
 */
package com.galdevik.tvmarket.control.video;

import android.media.MediaPlayer;

final class PlayVideo2PreparedListener implements MediaPlayer.OnPreparedListener {

    final PlayVideoActivity2 activity;

    PlayVideo2PreparedListener(PlayVideoActivity2 playvideoactivity) {
        activity = playvideoactivity;
    }

    public final void onPrepared(MediaPlayer mediaplayer) {
        activity.videoView.seekTo(activity.currentPosition);
        activity.progressBar.setProgress(0);
        mediaplayer.start();
        // With no local file played, it schedules hideControlsRunnable at once and hides the cover
        // image. Otherwise it shows the controls after a delay.
        if (!activity.localFilePlayed) {
            activity.uiHandler.postDelayed(activity.hideControlsRunnable, 0L);
            PlayVideoActivity2.hideCover(activity, activity.coverImage);
        } else
            activity.showControlsDelayed();
        // Updates the button last, after start, so it reflects the playing state.
        activity.updatePlayButton();
    }

}
