package com.galdevik.statistics.helper;

public final class DebugConfig {
	public static boolean logEnabled = false;
	/**
	 * The flag is read, but nothing is ever written out.
	 */
	public static void log(String tag, String msg) {
		// Output is stripped; only the flag is read.
		boolean enabled = logEnabled;
	}
}
