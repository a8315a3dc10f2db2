/*
 * Runs playback steps for PlayVideoActivity on the handler's thread, chosen by message code. Code
 * 1 starts playback, or pauses and shows a no-network text. Codes 2 and 3 reload the URL once
 * after a start, and code 5 hides the control panel. Code 4 refreshes the seek bar and time
 * labels, and code 0 moves a finished download to the cache path. Codes 0 and 4 reschedule
 * themselves each second until the activity is marked destroyed.
 */
package com.galdevik.tvmarket.control.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.io.File;

final class PlayVideo2Handler extends Handler {

    final PlayVideoActivity activity;

    PlayVideo2Handler(PlayVideoActivity playvideoactivity) {
        activity = playvideoactivity;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1: // '\001'
                // Marks the activity started so that a later message 2 or 3 reloads the video
                // path.
                PlayVideoActivity.setStarted(activity, true);
                if (NetworkUtils.isNetworkAvailable(activity.getBaseContext()))
                    activity.videoView.setVideoPath(activity.videoUrl);
                else {
                    // With no network the path is not set; playback is paused and the no-network
                    // text shown, but start below is still called.
                    activity.pausePlayback();
                    ((TextView) activity.findViewById(ViewIds.noNetworkText)).setVisibility(View.VISIBLE);
                }
                activity.videoView.start();
                activity.updatePlayButton();
                break;

            case 4: // '\004'
                activity.duration = activity.videoView.getDuration();
                activity.currentPosition = activity.videoView.getCurrentPosition();
                activity.progressPercent = activity.videoView.getBufferPercentage();
                if (activity.currentPosition >= 0 && activity.duration != 0L)
                {
                    // The seek bar works in percent: a position of 30000 ms in a 120000 ms video
                    // gives 25.
                    activity.seekBar.setProgress((int)(activity.currentPosition * 100 / activity.duration));
                    // The buffer percentage is already 0 to 100, so it goes onto the secondary bar
                    // unscaled.
                    activity.seekBar.setSecondaryProgress(activity.progressPercent);
                }
                if (activity.currentPosition <= activity.duration)
                {
                    activity.currentTimeView.setText(PlayVideoActivity.formatTime(activity, activity.currentPosition));
                    activity.durationView.setText(PlayVideoActivity.formatTime(activity, activity.duration));
                }
                activity.updatePlayButton();
                // This loop ends only once isDestroyed is true; until then the display refreshes
                // every 1000 ms.
                if (!activity.isDestroyed)
                    activity.uiHandler.sendEmptyMessageDelayed(4, 1000L);
                break;

            case 5: // '\005'
                activity.controlPanel.setVisibility(View.INVISIBLE);
                break;

            case 2: // '\002'
                // isStarted is cleared after the reload, so each start leads to at most one reload
                // from message 2 or 3.
                if (activity.isStarted)
                {
                    activity.videoView.setVideoPath(activity.videoUrl);
                    activity.videoView.start();
                    activity.updatePlayButton();
                    activity.isStarted = false;
                }
                break;

            case 3: // '\003'
                if (activity.isStarted)
                {
                    activity.videoView.setVideoPath(activity.videoUrl);
                    activity.videoView.start();
                    activity.updatePlayButton();
                    activity.isStarted = false;
                }
                break;

            case 0: // '\0'
                // The test is true only when the downloaded byte count equals the expected total
                // that PlayVideoDownloadTask records. For example, 5242880 of 5242880 gives 100.0,
                // and the temp file is then renamed to the cached path.
                if (activity.elapsedTime * 100.0 / activity.startTime * 1.0 == 100.0 && activity.sourceUrl != null)
                {
                    File tempFile = new File(activity.sourceUrl);
                    File cachedFile = new File(activity.cachedVideoPath);
                    tempFile.renameTo(cachedFile);
                }
                if (!activity.isDestroyed)
                {
                    // Each run of message 0 also triggers an immediate progress refresh through
                    // message 4.
                    activity.uiHandler.sendEmptyMessageDelayed(0, 1000L);
                    activity.uiHandler.sendEmptyMessage(4);
                }
                break;
        }
        super.handleMessage(message);
    }

}
