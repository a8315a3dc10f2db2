/*
 * Handles the result of an ad-list request. Any code other than 0 is only logged. With code 0 and
 * a non-empty list, it takes the first ad and works out a local cache path for it. It then clears
 * a preference flag for the keyword and passes the URL and path to CacheStore.saveAdCache.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.entity.dao.AdInfo;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class AdListCallback extends
		ModelCallback<List<AdInfo>> {

	final Context context;
	final String keyword;

	AdListCallback(Context context2, String fetchAdStatus2) {
		context = context2;
		keyword = fetchAdStatus2;
	}

	@Override
	public final void onResult(TaskResult<List<AdInfo>> taskResult) {
		int code = taskResult.getCode();

		CacheStore.log.info("taskResult code:" + code);
		// Only code 0 is handled; an empty data list is ignored.
		if (code == 0) {
			List<AdInfo> dataList = (List<AdInfo>) taskResult.getData();
			CacheStore.log.info(dataList.toString());
			if (dataList.isEmpty()) {
				return;
			}
			AdInfo object = (AdInfo) dataList.get(0);
			String videoUrl = "";
			String localPath = "";
			// The video URL is used when it is set, with the video path helper. Otherwise the
			// plain URL is used, with the URL path helper, so the path always matches the URL
			// chosen.
			if (!TextUtils
					.isEmpty(((AdInfo) object).getVideoUrl())) {
				videoUrl = ((AdInfo) object).getVideoUrl();

				 localPath=CacheStore.localVideoPath(context, videoUrl);
			} else {
				videoUrl = ((AdInfo) object).getUrl();

				 localPath=CacheStore.localUrlPath(context, videoUrl);
			}
			// The key is a fixed prefix plus the keyword, so each keyword has its own flag. The
			// flag is set to false before the cache is saved.
			PrefStore.put(context, "First_adsbymodel_" + keyword, false);
			CacheStore.saveAdCache(context, videoUrl,
					localPath);
		}

	}
}
