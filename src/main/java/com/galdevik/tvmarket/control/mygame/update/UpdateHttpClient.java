/*
 * Forwards to GameUpdateApi.requestData with the same arguments, so the fallback order, the code
 * check and the LoadResult contents are the same.
 */
package com.galdevik.tvmarket.control.mygame.update;

import com.galdevik.tvmarket.control.mygame.loader.LoadResult;

/**
 * The blocking JSON POST of the statistics' device registration, sent as GameUpdateApi sends it.
 */
public final class UpdateHttpClient {

	private UpdateHttpClient() {
	}

	/** The whole answer is a {@code type}. */
	public static <T> LoadResult<T> requestData(String url, String backupUrl, String secondaryUrl, Class<T> type,
			String json) {
		return GameUpdateApi.requestData(url, backupUrl, secondaryUrl, type, json);
	}
}
