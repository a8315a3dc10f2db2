/*
 * Lazily created singleton wrapping one Gson instance; getInstance is synchronized so concurrent
 * first calls share a single instance, and parseObject throws on malformed JSON.
 */
package com.obbetia.framework.skysdk.util;

import com.google.gson.Gson;

/**
 * JSON 解析工具（单例）
 */
public class SkyJSONUtil {

	private static SkyJSONUtil instance;

	private final Gson gson = new Gson();

	public static synchronized SkyJSONUtil getInstance() {
		if (instance == null) {
			instance = new SkyJSONUtil();
		}
		return instance;
	}

	public <T> T parseObject(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}
}
