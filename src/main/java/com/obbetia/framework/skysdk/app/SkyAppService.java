/*
 * Wraps the platform package manager, activity launching and activity manager so callers can
 * inspect, launch, install, uninstall, move and measure installed apps and APK files. Most queries
 * read through the per-instance attachedContext, while startPackageWithAction,
 * startPackageWithClassName, installAppFromPath and isAppRunning use the static _context, which
 * every constructor call overwrites. Hidden platform operations such as cache clearing, size
 * queries, moving and lightweight APK parsing are reached by reflection, and failures are reported
 * to the caller's listener or turned into default values rather than thrown. Asynchronous results
 * arrive through the small listener interfaces declared at the top of the class.
 */
package com.obbetia.framework.skysdk.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageMoveObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PackageParser.PackageLite;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.obbetia.framework.skysdk.android.SdCardChecker;
import com.obbetia.framework.skysdk.logger.Logger;
import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.obbetia.framework.skysdk.util.SkyData;
import com.obbetia.framework.skysdk.util.SkyJSONUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SkyAppService {
	
	
	/**
	 * Receives the location a package is found in after a move attempt, whether that attempt
	 * succeeded or threw.
	 */
	public interface PageMoveListener {
		public void onPackageMoved(String packageName, PackageMoveLocation moveLocation);
	}
	
	/**
	 * Receives code, data and cache sizes for one package as three separate calls; on failure each
	 * of the three calls reports 0.
	 */
	public interface PackageSizeListener {
		
		public void onPackageSize(String packageName, long bytes);

		public void onPackageDataSize(String packageName, long bytes);

		public void onPackageCachedSize(String packageName, long bytes);
	}
	
	/**
	 * Used by both cache clearing and user data clearing; errorCause is null when the platform
	 * observer answers and holds the exception text when the reflective call fails.
	 */
	public interface PackageDataClearListener {
		
		public void onDeleteCacheComplete(String packageName, boolean bSuccess, String errorCause);
	}
	
	public interface AppInstallListener{
		/*
		 * code=1 sucess
		 * code!=1 fail
		 */
		public void onInstallCallBack(String packageName, int code, String errorMessage);
	}
	
	
	/**
	 * OTHER is accepted by movePackage but leads to no move and no callback.
	 */
	public enum PackageMoveLocation{
		EXTERNAL_MEDIA,
		INTERNAL_MEMORY,
		OTHER;
	};
	
	public enum NetAppStatus {
		INSTALLED,
		NOINSTALLED,
		NEEEDUPDATED;
	}
	
	
	/**
	 * These four values are compared against installLocation read from an installed
	 * ApplicationInfo or a parsed APK, and the location extra sent to the installer reuses the
	 * same numbers 0, 1 and 2.
	 */
	public static final int INSTALL_LOCATION_UNSPECIFIED = -1;
	public static final int INSTALL_LOCATION_AUTO = 0;
	public static final int INSTALL_LOCATION_INTERNAL_ONLY = 1;
	public static final int INSTALL_LOCATION_PREFER_EXTERNAL = 2;
	/**
	 * Context given to this instance's constructor and used by most lookups.
	 */
	private Context attachedContext;
	/**
	 * Shared by all instances and overwritten by each constructor call, so the methods that use it
	 * act on the most recently constructed instance's context.
	 */
	static Context _context;
	/**
	 * Created on the first getSkyAppService call; later calls reuse it and ignore their own
	 * context argument.
	 */
	static SkyAppService _appService = null;
	/**
	 * Read by the background thread at the moment it runs, not when the install call is made.
	 */
	AppInstallListener appInstallListener = null;

	/**
	 * 返回应用的签名信息
	 * 
	 * @param pname
	 *            :应用的包名
	 * @return 应用的签名信息
	 */
	public Signature[] getSignInfobyPname(String pname) {
		// Stays null when the package is unknown or the lookup throws, because the exception is
		// only printed.
		Signature[] signs = null;
		try {
			PackageInfo packinfo = attachedContext.getPackageManager()
					.getPackageInfo(pname, PackageManager.GET_SIGNATURES);
			signs = packinfo.signatures;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signs;
	}

	/**
	 * 判定两个证书是否相等
	 * 
	 * @param signs1
	 * @param signs2
	 * @return true == 相等
	 */
	public boolean IsSignaturesSame(Signature[] signs1, Signature[] signs2) {
		// A null on either side gives false without comparing anything.
		boolean isSame = false;

		if ((signs1 != null) && (signs2 != null)) {
			// Comparing as sets ignores order and duplicates: [A, B] and [B, A] match, and so do
			// [A, A] and [A].
			HashSet<Signature> set1 = new HashSet<Signature>();
			for (Signature sig : signs1) {
				set1.add(sig);
			}

			HashSet<Signature> set2 = new HashSet<Signature>();
			for (Signature sig : signs2) {
				set2.add(sig);
			}

			isSame = set1.equals(set2);
		}
		return isSame;
	}

	/**
	 * @param apkpath
	 *            :apk文件路径
	 * @return :apk的证书信息
	 */
	public Signature[] getSignInfobyApkname(String apkpath) {
		SkyLogger.v("LWL", "apkpath == " + apkpath);
		return getApkSignatureByFilePath(apkpath);
	}

	/**
	 * Returns null both when the file cannot be parsed as an APK and when it carries no
	 * signatures.
	 */
	private Signature[] getApkSignatureByFilePath(String apkpath) {
		final PackageManager pm = attachedContext.getPackageManager();
		PackageInfo packageArchiveInfo = pm.getPackageArchiveInfo(apkpath,
				PackageManager.GET_SIGNATURES | PackageManager.GET_ACTIVITIES);
		if (packageArchiveInfo != null) {
			if (packageArchiveInfo.signatures != null)
				return packageArchiveInfo.signatures;
		}
		return null;
	}

	/**
	 * 将JSON字符串中的键值对转换为Bundle
	 */
	private Bundle getSkyActionBundle(String json) {
		Bundle bundle = new Bundle();
		HashMap<?, ?> map = SkyJSONUtil.getInstance().parseObject(json, HashMap.class);
		// Entries with a null key or value are dropped, and every kept value is stored as its
		// string form, so a number 3 becomes "3".
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object key = entry.getKey();
			Object value = entry.getValue();
			if (key != null && value != null) {
				bundle.putString(key.toString(), value.toString());
			}
		}
		return bundle;
	}

	/**
	 * @param name
	 *            apk名称一般为/data/xxx.apk
	 * @return 应用的信息类
	 */
	public SkyAppInfo getAPKInfo(String name) {
		SkyAppInfo appfo = null;
		PackageInfo packageArchiveInfo = attachedContext.getPackageManager()
				.getPackageArchiveInfo(name, PackageManager.GET_ACTIVITIES);
		// A file that the package manager cannot parse yields null instead of a half-filled
		// result.
		if (packageArchiveInfo != null) {
			appfo = new SkyAppInfo();
			ApplicationInfo appInfo = packageArchiveInfo.applicationInfo;
			appfo.apkPath = name;
			SkyLogger.d("appinfo", "sourcedir=" + appInfo.sourceDir + " apppublicdir="
					+ appInfo.publicSourceDir);
			// If the label cannot be loaded the exception is only printed and appName keeps its
			// default, while the package name and version fields are still filled.
			try {
				String appName = attachedContext.getPackageManager()
						.getApplicationLabel(appInfo).toString();
				appfo.appName = appName;
			} catch (Exception e) {
				e.printStackTrace();
			}
			appfo.pname = appInfo.packageName;
			appfo.versionName = packageArchiveInfo.versionName;
			appfo.versionCode = packageArchiveInfo.versionCode;
		}
		return appfo;
	}

	/**
	 * Constructing any instance also replaces the shared static _context.
	 */
	public SkyAppService(Context c) {
		this.attachedContext = c;
		_context = attachedContext;
	}

	/**
	 * 根据应用的包名启动指定应用
	 * 
	 * @param pkgname
	 *            :启动应用的包名
	 */
	@Deprecated
	public void lauchApp(String pkgname) {
		// Returns without starting anything when the package has no launcher entry point, logging
		// instead.
		Intent localIntent = attachedContext.getPackageManager()
				.getLaunchIntentForPackage(pkgname);
		if (localIntent != null) {
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			attachedContext.startActivity(localIntent);
		} else {
			Logger.i("APP packageName is not exist");
		}
	}

	/**
	 * 根据应用的包名启动指定应用(使用本参数必需在工程中包含SkyData类)
	 * 
	 * @param pkgname
	 *            :启动应用的包名
	 * @param data
	 *            :启动应用所用的data信息
	 */
	@Deprecated
	public void lauchApp(String pkgname, SkyData data) {
		Intent localIntent = attachedContext.getPackageManager()
				.getLaunchIntentForPackage(pkgname);
		if (localIntent != null) {
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			// data must not be null, because its string form is taken before launching; it travels
			// as a single "SkyData" string extra.
			bundle.putString("SkyData", data.toString());
			localIntent.putExtras(bundle);
			attachedContext.startActivity(localIntent);
		} else {
			Logger.i("APP packageName is not exist");
		}
	}

	/**
	 * 根据应用的包名启动指定应用
	 * 
	 * @param packageName
	 *            :启动应用的包名
	 * @param maps
	 *            :启动应用所用的data信息
	 */
	@Deprecated
	public void lauchApp(String packageName, Map<String, String> maps) {
		Intent localIntent = attachedContext.getPackageManager()
				.getLaunchIntentForPackage(packageName);
		if (localIntent != null) {
			// A null or empty map starts the app with no extras, the same as the single-argument
			// overload.
			if (maps != null && maps.size() > 0) {
				Bundle bundle = new Bundle();
				for (Map.Entry<String, String> map : maps.entrySet()) {
					bundle.putString(map.getKey(), map.getValue());
				}
				localIntent.putExtras(bundle);
			}
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			attachedContext.startActivity(localIntent);
		} else {
			Logger.i("APP packageName is not exist");
		}
	}

	/**
	 * 根据清单文件中的Action值启动应用
	 * 
	 * @param action
	 *            :action值
	 */
	@Deprecated
	public void startPackageWithAction(String action) {
		Logger.i("action = " + action);
		try {
			// Any failure, such as no activity handling the action, is caught and printed, so the
			// caller gets no signal.
			Intent localIntent = new Intent();
			localIntent.setAction(action);
			localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			_context.startActivity(localIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Deprecated
	public void startPackageWithClassName(String packageName, String mainClassName) {
		Logger.i("packageName = " + packageName + " clsname=" + mainClassName);
		try {
			Intent localIntent = new Intent(Intent.ACTION_MAIN);
			// Without a class name the intent is only restricted to the package, and resolution is
			// left to the platform.
			if (mainClassName != null) {
				localIntent.setClassName(packageName, mainClassName);
			}
			else
				localIntent.setPackage(packageName);
			
			localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			_context.startActivity(localIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns 1 unless the shell command cannot be run or the wait is interrupted, in which case
	 * it returns 0.
	 */
	public int uninstallApp(String packageName , boolean isShow){
		int returnValue = 1 ;
		// With isShow false, the system uninstaller activity is opened by explicit component for a
		// package: URI, so the user confirms the removal.
		if(!isShow){
			Intent intent = new Intent();
        	intent.setComponent(new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.UninstallerActivity"));
        	intent.setAction(Intent.ACTION_VIEW);   
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	intent.setData(Uri.fromParts("package", packageName, null));
        	attachedContext.startActivity(intent);
		}else if(isShow){
			// With isShow true, the pm command runs in a child process and this thread blocks
			// until it exits; its exit status is not read.
			String cmd = "pm uninstall " +packageName ;
			try {
				Process process = Runtime.getRuntime().exec(cmd);
				process.waitFor();
			} catch (IOException e) {
				returnValue = 0 ;
			} catch (InterruptedException e) {
				returnValue = 0 ;
			}
		}
		return returnValue ;
	}

	/**
	 * 获取该类的单例
	 * 
	 * @param pContext
	 * @return
	 */
	public static SkyAppService getSkyAppService(Context pContext) {
		// Only the first context passed in is kept for the life of the process.
		if (_appService == null) {
			_appService = new SkyAppService(pContext);
		}
		return _appService;
	}
	
	public void deleteApplicationCacheFile(String packageName , final PackageDataClearListener packageDataClearListener){
		final PackageManager pm = attachedContext.getPackageManager() ;
		try {
			// getMethod looks the hidden method up on the runtime class; if it is absent or
			// throws, the catch below reports failure with the exception text.
			Method method = pm.getClass().getMethod("deleteApplicationCacheFiles", String.class , IPackageDataObserver.class);
			method.invoke(pm, packageName, new  IPackageDataObserver.Stub(){

				@Override
				public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
					// The package name reported here comes from the platform callback, not from
					// the argument.
					if(packageDataClearListener != null){
						packageDataClearListener.onDeleteCacheComplete(packageName, succeeded, null);
					}
				}
				
			});

		} catch (Exception e) {
			if(packageDataClearListener != null){
				packageDataClearListener.onDeleteCacheComplete(packageName, false, e.toString());
			}
			e.printStackTrace();
		}
	}
	
	public void deleteApplicationUserData(String packageName, final PackageDataClearListener packageDataClearListener){
		final PackageManager pm = attachedContext.getPackageManager() ;
		try {
			// Same reflective pattern as cache clearing, and it reports through the same
			// onDeleteCacheComplete callback.
			Method method = pm.getClass().getMethod("clearApplicationUserData",
					String.class, IPackageDataObserver.class);
			method.invoke(pm, packageName, new IPackageDataObserver.Stub() {

				@Override
				public void onRemoveCompleted(String packageName,
						boolean succeeded) throws RemoteException {
					if(packageDataClearListener != null){
						packageDataClearListener.onDeleteCacheComplete(packageName, succeeded, null);
					}
				}

			});

		} catch (Exception e) {
			if(packageDataClearListener != null){
				packageDataClearListener.onDeleteCacheComplete(packageName, false, e.toString());
			}
			e.printStackTrace();
		}
	}
	
	public void getAppSize(String packageName , final PackageSizeListener packageSizeListener){
		final PackageManager pm = attachedContext.getPackageManager() ;
		try {
			// The size query is asynchronous; the observer below fires later with all three sizes
			// taken from one PackageStats object.
			Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo",
							String.class, IPackageStatsObserver.class);
			getPackageSizeInfo.invoke(pm, packageName,
					new IPackageStatsObserver.Stub() {

						@Override
						public void onGetStatsCompleted(PackageStats pStats,
								boolean succeeded) throws RemoteException {
							if (packageSizeListener != null) {
								packageSizeListener.onPackageSize(
										pStats.packageName, pStats.codeSize);
								packageSizeListener.onPackageDataSize(
										pStats.packageName, pStats.dataSize);
								packageSizeListener.onPackageCachedSize(
										pStats.packageName, pStats.cacheSize);
							}
						}
					});
		} catch (Exception e) {
			// Any reflective failure reports zero for all three sizes, so callers cannot tell a
			// failure from an empty package by the numbers alone.
			if (packageSizeListener != null) {
				packageSizeListener.onPackageSize(packageName, 0l);
				packageSizeListener.onPackageDataSize(packageName, 0l);
				packageSizeListener.onPackageCachedSize(packageName, 0l);
			}
			e.printStackTrace();
		}
	}

	/**
	 * 获取某一个CATEGORY的APP列表
	 * 
	 * @param category
	 *            category：Intent.CATEGORY_LAUNCHER
	 * @return
	 */
	public List<SkyAppInfo> getInstalledApp(String category) {
		List<SkyAppInfo> list = new ArrayList<SkyAppInfo>();
		// A null category leaves only ACTION_MAIN, so every main activity matches, not just
		// launcher ones.
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		if (category != null)
			mainIntent.addCategory(category);

		List<ResolveInfo> localResolveInfos = attachedContext.getPackageManager()
				.queryIntentActivities(mainIntent, 0);
		// The list keeps the resolver's order and one entry per matching activity, so a package
		// with two matching activities appears twice.
		for (ResolveInfo info : localResolveInfos) {
			SkyAppInfo appinfo = new SkyAppInfo();
			appinfo.appName = info.loadLabel(attachedContext.getPackageManager())
					.toString();
			appinfo.pname = info.activityInfo.packageName;
			appinfo.mainActivity = info.activityInfo.name;

			// Version fields stay at their defaults when the package vanishes between the query
			// and this lookup.
			try {
				PackageInfo pi = attachedContext.getPackageManager()
						.getPackageInfo(info.activityInfo.packageName, 0);
				appinfo.versionName = pi.versionName;
				appinfo.versionCode = pi.versionCode;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			list.add(appinfo);
		}
		return list;
	}

	/**
	 * 只获取拥有Intent.CATEGORY_LAUNCHER属性的APP，且不是系统APP
	 * 
	 * @return
	 */
	public List<SkyAppInfo> getLocalApps() {
		List<SkyAppInfo> list = new ArrayList<SkyAppInfo>();

		PackageManager pm = attachedContext.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		@SuppressWarnings("deprecation")
		List<ResolveInfo> localResolveInfos = pm.queryIntentActivities(mainIntent, 0);
		// Sorting by display label gives a stable alphabetical order for the list built below.
		Collections.sort(localResolveInfos, new ResolveInfo.DisplayNameComparator(pm));
		for (int i = 0; i < localResolveInfos.size(); i++) {
			// The system bit must be clear for the app to count as non-system; for example flags
			// 0x80 masked with FLAG_SYSTEM give 0, so the app is kept.
			boolean noSystemApp = (localResolveInfos.get(i).activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
			if (noSystemApp) {
				SkyAppInfo appinfo = new SkyAppInfo();
				appinfo.appName = localResolveInfos.get(i).loadLabel(
						attachedContext.getPackageManager()).toString();
				appinfo.pname = localResolveInfos.get(i).activityInfo.packageName;
				appinfo.mainActivity = localResolveInfos.get(i).activityInfo.name;
				try {
					PackageInfo pi = attachedContext.getPackageManager()
							.getPackageInfo(localResolveInfos.get(i).activityInfo.packageName, 0);
					appinfo.versionName = pi.versionName;
					appinfo.versionCode = pi.versionCode;
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				// Unlike getInstalledApp and getLocalSystemApps, this list also loads each icon.
				appinfo.icon = localResolveInfos.get(i).loadIcon(attachedContext.getPackageManager());
				list.add(appinfo);

			}
		}
		return list;
	}
	
	/**
	 * Same as getLocalApps but with no system filter, so every launcher activity is listed with
	 * its icon.
	 */
	public List<SkyAppInfo> getLocalAllApps() {
		List<SkyAppInfo> list = new ArrayList<SkyAppInfo>();

		PackageManager pm = attachedContext.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		@SuppressWarnings("deprecation")
		List<ResolveInfo> localResolveInfos = pm.queryIntentActivities(mainIntent, 0);
		Collections.sort(localResolveInfos, new ResolveInfo.DisplayNameComparator(pm));
		
		for (int i = 0; i < localResolveInfos.size(); i++) {
                SkyAppInfo appinfo = new SkyAppInfo();
                appinfo.appName = localResolveInfos.get(i).loadLabel(
                        attachedContext.getPackageManager()).toString();
                appinfo.pname = localResolveInfos.get(i).activityInfo.packageName;
                appinfo.mainActivity = localResolveInfos.get(i).activityInfo.name;
                try {
                    PackageInfo pi = attachedContext.getPackageManager()
                            .getPackageInfo(localResolveInfos.get(i).activityInfo.packageName, 0);
                    appinfo.versionName = pi.versionName;
                    appinfo.versionCode = pi.versionCode;
                } catch (NameNotFoundException e) {
                    e.printStackTrace();
                }
                appinfo.icon = localResolveInfos.get(i).loadIcon(attachedContext.getPackageManager());
                list.add(appinfo);
		}
		return list;
	}

	/**
	 * 只获取拥有Intent.CATEGORY_LAUNCHER属性的APP，且是系统APP
	 * 
	 * @return
	 */
	public List<SkyAppInfo> getLocalSystemApps() {
		List<SkyAppInfo> list = new ArrayList<SkyAppInfo>();

		PackageManager pm = attachedContext.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		@SuppressWarnings("deprecation")
		List<ResolveInfo> localResolveInfos = pm.queryIntentActivities(mainIntent, 0);
		Collections.sort(localResolveInfos, new ResolveInfo.DisplayNameComparator(pm));
		for (int i = 0; i < localResolveInfos.size(); i++) {
			// FLAG_SYSTEM is the lowest bit, so the masked value is 0 or 1; flags 0x81 give 1 and
			// the app is kept.
			boolean isSystemApp = (localResolveInfos.get(i).activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
			if (isSystemApp) {
				SkyAppInfo appinfo = new SkyAppInfo();
				appinfo.appName = localResolveInfos.get(i).loadLabel(
						attachedContext.getPackageManager()).toString();
				appinfo.pname = localResolveInfos.get(i).activityInfo.packageName;
				appinfo.mainActivity = localResolveInfos.get(i).activityInfo.name;
				try {
					PackageInfo pi = attachedContext.getPackageManager()
							.getPackageInfo(localResolveInfos.get(i).activityInfo.packageName, 0);
					appinfo.versionName = pi.versionName;
					appinfo.versionCode = pi.versionCode;
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				list.add(appinfo);

			}
		}
		return list;
	}

	/**
	 * 只获取拥有Intent.CATEGORY_LAUNCHER属性的APP，并过滤掉由rule锁定的包名
	 * 
	 * @return
	 */
	public List<SkyAppInfo> getAppByRule(AppFilterRule rule) {
		
		// The filtering itself is left entirely to the rule, which receives the full sorted
		// launcher list.
		return rule.filter(getLocalAllApps());
	}

	public List<SkyAppInfo> getdataAppByRule(AppFilterRule rule) {
		
		return rule.filter(getLocalApps());
	}

	public List<SkyAppInfo> getsysAppByRule(AppFilterRule rule) {
		
		return rule.filter(getLocalSystemApps());
	}

	/**
	 * 获取拥有Intent.CATEGORY_LAUNCHER属性的APP
	 * 
	 * @return
	 */
	public List<SkyAppInfo> getObbeTiaApp() {
		// Same sorted launcher query as getLocalAllApps, but icons are not loaded.
		List<SkyAppInfo> list = new ArrayList<SkyAppInfo>();

		PackageManager pm = attachedContext.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		@SuppressWarnings("deprecation")
		List<ResolveInfo> localResolveInfos = pm.queryIntentActivities(mainIntent, 0);
		Collections.sort(localResolveInfos, new ResolveInfo.DisplayNameComparator(pm));
		for (int i = 0; i < localResolveInfos.size(); i++) {
			SkyAppInfo appinfo = new SkyAppInfo();
			appinfo.appName = localResolveInfos.get(i).loadLabel(
					attachedContext.getPackageManager()).toString();
			appinfo.pname = localResolveInfos.get(i).activityInfo.packageName;
			appinfo.mainActivity = localResolveInfos.get(i).activityInfo.name;
			try {
				PackageInfo pi = attachedContext.getPackageManager()
						.getPackageInfo(localResolveInfos.get(i).activityInfo.packageName, 0);
				appinfo.versionName = pi.versionName;
				appinfo.versionCode = pi.versionCode;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			list.add(appinfo);

		}

		return list;
	}

	/**
	 * 根据应用的包名获取应用的信息
	 * 
	 * @param pakname
	 *            :应用的包名
	 * @return 应用的信息类
	 */
	public SkyAppInfo getAppInfo(String pakname) {
		// Fills name, package, icon and version, but not mainActivity; an unknown package gives
		// null.
		SkyAppInfo appinfo = new SkyAppInfo();
		PackageInfo pi = null;
		try {
			pi = attachedContext.getPackageManager().getPackageInfo(pakname, 0);
		} catch (NameNotFoundException e) {
			Logger.e("No package found:" + pakname);
			return null;
		}
		if (pi == null) {
			return null;
		}
		appinfo.appName = pi.applicationInfo.loadLabel(attachedContext.getPackageManager())
				.toString();
		appinfo.pname = pakname;
		appinfo.icon = pi.applicationInfo.loadIcon(attachedContext.getPackageManager());
		appinfo.versionCode = pi.versionCode;
		appinfo.versionName = pi.versionName;
		return appinfo;
	}

	/**
	 * 根据应用的包名获取应用安装的状态
	 * 
	 * @param appinfo
	 *            ：应用的信息类
	 * @return :返回应用的安装状态
	 */
	public NetAppStatus getNetAppStatus(SkyNetAppInfo appinfo) {
		NetAppStatus installstatus = NetAppStatus.INSTALLED;

		// Presence is judged by getAppExist, so a package without a launcher entry counts as
		// NOINSTALLED.
		if (getAppExist(appinfo.pname)) {
			installstatus = NetAppStatus.INSTALLED;
			SkyAppInfo info = getAppInfo(appinfo.pname);
			// A versionCode of 0 or less on the remote side disables the update check; installed 5
			// and remote 7 gives NEEEDUPDATED, while remote 0 stays INSTALLED.
			if (appinfo.versionCode > 0 && info.versionCode < appinfo.versionCode) {
				installstatus = NetAppStatus.NEEEDUPDATED;
			}
		} else {
			installstatus = NetAppStatus.NOINSTALLED;
		}
		return installstatus;
	}

	public boolean isAppInstalledOrUpdated(SkyNetAppInfo appinfo) {
		List<SkyAppInfo> todolist = getLocalAllApps();
		// The first launcher entry with the same package decides: an exact versionCode match
		// returns true, and any other version stops the search with false.
		for (SkyAppInfo info : todolist) {
			if (!appinfo.pname.equals(info.pname)) {
				continue;
			} else {
				if (info.versionCode == appinfo.versionCode)
					return true;
				break;
			}
		}
		return false;
	}

	/**
	 * Returns true when the given list holds an older version of the package, or otherwise when
	 * the package has a launcher entry on the device.
	 */
	final boolean isAppInstalled(List<SkyAppInfo> list, SkyAppInfo appinfo) {
		boolean findtodo = false;
		for (SkyAppInfo info : list) {
			if (!appinfo.pname.equals(info.pname)) {
				continue;
			} else {
				// For example, list entry at version 3 and appinfo at 5 gives true at once; at
				// version 5 and 5 it falls through to the device scan.
				findtodo = info.versionCode < appinfo.versionCode ? true : false;
				break;
			}
		}

		if (!findtodo) {
			// The fallback ignores versions, so any installed launcher entry for the package makes
			// the result true.
			List<SkyAppInfo> todolist = getLocalAllApps();
			for (SkyAppInfo info : todolist) {
				if (!appinfo.pname.equals(info.pname)) {
					continue;
				} else {
					findtodo = true;
					break;
				}
			}
		}
		return findtodo;
	}

	/**
	 * 由该方法判断包名是否存在
	 * 
	 * @param packageName
	 *            应用的包名
	 * @return true：存在，false：不存在 该方法不很安全，可能会因为应用的启动类被删除而失败
	 */
	public boolean getAppExist(String packageName) {
		// Only packages with a launcher entry point are found, so service-only or hidden packages
		// report false.
		Intent localIntent = attachedContext.getPackageManager()
				.getLaunchIntentForPackage(packageName);
		if (localIntent != null) {
			return true;
		}
		return false;
	}

	/**
	 * 设置静默安装结果的监听
	 * 
	 * @param listener
	 */
	public void setInstallListener(AppInstallListener listener){
		appInstallListener = listener;
	}
	
	/**
	 * 将应用移动到指定的存储位置
	 * 
	 * @param packageName
	 * @param moveLocation
	 * @param pageMoveListener
	 */
	public void movePackage(String packageName, final PackageMoveLocation moveLocation,
			final PageMoveListener pageMoveListener) {
		final PackageManager pm = attachedContext.getPackageManager();
		try {
			Method method = pm.getClass().getMethod("movePackage", String.class,
					IPackageMoveObserver.class, int.class);

			// OTHER falls to default, so nothing is moved and the listener is never called.
			switch (moveLocation) {
				case EXTERNAL_MEDIA:
					method.invoke(pm, packageName, new IPackageMoveObserver.Stub() {
	
						public void onCreated(int moveId, Bundle extras) {
						}

						public void onStatusChanged(int moveId, int status, long estMillis) {
						}

						// The listener receives the location read again from the package manager,
						// not the returnCode, so a failed move reports where the package still is.
						public void packageMoved(String packageName, int returnCode)
								throws RemoteException {
							if (pageMoveListener != null) {
								pageMoveListener.onPackageMoved(packageName,
										getPackageInstalledLocation(packageName));
							}
						}
	
					}, PackageManager.MOVE_EXTERNAL_MEDIA);
					break;
				case INTERNAL_MEMORY:
					method.invoke(pm, packageName, new IPackageMoveObserver.Stub() {
	
						public void onCreated(int moveId, Bundle extras) {
						}

						public void onStatusChanged(int moveId, int status, long estMillis) {
						}

						public void packageMoved(String packageName, int returnCodeeM)
								throws RemoteException {
							if (pageMoveListener != null) {
								pageMoveListener.onPackageMoved(packageName,
										getPackageInstalledLocation(packageName));
							}
						}
	
					}, PackageManager.MOVE_INTERNAL);
					break;
				default:
					break;
			}
		} catch (Exception e) {
			// On a reflective failure the listener still gets the current location, so callers see
			// the same callback shape for success and failure.
			if (pageMoveListener != null) {
				Logger.e("move package error " + e.toString());
				pageMoveListener.onPackageMoved(packageName,
						getPackageInstalledLocation(packageName));
			}
			e.printStackTrace();
		}
	}

	public PackageMoveLocation getPackageInstalledLocation(String packageName) {

		// INTERNAL_MEMORY is also the answer for an unknown package, because the not-found
		// exception is only printed.
		PackageMoveLocation location = PackageMoveLocation.INTERNAL_MEMORY;

		PackageManager pm = attachedContext.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
			if ((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
				// 手机外部存储
				location = PackageMoveLocation.EXTERNAL_MEDIA;
			} else {
				// 手机内部存储
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return location;
	}

	public boolean canMovePackageToExternal(String packageName) {

		boolean canMove = false;
		// Without an available SD card the answer is false before the package is looked up.
		if (!SdCardChecker.isSDCardAvaiable())
			return false;
		PackageManager pm = attachedContext.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);

			// installLocation is read reflectively as a public field of the runtime class; any
			// lookup or access exception leaves the answer false.
			Field field = info.getClass().getField("installLocation");
			int canMoveValue = (Integer) field.get(info);
			// Unspecified, auto and prefer-external allow a move; internal-only and any unlisted
			// value do not.
			switch (canMoveValue) {
				case INSTALL_LOCATION_AUTO:
				case INSTALL_LOCATION_PREFER_EXTERNAL:
				case INSTALL_LOCATION_UNSPECIFIED:
					canMove = true;
					break;
				case INSTALL_LOCATION_INTERNAL_ONLY:
				default:
					canMove = false;
					break;
			}

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return canMove;
	}
	
	/**
	 * Always returns 1, since neither branch feeds a result back; isShow false opens the installer
	 * screen and true takes the background path.
	 */
	public int installApp(String path, boolean isShow){
		int returnValue = 1 ;
		if(!isShow){
			installAppFromPath(path) ;
		}else if(isShow){
			installAppFromPathSlient(path) ;
		}
		
		return returnValue;
	}
	
	private void installAppFromPath(String path) {
		
		Uri uri = Uri.fromFile(new File(path));
		Intent installAppIntent = new Intent(Intent.ACTION_VIEW);
		installAppIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		installAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Carries this app's own package name to the installer activity as an extra.
		installAppIntent.putExtra("OBBETIA_HIDE_FLAG_PACKAGENAME", attachedContext.getPackageName());
		int preferInstallLocation = getApkPreferInstallLocation(path);
		// Flexible locations become 2 when an SD card is available and 0 otherwise, internal-only
		// becomes 1, and any other value adds no location extra.
		switch (preferInstallLocation) {
			case SkyAppService.INSTALL_LOCATION_UNSPECIFIED:
			case SkyAppService.INSTALL_LOCATION_AUTO:
			case SkyAppService.INSTALL_LOCATION_PREFER_EXTERNAL:
				if (SdCardChecker.isSDCardAvaiable()) {
					installAppIntent.putExtra("APP_INSTALL_LOCATION", 2);
				} else {
					installAppIntent.putExtra("APP_INSTALL_LOCATION", 0);
				}
				break;
			case SkyAppService.INSTALL_LOCATION_INTERNAL_ONLY:
				installAppIntent.putExtra("APP_INSTALL_LOCATION", 1);
				break;
		}
		_context.startActivity(installAppIntent);
	}
	
	private boolean installAppFromPathSlient(final String path) {
		// The thread does not install anything: if a listener is set when it runs, it parses the
		// APK for its package name and reports code 0 with a null message.
		Thread slientThread = new Thread(new Runnable(){

			@Override
			public void run() {
				if(appInstallListener != null){
					SkyAppInfo apkInfo = getAPKInfo(path);
					// The package name is null when the file cannot be parsed.
					appInstallListener.onInstallCallBack(apkInfo != null ? apkInfo.pname : null, 0, null);
				}
			}});
		slientThread.start();
		
		return true;
	}
	
	public int getApkPreferInstallLocation(String filePath){
		// AUTO is returned whenever parsing fails or yields nothing, which installAppFromPath then
		// treats like the flexible locations.
		int preferInstallLocation = INSTALL_LOCATION_AUTO;
		
		try {
			// From SDK level 21 the parser is built without arguments and parses a File; on older
			// levels it is built with the path and parses a String path.
			if(AndroidVersion.getSDKVersionNumber() >= 21){
				Class<?> packageParserCls = Class.forName("android.content.pm.PackageParser");
				
				Object packageParser = packageParserCls.getConstructor().newInstance();
				
				Method parsePackageLite = packageParserCls.getDeclaredMethod("parsePackageLite", File.class, int.class);
				
				PackageLite packageLite = (PackageLite)parsePackageLite.invoke(packageParser, new File(filePath), 0);
				
				if(packageLite != null){
					preferInstallLocation = packageLite.installLocation;
				}
			}else {
				Class<?> packageParserCls = Class.forName("android.content.pm.PackageParser");
				Object packageParser = packageParserCls.getConstructor(String.class).newInstance(filePath);
				
                Method parsePackageLite = packageParserCls.getDeclaredMethod("parsePackageLite" , String.class, int.class);
				
				PackageLite packageLite = (PackageLite)parsePackageLite.invoke(packageParser, filePath, 0);
				
				if(packageLite != null){
					preferInstallLocation = packageLite.installLocation;
				}
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return preferInstallLocation;
	}
	
	public boolean isAppRunning(String packageName){
		// Matching is by exact process name, so only a process named exactly like the package
		// counts; one named with a ":" suffix does not.
		ActivityManager am = (ActivityManager)_context.getSystemService(Context.ACTIVITY_SERVICE);
		boolean isAppRunning = false;
		for(ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()){
			if(appProcess.processName.equals(packageName)){
				isAppRunning = true;
				break;
			}
		}
		return isAppRunning;
	}
}
