/*
 * Reads and writes typed values in the "market_update_config" shared preferences, opened in
 * multi-process mode. saveConfig picks the put method from the value's runtime type and commits
 * through SharedPrefsCompat. loadConfig picks the getter from the type of the default value.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class MarketConfigPrefs {

	/**
	 * Synchronized, so writes from this process run one at a time.
	 */
	public synchronized static void saveConfig(Context context, String name, Object value) {
		SharedPreferences.Editor edit = context.getSharedPreferences("market_update_config", Context.MODE_MULTI_PROCESS).edit();
		if (value instanceof String) {
			edit.putString(name, (String) value);
		} else if (value instanceof Integer) {
			edit.putInt(name, (Integer) value);
		} else if (value instanceof Boolean) {
			edit.putBoolean(name, (Boolean) value);
		} else if (value instanceof Float) {
			edit.putFloat(name, (Float) value);
		} else if (value instanceof Long) {
			edit.putLong(name, (Long) value);
		} else {
			// Any other type is stored as its toString text, so it can only be read back with a
			// String default.
			edit.putString(name, value.toString());
		}
		SharedPrefsCompat.commitEditor(edit);
	}
	
	/**
	 * A default of an unsupported type, or null, makes this return null without reading. A getter
	 * that does not match the stored type throws ClassCastException, as SharedPreferences does.
	 */
	public static Object loadConfig(Context context, String name, Object defaultValue) {
		SharedPreferences preferences = context.getSharedPreferences("market_update_config", Context.MODE_MULTI_PROCESS);
		Object result = null;
		if (defaultValue instanceof String) {
			result = preferences.getString(name, (String) defaultValue);
		} else if (defaultValue instanceof Integer) {
			result = preferences.getInt(name, (Integer) defaultValue);
		} else if (defaultValue instanceof Boolean) {
			result = preferences.getBoolean(name, (Boolean) defaultValue);
		} else if (defaultValue instanceof Float) {
			result = preferences.getFloat(name, (Float) defaultValue);
		} else if (defaultValue instanceof Long) {
			result = preferences.getLong(name, (Long) defaultValue);
		}
		return result;
	}
}
