package com.galdevik.tvmarket.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class ChildLockPrefs {
	public static int getAge(Context context) {
		SharedPreferences sp = context.getSharedPreferences("childlock", 0);
		// Defaults to 100 when no age has been stored.
		return sp.getInt("age", 100);
	}

	public static boolean checkPassword(String paramString, Context context) {
		SharedPreferences sp = context.getSharedPreferences("childlock", 0);
		// Throws NullPointerException if paramString is null.
		return paramString.equals(sp.getString("password", ""));
	}

	public static boolean hasPassword(Context context) {
		SharedPreferences sp = context.getSharedPreferences("childlock", 0);
		String str1 = sp.getString("password", "");
		// Only a stored password of exactly 4 characters counts as set.
		return (!"".equals(str1)) && (str1.length() == 4);
	}
}
