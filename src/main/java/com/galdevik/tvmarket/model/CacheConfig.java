/*
 * Mutable static settings: two cache durations of 172800000 ms (48 hours) and two page sizes.
 */
package com.galdevik.tvmarket.model;

public final class CacheConfig {
	// 缓存的时长 毫秒
	public static long CACHE_DURATION_MS = 172800000L;
	
	public static long SEARCH_CACHE_DURATION_MS = 172800000L;

	public static int PAGE_SIZE = 17;

	public static int LIST_PAGE_SIZE = 22;

	
	
}
