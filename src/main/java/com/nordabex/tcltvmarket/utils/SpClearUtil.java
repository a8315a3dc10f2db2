/*
 * Removes every entry from the gift SharedPreferences through the application context. commit
 * writes the change synchronously before the method returns.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordabex.tcltvmarket.app.BaseApplication;

/**
 * SharedPreferences清除用的
 */
public class SpClearUtil {

	/** 清除Gift的SharedPreferences */
	public static void CLearGiftSp(){
		SharedPreferences gSharedPreferences = BaseApplication.context.getSharedPreferences("gift",
				Context.MODE_WORLD_READABLE);
		SharedPreferences.Editor gEditor = gSharedPreferences.edit();
		gEditor.clear();
		gEditor.commit();
	}
}
