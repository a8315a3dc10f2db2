/*
 * commitEditor writes an editor's changes with the blocking commit(). At class load, Editor.apply
 * is also looked up by reflection, with null kept if it is missing.
 */
package com.galdevik.tvmarket.model;

import android.content.SharedPreferences;

import java.lang.reflect.Method;

final class SharedPrefsCompat {
	private static final Method APPLY_METHOD = findApplyMethod();

	private static Method findApplyMethod() {
		try {
			return SharedPreferences.Editor.class
					.getMethod("apply", new Class[0]);
		} catch (NoSuchMethodException e) {
		}
		return null;
	}

	public static void commitEditor(SharedPreferences.Editor editor) {
		editor.commit();
	}

}
