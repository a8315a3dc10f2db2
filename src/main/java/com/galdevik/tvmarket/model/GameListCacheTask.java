/*
 * Cache-backed loader for a game list. loadCache reads the games stored for the game id. If that
 * list is empty and a fallback URL is set, it reads the list stored under that URL instead.
 * hasData accepts any non-empty list, fetchRemote sends the request through AppLog.fetchList with
 * the base class's callback, and deliver saves the outcome through CacheStore.store.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class GameListCacheTask extends CachedDataTask {

	final Context context;

	final String gameId;

	final String fallbackUrl;

	final RequestConfig request;

	GameListCacheTask(Context context, String gameId, String fallbackUrl,
			RequestConfig request) {
		this.context = context;
		this.gameId = gameId;
		this.fallbackUrl = fallbackUrl;
		this.request = request;
	}

	  /**
	   * A null result means no network result arrived. One is then built from the cached list with
	   * TaskResult.fromList, so something is still stored for the request.
	   */
	  private void saveGameListResult(TaskResult<List<GameInfo>> taskResult1,List<GameInfo> cachedList) {
						
		TaskResult<List<GameInfo>> taskResult = taskResult1;
		
		if (taskResult1 == null) {
			taskResult = TaskResult.fromList(context, cachedList);
		}
			CacheStore.store(context, request, taskResult);
			
		
	}
	


	@SuppressWarnings("unchecked")
	@Override
	public final List<GameInfo> convert(Object value) {
		return (List<GameInfo>)value;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void deliver(TaskResult taskResult, Object cachedList) {
		// Casts the cached value unchecked; a value that is not a List fails here.
		List<GameInfo> list = this.convert(cachedList);
	
		saveGameListResult(taskResult,list );
		
		
	}

	@Override
	public final void fetchRemote() {
		
		AppLog.fetchList(context, request,
				createCallback());
	}

	@Override
	public final List<GameInfo> loadCache() {
		CacheStore.log.debug("get cache info");

		List<GameInfo> cachedList = DaoManager.loadGameList(context, gameId);
		// The fallback list is read only when the id's list is empty and the URL is non-empty.
		// Otherwise the id's list is returned even when it is empty.
		if (cachedList.isEmpty() && !TextUtils.isEmpty(fallbackUrl)) {
			// get fallback
			cachedList = DaoManager.loadFallbackList(context, fallbackUrl);

		}
		return cachedList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean hasData(Object value1) {
		List<GameInfo> value = convert(value1);
		CacheStore.log.debug("cache size:"
				+ value.size());
		// An empty list counts as no data, so the cached list is treated as missing.
		return !value.isEmpty();
	}

}
