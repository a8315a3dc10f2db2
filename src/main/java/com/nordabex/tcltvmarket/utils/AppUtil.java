/*
 * Helpers built on PackageManager: launching an app by component or by its launcher intent,
 * reading info from an installed app or an apk file, listing which of a set of packages are
 * installed, and setting a dialog window's alpha. Failures come back as return values (false,
 * null, -1, or an omitted entry) rather than as exceptions.
 */
package com.nordabex.tcltvmarket.utils;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import com.nordabex.tcltvmarket.model.entity.AppInfo;
import com.nordabex.tcltvmarket.model.entity.Group;

/**
 * 应用相关: 启动应用、查询已装应用、对话框透明度
 */
public class AppUtil {

	/** 对话框背景透明度, alpha 取 0~255 */
	public static void setDialogAlpha(Dialog dialog, int alpha) {
		if (dialog == null || dialog.getWindow() == null) {
			return;
		}
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// lp.alpha is the alpha of the whole dialog window; for example, 204 gives 0.8.
		lp.alpha = alpha / 255f;
		dialog.getWindow().setAttributes(lp);
	}

	/** 按包名和 Activity 名启动应用, 失败返回 false */
	public static boolean startAppByActName(Context context, String packageName, String actName) {
		// Without an activity name, or when the explicit start throws, launching falls back to the
		// package's launcher activity.
		if (packageName == null || actName == null || actName.length() == 0) {
			return startAppByPkgName(context, packageName);
		}
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setComponent(new ComponentName(packageName, actName));
			// NEW_TASK is needed when the context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			return startAppByPkgName(context, packageName);
		}
	}

	/** 按包名启动应用的启动界面, 未安装返回 false */
	public static boolean startAppByPkgName(Context context, String packageName) {
		if (packageName == null) {
			return false;
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// A null intent means the package is not installed or has no launcher activity.
		if (intent == null) {
			return false;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** apk 文件的应用信息, 不能解析时返回 null */
	public static ApplicationInfo getApkInfoByPath(Context context, String path) {
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
		if (info == null) {
			return null;
		}
		ApplicationInfo app = info.applicationInfo;
		// Pointing both source paths at the apk lets PackageManager load the label and icon from
		// the archive file.
		app.sourceDir = path;
		app.publicSourceDir = path;
		return app;
	}

	/** 已装应用的版本号, 未安装返回 -1 */
	public static int getInstalledAppVersionCode(Context context, String packageName) {
		try {
			// Any failure, including a package that is not installed, yields -1, which no
			// installed version code reaches.
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (Exception e) {
			return -1;
		}
	}

	/** 包名中已安装的应用 */
	public static Group<AppInfo> getPreInstalledGameList(Context context, String[] packageNames) {
		Group<AppInfo> group = new Group<AppInfo>();
		PackageManager pm = context.getPackageManager();
		for (String name : packageNames) {
			try {
				// Names are trimmed so entries with surrounding spaces still match; missing
				// packages are skipped, and input order is kept.
				ApplicationInfo app = pm.getApplicationInfo(name.trim(), 0);
				AppInfo info = new AppInfo();
				info.setPackageName(app.packageName);
				info.setAppName(String.valueOf(pm.getApplicationLabel(app)));
				info.setAppIcon(pm.getApplicationIcon(app));
				group.add(info);
			} catch (PackageManager.NameNotFoundException e) {
				// 未安装
			}
		}
		return group;
	}
}
