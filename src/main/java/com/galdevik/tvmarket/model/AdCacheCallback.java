/*
 * Loads the cached ad models stored under cacheKey and turns one of them into the list of ads to
 * show. convert picks the model whose start–end window contains the current time and that started
 * most recently. If no window covers now, it falls back to the last model in the list. It then
 * copies that model's linked ads and jitters each online count. hasData treats a non-empty loaded
 * list as usable. deliver wraps the ads in a cache result when no result was passed in.
 * fetchRemote requests fresh data through AppLog with the callback from createCallback.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.os.SystemClock;

import com.galdevik.tvmarket.entity.dao.AdInfo;
import com.galdevik.tvmarket.entity.dao.AdModelInfo;
import com.galdevik.tvmarket.entity.dao.ModelToAd;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.ArrayList;
import java.util.List;

final class AdCacheCallback extends CachedDataTask {

	final RequestConfig request;

	final Context context;

	final String cacheKey;

	AdCacheCallback(Context context, String cacheKey, RequestConfig request) {
		super();
		this.context = context;
		this.cacheKey = cacheKey;
		this.request = request;
	}

	@Override
	public final Object convert(Object models) {
		List<AdModelInfo> modelList = (List<AdModelInfo>) models;
		// pick the currently valid model that started most recently; on a tie the newer update wins
		AdModelInfo first = null;
		long delta = Long.MAX_VALUE;
		long maxUpdate = -1;
		// Example with now=100: A (start 90, update 5) and B (start 90, update 7) tie on delta 10,
		// so B wins on its newer update; C (start 95) then wins outright with delta 5.
		long now = CacheStore2.currentTime();
		for (AdModelInfo info : modelList) {
			final long start = info.getStartTime();
			// The window is inclusive at both ends, so a model starting or ending exactly at now
			// still counts.
			if (start > now || info.getEndTime() < now) {
				continue;
			}
			long tmp = now - start;
			if (tmp < delta) {
				delta = tmp;
				first = info;
				maxUpdate = info.getUpdateTime();
			} else if (tmp == delta && info.getUpdateTime() > maxUpdate) {
				first = info;
				maxUpdate = info.getUpdateTime();
			}
		}
		if (first == null) {
			first = modelList.get(modelList.size() - 1);
		}
		List<ModelToAd> modelToAds = first.getModelToAdList();
		List<AdInfo> ads = new ArrayList<AdInfo>();
		if (modelToAds != null && modelToAds.size() > 0) {
			for (ModelToAd item : modelToAds) {
				AdInfo adInfo = item.getAdInfo();
				Integer online = adInfo.getOnline();
				if (online != null) {
					// shift the online count randomly by up to 10% in either direction
					int remote = (int) (online * 0.10f);
					int offset = DaoManager.randomOffset(remote);
					if (SystemClock.uptimeMillis() % 2 == 0) {
						offset = -offset;
					}
					adInfo.setOnline(offset + online);
				} else {
					// Ads with no online count get a fixed 1000.
					adInfo.setOnline(1000);
				}
				ads.add(adInfo);
			}
		}
		return ads;
	}

	@Override
	public final void deliver(TaskResult result, Object cached) {
		List<AdInfo> cache = (List<AdInfo>) cached;
		TaskResult<List<AdInfo>> deliver = (TaskResult<List<AdInfo>>) result;
		if (deliver == null) {
			deliver = TaskResult.fromCache(context, cache);
		}
		CacheStore.deliver(this.context, request, deliver);
	}

	@Override
	public final void fetchRemote() {
		AppLog.requestRemote(context, request, createCallback());
	}

	@Override
	public final boolean hasData(Object data) {
		List cache = (List) data;
		CacheStore.logger.d("cache size:" + cache.size());
		return !cache.isEmpty();
	}

	@Override
	public final Object loadCache() {
		CacheStore.logger.d("get cache info");
		List<AdModelInfo> adModels = DaoManager.loadAdModels(context, cacheKey);
		return adModels;
	}
}
