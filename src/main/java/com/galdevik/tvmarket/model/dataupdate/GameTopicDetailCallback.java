/*
 * Handles the topic list fetched during an update. It looks for the entry matching topicId, then
 * requests that topic's games through GameTopicCallback2. Each failure path reports completion
 * straight to DataUpdateInstance.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class GameTopicDetailCallback extends ModelCallback<List<GameTopicInfo>> {
	final DataUpdateInstance updater;
	final String topicId;

    GameTopicDetailCallback(final DataUpdateInstance handler, final String topicId) {
    	updater = handler;
    	this.topicId = topicId;
    }

    @Override
    public final void onResult(TaskResult<List<GameTopicInfo>> taskResult) {
    	int code = taskResult.getCode();
    	UpdateTask.logger.info("taskResult code:"+code);

    	if (code == 0) {
    		UpdateTask.logger.log("获取专题成功");

    		GameTopicInfo topic = null;
    		// Runs only when the code is 0. The first entry whose topic id equals topicId wins,
    		// and getData() is used without a null check.
    		for (GameTopicInfo info : taskResult.getData()) {
				if (info.getTopicId().equals(topicId)) {
					topic = info;
					break;
				}
			}
    		if (topic == null) {
    			UpdateTask.logger.warn("topic not found,topicId:"+topicId);
    			// A missing topic ends this step through the overload without a code.
    			DataUpdateInstance.onTaskFinished(updater);
    			return;
    		}
    		FileLogger.log("DataUpdateInstance", "【专题详情接口】"+"更新开始,专题名称:"+topic.getName());
    		UpdateTask.logger.log("获取【"+topic.getName()+"】专题下的游戏 ");
			// On success nothing is reported here; GameTopicCallback2 wraps this callback and
			// receives the follow-up request's result.
			GameTopicCallback2 callback = new GameTopicCallback2(this);
	        ApiRequests.requestGameTopic(updater.app.context, topic, callback, false).execute(updater.app.context);
    		return;
    	}

    	// A non-zero code skips the games request and is passed on as it is.
    	DataUpdateInstance.onTaskFinished(updater, code);
    }
}
