/*
 * JSON conversion through one shared Gson instance.
 */
package com.galdevik.api.utils;

import com.google.gson.Gson;

/** JSON text to and from objects; a text that can't be read gives null. */
public class JsonUtils {

	private static final Gson GSON = new Gson();

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	/**
	 * Any exception while reading is logged as a warning and turned into null, so callers must
	 * check for null.
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			return GSON.fromJson(json, clazz);
		} catch (Exception e) {
			LogUtils.warn("JsonUtils", "[fromJson] " + e);
			return null;
		}
	}
}
