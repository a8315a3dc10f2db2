/*
 * Receives the topic-detail result and logs its code. It then reports the code to the update run,
 * which is reached through the parent GameTopicDetailCallback.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

/**
 * 获取游戏专题信息Callback
 */
final class GameTopicCallback2 extends ModelCallback<GameTopicInfo> {
    /**
     * The parent callback. Its updater field gives the DataUpdateInstance to notify.
     */
    final GameTopicDetailCallback owner;

    GameTopicCallback2(final GameTopicDetailCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResult(final TaskResult<GameTopicInfo> taskResult) {
        final int resultCode;
        resultCode = taskResult.getCode();
        Logs.app.debug("taskResult code:" + resultCode);
        FileLogger.log("DataUpdateInstance", "【专题详情接口】更新结果:" + resultCode);
        DataUpdateInstance.onUpdateDone(this.owner.updater, resultCode);
    }
}
