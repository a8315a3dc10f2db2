/*
 * Static holder filled by init. HttpUtil reads both fields on every post, so init must run before
 * the first request, or did and mac are left out of the form.
 */
package com.ralsadex.gamecenter.lotto.lib.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * 记下本设备的 ID 和 MAC，大转盘的请求都带上它们
 */
public class AppInitializer {

	public static String deviceId;
	public static String mac;

	public static void init(Context context) {
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		mac = info == null ? null : info.getMacAddress();
		if (deviceId == null) {
			// Falls back to the MAC address when there is no Android ID; both values can still be
			// null.
			deviceId = mac;
		}
	}
}
