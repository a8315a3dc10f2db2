/*
 * Cache-backed task for ad data. loadCache reads the ad model records stored under cacheKey, and
 * hasData treats an empty list as a miss. fetchRemote asks AppLog for fresh models using the
 * shared dispatcher callback. convert picks one model record and flattens its model-to-ad links
 * into a plain list of ad info objects, which deliver hands to CacheStore for the request.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.dao.AdModelInfo;
import com.galdevik.tvmarket.entity.dao.ModelToAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告数据的缓存加载
 */
final class AdModelCacheLoader extends CachedDataTask<List<AdModelInfo>, List> {

	final Context context;
	final RequestConfig request;
	final String cacheKey;

	AdModelCacheLoader(Context context, String cacheKey, RequestConfig request) {
		this.context = context;
		this.cacheKey = cacheKey;
		this.request = request;
	}

	@Override
	public final List convert(List<AdModelInfo> input) {
		AdModelInfo modelInfo = null;
		// 1.找出当前时间在起始和结束时间之间的
		// 2.其中开始时间最近的，相同时取更新时间最新的
		long curTime = CacheStore2.currentTime();
		long findTime = Long.MAX_VALUE;
		// 已选中数据的更新时间
		long needUpdateTime = -1;
		// Example with curTime 100: A (start 90, end 200, update 5) gives distance 10 and is
		// taken. B (start 95, update 3) gives distance 5 and replaces A. C (start 95, update 7)
		// ties at 5 and wins on its newer update time. Records whose start-end window excludes
		// curTime are skipped.
		for (AdModelInfo temp : input) {
			long startTime = temp.getStartTime();
			long endTime = temp.getEndTime();
			if (startTime <= curTime && endTime >= curTime) {
				// 刚好在执行时间之间
				if ((curTime - startTime) < findTime) {
					findTime = curTime - startTime;
					// 时间更优化，那么采纳此数据
					modelInfo = temp;
					needUpdateTime = temp.getUpdateTime();
				} else {
					if ((curTime - startTime) == findTime) {
						// 比较更新时间
						if (temp.getUpdateTime() > needUpdateTime) {
							needUpdateTime = temp.getUpdateTime();
							modelInfo = temp;
						}
					}
				}
			}
		}
		// When no record covers the current time, the last element is used, so input must hold at
		// least one item. The cache paths shown call convert only after hasData returned true.
		if (modelInfo == null) {
			// 没有命中，选中最后一个
			modelInfo = input.get(input.size() - 1);
		}
		List<ModelToAd> modelToAdList = modelInfo.getModelToAdList();
		List adList = new ArrayList<>();
		if (modelToAdList!=null&&modelToAdList.size()>0){
			for (ModelToAd temp : modelToAdList) {
				adList.add(temp.getAdInfo());
			}
		}
		return adList;
	}

	@Override
	public final void deliver(TaskResult<List> result, List converted) {
		// On the cache path result is null, so the converted list is wrapped here. A result that
		// is passed in is delivered as is, and converted is then ignored.
		TaskResult<List> fResult = result == null ?
				TaskResult.create(context, converted) : result;
		CacheStore.deliverResult(context, request, fResult);
	}

	@Override
	public final void fetchRemote() {
		AppLog.requestAdModels(context, request, createCallback());
	}

	@Override
	public final boolean hasData(List<AdModelInfo> data) {
		CacheStore.logger.debug("cache size:" + data.size());

		return !data.isEmpty();
	}

	@Override
	public final List<AdModelInfo> loadCache() {
		CacheStore.logger.debug("get cache info");
		return DaoManager.loadAdModels(context, cacheKey);
	}
}
