/*
 * Handles the response to the network request for the full pinyin index. Any response clears the
 * activity's first-load flag. A non-empty index is stored in pinyinInfos and starts the
 * recommended-games request. Every outcome, success or failure, sets a loading-view state and then
 * posts message 1 to the activity's handler, which filters the keys and rebinds the result list.
 */
package com.galdevik.tvmarket.control.search;

import com.galdevik.tvmarket.entity.dao.GameSearchPinyinInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.List;

final class PinyinLoadCallback extends ModelCallback<List<GameSearchPinyinInfo>> {
    final SearchActivity activity;

    PinyinLoadCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(TaskResult<List<GameSearchPinyinInfo>> taskResult) {
        // Cleared on any response, so later X-key presses search the cached index instead of
        // fetching again, as long as DaoManager reports a non-zero count.
        if (this.activity.initialLoad) {
            this.activity.initialLoad = false;
        }

        int code = taskResult.getCode();
        this.activity.logger.debug("taskResult code:" + code);
        if (code == 0) {
            List<GameSearchPinyinInfo> infos = taskResult.getData();
            this.activity.logger.debug("[infos]1" + infos);
            if (infos != null && !infos.isEmpty()) {
                this.activity.logger.debug("[loadGameSearchPinyin]1" + infos.toString());
                this.activity.pinyinInfos = infos;

                this.activity.loadRecommendResults();
                this.activity.loadingView.getLoadingHandler().sendEmptyMessage(9001);
            } else {
                this.activity.loadingView.getLoadingHandler().sendEmptyMessage(9002);
            }
        } else {
            // A failed request picks between two loading-view messages by network connectivity at
            // the moment the response arrives.
            if (NetworkUtils.isConnected(activity)) {
                this.activity.loadingView.getLoadingHandler().sendEmptyMessage(9002);
            } else {
                this.activity.loadingView.getLoadingHandler().sendEmptyMessage(9003);
            }
        }
        // Posted even after a failure, so the handler still filters against whatever pinyinInfos
        // holds, which may be the empty initial list.
        this.activity.messageHandler.sendEmptyMessage(1);
    }
}
