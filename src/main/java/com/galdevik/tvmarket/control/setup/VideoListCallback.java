/*
 * Fills the video screen from the list result. Up to three VideoInfo entries go into the
 * activity's slots in order, and each filled slot is made visible with its name and icon. A
 * successful but empty or null list is treated like a failure. Failures send 9002 to the loading
 * view when the network is up, or 9003 when it is down.
 */
package com.galdevik.tvmarket.control.setup;

import android.view.View;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.entity.dao.VideoInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.List;

final class VideoListCallback extends ModelCallback<List<VideoInfo>> {
    final SetupVideoActivity activity;

    VideoListCallback(SetupVideoActivity setupvideoactivity) {
        activity = setupvideoactivity;
    }

    @Override
    public final void onResult(TaskResult<List<VideoInfo>> taskResult) {
        int code = taskResult.getCode();
        activity.logger.info("taskResult code:" + code);
        if (code == 0) {
            List<VideoInfo> videoList = taskResult.getData();
            if ((videoList != null) && (videoList.size() > 0)) {
                activity.logger.info(videoList.toString());
                // 9001 goes to the loading view before any slot is filled.
                activity.loadingView.getHandler().sendEmptyMessage(9001);
                if (videoList != null) {
                    int count = videoList.size();
                    // Slots fill in order, and extra entries are ignored. For example, a list of
                    // two fills the first and second slots and leaves the third as it was, while a
                    // list of five uses only the first three.
                    if (count > 0) {
                        activity.firstVideo = videoList.get(0);

                        activity.firstItemLayout.setVisibility(View.VISIBLE);
                        // Only the first slot takes focus, so D-pad navigation starts there;
                        // requestFocusFromTouch also lets it take focus while in touch mode.
                        activity.firstItemLayout.requestFocus();
                        activity.firstItemLayout.requestFocusFromTouch();
                        activity.videoTitle1.setVisibility(View.VISIBLE);
                        activity.videoTitle1.setText(activity.firstVideo.getVideoName());
                        // The icon URL from the entry is loaded into the slot's ImageView, with
                        // the default video icon passed as the fallback image.
                        activity.imageLoader.displayImage(activity.firstVideo.getVideoIcon(), activity.firstIcon, DrawableIds.defaultVideoIcon);
                    }
                    if (count >= 2) {
                        activity.secondVideo = videoList.get(1);
                        activity.secondItemLayout.setVisibility(View.VISIBLE);
                        activity.videoTitle2.setVisibility(View.VISIBLE);
                        activity.videoTitle2.setText(activity.secondVideo.getVideoName());
                        activity.imageLoader.displayImage(activity.secondVideo.getVideoIcon(), activity.secondIcon, DrawableIds.defaultVideoIcon);
                    }
                    if (count >= 3) {
                        activity.thirdVideo = videoList.get(2);
                        activity.thirdItemLayout.setVisibility(View.VISIBLE);
                        activity.videoTitle3.setVisibility(View.VISIBLE);
                        activity.videoTitle3.setText(activity.thirdVideo.getVideoName());
                        activity.imageLoader.displayImage(activity.thirdVideo.getVideoIcon(), activity.thirdIcon, DrawableIds.defaultVideoIcon);
                    }
                }
            }
            else{
                // An empty or null list from a code-0 result goes through the same network check
                // as a failed request.
                if(NetworkUtils.isNetworkAvailable(activity)){
                    activity.loadingView.getHandler().sendEmptyMessage(9002);
                }
                else{
                    activity.loadingView.getHandler().sendEmptyMessage(9003);
                }
            }
        }
        else {            
            if(NetworkUtils.isNetworkAvailable(activity)){
                activity.loadingView.getHandler().sendEmptyMessage(9002);
            }
            else{
                activity.loadingView.getHandler().sendEmptyMessage(9003);
            }
        }
    }
}
