/*
 * Starts SynchronousService for every broadcast it receives; the intent is never inspected, so any
 * action delivered here starts it.
 */
package com.nordabex.tcltvmarket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordabex.tcltvmarket.service.SynchronousService;

public class StartDataServiceReceiver extends BroadcastReceiver {

	/**
	 * 开机后启动离线数据同步服务
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, SynchronousService.class));
	}

}
