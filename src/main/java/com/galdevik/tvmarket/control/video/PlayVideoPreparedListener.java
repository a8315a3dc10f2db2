/*
 * When prepared, it seeks to the stored position, clears the seek bar and starts the player.
 */
package com.galdevik.tvmarket.control.video;

import android.media.MediaPlayer;

final class PlayVideoPreparedListener
        implements android.media.MediaPlayer.OnPreparedListener
{

    PlayVideoPreparedListener(PlayVideoActivity playvideoactivity)
    {
        activity = playvideoactivity;
    }

    public final void onPrepared(MediaPlayer mediaplayer)
    {
        activity.videoView.seekTo(activity.currentPosition);
        activity.seekBar.setProgress(0);
        mediaplayer.start();
        // For local playback it pauses right after starting, holding the video at that position.
        // Otherwise it runs progressRunnable at once and hides the loading indicator.
        if(activity.isLocalPlayback)
            activity.pausePlayback();
        else
        {
            activity.uiHandler.postDelayed(activity.progressRunnable, 0L);
            PlayVideoActivity.hideLoading(activity, activity.loadingIndicator);
        }
        activity.updatePlayButton();
    }

    final PlayVideoActivity activity;
}
