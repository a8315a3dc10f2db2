/*
 * Reacts to two broadcast actions by starting a new thread, each given this receiver. The
 * data-update action runs DataUpdateTask, and a connectivity change runs DataUpdateRetryTask.
 * Other actions and a null intent are ignored, and onReceive returns at once without waiting.
 */
package com.galdevik.tvmarket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the data update when its alarm fires, and again when the network comes back.
 */
public class BReceiver extends BroadcastReceiver {

	public static final String ACTION_DATA_UPDATE = "com.galdevik.tvmarket.action_data_update";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent == null ? null : intent.getAction();
		if (ACTION_DATA_UPDATE.equals(action)) {
			new Thread(new DataUpdateTask(this)).start();
		} else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
			new Thread(new DataUpdateRetryTask(this)).start();
		}
	}
}
