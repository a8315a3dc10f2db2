/*
 * Serves a list stored under a key from DaoManager and never contacts the server. Any loaded list
 * counts as data after its size is logged. The list passes through convert unchanged and is
 * dispatched via CacheStore, wrapped in a fresh TaskResult when none is given.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class CachedListTask extends CachedDataTask {

	final Context context;

	final String key;
	
	final RequestConfig config;

	CachedListTask(Context context, String key, RequestConfig config) {
		this.context = context;
		this.key = key;
		this.config = config;
	}

	@Override
	public boolean hasData(Object o) {
		List list = (List) o;
		CacheStore.log.info("cache size:"+list.size());
		// Returns true for any list, including an empty one.
		return true;
	}

	@Override
	public void fetchRemote() {
	}

	@Override
	public Object loadCache() {
		CacheStore.log.info("get cache info");
		return DaoManager.loadList(context, key);
	}

	@Override
	public Object convert(Object t) {
		return (List) t;
	}

	@Override
	public void deliver(TaskResult taskResult, Object t) {
		List list = (List) t;
		if (taskResult == null) {
			taskResult = TaskResult.of(context, list);
		}

		CacheStore.dispatchResult(context, config, taskResult);
	}
}
