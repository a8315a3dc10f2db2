/*
 * Sends one statistics event per install result. The text starts with "install_success " for code
 * 1 and "install_fail " for anything else, followed by the package, label, source and code,
 * separated by spaces.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;

import com.analytics.agent.StatisticsAgent;

/**
 * Reports the result of an install to the statistics: the package, its label, where it came from
 * and the installer's result code (1 is success).
 */
public final class InstallResultHandler {

	private InstallResultHandler() {
	}

	/** Reports the result of the market's own update. */
	public static void handleResult(Context context, int resultCode) {
		// Reports the market's own update: its package, its application label and the source
		// "update". Code 1 gives "install_success <package> <label> update 1".
		reportInstallResult(context, context.getPackageName(),
				String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())), "update", resultCode);
	}

	public static void reportInstallResult(Context context, String packageName, String label, String source,
			int resultCode) {
		StatisticsAgent.onEvent(context, (resultCode == 1 ? "install_success " : "install_fail ") + packageName
				+ " " + label + " " + source + " " + resultCode);
	}
}
