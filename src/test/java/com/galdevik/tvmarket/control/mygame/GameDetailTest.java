/*
 * Opens GameDetailActivity the way the game centre does, with gameId and GAMECENTER extras, for
 * games StandInServer serves. It checks the shown game, a rating, a download into My Games, the
 * error for an unknown id and the child-lock PIN gate. Rows written by downloads are read back
 * through SyncDbFacade, and roomForGames registers free storage for the download. Every wait goes
 * through await, which returns without failing, so each await is followed by an assertion. For the
 * PIN, the detail is paused, SetupChildlockSetPasswordActivity runs, its result is handed back and
 * the detail resumes.
 */
package com.galdevik.tvmarket.control.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;
import com.galdevik.tvmarket.control.setup.SetupChildlockSetPasswordActivity;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.DaoManager;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.model.net.http.download.DownloadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import standin.StandInServer;

/** The game detail screen as the game centre opens it: the game, its rating, its download button. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {

	/**
	 * My Games lives in one database for the whole test run, and the image loader is a process-wide
	 * singleton that a test of the other program may have set up: each test starts afresh.
	 */
	@Before
	public void freshState() {
		SyncDbFacade.deleteWhere(MyGameInfo.class, "");
		// ImageLoader ignores a second init while it is configured, so destroying first makes this
		// application's default configuration take effect.
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
	}

	/**
	 * Up to 3000 rounds, each advancing the main looper 50 ms of virtual time and sleeping 20 ms
	 * of real time: about 60 s at most. On timeout it just returns, so callers must assert the
	 * condition afterwards.
	 */
	private static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 3000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	/**
	 * The controller is returned, not the activity, so pin can pause and resume the same detail
	 * screen.
	 */
	private static ActivityController<GameDetailActivity> detailScreen(String gameId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
		intent.putExtra("gameId", gameId);
		intent.putExtra("GAMECENTER", 2);
		return Robolectric.buildActivity(GameDetailActivity.class, intent).setup();
	}

	private static GameDetailActivity openDetail(String gameId) throws Exception {
		GameDetailActivity detail = detailScreen(gameId).get();
		final TextView name = (TextView) detail.findViewById(R.id.game_detail_name);
		// A non-empty name means the game's data has arrived and been shown.
		await(() -> name.getText().length() > 0);
		return detail;
	}

	/**
	 * Registers 1,000,000 blocks total, free and available for external storage, the data
	 * directory and the app's own data directory, so space queries on these paths find room.
	 * MyGamesTest uses it too.
	 */
	public static Application roomForGames() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 1000000, 1000000);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 1000000, 1000000);
		ShadowStatFs.registerStats(app.getFilesDir().getParentFile(), 1000000, 1000000, 1000000);
		return app;
	}

	/** The game's row in My Games, if any (its state is 1 once the download is there). */
	private static Group<MyGameInfo> stored(String gameId) {
		Group<MyGameInfo> rows = new Group<MyGameInfo>();
		// Reads every My Games row and keeps those of gameId, so a duplicate row shows up as a
		// size of 2.
		for (MyGameInfo row : SyncDbFacade.<MyGameInfo>queryList(MyGameInfo.class, null)) {
			if (gameId.equals(row.getGameId())) {
				rows.add(row);
			}
		}
		return rows;
	}

	@Test
	public void detailShowsTheGameAndTakesARating() throws Exception {
		StandInServer.start();
		final GameDetailActivity detail = openDetail("101");
		assertEquals("飞车", ((TextView) detail.findViewById(R.id.game_detail_name)).getText().toString());

		// a logged-in user rates it
		UserInfo user = new UserInfo();
		// The rating is recorded under this id; hasRated takes it as the string "7".
		user.setUserId(7);
		BaseApplication.currentUser = user;
		detail.findViewById(R.id.game_detail_mark_tab).performClick();
		// Runs the work the tab click posted, so the submit button is in place.
		shadowOf(Looper.getMainLooper()).idle();
		detail.findViewById(R.id.game_detail_submit_button).performClick();
		await(() -> DaoManager.hasRated(detail, "101", "7"));
		assertTrue(DaoManager.hasRated(detail, "101", "7"));
		// The rated text appears once the rating has been saved.
		await(() -> detail.findViewById(R.id.game_detail_rated_text).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.game_detail_rated_text).getVisibility());
	}

	@Test
	public void downloadFromTheDetailReachesMyGames() throws Exception {
		StandInServer.start();
		Application app = roomForGames();
		GameDetailActivity detail = openDetail("101");
		final TextView status = (TextView) detail.findViewById(R.id.game_detail_status_text);
		// Before any click the button offers the download.
		assertEquals(app.getString(R.string.mygame_btn_download), status.getText().toString());

		// the download broadcasts drive the button until the pack is there to install
		status.performClick();
		final String install = app.getString(R.string.mygame_install);
		// Waits for the button to offer install and for exactly one row of game 101 in state 1.
		await(() -> install.equals(status.getText().toString()) && stored("101").size() == 1 && stored("101").get(0).getState() == 1);
		assertEquals(install, status.getText().toString());
		Group<MyGameInfo> mine = stored("101");
		assertEquals(1, mine.size());
		assertEquals(1, mine.get(0).getState());
	}

	@Test
	public void anUnknownGameShowsTheServerError() throws Exception {
		StandInServer.start();
		// Game 999 is not served, so the screen shows tipText instead of the game.
		GameDetailActivity detail = detailScreen("999").get();
		final View error = detail.findViewById(R.id.tipText);
		await(() -> error.isShown());
		assertTrue(error.isShown());
	}

	/** The PIN screen covers the detail while it asks, then goes back to it with its result. */
	private static void pin(ActivityController<GameDetailActivity> detail, Intent lock, String entered) {
		// Paused first, since the PIN screen covers the detail.
		detail.pause();
		SetupChildlockSetPasswordActivity pin = Robolectric.buildActivity(SetupChildlockSetPasswordActivity.class, lock).setup().get();
		((EditText) pin.findViewById(R.id.childlock_password_field)).setText(entered);
		pin.findViewById(R.id.childlock_password_confirm).performClick();
		// A wrong PIN leaves the PIN screen open; the back press ends it so that its result can
		// still be delivered.
		if (!pin.isFinishing()) {
			pin.onBackPressed();
		}
		// The result is delivered before the resume, the order Android uses when returning to an
		// activity.
		shadowOf(detail.get()).receiveResult(lock, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
		detail.resume();
	}

	@Test
	public void aGameAboveTheChildLockAgeDownloadsOnlyAfterTheRightPin() throws Exception {
		StandInServer.start();
		Application app = roomForGames();
		// commit writes synchronously, so the detail sees age 6 and PIN 1234 as soon as it is
		// built.
		app.getSharedPreferences("childlock", 0).edit().putInt("age", 6).putString("password", "1234").commit();
		ActivityController<GameDetailActivity> screen = detailScreen("101");
		final GameDetailActivity detail = screen.get();
		final TextView name = (TextView) detail.findViewById(R.id.game_detail_name);
		await(() -> name.getText().length() > 0);

		detail.findViewById(R.id.game_detail_status_text).performClick();
		// The download click starts the PIN screen for a result instead of downloading.
		ShadowActivity.IntentForResult lock = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(SetupChildlockSetPasswordActivity.class.getName(), lock.intent.getComponent().getClassName());
		pin(screen, lock.intent, "0000");
		// After the wrong PIN nothing is downloading and My Games has no row.
		assertFalse("a wrong PIN downloads nothing", DownloadManager.getInstance(app).isRunning("101"));
		assertEquals(0, stored("101").size());
		// The same request intent is reused; with the right PIN the download completes into My
		// Games.
		pin(screen, lock.intent, "1234");
		await(() -> stored("101").size() == 1 && stored("101").get(0).getState() == 1);
		assertEquals(1, stored("101").get(0).getState());
	}
}
