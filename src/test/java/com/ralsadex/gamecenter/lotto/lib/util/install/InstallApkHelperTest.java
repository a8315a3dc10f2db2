/*
 * Checks how InstallApkHelper.install chooses its path by permission. Without INSTALL_PACKAGES it
 * hands the file to the system installer through an ACTION_VIEW intent and reports UnknowApp. With
 * the permission it installs silently, reporting FileNotFoundError for a missing path and
 * ParserError for a file that is not an APK. A shared callback logs each event as a string, so one
 * list comparison checks both order and content.
 */
package com.ralsadex.gamecenter.lotto.lib.util.install;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(com.nordabex.tcltvmarket.TclTestRunner.class)
public class InstallApkHelperTest {

	/**
	 * JUnit builds a new test instance per method, so each test starts with an empty list.
	 */
	private final List<String> events = new ArrayList<>();

	private final InstallApkHelper.InstallCallback callback = new InstallApkHelper.InstallCallback() {
		public void onInstallApkError(String apkPackageName, InstallApkHelper.ErrorCode errorCode) {
			events.add(apkPackageName + " " + errorCode);
		}

		public void onInstallApkStart(String apkPackageName, String installerPackageName) {
			events.add("start " + installerPackageName);
		}

		public void onInstallApkComplete(String apkPackageName, int returnCode) {
			events.add("done " + returnCode);
		}
	};

	@Test
	public void withoutInstallPermissionTheSystemInstallerGetsTheApk() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File apk = File.createTempFile("game", ".apk");
		InstallApkHelper.getInstance().install(app, "com.game.demo", apk.getPath(), callback);

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.fromFile(apk), started.getData());
		assertEquals("application/vnd.android.package-archive", started.getType());
		// Only the error callback fired: no start or done event was logged.
		assertEquals("[com.game.demo UnknowApp]", events.toString());
	}

	@Test
	public void silentInstallReportsAMissingOrUnreadableApk() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INSTALL_PACKAGES);
		InstallApkHelper.getInstance().install(app, "com.game.demo", "/no/such/game.apk", callback);
		// An empty temp file exists but cannot be parsed, unlike the missing path above.
		File notAnApk = File.createTempFile("game", ".apk");
		InstallApkHelper.getInstance().install(app, "com.game.demo", notAnApk.getPath(), callback);

		assertEquals("[com.game.demo FileNotFoundError, com.game.demo ParserError]", events.toString());
	}
}
