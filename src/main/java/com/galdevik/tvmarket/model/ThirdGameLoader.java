/*
 * Third-party game loader whose cache step always comes back empty. loadCache returns null, which
 * hasData counts as no data, and fetchRemote asks AppLog for the games with this task's callback.
 * deliver then hands CacheStore a result for the config.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import java.util.List;

/**
 * Task of request 9: third-party games by their ids, always fetched from the server
 * (ThirdGameRequest stores them with their download entries).
 */
final class ThirdGameLoader extends CachedDataTask {
	final Context appContext;
	final RequestConfig config;

	ThirdGameLoader(Context context, RequestConfig config) {
		appContext = context;
		this.config = config;
	}

	@Override
	public final void deliver(TaskResult cacheResult, Object result) {
		// A result that was already built is passed on unchanged; only when none is given is the
		// raw data wrapped as a success.
		TaskResult loadResult = cacheResult == null ? TaskResult.success(result) : cacheResult;
		CacheStore.deliver(appContext, config, loadResult);
	}

	@Override
	public final boolean hasData(Object result) {
		return result != null;
	}

	@Override
	public final Object convert(Object cacheData) {
		return (List) cacheData;
	}

	@Override
	public final Object loadCache() {
		return null;
	}

	@Override
	public final void fetchRemote() {
		AppLog.fetchThirdGames(appContext, config, createCallback());
	}
}
