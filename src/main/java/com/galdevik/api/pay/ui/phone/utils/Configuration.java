/*
 * Holds a log tag, a thread pool cap of five and a debug flag that can be switched at runtime.
 */
package com.galdevik.api.pay.ui.phone.utils;

public class Configuration {
	public static final String DEBUG_TAG = "SELTALIX"; 
	public static final int MAX_THREAD_POOL_SIZE = 5;
	
	//用于测试打开日志
	public static boolean IS_DEBUG_ENABLE = false;
}
