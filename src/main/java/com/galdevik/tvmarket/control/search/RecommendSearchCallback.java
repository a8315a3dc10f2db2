/*
 * Turns the recommended-games response into search entries and shows them in place of the current
 * results. A non-empty list replaces the activity's searchInfos and posts message 3, which only
 * rebinds the result grid and leaves the keyboard keys as they are.
 */
package com.galdevik.tvmarket.control.search;

import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.GameSearchPinyinInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.ArrayList;
import java.util.List;

final class RecommendSearchCallback extends ModelCallback<List<GameInfo>> {
    final SearchActivity activity;

    RecommendSearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(TaskResult<List<GameInfo>> taskResult) {
        int code = taskResult.getCode();
        this.activity.logger.debug("code:" + code);
        if (code == 0) {
            // The hot games come as market games (type 1), shown as search entries.
            List<GameSearchPinyinInfo> infos = new ArrayList<GameSearchPinyinInfo>();
            // Null data is treated as an empty list, so the loop never throws and the empty check
            // below simply skips the update.
            for (GameInfo game : taskResult.getData() == null ? new ArrayList<GameInfo>() : taskResult.getData()) {
                // Every entry gets type 1, so SearchResultClickListener always opens
                // GameDetailActivity for these; the fourth field is left null.
                infos.add(new GameSearchPinyinInfo(game.getGameId(), game.getGameName(), game.getMinPhoto(), null, 1));
            }
            this.activity.logger.debug("[loadRecommendGameSearchInfo]taskResult code:" + code
                    + " data:" + taskResult.getData());
            // The list is never null here; only the empty case matters, and it keeps the earlier
            // results.
            if (infos != null && !infos.isEmpty()) {
                this.activity.logger.debug("[loadRecommendGameSearchInfo]" + infos.toString());
                this.activity.searchInfos = infos;
                this.activity.messageHandler.sendEmptyMessage(3);
            }
        }
    }
}
