/*
 * Starts SynchronousService on every broadcast this receiver gets, without looking at the intent's
 * action.
 */
package com.nordabex.tcltvmarket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordabex.tcltvmarket.service.SynchronousService;

public class DataAlarmReceiver extends BroadcastReceiver {

	/**
	 * 同步闹钟到时: 启动离线数据同步服务, 由它判断是否需要同步
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, SynchronousService.class));
	}

}
