/*
 * Returns DeviceInfoUtil's device id when it is non-empty and otherwise falls back to the device
 * code read through the content resolver.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.ContentResolver;
import android.content.Context;

/**
 * 设备编号
 */
public class Utils {

	/** 显示给用户的设备编号: 服务器分配的设备 id, 没有时为设备码 */
	public static String getDNumber(Context context, ContentResolver resolver) {
		String deviceId = DeviceInfoUtil.getDeviceId(context);
		return deviceId.length() > 0 ? deviceId : DeviceInfoUtil.getDeviceCode(resolver);
	}
}
