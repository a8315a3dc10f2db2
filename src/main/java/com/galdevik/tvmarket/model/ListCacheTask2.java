/*
 * Cache-backed loader for games listed by game id. loadCache queries stored games by the id in the
 * request payload, and fetchRemote uses AppLog.fetch. deliver stores the given result, or one
 * built from the cached list when none came, using raw List types.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class ListCacheTask2 extends CachedDataTask {

	final Context context;
	
	final RequestConfig request;

	ListCacheTask2(Context context, RequestConfig request) {
		this.context = context;
		this.request = request;
	}

	@Override
	public final void fetchRemote() {
		AppLog.fetch(context, request,
				createCallback());
	}

	@Override
	public final List convert(Object value) {
		return ((List) value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void deliver(TaskResult taskResult,Object cachedList) {
		
		List value2 = convert(cachedList);
		// A null taskResult is replaced by one made from the cached list, so the request always
		// gets a stored result.
		TaskResult result = taskResult == null
				? TaskResult.fromList(context, value2) : taskResult;
		CacheStore.store(context, request, result);
	}

	@Override
	public final Object loadCache() {
		CacheStore.log.debug("get cache info");

		// The request data must be a GameInfoFromGameIdReq; any other payload throws
		// ClassCastException here.
		return DaoManager.queryGameInfoList(context,
				((com.galdevik.tvmarket.entity.GameInfoFromGameIdReq) request.getData()).getGameId());
	}

	@Override
	public final boolean hasData(Object value1) {
		List value = convert(value1);
		CacheStore.log.debug("cache size:"
				+ value.size());
		return !value.isEmpty();
	}

}
