/*
 * Cache-backed loader for the pinyin search list. loadCache reads all stored pinyin entries
 * without a key, and hasData accepts any non-empty list. fetchRemote uses
 * AppLog.fetchStringKeyList with the base class's callback. deliver stores either the given result
 * or, when that is null, a result built from the cached list.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.dao.GameSearchPinyinInfo;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class GameSearchCacheTask extends CachedDataTask {

	final Context context;

	final RequestConfig request;

	GameSearchCacheTask(Context context,
			RequestConfig request) {
		this.context = context;
		this.request = request;
	}

	 /**
	  * With no network result, TaskResult.fromList wraps the cached list so that CacheStore.store
	  * always receives a result.
	  */
	 private void saveSearchResult(TaskResult<List<GameSearchPinyinInfo>> taskResult1,List<GameSearchPinyinInfo> gameList) {

		TaskResult<List<GameSearchPinyinInfo>> taskResult = taskResult1;
		
		if (taskResult1 == null) {
			taskResult = TaskResult.fromList(context, gameList);
		}
			CacheStore.store(context, request, taskResult);
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final List<GameSearchPinyinInfo> convert(Object value) {
		return ((List<GameSearchPinyinInfo>) value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void deliver(TaskResult taskResult, Object cachedList) {
		
		List<GameSearchPinyinInfo> value = convert(cachedList);
		// The raw TaskResult is cast to the pinyin list type unchecked before it is saved.
		saveSearchResult((TaskResult<List<GameSearchPinyinInfo>>) taskResult,value);
		

	}

	/**
	 * Fetches the pinyin list of all games from the server.
	 */
	@Override
	public final void fetchRemote() {
		AppLog.fetchStringKeyList(context, request, createCallback());
	}
	@Override
	public final Object loadCache() {
		CacheStore.log.debug("get cache info");
		// The cache has no key or filter, so every stored pinyin entry is returned.
		return DaoManager
				.loadGameSearchPinyin(context);
	}

	@Override
	public final boolean hasData(Object value1) {
		List<GameSearchPinyinInfo> value = convert(value1);
		CacheStore.log.debug("cache size:"
				+ value.size());
		// An empty list counts as no data.
		return !value.isEmpty();
	}

}
