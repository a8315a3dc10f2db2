/*
 * Checks the update path of the landscape home. When LandMainActivity loads its chosen games, it
 * finds a stored game record with an older version code and shows an alert offering the update.
 * Confirming leads to LandMyGameActivity, where confirming on the game's item downloads the
 * package again. Records are stored through PersistentSynUtils and read back with
 * MyGameJobsTest.saved.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import static com.nordabex.tcltvmarket.control.land.activity.MyGameJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;
import com.nordabex.tcltvmarket.model.net.http.download.DownloadTask;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;

import standin.StandInServer;

/** Landscape home: chosen games from the stand-in; an installed game with a newer version is offered as an update and downloads again. */
@RunWith(TclTestRunner.class)
public class LandMainUpdateJobTest {

	Application app;

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	/** The download task lives as long as the process; each test has its own application. */
	@Before
	public void newProcess() throws Exception {
		// Clears the private static DownloadTask instance so the next getInstance builds one for
		// this test's application.
		Field instance = DownloadTask.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void newerVersionOfAnInstalledGameIsOfferedAndDownloaded() throws Exception {
		// Ninja Run version 19 is installed; the stand-in has version 20
		MyGameInfo installed = new MyGameInfo();
		installed.setGameId("102");
		installed.setPackageName("com.example.ninjarun");
		installed.setName("Ninja Run");
		installed.setVersionCode(19);
		// The record starts in state 2 with version code 19, and with the file path the new
		// download must write to.
		installed.setState(2);
		installed.setDownUrl(StandInServer.get().baseUrl() + "/hallgame/102.apk");
		installed.setDownToken(0);
		installed.setLocalDir(new File(app.getFilesDir(), "games").getAbsolutePath());
		installed.setLocalFilename("com.example.ninjarun.apk");
		PersistentSynUtils.addModel(installed);

		LandMainActivity home = Robolectric.buildActivity(LandMainActivity.class).setup().get();
		// The test waits for both the chosen games and the update dialog, because they come from
		// separate loads.
		waitFor(() -> !home.chosenGameList.isEmpty() && ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Sky Fighter", home.chosenGameList.get(0).getGameName());
		// Loading the home must already have moved the stored record from state 2 to 6, before the
		// user answers.
		assertEquals(6, MyGameJobsTest.saved("102").getState());

		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		// The home may start other activities first; those are popped and skipped until the one
		// for LandMyGameActivity appears.
		do {
			next = shadowOf(home).getNextStartedActivity();
		} while (next != null && !LandMyGameActivity.class.getName().equals(next.getComponent().getClassName()));
		LandMyGameActivity myGames = Robolectric.buildActivity(LandMyGameActivity.class, next).setup().get();
		waitFor(() -> myGames.itemViewsByGameId.containsKey("102"));
		myGames.itemViewsByGameId.get("102").performClick();
		// The item's click opens a dialog whose positive button starts the download.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Done when the record reaches state 1 and the package file exists at the stored directory
		// and file name.
		waitFor(() -> MyGameJobsTest.saved("102").getState() == 1 && new File(installed.getLocalDir(), installed.getLocalFilename()).isFile());
	}
}
