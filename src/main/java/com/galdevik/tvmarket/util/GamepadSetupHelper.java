/*
 * Pairs a context with an `ApkInstaller` created together with each helper, so each helper
 * installs through its own installer instance.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;

/**
 * Sets up the gamepad app: the context and the installer that ApkInstallCallback installs the
 * gamepad APK with.
 */
final class GamepadSetupHelper {
	final Context context;
	final ApkInstaller installer = new ApkInstaller();

	GamepadSetupHelper(Context context) {
		this.context = context;
	}
}
