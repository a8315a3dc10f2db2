/*
 * Loads game topic data only from the network: loadCache yields null, and hasData reports false
 * for any input. fetchRemote picks which request to send from the type of the GameTopicInfo in the
 * request config, and deliver saves the outcome to CacheStore.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.model.TaskResult;

final class GameTopicCacheLoader extends CachedDataTask {

	final RequestConfig taskSource;

	final Context context;

	GameTopicCacheLoader(RequestConfig taskSource, Context context) {
		this.taskSource = taskSource;
		this.context = context;
	}

	@Override
	public Object loadCache() {
		Object cache = null;
		CacheStore.logger.debug("get cache info");
		return cache;
	}

	@Override
	public void fetchRemote() {
		GameTopicInfo gameTopic = (GameTopicInfo) taskSource.getData();
		// Type 1 requests topic detail and type 0 the topic list; any other type sends no request
		// at all.
		if (1 == gameTopic.getType()) {
			AppLog.sendTopicDetail(context, taskSource, createCallback());
		} else if (0 == gameTopic.getType()) {
			AppLog.sendTopicList(context, taskSource, createCallback());
		}

	}

	@Override
	public boolean hasData(Object data) {
		CacheStore.logger.debug("cache size:" + 0);
		return false;
	}

	@Override
	public Object convert(Object data) {
		return (GameTopicInfo) data;
	}

	@Override
	public void deliver(TaskResult result, Object remoteData) {
		GameTopicInfo data = (GameTopicInfo) remoteData;
		if (result == null) {
			result = TaskResult.create(context, data);
		}
		CacheStore.save(context, taskSource, result);
	}
}
