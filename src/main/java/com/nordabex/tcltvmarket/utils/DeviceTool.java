/*
 * Reports whether external storage is mounted and its root directory is writable.
 */
package com.nordabex.tcltvmarket.utils;

import android.os.Environment;

/**
 * 设备状态
 */
public class DeviceTool {

	/** SD 卡已挂载且可写 */
	public static boolean isSDCardReadWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& Environment.getExternalStorageDirectory().canWrite();
	}
}
