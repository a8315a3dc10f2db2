/*
 * Supplies device identity values from two sources. Some are stored in the private "deviceInfo"
 * preferences file and read back with defaults when absent. Others come from reflectively calling
 * a same-named static method on a DeviceInfoUtil class under the host application's package. Every
 * reflective call catches all exceptions and falls back to null or false, so callers must handle
 * missing values. Setters use commit(), which writes synchronously, so the next getter call sees
 * the new value.
 */
package com.galdevik.api.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

/**
 * 设备信息工具类
 * 
 */
public class DeviceInfoUtil {

	/**
	 * The class is looked up as "<host package>.utils.DeviceInfoUtil", and its static
	 * getProductId(Context, ContentResolver) is invoked. A missing class or method, a thrown
	 * exception or a non-String result is printed and gives null.
	 */
	public static String getProductId(Context mContext,
			ContentResolver resolver) {

		String productId = null;

		try {
			String outPackage = mContext.getApplicationContext()
					.getPackageName();
			String classFile = outPackage + ".utils.DeviceInfoUtil";
			Method method = Class.forName(classFile).getMethod("getProductId",
					new Class[] { Class.forName("android.content.Context"),
							Class.forName("android.content.ContentResolver") });
			// Reflection ignores the receiver argument for a static method, so the Class object
			// passed here plays no part in the call.
			productId = (String) method.invoke(Class.forName(classFile),
					mContext, resolver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return productId;
	}

	public static String getAtetId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("deviceInfo",
				Context.MODE_PRIVATE);
		// Gives "1" when nothing has been saved, so a stored "1" looks the same as no value.
		return sharedPreferences.getString("DEVICE_ATET_ID", "1");
	}

	public static void saveAtetId(Context context, String ownerId) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("deviceInfo",
				Context.MODE_PRIVATE);

		sharedPreferences.edit().putString("DEVICE_ATET_ID", ownerId).commit();
	}

	/**
	 * Calls the host package's static fetchAtetId(Context) through reflection and turns its
	 * Boolean into a plain boolean.
	 */
	public static boolean fetchAtetId(Context context) {
		Boolean ret = null;
		try {

			String outPackge = context.getApplicationContext().getPackageName();
			String classFile = outPackge + ".utils.DeviceInfoUtil";
			Method method = Class.forName(classFile).getMethod("fetchAtetId",
					new Class[] { Class.forName("android.content.Context") });
			ret = (Boolean) method.invoke(Class.forName(classFile), context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed lookup, an exception or a null result all become false; the Boolean is unboxed
		// only after the null check.
		return ret == null ? false : ret;

	}

	public static String getDeviceId(Context mContext) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(
				"deviceInfo", Context.MODE_PRIVATE);

		// The default here is an empty string, not null.
		return sharedPreferences.getString("DEVICE_DEVICE_ID", "");
	}

	public static void setDeviceId(Context mContext, String deviceId) {

		SharedPreferences sharedPreferences = mContext.getSharedPreferences(
				"deviceInfo", Context.MODE_PRIVATE);

		sharedPreferences.edit().putString("DEVICE_DEVICE_ID", deviceId)
				.commit();
	}

	public static String getDeviceCode(Context mContext,
			ContentResolver resolver) {

		String deviceCode = null;

		try {

			String outPackge = mContext.getApplicationContext()
					.getPackageName();
			String classFile = outPackge + ".utils.DeviceInfoUtil";
			// This reflective target takes only a ContentResolver; the Context serves only to find
			// the host package name.
			Method method = Class.forName(classFile).getMethod("getDeviceCode",
					new Class[] { Class.forName("android.content.ContentResolver") });

			deviceCode = (String) method.invoke(Class.forName(classFile),
					resolver);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return deviceCode;

	}
	
	
	public static String getChannelId(Context mContext){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("deviceInfo",
				Context.MODE_PRIVATE);
		// The channel id defaults to "0" when it has not been set.
		return sharedPreferences.getString("DEVICE_CHANNEL_ID", "0");
	}

	public static void setChannelId(Context mContext, String cid){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("deviceInfo",
				Context.MODE_PRIVATE);
		sharedPreferences.edit().putString("DEVICE_CHANNEL_ID", cid).commit();
	}
	
	
	public static int getDeviceType(Context mContext) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(
				"deviceInfo", Context.MODE_PRIVATE);
		// The device type defaults to 1 when it has not been set.
		return sharedPreferences.getInt( "DEVICE_TYPE", 1);

	}
	
	public static void setDeviceType(Context mContext, int deviceType) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("deviceInfo", Context.MODE_PRIVATE);
		sharedPreferences.edit().putInt("DEVICE_TYPE", deviceType).commit();
	}

}
