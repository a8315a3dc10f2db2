/*
 * Cached-data task for game types. loadCache returns null, and hasData returns false for every
 * input, so cached data is never reported as usable. fetchRemote requests the types through
 * AppLog.fetchGameType. deliver wraps a GameTypeInfo in a TaskResult when none is given and saves
 * it with CacheStore.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.model.TaskResult;

final class GameTypeRequest extends CachedDataTask{
	final Context appContext;
	final RequestConfig config;
    GameTypeRequest(Context context,RequestConfig config){
   	 appContext=context;
		 this.config=config;
   }

	@Override
	public final void deliver(TaskResult cacheResult, Object result) {
		GameTypeInfo typeInfo=(GameTypeInfo) result;
		TaskResult loadResult=cacheResult;
		if(loadResult==null){
			loadResult=TaskResult.create(appContext,typeInfo);
		}
		CacheStore.save(appContext, config, loadResult);
	}

	@Override
	public final boolean hasData(Object result) {
		CacheStore.logger.log("cache size:0");
		return false;
	}

	@Override
	public final Object convert(Object cacheData) {
		return (GameTypeInfo)cacheData;
	}

	@Override
	public final Object loadCache() {
		CacheStore.logger.log("get cache info");
		return null;
	}

	@Override
	public final void fetchRemote() {
		AppLog.fetchGameType(appContext, config, createCallback());
	}
}
