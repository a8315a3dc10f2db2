/*
 * Each start checks the boot flag in AppConfig. When the flag is set, it posts the device fields
 * plus the current time as bootTime to the boot path; otherwise it does nothing.
 */
package com.galdevik.statistics.services;

import android.content.Intent;

import com.galdevik.tvmarket.entity.AppConfig;

/**
 * Uploads the market's use on boot, when the server asked for statistics on boot.
 */
public class ExtraStatisticsService extends StatisticsService {

	public ExtraStatisticsService() {
		super("ExtraStatisticsService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (!AppConfig.isStatisticsOnBoot()) {
			return;
		}
		java.util.Map<String, Object> body = device();
		body.put("bootTime", System.currentTimeMillis());
		upload("/statistics/boot.do", body);
	}
}
