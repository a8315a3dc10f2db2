/*
 * Decides when offline data must be refreshed from the network. It uses a last-fetch timestamp
 * kept in the LastGetDataTime preferences and the last sync outcome from SynchronousService.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordabex.tcltvmarket.service.SynchronousService;

import java.util.Date;

/**
 * 获取离线数据所用的工具
 */
public class SynchronousUtil {
	public static long getLastGetDataTime(Context context) {
		SharedPreferences spf = context.getSharedPreferences(
				"LastGetDataTime", Context.MODE_WORLD_READABLE);
		// 0 means no time has been saved, which isNeedToGetDataFromNet treats as a reason to
		// fetch.
		return spf.getLong("LastGetDataTime", 0);
	}
	
	/**
	 * 空实现
	 * @param context
	 */
	public static void saveBootTime(Context context) {
		
	}

	public static void saveLastGetDataTime(Context context, long getDataTime) {
		// Exceptions are only logged, so a failed save leaves the stored time unchanged.
		try {
			SharedPreferences spf = context.getSharedPreferences(
					"LastGetDataTime", Context.MODE_WORLD_READABLE);
			SharedPreferences.Editor editor = spf.edit();
			editor.putLong("LastGetDataTime", getDataTime);
			editor.commit(); // 提交结果
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: 5 hours since the last fetch is 18000000 ms, below 21600000, so after a successful
	 * sync this returns false. After a failed sync it returns true, because 18000000 exceeds
	 * 1200000.
	 */
	public static boolean isNeedToGetDataFromNet(Context mConext) {
		long curTime = System.currentTimeMillis();
		long lastTime = getLastGetDataTime(mConext);
		RecodUtil.appendRecord(mConext, "上次更新时间 = " + new Date(lastTime));
		RecodUtil.appendRecord(mConext, "当前时间 = " + new Date(curTime));
		RecodUtil.appendRecord(mConext, "更新时间间隔 = 21600000");
		if (SynchronousService.syncResult) {
			// 上次同步成功时，6小时后再去云端同步数据
			if ((curTime - lastTime) >= 21600000L
					|| lastTime == 0) {
				return true;
			}
		} else {
			// 上次同步失败时，20分钟后重试
			if ((curTime - lastTime) >= 1200000L
					|| lastTime == 0) {
				return true;
			}
		}
		return false;
	}

}
