/*
 * Runs the service's sync steps in a fixed order on one thread, then reports success or failure to
 * the service. isSyncing marks a run in progress, and the static isAlreadySyn records its result.
 */
package com.nordabex.tcltvmarket.service;

import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.RecodUtil;

/**
 * 离线数据同步线程: 依次同步设备信息、游戏分类和游戏、广告、第三方分类、预告游戏、视频教学,
 * 全部成功则 6 小时后再同步, 否则 20 分钟后重试
 */
final class SyncRunnable implements Runnable {
	final SynchronousService service;

	SyncRunnable(SynchronousService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		service.isSyncing = true;
		SynchronousService.isAlreadySyn = true;
		RecodUtil.appendRecord(service.serviceContext, "开始同步数据");
		// The first step that throws skips all later steps and marks the run as failed.
		try {
			service.syncDeviceInfo();
			service.syncTypeList();
			service.syncAdData();
			service.syncThirdTypeList();
			service.syncTrailerGameList();
			service.syncVideoList();
		} catch (Exception e) {
			DebugTool.error("GetDataService", "sync error", e);
			SynchronousService.isAlreadySyn = false;
		}
		// isAlreadySyn stays true only when no step threw.
		if (SynchronousService.isAlreadySyn) {
			service.SyncSuccess(service.serviceContext);
		} else {
			service.SyncFail(service.serviceContext);
		}
		service.isSyncing = false;
	}
}
