/*
 * Reads the child-lock age limit and password from the "childlock" SharedPreferences file.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class ChildLockPrefs {
	/**
	 * Defaults to 100 when no age has been saved.
	 */
	public static int getAge(Context context) {
		SharedPreferences sp = context.getSharedPreferences("childlock", 0);
		return sp.getInt("age", 100);
	}

	public static boolean checkPassword(String password, Context context) {
		SharedPreferences sp = context.getSharedPreferences("childlock", 0);
		// Throws NullPointerException if password is null.
		return password.equals(sp.getString("password", ""));
	}

	/**
	 * A password counts as set only when the stored value is exactly four characters long.
	 */
	public static boolean hasPassword(Context context) {
		SharedPreferences sp = context.getSharedPreferences("childlock", 0);
		String storedPassword = sp.getString("password", "");
		return (!"".equals(storedPassword)) && (storedPassword.length() == 4);
	}
}
