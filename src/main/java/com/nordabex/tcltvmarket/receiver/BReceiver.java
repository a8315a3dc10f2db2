/*
 * Keeps two process-wide static flags current from broadcasts: whether external storage is
 * mounted, and the package name of an uninstall in progress. Broadcasts only report changes, so
 * initSdMounted reads the current storage state to seed the mount flag.
 */
package com.nordabex.tcltvmarket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

/**
 * 存储卡挂载和应用卸载的广播: 记录存储卡是否挂载, 卸载完成时清除正在卸载的包名
 */
public class BReceiver extends BroadcastReceiver {

	/** 存储卡是否已挂载 */
	public static boolean isSdMounted = false;

	/** 正在卸载的应用包名 */
	public static String uninstallPackageName = "";

	public static void initSdMounted() {
		isSdMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Mount sets the flag; unmount, removal and eject all clear it.
		if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
			isSdMounted = true;
		} else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action) || Intent.ACTION_MEDIA_REMOVED.equals(action)
				|| Intent.ACTION_MEDIA_EJECT.equals(action)) {
			isSdMounted = false;
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && intent.getData() != null) {
			if (intent.getData().getSchemeSpecificPart().equals(uninstallPackageName)) {
				uninstallPackageName = "";
			}
		}
	}
}
