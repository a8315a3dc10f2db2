/*
 * Logging entry points with info, debug, warn and error overloads. Every body is empty, so calls
 * do nothing; callers still evaluate their arguments.
 */
package com.nordabex.tcltvmarket.utils;

public class DebugTool {
	
	
	public static void info(String logTag) {
	}
	public static void info(String logTag,String string) {
	}
	public static void debug(String logTag) {
	}
	public static void debug(String logTag,String string) {
	}
	public static void warn(String logTag) {
	}
	public static void warn(String logTag,String string) {
	}
	public static void error(String logTag, Exception e) {
	}
	public static void error(String logTag, String string, Exception e) {
	}

}
