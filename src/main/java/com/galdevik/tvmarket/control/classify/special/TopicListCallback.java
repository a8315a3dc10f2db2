/*
 * Receives the topic-list result requested by loadTopics. A non-empty list replaces
 * activity.topics, posts message 1 to the activity's handler and sends 9001 to loadingView's state
 * handler. An empty or failed result leaves topics unchanged and sends loadingView 9002 when the
 * network is available or 9003 when not.
 */
package com.galdevik.tvmarket.control.classify.special;

import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.List;

final class TopicListCallback extends ModelCallback<List<GameTopicInfo>> {
    final GameSpecialActivity activity;

    TopicListCallback(GameSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(TaskResult<List<GameTopicInfo>> resultTask) {
        int code = resultTask.getCode();
        this.activity.logger3.debug("taskResult code:" + code);
        if (code == 0) {
            List<GameTopicInfo> topics = resultTask.getData();
            if ((topics == null) || (topics.isEmpty())) {
                if (NetworkUtils.isNetworkAvailable(this.activity)) {
                    this.activity.loadingView.getStateHandler().sendEmptyMessage(9002);
                } else {
                    this.activity.loadingView.getStateHandler().sendEmptyMessage(9003);
                }
            } else {
                this.activity.logger3.debug(topics
                        .toString());
                // Clearing before adding makes a refresh replace the topic list rather than append
                // to it.
                this.activity.topics.clear();
                this.activity.topics.addAll(topics);
                this.activity.handler.sendEmptyMessage(1);
                this.activity.loadingView.getStateHandler().sendEmptyMessage(9001);
            }
        } else if (NetworkUtils.isNetworkAvailable(this.activity)) {
            this.activity.loadingView.getStateHandler().sendEmptyMessage(9002);
        } else
            this.activity.loadingView.getStateHandler().sendEmptyMessage(9003);
    }

    @Override
    public final void onMessage(String message, boolean isOnline) {
        // Offline notices send 9000 to loadingView; online ones are ignored.
        if (!isOnline)
            this.activity.loadingView.getStateHandler().sendEmptyMessage(9000);
    }
}
