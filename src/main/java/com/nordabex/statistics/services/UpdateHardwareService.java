/*
 * Sends the device hardware report while the stored flag is "1". On a successful reply the flag is
 * flipped to "0", so later starts stop at once. The work runs on a new thread, and the service
 * stops itself on every path.
 */
package com.nordabex.statistics.services;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.nordabex.statistics.bases.StatisticsUrlIPPort;
import com.nordabex.statistics.utils.DeviceStatisticsUtils;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;

import java.nio.charset.Charset;

/**
 * 上报一次设备硬件信息; 成功后记下已上报, 之后不再上报
 */
public class UpdateHardwareService extends Service {

	private static final String TAG = "UpdateHardwareService";

	@Override
	public IBinder onBind(Intent intent) {
		// Started only, never bound.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The flag defaults to "1" when never written, so a fresh install reports.
		if (!"1".equals(DeviceStatisticsUtils.getAtetId(this))) {
			stopSelf();
			return START_NOT_STICKY;
		}
		// A separate thread, since `onStartCommand` runs on the main thread and the post is
		// network I/O.
		new Thread(new Runnable() {
			@Override
			public void run() {
				JsonObject hardware = new JsonObject();
				hardware.addProperty("deviceCode", DeviceInfoUtil.getDeviceCode(getContentResolver()));
				hardware.addProperty("deviceId", DeviceInfoUtil.getDeviceId(UpdateHardwareService.this));
				hardware.addProperty("model", Build.MODEL);
				hardware.addProperty("manufacturer", Build.MANUFACTURER);
				hardware.addProperty("androidVersion", Build.VERSION.RELEASE);
				hardware.addProperty("gpu", DeviceStatisticsUtils.getGpuInfo(UpdateHardwareService.this));
				try {
					// The body is the JSON text as UTF-8 bytes, sent with the three server
					// addresses each ending in "hardware.do".
					String answer = HttpApi.getHttpPost1(StatisticsUrlIPPort.BASE_STATISTICES_SERVER1 + "hardware.do",
							StatisticsUrlIPPort.BASE_STATISTICES_SERVER2 + "hardware.do",
							StatisticsUrlIPPort.BASE_STATISTICES_SERVER3 + "hardware.do",
							hardware.toString().getBytes(Charset.forName("UTF-8"))).asString();
					// A plain text match, not a JSON parse: `"code": 0` with a space does not
					// match. Any other reply, or an exception, leaves the flag at "1", so the next
					// start tries again.
					if (answer.contains("\"code\":0")) {
						DeviceStatisticsUtils.setAtetId(UpdateHardwareService.this, "0");
					}
				} catch (Exception e) {
					DebugTool.error(TAG, e);
				}
				// Reached after both success and failure, so the service never stays running after
				// one attempt.
				stopSelf();
			}
		}).start();
		// `START_NOT_STICKY` means the system does not restart the service if it is killed.
		return START_NOT_STICKY;
	}
}
