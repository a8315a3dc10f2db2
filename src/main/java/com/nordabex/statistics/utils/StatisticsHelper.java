/*
 * A lazily created, process-wide singleton that starts and stops `UpdateHardwareService` from the
 * application context.
 */
package com.nordabex.statistics.utils;

import android.content.Context;
import android.content.Intent;

import com.nordabex.statistics.services.UpdateHardwareService;

/**
 * 统计服务的启停
 */
public class StatisticsHelper {

	private static StatisticsHelper instance;
	private final Context context;

	private StatisticsHelper(Context context) {
		// The application context is kept, so a passed activity is not held for the life of the
		// process.
		this.context = context.getApplicationContext();
	}

	/**
	 * Synchronized lazy creation; the context given on later calls is ignored.
	 */
	public static synchronized StatisticsHelper getInstance(Context context) {
		if (instance == null) {
			instance = new StatisticsHelper(context);
		}
		return instance;
	}

	/** 启动硬件信息上报 */
	public void startServices() {
		context.startService(new Intent(context, UpdateHardwareService.class));
	}

	public void stopServices() {
		context.stopService(new Intent(context, UpdateHardwareService.class));
	}
}
