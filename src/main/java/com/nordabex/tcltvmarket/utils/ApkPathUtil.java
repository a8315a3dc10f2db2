package com.nordabex.tcltvmarket.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public class ApkPathUtil {

	public static String getPackageResourcePath(Context context) {
		String packageResourcePath = context.getPackageResourcePath();
		return packageResourcePath;
	}
	public static String getDatabasePath(Context context,String name){
		String databasepath = context.getDatabasePath(name).getAbsolutePath();
		return databasepath;
	}
	public static String getFilesDir(Context context){
		String saveFileDir = context.getFilesDir().getAbsolutePath();
		return saveFileDir;
	}
	public static boolean isSystemApp(PackageInfo pi){
		boolean isSysApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)!=0;
		return isSysApp;
	}
	/**
	 * This flag is set when a preinstalled app has been replaced by an update.
	 */
	public static boolean isSystemUpdateApp(PackageInfo pi){
		boolean isSysUpdateApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)!=0;
		return isSysUpdateApp;
	}
	public static boolean isUserApp(PackageInfo pi){
		// A user app has neither flag. An updated preinstalled app counts as a system app here,
		// not as a user app.
		return(!ApkPathUtil.isSystemApp(pi)&&!ApkPathUtil.isSystemUpdateApp(pi));
	}

}
