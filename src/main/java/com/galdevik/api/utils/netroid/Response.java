/*
 * Holds the outcome of one request: either a parsed result together with a cache entry built from
 * the raw reply, or an error. The two constructors set one side and null the other, and callers
 * tell them apart with isSuccess.
 */
package com.galdevik.api.utils.netroid;

import com.galdevik.api.utils.netroid.Exception.NetroidError;
import com.galdevik.api.utils.netroid.cache.DiskCache;

/**
 * 响应，包含请求后的网络结果和错误
 *
 * @param <T>
 *            成功的数据类型
 */
public class Response<T> {
	/** 是否是中间结果 */
	public boolean intermediate = false;
	/** 请求成功并生成结果 */
	public final T result;
	/** 缓存数据 */
	public final DiskCache.Entry cacheEntry;
	/** 出现异常 */
	public final NetroidError error;

	/** 请求成功，生成结果 */
	public static <T> Response<T> success(T result, NetworkResponse networkResponse) {
		// The cache entry keeps the reply's raw bytes and charset, not the parsed result.
		return new Response<T>(result,
				new DiskCache.Entry(networkResponse.data, networkResponse.charset));
	}

	/** 请求失败，返回错误 */
	public static <T> Response<T> error(NetroidError error) {
		return new Response<T>(error);
	}
	
	private Response(NetroidError error) {
		this.result = null;
		this.cacheEntry = null;
		this.error = error;
	}

	private Response(T result, DiskCache.Entry cacheEntry) {
		this.result = result;
		this.cacheEntry = cacheEntry;
		this.error = null;
	}
	
	/** 返回请求是否成功 */
	public boolean isSuccess() {
		// Success is judged only by the absence of an error, so a success whose result is null
		// still counts as success.
		return error == null;
	}
}
