package com.seltalix.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtils {

	private static final String SELTALIX_SP = "seltalix_sp";
	
	public static String getString(Context context, String str1) {
		SharedPreferences sp = context.getSharedPreferences(SELTALIX_SP, Context.MODE_PRIVATE);
		String result = sp.getString(str1, "");
		return result;
	}

	public static void putString(Context context, String str1, String str2) {
		SharedPreferences sp = context.getSharedPreferences(SELTALIX_SP, Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString(str1, str2);
		et.commit();
	}

}
