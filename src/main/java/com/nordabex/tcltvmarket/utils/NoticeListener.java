/*
 * Fetches the notice list for this device as a background task and stores only notices whose
 * noticeId is not yet in the local table. After a successful fetch it records the fetch time in
 * NewsUpdateImplUtils.sharedPreferences. If anything was added, it raises the unread flag both in
 * memory (BaseApplication.isHasNewNotice) and in preferences. preExecute always lets the task run.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.SharedPreferences;

import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.NoticeInfo;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.task.TaskResult;

/**
 * 公告更新: 把服务器上本地还没有的公告存入公告表, 有新公告时标记为未读
 */
class NoticeListener implements AsynTaskListener<Group<NoticeInfo>> {

	@Override
	public boolean preExecute(BaseTask<Group<NoticeInfo>> task, Integer taskType) {
		return true;
	}

	@Override
	public TaskResult<Group<NoticeInfo>> doTaskInBackground(Integer taskType) {
		HttpReqParams params = new HttpReqParams();
		// The request carries only the device id, serialized by toJsonParam.
		params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
		return HttpApi.getList(UrlConstant.HTTP_GET_NOTICES, UrlConstant.HTTP_GET_NOTICES2, UrlConstant.HTTP_GET_NOTICES3,
				NoticeInfo.class, params.toJsonParam());
	}

	@Override
	public void onResult(Integer taskType, TaskResult<Group<NoticeInfo>> result) {
		// A non-zero code or null data returns before the fetch time is written, so a failed fetch
		// does not count as a check.
		if (result.getCode() != 0 || result.getData() == null) {
			DebugTool.warn("NewsUpdateImplUtils", "get notices fail");
			return;
		}
		boolean hasNew = false;
		for (NoticeInfo notice : result.getData()) {
			// Deduplication is a lookup by noticeId per notice, so a notice already stored is
			// never overwritten, even if its content changed on the server.
			if (PersistentSynUtils.queryModel(NoticeInfo.class, new String[] { "noticeId" },
					new String[] { notice.getNoticeId() }).isEmpty()) {
				PersistentSynUtils.addModel(notice);
				hasNew = true;
			}
		}
		SharedPreferences.Editor editor = NewsUpdateImplUtils.sharedPreferences.edit();
		editor.putLong("LAST_GET_NOTICE_TIME", System.currentTimeMillis());
		// The unread flag is only ever raised here, never cleared, so an existing unread state
		// survives a fetch that brings nothing new.
		if (hasNew) {
			BaseApplication.isHasNewNotice = true;
			editor.putBoolean("IS_HAVE_UNREAD_NOTICE", true);
		}
		editor.commit();
	}
}
