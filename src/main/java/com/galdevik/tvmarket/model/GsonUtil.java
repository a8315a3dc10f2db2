/*
 * Wraps Gson conversion so that any exception prints a stack trace and yields null instead of
 * propagating.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.entity.AutoType;
import com.google.gson.Gson;

public final class GsonUtil {

	/**
	 * A new Gson is built on each call, and the unchecked cast relies on classOfT matching T.
	 */
	public static <T extends AutoType> T fromJson(String json, Class classOfT) {
		T t = null;
		Gson gson = new Gson();
		try {
			t = (T) gson.fromJson(json, classOfT);
		} catch (Exception e) {
			e.printStackTrace();
			t = null;
		}
		return t;
	}

	public static <T extends AutoType> String toJson(T t) {
		Gson gson = new Gson();
		String jsonCode = null;
		try {
			jsonCode = gson.toJson(t);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonCode;
	}

}
