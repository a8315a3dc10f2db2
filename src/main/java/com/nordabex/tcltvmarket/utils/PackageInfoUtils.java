/*
 * Reads package details from the system: an app's display label by package name, and the package
 * of the top activity in the most recent running task.
 */
package com.nordabex.tcltvmarket.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import java.util.List;

public class PackageInfoUtils {

	public static String getApplicationLable(Context context,String pkgName){
		PackageManager pm = context.getPackageManager();
		// Stays null when pkgName is not installed; the exception is only logged.
		String label = null;
		try {
			label = pm.getApplicationLabel(pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA)).toString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return label;
	}
	/** 
	* 获取当前手机正在前台运行的应用程序的包名 
	* @param context 
	* @return 返回包名 
	*/ 
	public static String getRunningPackageName(Context context) {  
		String pkgName = null;  
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
		// Asks for one task and reads entry 0, so at least one task must be returned or get(0)
		// throws.
		List<RunningTaskInfo> tasks = am.getRunningTasks(1);  
		RunningTaskInfo task = tasks.get(0);  
		ComponentName componentName = task.topActivity;  
		pkgName = componentName.getPackageName();  
		return pkgName;  
	 } 
}
