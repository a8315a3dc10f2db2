/*
 * True only when the external storage state is exactly mounted; read-only mounts and every other
 * state give false.
 */
package com.obbetia.framework.skysdk.android;

import android.os.Environment;

/**
 * SD卡状态检查
 */
public class SdCardChecker {

	public static boolean isSDCardAvaiable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
