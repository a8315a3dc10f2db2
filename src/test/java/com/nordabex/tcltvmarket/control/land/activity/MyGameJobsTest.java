/*
 * Runs the my-games flow of tcltvmarket against StandInServer: adding a game through
 * MyGameActivity, then its download, install, launch and uninstall. It also covers a zipped data
 * pack and a download that fails. The test plays the system's side: it takes started intents off
 * Robolectric's queue with started, registers packages and sends PACKAGE_ADDED with
 * systemInstalls, and sends PACKAGE_REMOVED itself. Stored records are read back with saved, and
 * waitFor, also used by the other tests in this package, pumps the main looper until a condition
 * holds.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.manage.activity.MyGameActivity;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;
import com.nordabex.tcltvmarket.model.net.http.download.DownloadTask;
import com.nordabex.tcltvmarket.service.HandleService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.zip.ZipFile;

import standin.StandInServer;

/** My games: a game added to my games downloads from the stand-in, installs, launches and uninstalls; a data pack unzips and installs; a failed download is kept for a retry. */
@RunWith(TclTestRunner.class)
public class MyGameJobsTest {

	/**
	 * The application of the current test, set in newProcess before each test.
	 */
	Application app;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	/** The download task lives as long as the process; each test has its own application. */
	@Before
	public void newProcess() throws Exception {
		Field instance = DownloadTask.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Without this, DownloadTask.getInstance would return a task made for an earlier test's
		// application.
		instance.set(null, null);
		app = RuntimeEnvironment.getApplication();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls for up to 60 seconds of real time; each round advances the main looper's clock by
		// 100 ms, which runs delayed work, and sleeps 25 ms so background threads can progress.
		for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(25);
		}
		// One last idle runs anything still queued; the condition is then checked once more, so a
		// timeout fails with a message.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	static MyGameInfo saved(String gameId) {
		// Returns the first record with that gameId, or null when none is stored, which callers
		// use to see that a record was added or deleted.
		List<MyGameInfo> games = PersistentSynUtils.queryModel(MyGameInfo.class, new String[] { "gameId" }, new String[] { gameId });
		return games.isEmpty() ? null : games.get(0);
	}

	public Intent started(Predicate<Intent> which) throws InterruptedException {
		// A one-element array lets the lambda store what it found, since a lambda cannot assign a
		// local variable.
		Intent[] found = new Intent[1];
		waitFor(() -> {
			Intent next;
			// Pops started activities until one matches; the non-matching ones are dropped from
			// the queue for good, so call order matters when several starts are expected.
			while (found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null) {
				if (which.test(next)) {
					found[0] = next;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** What the system installer does: the package is there, with its launcher activity, and PACKAGE_ADDED goes out. */
	public void systemInstalls(String packageName) {
		// Only the package info and the launcher activity are registered; the ActivityInfo serves
		// just to build the activity name packageName.MainActivity, which the launch test expects.
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		ActivityInfo main = new ActivityInfo();
		main.name = packageName + ".MainActivity";
		shadowOf(app.getPackageManager()).installPackage(info);
		ComponentName component = new ComponentName(packageName, main.name);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, launcher);
		// The app's receivers get the broadcast the system sends on install, with the package name
		// in a package: URI.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
	}

	static GameInfo game(String gameId, String packageName, String name, String kind) {
		GameInfo game = new GameInfo();
		game.setGameId(gameId);
		game.setPackageName(packageName);
		game.setGameName(name);
		// kind becomes the file extension; for example, gameId 302 with kind zip gives
		// baseUrl/hallgame/302.zip.
		game.setFile(StandInServer.get().baseUrl() + "/hallgame/" + gameId + "." + kind);
		return game;
	}

	@Test
	public void downloadInstallLaunchUninstall() throws Exception {
		String pkg = "com.example.skyfighter";
		// addToMyGameList must return true; the stored record and its download then appear
		// asynchronously.
		assertTrue(MyGameActivity.addToMyGameList(app, game("101", pkg, "Sky Fighter", "apk")));
		waitFor(() -> saved("101") != null && saved("101").getState() == 1);
		File apk = new File(saved("101").getLocalDir(), saved("101").getLocalFilename());
		// The download must be a valid zip that contains assets/game.properties, so a truncated or
		// wrong body fails here.
		try (ZipFile zip = new ZipFile(apk)) {
			assertNotNull(zip.getEntry("assets/game.properties"));
		}
		// no silent installer here: the system installer screen opens with the downloaded package
		Intent install = started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
		// The installer intent's data path must point to the downloaded file.
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		systemInstalls(pkg);
		waitFor(() -> saved("101").getState() == 2);
		// The launch activity is taken from the launcher filter that systemInstalls registered.
		assertEquals(pkg + ".MainActivity", saved("101").getLaunchAct());

		LandMyGameActivity myGames = Robolectric.buildActivity(LandMyGameActivity.class,
				new Intent(app, LandMyGameActivity.class)).setup().get();
		waitFor(() -> myGames.itemViewsByGameId.containsKey("101"));
		myGames.itemViewsByGameId.get("101").performClick();
		// Clicking the item must start an explicit intent for the game's package, with the class
		// that systemInstalls registered.
		Intent launch = started(i -> i.getComponent() != null && pkg.equals(i.getComponent().getPackageName()));
		assertEquals(pkg + ".MainActivity", launch.getComponent().getClassName());
		// the launch is counted in the stored record
		waitFor(() -> saved("101").getRunCounts() == 1);

		// With editMode set, the same click offers removal instead of launching.
		myGames.editMode = true;
		myGames.itemViewsByGameId.get("101").performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent uninstall = started(i -> Intent.ACTION_DELETE.equals(i.getAction()));
		assertEquals("package:" + pkg, uninstall.getDataString());
		// The record is deleted as soon as the uninstall is confirmed, before any removal
		// broadcast.
		assertEquals(null, saved("101"));
		// the system uninstaller's broadcast hands the package to the service that clears its record
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
		shadowOf(Looper.getMainLooper()).idle();
		// Only the first started service is checked; it must be HandleService and carry the
		// removed package name.
		Intent handle = shadowOf(app).getNextStartedService();
		assertEquals(HandleService.class.getName(), handle.getComponent().getClassName());
		assertEquals(pkg, handle.getStringExtra("packageName"));
		// The application's map must mark the package as removed.
		assertTrue(BaseApplication.isUnistalledMap.get(pkg));
	}

	@Test
	public void dataPackUnzipsAndInstallsItsPackage() throws Exception {
		String pkg = "com.example.gomaster";
		assertTrue(MyGameActivity.addToMyGameList(app, game("302", pkg, "Go Master", "zip")));
		waitFor(() -> saved("302") != null && saved("302").getState() == 1);

		LandMyGameActivity myGames = Robolectric.buildActivity(LandMyGameActivity.class,
				new Intent(app, LandMyGameActivity.class)).setup().get();
		waitFor(() -> myGames.itemViewsByGameId.containsKey("302"));
		myGames.itemViewsByGameId.get("302").performClick();
		Intent install = started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
		// The unpack directory comes from MyGameActivity.getLocalUnApkPath for the stored record;
		// the click unpacks the zip there, and the installer must get the apk named after the
		// package.
		File unpacked = new File(MyGameActivity.getLocalUnApkPath(saved("302")));
		assertEquals(new File(unpacked, pkg + ".apk").getAbsolutePath(), install.getData().getPath());
		// The pack's other files must be unpacked beside the apk.
		assertTrue(new File(unpacked, "data/levels/level1.dat").isFile());
		systemInstalls(pkg);
		waitFor(() -> saved("302").getState() == 2);
	}

	@Test
	public void failedDownloadIsKeptForARetry() throws Exception {
		// the stand-in has no package for this game
		assertTrue(MyGameActivity.addToMyGameList(app, game("999", "com.example.missing", "Missing", "apk")));
		// Instead of being deleted, the record stays with state 4.
		waitFor(() -> saved("999") != null && saved("999").getState() == 4);
		// The task must no longer count the game as downloading.
		assertTrue(!DownloadTask.getInstance(app).isDownloading("999"));
	}
}
