/*
 * Date helpers: formatting millisecond times with a pattern, and reading integer flags from
 * Settings.Global.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateTimeUtilitis {

	/** 按格式把毫秒时间转为文本 */
	public static String transferLongToDate(String format, Long millis) {
		if (millis == null) {
			return "";
		}
		// Formats in the device's default time zone with the Chinese locale, using a pattern such
		// as yyyy-MM-dd.
		return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
	}

	/** 系统设置项(如自动时间)是否开启 */
	public static boolean getAutoState(Context context, String name) {
		ContentResolver resolver = context.getContentResolver();
		// A missing setting reads as 0, which counts as off.
		return Settings.Global.getInt(resolver, name, 0) > 0;
	}
}
