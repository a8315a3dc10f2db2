/*
 * On any broadcast, and only while no server time has been recorded, checks for an available
 * active network. If one is found it starts CurrentVirtualTimeService; otherwise it only logs.
 */
package com.nordabex.tcltvmarket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.nordabex.tcltvmarket.service.CurrentVirtualTimeService;
import com.nordabex.tcltvmarket.utils.TimeUtil;

public class NetStateChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A value of zero is taken to mean no server time yet; once it is nonzero, later
		// broadcasts do nothing.
		if (TimeUtil.getLastUpdateServerTime()== 0) {
			ConnectivityManager connMngr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo workInfo = connMngr.getActiveNetworkInfo();
			if (null != workInfo && workInfo.isAvailable()) {
				Log.d("mark","当前网络名称：" + workInfo.getTypeName());
				context.startService(new Intent(context, CurrentVirtualTimeService.class));
			} else {
				Log.d("mark","没有可用网络");
			}
		}

	}
}
