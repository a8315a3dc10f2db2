/*
 * Fetches the user's goods orders through AppLog.fetchUserGoodsOrders and keeps no local copy,
 * since loadCache returns null. convert sorts the orders with UserGoodsOrderTimeComparator, and
 * deliver dispatches them through CacheStore.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.TaskResult;

import java.util.Collections;
import java.util.List;

final class UserGoodsOrderManager extends CachedDataTask {

	final Context context;
	
	final RequestConfig config;

	UserGoodsOrderManager(Context context, RequestConfig config) {
		this.context = context;
		this.config = config;
	}

	@Override
    public boolean hasData(Object o) {
        // Counts as data only when the list is non-null and non-empty.
        return o != null && ((List)o).size() > 0;
    }

    @Override
    public void fetchRemote() {
        AppLog.fetchUserGoodsOrders(context, config, createCallback());
    }

    @Override
	public Object loadCache() {
		CacheStore.log.info("get cache info");
		return null;
	}

	@Override
	public Object convert(Object t) {
		List goodsList = (List) t;
		if (goodsList != null && !goodsList.isEmpty()) {
			// Sorts the list in place, so the caller's list is reordered. Null or empty lists skip
			// sorting and pass through.
			Collections.sort(goodsList, new UserGoodsOrderTimeComparator(this));
		}

		return goodsList;
	}

	@Override
	public void deliver(TaskResult taskResult, Object t) {
		List goodsList = (List) t;

		if (taskResult == null) {
			taskResult = TaskResult.of(context, goodsList);
		}

		CacheStore.dispatchResult(context, config, taskResult);
	}
}
