/*
 * Loads a video list for one type string, the request config's data, from
 * DaoManager.queryVideoList, or through AppLog.sendList. A cached list counts only if it is
 * non-empty, convert returns it unchanged, and deliver saves the remote outcome to CacheStore.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.dao.VideoInfo;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class ListCacheLoader extends CachedDataTask {

	final RequestConfig taskSource;

	final Context context;

	ListCacheLoader(RequestConfig taskSource, Context context) {
		this.taskSource = taskSource;
		this.context = context;
	}

	@Override
	public Object loadCache() {
		List<VideoInfo> list = null;
		CacheStore.logger.debug("get cache info");
		// The request config's data must be the video type string, or this cast fails.
		String videoType = (String) taskSource.getData();
		
		list = DaoManager.queryVideoList(context, videoType);
		
		return list;
	}

	@Override
	public void fetchRemote() {
		AppLog.sendList(context, taskSource, createCallback());
	}

	@Override
	public boolean hasData(Object data) {
		List<VideoInfo> cache = (List<VideoInfo>) data;
		CacheStore.logger.debug("cache size:" + cache.size());
		return cache.size() > 0;
	}

	@Override
	public Object convert(Object data) {
		return (List<VideoInfo>) data;
	}

	@Override
	public void deliver(TaskResult result, Object remoteData) {

		List<VideoInfo> data = (List<VideoInfo>) remoteData;
		if (result == null) {
			result = TaskResult.create(context, data);
		}
		CacheStore.save(context, taskSource, result);
	}

}
