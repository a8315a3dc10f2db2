/*
 * Static lookups of device code, device id and atet id that forward to DeviceInfoUtil.
 */
package com.galdevik.api.utils;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Device code, device id and user id of this box (DeviceInfoUtil).
 */
public class DeviceInfoUtils {

	public static String getDeviceCode(Context context, ContentResolver resolver) {
		return DeviceInfoUtil.getDeviceCode(context, resolver);
	}

	/**
	 * The device id is DeviceInfoUtil's product id.
	 */
	public static String getDeviceId(Context context, ContentResolver resolver) {
		return DeviceInfoUtil.getProductId(context, resolver);
	}

	public static String getAtetId(Context context) {
		return DeviceInfoUtil.getAtetId(context);
	}
}
