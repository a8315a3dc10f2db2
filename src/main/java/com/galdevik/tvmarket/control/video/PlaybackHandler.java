/*
 * Drives PlayVideoActivity2 through numbered messages, reading and writing the activity's
 * package-private fields. Messages 0 and 4 reschedule themselves each second until the activity is
 * destroyed. Message 1 loads the URL and starts playback. Messages 2 and 3 restart after a
 * playback error, and 5 hides the control panel.
 */
package com.galdevik.tvmarket.control.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.io.File;

final class PlaybackHandler extends Handler {
	final PlayVideoActivity2 activity;

	PlaybackHandler(final PlayVideoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			// The temp file is renamed only when elapsed time exactly equals the total. For
			// example, 5000 of 5000 gives 100.0; 4999 does not.
			if ((activity.elapsedTime * 100.0 / activity.totalDuration * 1.0) == 100.0) {
				if (activity.tempVideoPath != null) {
					new File(activity.tempVideoPath).renameTo(new File(activity.cachedVideoPath));
				}
			}
			if (!activity.destroyed) {
				activity.uiHandler.sendEmptyMessageDelayed(0, 1000);
				// Each message 0 also triggers an immediate progress refresh through message 4.
				activity.uiHandler.sendEmptyMessage(4);
			}
			break;
		case 1:
			activity.prepared = true;
			// Without a network connection no path is set and the error text appears, but start is
			// still called below.
			if (NetworkUtils.isNetworkConnected(activity.getBaseContext())) {
				activity.videoView.setVideoPath(activity.videoUrl);
			} else {
				activity.showControlsDelayed();
				TextView errorText = (TextView) activity.findViewById(R.id.video_error_text);
				errorText.setVisibility(View.VISIBLE);
			}
			activity.videoView.start();

			activity.updatePlayButton();
			break;
		case 2:
			if (activity.playError) {
				activity.videoView.setVideoPath(activity.videoUrl);
				activity.videoView.start();
				activity.updatePlayButton();
				activity.playError = false;
			}
			break;
		case 3:
			if (activity.playError) {
				activity.videoView.setVideoPath(activity.videoUrl);
				activity.videoView.start();
				activity.updatePlayButton();
				activity.playError = false;
			}
			break;
		case 4:
			activity.duration = activity.videoView.getDuration();
			activity.currentPosition = activity.videoView.getCurrentPosition();
			activity.bufferPercent = activity.videoView.getBufferPercentage();
			// Progress is a percentage, for example position 30000 of duration 120000 gives 30. A
			// zero duration skips the bar, which avoids a long division by zero.
			if (activity.currentPosition >= 0 && activity.duration != 0) {
				activity.progressBar.setProgress((int) (activity.currentPosition * 100 / activity.duration));
				activity.progressBar.setSecondaryProgress(activity.bufferPercent);
			}
			// Time labels are updated only while the position does not pass the duration.
			if(activity.currentPosition <= activity.duration){
				activity.currentTimeView.setText(PlayVideoActivity2.formatTime(activity.currentPosition));
				activity.totalTimeView.setText(PlayVideoActivity2.formatTime(activity.duration));
			}
			activity.updatePlayButton();
			// Rescheduling stops once destroyed; onDestroy also clears the queue.
			if (!activity.destroyed) {
				activity.uiHandler.sendEmptyMessageDelayed(4, 1000);
			}
			break;
		case 5:
			// 隐藏控制面板
			activity.controlPanel.setVisibility(View.INVISIBLE);
			break;
		}
		super.handleMessage(message);
	}
}
