/*
 * Wraps two shared Gson instances. The plain one maps every field, while exposeGson, used only by
 * toExposedJson, skips fields that lack @Expose.
 */
package com.seltalix.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonUtils {

	private static final Gson gson = new Gson();

	private static final Gson exposeGson;
	static {
		exposeGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
	}

	/** 将Json 转换成对象 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	/** 将对象转为json */
	public static String toJson(Object obj) {
		return gson.toJson(obj);
	}

	/** 将声明了expose的字段转为json */
	public static String toExposedJson(Object obj) {
		return exposeGson.toJson(obj);
	}

}
