/*
 * Each run compares the video position with the one stored on the previous run. If it is unchanged
 * while playing, it posts a progress update; otherwise it shows the controls after a delay. It
 * then stores the position and schedules hideControlsRunnable after 500 ms.
 */
package com.galdevik.tvmarket.control.video;

final class PlayProgressTicker implements Runnable {

    final PlayVideoActivity2 activity;

    PlayProgressTicker(PlayVideoActivity2 activity) {
        this.activity = activity;
    }

    public final void run() {
        int position = activity.videoView.getCurrentPosition();

        if (activity.retryCount == position && activity.videoView.isPlaying())
            activity.postProgressUpdate();
        else
            activity.showControlsDelayed();

        activity.retryCount = position;

        activity.uiHandler.postDelayed(activity.hideControlsRunnable, 500L);
    }

}
