/*
 * Receives the banner list from a model task, logs the result code, and on code 0 replaces the
 * activity's banners with the returned list.
 */
package com.galdevik.tvmarket.control.home;

import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class BannerListCallback extends ModelCallback<List<String>> {
    final MainActivity activity;
    BannerListCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public final void onResult(TaskResult<List<String>> taskResult) {
		int code = taskResult.getCode();
		activity.logger4.info("taskResult code:" + code);
		// Other codes leave the current banners unchanged.
		if (code == 0) {
			activity.clearAndAddBanners(taskResult.getData());
		}
	}
}
