/*
 * Static helpers that return this app's APK, database and files-directory paths from a Context,
 * and sort an installed package into system, updated-system or user by its ApplicationInfo flags.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public class ApkPathUtil {

	public static String getPackageResourcePath(Context context) {
		return context.getPackageResourcePath();
	}
	public static String getDatabasePath(Context context,String name){
		return context.getDatabasePath(name).getAbsolutePath();
	}
	public static String getFilesDir(Context context){
		return context.getFilesDir().getAbsolutePath();
	}
	public static boolean isSystemApp(PackageInfo pi){
		return (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)!=0;
	}
	public static boolean isSystemUpdateApp(PackageInfo pi){
		return (pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)!=0;
	}
	public static boolean isUserApp(PackageInfo pi){
		// A package counts as a user app only when neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP
		// is set.
		return(!ApkPathUtil.isSystemApp(pi)&&!ApkPathUtil.isSystemUpdateApp(pi));
	}

}
