/*
 * Registers an installed package with a launchable activity in Robolectric's package manager,
 * opens AddAppActivity and waits for its adapter. It then clicks the grid entry for that package
 * and confirms the dialog. The result is read back from the database through PersistentSynUtils:
 * there must be exactly one MyGameInfo row for the package, with state 2 and the launch activity's
 * class name.
 */
package com.nordabex.tcltvmarket.control.manage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

/** Adding an installed app to my games: my games' "get games" list shows the launchable apps; a confirmed one is kept as installed. */
@RunWith(TclTestRunner.class)
public class AddAppJobTest {

	@Test
	@SuppressWarnings("unchecked")
	public void chosenInstalledAppJoinsMyGames() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String pkg = "com.example.chess";
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		// The package alone does not make the app appear; the activity and the MAIN/LAUNCHER
		// filter added below make it resolvable as launchable.
		shadowOf(app.getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(pkg, pkg + ".ChessActivity");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

		AddAppActivity add = Robolectric.buildActivity(AddAppActivity.class).setup().get();
		// The adapter stays null until the screen has finished loading, so it serves as the ready
		// signal; the wait gives up after 60 seconds.
		for (long end = System.currentTimeMillis() + 60000; add.adapter == null && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(25);
		}
		int position = -1;
		// Scans resolveInfos for the package's index; with no break the last match wins, and -1
		// remains when the package is absent.
		for (int i = 0; i < add.resolveInfos.size(); i++) {
			if (pkg.equals(add.resolveInfos.get(i).activityInfo.packageName)) {
				position = i;
			}
		}
		assertTrue("app not listed", position >= 0);
		// A null view is passed, so this relies on the click handler working from the position,
		// which is also passed as the row id.
		add.appGrid.performItemClick(null, position, position);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the positive button posted, so the database write is done before
		// the query below.
		shadowOf(Looper.getMainLooper()).idle();

		List<MyGameInfo> mine = PersistentSynUtils.queryModel(MyGameInfo.class, new String[] { "packageName" }, new String[] { pkg });
		assertEquals(1, mine.size());
		assertEquals(2, mine.get(0).getState());
		assertEquals(main.getClassName(), mine.get(0).getLaunchAct());
	}
}
