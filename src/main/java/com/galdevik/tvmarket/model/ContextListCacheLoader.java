/*
 * Serves a list from the local database through DaoManager.queryAll, or from the network through
 * AppLog.sendContextList, and deliver saves the remote outcome to CacheStore. A cached list counts
 * only when it holds at least one element, and convert returns it unchanged.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class ContextListCacheLoader extends CachedDataTask {

	final RequestConfig taskSource;

	final Context context;

	/**
	 * Takes the context first, while the other loaders here take the request config first.
	 */
	ContextListCacheLoader(Context context, RequestConfig taskSource) {
		this.taskSource = taskSource;
		this.context = context;
	}

	@Override
	public Object loadCache() {
		List list = null;
		CacheStore.logger.debug("get cache info");

		list = DaoManager.queryAll(context);

		return list;
	}

	@Override
	public void fetchRemote() {
		AppLog.sendContextList(context, taskSource, createCallback());
	}

	@Override
	public boolean hasData(Object data) {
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
			result = TaskResult.create(context, data);
		}
		CacheStore.save(context, taskSource, result);
	}

}
