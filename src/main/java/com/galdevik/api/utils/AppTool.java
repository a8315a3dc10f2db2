/*
 * Loads icons through the package manager, either for a whole installed application or for one
 * activity inside it; a package or component that cannot be found gives null instead of throwing.
 */
package com.galdevik.api.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppTool {

	public static Drawable getAppIcon(Context context , String packageName) {
		Drawable ret = null;
		try {
			PackageManager pmgr = context.getPackageManager();
			ApplicationInfo info = pmgr.getApplicationInfo(packageName, 0);
			ret = info.loadIcon(pmgr);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return ret;

	}
	
	/**
	 * The package and activity class name are joined into a ComponentName, so actName must be the
	 * full class name the package manager knows; a missing activity gives null, just as a missing
	 * package does.
	 */
	public static Drawable getActIcon(Context context , String packageName ,String actName) {
		Drawable ret = null;
		try {
			PackageManager pmgr = context.getPackageManager();
			ComponentName comp = new ComponentName(packageName, actName);
			ActivityInfo info = pmgr.getActivityInfo(comp, 0);
			ret = info.loadIcon(pmgr);
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return ret;

	}
}
