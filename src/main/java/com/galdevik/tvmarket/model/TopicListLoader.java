/*
 * Cached task for the topic list. loadCache reads the stored topics through DaoManager, and
 * hasData decides whether that list is enough. fetchRemote asks AppLog for the list, whose answer
 * comes back through createCallback. deliver passes a result to CacheStore for the task's config.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

/**
 * Loads the game topics from the local tables, or from the server when none are stored.
 */
final class TopicListLoader extends CachedDataTask {
	final Context context;
	final RequestConfig taskSource;

	TopicListLoader(Context context, RequestConfig taskSource) {
		this.context = context;
		this.taskSource = taskSource;
	}

	@Override
	public Object loadCache() {
		CacheStore.logger.debug("get cache info");
		return DaoManager.loadGameTopics(context);
	}

	@Override
	public void fetchRemote() {
		AppLog.requestTopicList(context, taskSource, createCallback());
	}

	@Override
	public boolean hasData(Object data) {
		// The value must be a non-null List or this line throws; an empty list counts as no data.
		List cache = (List) data;
		CacheStore.logger.debug("cache size:" + cache.size());
		return !cache.isEmpty();
	}

	@Override
	public Object convert(Object data) {
		return (List) data;
	}

	@Override
	public void deliver(TaskResult result, Object remoteData) {
		List data = (List) remoteData;
		if (result == null) {
			result = TaskResult.success(data);
		}
		CacheStore.deliver(context, taskSource, result);
	}
}
