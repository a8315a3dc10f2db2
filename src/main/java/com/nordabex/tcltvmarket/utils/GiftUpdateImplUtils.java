/*
 * Schedules a repeating alarm broadcast and, on request, fetches the gift package list from the
 * server in a background task, stores newly seen packages and sets the app-wide update flag.
 * handleGiftUpdate must run before the listener executes, because it fills the static context,
 * preferences and task manager that the listener reads. After a successful fetch, the fetch time
 * is stored per user in the gift preferences.
 */
package com.nordabex.tcltvmarket.utils;

import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.app.BaseApplication;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.nordabex.tcltvmarket.model.entity.GiftInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.TaskManager;

public class GiftUpdateImplUtils extends Activity {

	public final static String ALARM_GIFTUPDATE_INTENT = "com.nordabex.tcltvmarket.action.giftpkgupdatealarm";

	private static TaskManager taskManager;
	static SharedPreferences accountPrefs;
	static SharedPreferences giftPrefs;
	static Context context;

	/**
	 * Twelve hours in milliseconds: 1000 × 3600 × 12 = 43,200,000, which fits in an int.
	 */
	public final static int INTERVAL = 1000 * 3600 * 12;

	/**
	 * A single shared listener that keeps no state of its own and reads the static fields assigned
	 * in handleGiftUpdate.
	 */
	static AsynTaskListener<Group<GiftInfo>> giftUpdateListener = new GiftInfoGroupListener();

	public static void handleGiftUpdate(Context c) {
		DebugTool.info("GiftUpdateImplUtils", "handleGiftUpdate");
		// These statics are overwritten on every call, so the listener always works with the most
		// recent caller's context and preferences.
		context = c;
		giftPrefs = context.getSharedPreferences("gift", Context.MODE_PRIVATE);
		accountPrefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		taskManager = new TaskManager(c);
		DebugTool.info("GiftUpdateImplUtils", "loadGiftPkgsForShowUpdate");
		// Task type 4030 is cancelled on the new manager before it is started again.
		taskManager.cancelTask(4030);
		taskManager.startTask(giftUpdateListener, 4030);
	}

	public static void setAlarmTime(Context c, long time) {
		DebugTool.info("GiftUpdateImplUtils", "setAlarmTime");
		AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(ALARM_GIFTUPDATE_INTENT);
		// With request code 0, FLAG_CANCEL_CURRENT cancels any existing pending intent for this
		// action before a new one is created.
		PendingIntent sender = PendingIntent.getBroadcast(c, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		// time is an absolute wall-clock time in milliseconds. RTC_WAKEUP wakes the device, and
		// the broadcast then repeats every INTERVAL.
		am.setRepeating(AlarmManager.RTC_WAKEUP, time, GiftUpdateImplUtils.INTERVAL, sender);
	}

	/** 礼包更新检查: 服务器有本地没有的礼包时标记有更新, 并保存到本地 */
	private static class GiftInfoGroupListener implements AsynTaskListener<Group<GiftInfo>> {

		@Override
		public boolean preExecute(BaseTask<Group<GiftInfo>> task, Integer taskType) {
			// Always lets the task proceed.
			return true;
		}

		@Override
		public TaskResult<Group<GiftInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(context));
			// The user id is 0 when no login id is stored.
			params.setUserId(accountPrefs.getInt("LOGIN_USER_ID", 0));
			return HttpApi.getList(UrlConstant.HTTP_GET_GIFTPKGS, UrlConstant.HTTP_GET_GIFTPKGS2, UrlConstant.HTTP_GET_GIFTPKGS3,
					GiftInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<GiftInfo>> result) {
			// A nonzero code or null data leaves the database, the update flag and the stored
			// timestamp untouched.
			if (result.getCode() != 0 || result.getData() == null) {
				return;
			}
			int userId = accountPrefs.getInt("LOGIN_USER_ID", 0);
			boolean hasNew = false;
			// The check runs before saving because saveToDBFromServer inserts the missing
			// packages, which would make every package look already known.
			for (GiftInfo gift : result.getData()) {
				if (!GiftUtils.isGiftPkgInDB(gift.getGiftPackageid(), userId)) {
					hasNew = true;
				}
			}
			GiftUtils.saveToDBFromServer(result.getData(), userId);
			// Overwrites the flag with this fetch's outcome, so a fetch with no new packages
			// clears an earlier true.
			BaseApplication.isHasGiftUpdate = hasNew;
			// The key is the user id as text, for example "0" when no one is logged in, and the
			// value is the local fetch time in milliseconds. commit writes synchronously.
			giftPrefs.edit().putLong("" + userId, System.currentTimeMillis()).commit();
		}
	}
}
