/*
 * Cached-data task for the down-star response. loadCache returns null, so nothing is read locally,
 * and fetchRemote asks AppLog.fetchDownStar for the data. deliver wraps the response in a
 * TaskResult when none is given and saves it to CacheStore under the config.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.DownStarResp;
import com.galdevik.tvmarket.model.TaskResult;

final class DownStarRequest extends CachedDataTask{
	final Context appContext;
	final RequestConfig config;
     DownStarRequest(Context context,RequestConfig config){
    	 appContext=context;
		 this.config=config;
     }

	@Override
	public final void deliver(TaskResult cacheResult, Object result) {
		TaskResult loadResult=cacheResult;
		DownStarResp resp=(DownStarResp) result;
		if(loadResult==null) {
			loadResult=TaskResult.create(appContext, resp);
		}
		CacheStore.save(appContext, config, loadResult);
	}

	@Override
	public final boolean hasData(Object result) {
		// Any non-null response counts as data.
		return (result!=null);
	}

	@Override
	public final Object convert(Object cacheData) {
		return (DownStarResp)cacheData;
	}

	@Override
	public final Object loadCache() {
		CacheStore.logger.log("get cache info");
		return null;
	}

	@Override
	public final void fetchRemote() {
		AppLog.fetchDownStar(appContext, config, createCallback());
	}
}
