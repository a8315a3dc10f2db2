/*
 * Turns user drags on the 0 to 100 seek bar into a seek within the video.
 */
package com.galdevik.tvmarket.control.video;

import android.widget.SeekBar;

final class PlayVideo2SeekListener implements
        android.widget.SeekBar.OnSeekBarChangeListener {

    final PlayVideoActivity2 activity;

    PlayVideo2SeekListener(PlayVideoActivity2 activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // Progress set by code passes fromUser false and causes no seek. Example: progress 40 in a
        // 200000 ms video seeks to 80000 ms.
        if (fromUser) {
            activity.videoView.seekTo(activity.videoView.getDuration() * progress / 100);
            seekbar.setProgress(progress);
        }
    }

    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    public final void onStopTrackingTouch(SeekBar seekbar) {
    }

}
