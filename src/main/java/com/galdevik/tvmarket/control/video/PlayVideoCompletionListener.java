/*
 * On completion it reports an analytics event for a game or setup video and marks the activity
 * completed. It stops playback, launches the linked app package if one is named, and closes the
 * activity. For a game with a logged-in user, it then deletes that game's task records in the
 * background.
 */
package com.galdevik.tvmarket.control.video;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.task.UserTaskManager;
import com.galdevik.tvmarket.util.PackageHelper;
import com.analytics.agent.StatisticsAgent;

final class PlayVideoCompletionListener
        implements android.media.MediaPlayer.OnCompletionListener
{

    PlayVideoCompletionListener(PlayVideoActivity playvideoactivity)
    {
        activity = playvideoactivity;
    }

    public final void onCompletion(MediaPlayer mediaplayer)
    {
        if(activity.isGameVideo)
            StatisticsAgent.reportEvent(activity, "1gamecenter_video_complete");
        if(activity.isSetupVideo)
            StatisticsAgent.reportEvent(activity, "5setup_video_completed");
        PlayVideoActivity.setCompleted(activity, true);
        activity.videoView.stopPlayback();
        // A null or empty package name skips the launch.
        if(activity.videoPackageName != null && !activity.videoPackageName.equals(""))
            PackageHelper.launchApp(activity, activity.videoPackageName, true);
        if(PlayVideoActivity.activeInstance != null)
        {
            PlayerCallback callback = PlayVideoActivity.activeInstance;
        }
        // finish() does not return from this method, so the record cleanup below still runs.
        activity.finish();
        if(!TextUtils.isEmpty(activity.gameId))
        {
            int userId = ApiRequests.getUserId();
            // A user id of 0 or below counts as no user, so nothing is deleted.
            if(userId > 0)
                UserTaskManager.deleteRecordsAsync(BaseApplication.getContext(), activity.gameId, userId, activity.gameId, 0L, 0L);
        }
    }

    final PlayVideoActivity activity;
}
