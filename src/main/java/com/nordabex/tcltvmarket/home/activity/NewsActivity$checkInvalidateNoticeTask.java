package com.nordabex.tcltvmarket.home.activity;

import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.NoticeInfo;

/**
 * 后台线程检查公告是否过期
 * 
 */
public class NewsActivity$checkInvalidateNoticeTask implements Runnable {
	final NewsActivity activity;

	public NewsActivity$checkInvalidateNoticeTask(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// A -1 endTime also matches, since -1 is below any current time. Each matching row is
		// deleted one by one.
		Group<NoticeInfo> invalidateInfos = PersistentSynUtils.getModelList(
				NoticeInfo.class,
				" endTime < " + System.currentTimeMillis());
		// Nothing is deleted when no notice has expired.
		if (invalidateInfos.size() > 0) {
			for (NoticeInfo info : invalidateInfos) {
				PersistentSynUtils.delete(info);
			}
		}
	}

}
