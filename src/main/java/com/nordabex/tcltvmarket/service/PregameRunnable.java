/*
 * Background job for PregameService. It fetches the preinstalled-game list using the saved device
 * id, replaces the stored PreGameNetData rows with the new list, and clears the
 * isLoadPregameFromNet flag in the chargefirst preferences. Whatever the outcome, it posts
 * MSG_STOP to the service's handler, so the service stops itself on that handler's thread.
 */
package com.nordabex.tcltvmarket.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.PreGameNetData;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;

/**
 * 预下载游戏列表: 从服务器取预装游戏的包名列表存入本地, 完成后通知服务停止
 */
final class PregameRunnable implements Runnable {
	final PregameService service;

	PregameRunnable(PregameService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		HttpReqParams params = new HttpReqParams();
		// The id comes from DeviceInfoUtil and is an empty string until the server has assigned
		// one.
		params.setDeviceId(DeviceInfoUtil.getDeviceId(service));
		TaskResult<PreGameNetData> result = HttpApi.getObject(UrlConstant.HTTP_LAND_GAMEBOX_PREINSTALLED,
				UrlConstant.HTTP_LAND_GAMEBOX_PREINSTALLED2, UrlConstant.HTTP_LAND_GAMEBOX_PREINSTALLED3,
				PreGameNetData.class, params.toJsonParam());
		// 失败时保留原来的列表, 首页仍会自己再取
		if (result.getCode() == 0 && result.getData() != null) {
			DebugTool.info(PregameService.TAG, "pregame list:" + result.getData().getData());
			// Every row with autoIncrementId>0 is deleted before the new model is added, so only
			// the newest list remains in the table.
			PersistentSynUtils.execDeleteData(PreGameNetData.class, "where autoIncrementId>0");
			PersistentSynUtils.addModel(result.getData());
			SharedPreferences prefs = service.getSharedPreferences("chargefirst", Context.MODE_PRIVATE);
			// The flag is cleared only after a successful store, so a failed fetch leaves it as it
			// was.
			prefs.edit().putBoolean("isLoadPregameFromNet", false).commit();
		}
		// This is sent outside the success check, so the service stops even after a failed fetch.
		service.handler.sendEmptyMessage(ServiceHandler.MSG_STOP);
	}
}
