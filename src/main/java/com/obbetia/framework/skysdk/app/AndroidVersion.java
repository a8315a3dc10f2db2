/*
 * Package-private wrapper that returns the running device's SDK API level.
 */
package com.obbetia.framework.skysdk.app;

import android.os.Build;

/**
 * 系统版本
 */
class AndroidVersion {

	static int getSDKVersionNumber() {
		return Build.VERSION.SDK_INT;
	}
}
