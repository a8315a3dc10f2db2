/*
 * Posts the device fields plus maker, brand, SDK level and screen size in pixels, written as width
 * x height, for example 1920x1080. The isUpdated flag is written only after a 2xx answer, and
 * commit stores it before the method returns. A failed upload leaves the flag unset.
 */
package com.galdevik.statistics.services;

import android.content.Intent;

import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Uploads the device's hardware once; the flag in "BOOT_INFO" stops its alarm from asking again.
 */
public class UpdateHardwareService extends StatisticsService {

	public UpdateHardwareService() {
		super("UpdateHardwareService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		java.util.Map<String, Object> body = device();
		body.put("manufacturer", Build.MANUFACTURER);
		body.put("brand", Build.BRAND);
		body.put("sdk", Build.VERSION.SDK_INT);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		body.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
		if (upload("/statistics/hardware.do", body)) {
			getSharedPreferences("BOOT_INFO", 0).edit().putBoolean("isUpdated", true).commit();
		}
	}
}
