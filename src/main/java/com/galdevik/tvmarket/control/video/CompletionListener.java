/*
 * Runs when playback finishes. It records statistics events for game or setup videos and stops the
 * video view. If a package name is set, it launches that app, and it notifies the static
 * PlaybackCallback. For a non-empty game id and a logged-in user, it deletes that game's user task
 * records. It then finishes the activity one second later by posting FinishActivityTask on the
 * activity's handler.
 */
package com.galdevik.tvmarket.control.video;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.task.UserTaskManager;
import com.galdevik.tvmarket.util.PackageHelper;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
	final PlayVideoActivity2 activity;

	CompletionListener(final PlayVideoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		if (activity.isGameVideo) {
			StatisticsAgent.onEvent(activity, "1gamecenter_video_complete");
		}
		if (activity.isSetupVideo) {
			StatisticsAgent.onEvent(activity, "5setup_video_completed");
		}
		// Setting pausedByUser before stopping means the next play-button click only clears the
		// flag instead of toggling playback.
		activity.pausedByUser = true;
		activity.videoView.stopPlayback();
		// A null or empty packageName skips the app launch.
		if (activity.packageName != null && !"".equals(activity.packageName)) {
			PackageHelper.launchApp(activity, activity.packageName, true);
		}
		if (PlayVideoActivity2.callback != null) {
			PlayVideoActivity2.callback.onPlaybackTick();
		}
		if (!TextUtils.isEmpty(activity.gameId)) {
			int userId = ApiRequests.getUserId();
			// Records are deleted only for a positive user id; the game id fills both id arguments
			// and both long arguments are zero.
			if (userId > 0) {
				UserTaskManager.deleteRecordsAsync(BaseApplication.getContext(), activity.gameId, userId, activity.gameId, 0L, 0L);
			}
		}
		// Posting through uiHandler lets onDestroy's removeCallbacksAndMessages cancel this finish
		// if the activity is destroyed within the 1000 ms.
		activity.uiHandler.postDelayed(new FinishActivityTask(this), 1000);
	}
}
