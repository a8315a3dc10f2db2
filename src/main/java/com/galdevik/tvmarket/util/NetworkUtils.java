/*
 * Answers from the active network that `ConnectivityManager` reports. The strict check wants it
 * connected; the loose one also accepts a network still connecting. The remaining methods are
 * other names that return one of these two answers.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection.
 */
public final class NetworkUtils {

	private NetworkUtils() {
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no connectivity service the answer is false instead of a `NullPointerException`.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// There is no active network when the device has none up, which also counts as
		// unavailable.
		return info != null && info.isConnected();
	}

	/** With includeConnecting, a network still connecting counts as well. */
	public static boolean isNetworkAvailable(Context context, boolean includeConnecting) {
		// Without `includeConnecting` this is exactly the strict check.
		if (!includeConnecting) {
			return isNetworkAvailable(context);
		}
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}

	/**
	 * Passes the flag through unchanged; `isNetworkConnected` and `isConnected` below always give
	 * the strict answer.
	 */
	public static boolean checkNetwork(Context context, boolean includeConnecting) {
		return isNetworkAvailable(context, includeConnecting);
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}
}
