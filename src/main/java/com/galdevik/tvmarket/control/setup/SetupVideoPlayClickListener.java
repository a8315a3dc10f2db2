/*
 * Starts PlayVideoActivity for whichever of the three setup video items was clicked. It passes the
 * matching VideoInfo's URL and type plus an isSetupVideo flag, and logs an analytics event on
 * every click.
 */
package com.galdevik.tvmarket.control.setup;

import android.content.Intent;
import android.view.View;

import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.video.PlayVideoActivity;
import com.galdevik.tvmarket.entity.dao.VideoInfo;
import com.analytics.agent.StatisticsAgent;

final class SetupVideoPlayClickListener implements View.OnClickListener {

    final SetupVideoActivity setupActivity;

    SetupVideoPlayClickListener(SetupVideoActivity activity) {
        super();
        this.setupActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.setupActivity, PlayVideoActivity.class);
        VideoInfo info = null;
        int id = view.getId();
        // Each item id picks one of the activity's three VideoInfo fields, and the extras are read
        // from that object, so it must be set before the item is clicked.
        if(id == ViewIds.videoItem1) {
            info = this.setupActivity.firstVideo;
        } else if(id == ViewIds.videoItem2) {
            info = this.setupActivity.secondVideo;
        } else if(id == ViewIds.videoItem3) {
            info = this.setupActivity.thirdVideo;
        }

        StatisticsAgent.onEvent(this.setupActivity, "5setup_video_play");
        intent.putExtra("isSetupVideo", true);
        intent.putExtra("videoUrl", info.getVideoUrl());
        intent.putExtra("videoType", info.getVideoType());
        this.setupActivity.startActivity(intent);
    }
}
