/*
 * Does its whole job in onStart: GiftUpdateImplUtils.setAlarmTime schedules the gift update from
 * the current time, then the service stops itself, so each start request sets the alarm once and
 * ends.
 */
package com.nordabex.tcltvmarket.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.GiftUpdateImplUtils;

/**
 * 
 * 礼包更新服务：设置更新闹钟后自行停止
 *
 */
public class GiftUpdateService extends Service{

	public static final String TAG = "GiftUpdateService";
	private SharedPreferences prefs;
	@Override
	public IBinder onBind(Intent arg0) {
		DebugTool.info(TAG,"GiftUpdateService onBind");
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		prefs = this.getSharedPreferences("gift", MODE_WORLD_READABLE);
		DebugTool.info(TAG,"GiftUpdateService oncreate");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugTool.info(TAG,"GiftUpdateService onDestroy");
	}

	@Deprecated
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		DebugTool.info(TAG,"GiftUpdateService onstart");
		// The current wall-clock time in milliseconds is the base passed to setAlarmTime.
		GiftUpdateImplUtils.setAlarmTime(this,System.currentTimeMillis());
		// 关闭服务
		stopSelf();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		DebugTool.info(TAG,"GiftUpdateService onUnBind");
		return super.onUnbind(intent);
	}

}
