/*
 * Reads and writes device identity in the DEVICE_INFO_SP preferences: the server-assigned device
 * id, channel id and type, plus the device code and model that were current when the id was
 * fetched. isNeedGetDeviceIdFromNet compares the live ANDROID_ID and Build.MODEL with the saved
 * copies, so saveDeviceCode and saveProductId need those values once an id is obtained.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.model.entity.DeviceInfo;

/**
 * 设备信息: 设备码和型号取自系统, 设备 id 和渠道 id 是服务器分配后保存在 deviceInfo 中的
 */
public class DeviceInfoUtil {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(Constant.DEVICE_INFO_SP, Context.MODE_PRIVATE);
	}

	/** 服务器分配的设备 id, 没有时为空串 */
	public static String getDeviceId(Context context) {
		return prefs(context).getString(Constant.DEVICE_DEVICE_ID, "");
	}

	public static String getChannelId(Context context) {
		// The channel defaults to "0" until one is saved.
		return prefs(context).getString(Constant.DEVICE_CHANNEL_ID, "0");
	}

	/** 设备码: 系统的 ANDROID_ID */
	public static String getDeviceCode(ContentResolver resolver) {
		String code = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
		// A null ANDROID_ID maps to an empty string, so the comparisons below never dereference
		// null.
		return code == null ? "" : code;
	}

	/** 产品型号 */
	public static String getProductId(Context context, ContentResolver resolver) {
		// Both parameters are unused; the value is always the system model.
		return Build.MODEL;
	}

	/**
	 * 是否要向服务器取设备 id: 还没有设备 id, 或设备码、型号与取得 id 时保存的不同
	 */
	public static boolean isNeedGetDeviceIdFromNet(Context context) {
		SharedPreferences sp = prefs(context);
		if ("".equals(sp.getString(Constant.DEVICE_DEVICE_ID, ""))) {
			return true;
		}
		String code = getDeviceCode(context.getContentResolver());
		String product = getProductId(context, context.getContentResolver());
		// Saved values default to empty, so until saveDeviceCode and saveProductId have run, this
		// returns true unless the live code and model are also empty.
		return !code.equals(sp.getString(Constant.DEVICE_DEVICE_CODE, ""))
				|| !product.equals(sp.getString(Constant.DEVICE_PRODUCT_ID, ""));
	}

	public static void saveDeviceCode(String deviceCode, Context context) {
		// commit writes synchronously and returns only after the value is stored.
		prefs(context).edit().putString(Constant.DEVICE_DEVICE_CODE, deviceCode).commit();
	}

	public static void saveProductId(String productId, Context context) {
		prefs(context).edit().putString(Constant.DEVICE_PRODUCT_ID, productId).commit();
	}

	/** 保存服务器分配的设备 id 和渠道 id */
	public static void saveDeviceInfoToSP(Context context, DeviceInfo info) {
		// The id, channel and type are written in one edit, so they are committed together.
		prefs(context).edit().putString(Constant.DEVICE_DEVICE_ID, info.getDeviceId())
				.putString(Constant.DEVICE_CHANNEL_ID, info.getChannelId()).putInt(Constant.DEVICE_TYPE, info.getType()).commit();
	}
}
