/*
 * Receives the matches for the current pinyin query. A non-empty list replaces the activity's
 * searchInfos and posts message 2, so the handler filters the keys again and shows the new
 * results.
 */
package com.galdevik.tvmarket.control.search;

import com.galdevik.tvmarket.entity.dao.GameSearchPinyinInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class PinyinSearchCallback extends ModelCallback<List<GameSearchPinyinInfo>> {
    final SearchActivity activity;

    PinyinSearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(TaskResult<List<GameSearchPinyinInfo>> taskResult) {
        int code = taskResult.getCode();
        this.activity.logger.debug("[loadGameSearchPinyin2]taskResult code:" + code);
        if (code == 0) {
            List<GameSearchPinyinInfo> infos = taskResult.getData();
            this.activity.logger.debug("[infos]2" + infos);
            // A failed or empty result posts nothing, so the previous results and key states stay
            // on screen.
            if (infos != null && !infos.isEmpty()) {
                this.activity.logger.debug(infos.toString());
                this.activity.searchInfos = infos;
                this.activity.messageHandler.sendEmptyMessage(2);
            }
        }
    }
}
