/*
 * On a player error it flags the activity, counts the error, and starts the video view again. It
 * then refreshes the play button and progress.
 */
package com.galdevik.tvmarket.control.video;

import android.media.MediaPlayer;

final class PlayVideo2ErrorListener implements MediaPlayer.OnErrorListener {

    PlayVideo2ErrorListener(PlayVideoActivity2 activity) {
        this.activity = activity;
    }

    public final boolean onError(MediaPlayer mediaplayer, int what, int extra) {
        activity.playError = true;
        activity.errorCount++;

        activity.videoView.start();
        activity.updatePlayButton();
        activity.postProgressUpdate();

        // Returning true marks the error as handled for MediaPlayer.
        return true;
    }

    final PlayVideoActivity2 activity;
}
