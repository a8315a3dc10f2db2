/*
 * Starts activities either inside this app or in another installed package. The two cross-app
 * methods first look the package up through PackageManager. When the package is missing they give
 * up, or, for boot-flow sources, go to the account registration page instead. Otherwise they build
 * an explicit intent from an action plus a package/class ComponentName. The in-app methods start
 * fixed screens, and the boot-flow variants add the is_boot_activity extra set to true.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.nordabex.tcltvmarket.control.setting.AccountRegisterNewActivity;
import com.nordabex.tcltvmarket.control.start.AccountActivity;
import com.nordabex.tcltvmarket.control.start.DeviceIdActivity;
import com.nordabex.tcltvmarket.home.activity.MainActivity;
import com.nordabex.tcltvmarket.home.fragment.GameSetUpFragment;

/**
 * 页面跳转工具类
 *
 * <p>用于跳转到本应用或其他应用的指定页面</p>
 */
public class JumpUtils {

	/**
	 * Returns false only when pkgName is not installed; otherwise it starts the explicit component
	 * and returns true. startActivity can still throw ActivityNotFoundException if clsName is not
	 * an activity in that package.
	 */
	public static boolean jump(String pkgName, Context context,String action,String clsName) {
		
		//判断目标应用是否安装
		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo = null;
		
		// A missing package is not an error here; packageInfo simply stays null and the check
		// below returns false.
		try{
			packageInfo = pm.getPackageInfo(pkgName, 0);
		}catch (NameNotFoundException e){
			
		}
		
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		
		if (packageInfo == null) {
			return false;
		}else{
			resolveIntent.setPackage(packageInfo.packageName);
			pm.queryIntentActivities(resolveIntent, 0);

		}
		
		// Both the action and an explicit component are set, so pkgName and clsName pick the
		// target and the action is passed along to it.
		Intent intent = new Intent(action);
		intent.setComponent(new ComponentName(pkgName, clsName));  
		context.startActivity(intent);
		return true;
	}
	
	/**
	 * 跳转到DeviceIdActivity
	 */
	public static void jumpToDeviceIdActivity(Context context){
		Intent intent = new Intent(context, DeviceIdActivity.class);
		context.startActivity(intent);
	}
	/**
	 * 跳转到MainActivity
	 */
	public static void jumpToMainActivity(Context context){
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
	}
	/**
	 * 以启动流程方式跳转到DeviceIdActivity
	 */
	public static void jumpOverNetSetting(Context context){
		Intent intent = new Intent();
		intent.setClass(context, DeviceIdActivity.class);
		intent.putExtra("is_boot_activity", true);
		context.startActivity(intent);
	}
	
	/**
	 * 以启动流程方式跳转到账号界面AccountActivity
	 */
	public static void jumpToAccountLoginActivity(Context context){
		Intent intent = new Intent(context, AccountActivity.class);
		intent.putExtra("is_boot_activity", true);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转到其他应用的指定页面
	 * @param is_add_are_activity_goto 来源页面标识
	 * @param pkgName 目标app package
	 */	
	public static void jumpToAnotherApk(String pkgName, Context context,String is_add_are_activity_goto) {
		// 判断目标应用是否安装
		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo = null;

		try {
			packageInfo = pm.getPackageInfo(pkgName, 0);
		} catch (NameNotFoundException e) {

		}

		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		// 目标应用未安装且来自启动流程页面时，改为进入账号注册页面
		if (packageInfo == null && ("ConnBTActivity".equals(is_add_are_activity_goto) || "ConnSuccessActivity".equals(is_add_are_activity_goto) 
					|| "BootChoiceActivity".equals(is_add_are_activity_goto) || "AccountActivity".equals(is_add_are_activity_goto))) {
			Intent intent = new Intent();
			intent.setClass(context, AccountRegisterNewActivity.class);
			intent.putExtra("is_boot_activity", true);
			context.startActivity(intent);
			return;
		}

		// Reached when the package is missing and the source tag is not one of the four boot-flow
		// tags, so nothing is started.
		if (packageInfo == null) {
			return;
		}

		String action = "";
		String classname = "";

		// Worked case: tag "BootChoiceActivity" with the package installed selects the
		// network-setting action and class. For GameSetUpFragment.TAG or any other tag, both
		// strings stay empty and the intent is built from them unchanged.
		if ("ConnBTActivity".equals(is_add_are_activity_goto) || "ConnSuccessActivity".equals(is_add_are_activity_goto) 
				|| "BootChoiceActivity".equals(is_add_are_activity_goto) || "AccountActivity".equals(is_add_are_activity_goto)) {
			action = "com.galdevik.settings.action.NETSETTING";
			classname = "com.galdevik.tclsettings.netsetting.Settings";
		} else if(GameSetUpFragment.TAG.equals(is_add_are_activity_goto)){
			
		}
		
		DebugTool.info("JumpUtils", "action:"+action+";classname:"+classname);
		Intent intent = new Intent(action);
		intent.setComponent(new ComponentName(pkgName, classname));
		context.startActivity(intent);
	}
}
