/*
 * Reads and writes strings in one private preferences file shared by every key; a missing key
 * reads as "".
 */
package com.seltalix.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtils {

	private static final String SELTALIX_SP = "seltalix_sp";
	
	public static String getString(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(SELTALIX_SP, Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(SELTALIX_SP, Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString(key, value);
		// commit writes the value to storage before returning, so a read right after sees it.
		et.commit();
	}

}
