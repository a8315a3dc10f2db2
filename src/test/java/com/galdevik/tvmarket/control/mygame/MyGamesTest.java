/*
 * Exercises the My Games screen over rows kept by SyncDbFacade. It covers the empty text and page
 * dots, the update prompt for a game with a newer version, and a full download, install, launch
 * and uninstall cycle for one game. Rows come from MyGameActivity.buildMyGameInfo or from
 * MyGameActivity.downloadGame, whose pack StandInServer serves. After each step the first row's
 * state is read back. Installs and removals are simulated through Robolectric's package manager
 * and by calling BReceiver directly with package broadcasts.
 */
package com.galdevik.tvmarket.control.mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.control.mygame.receiver.BReceiver;
import com.galdevik.tvmarket.control.mygame.view.MyGameItemView;
import com.galdevik.tvmarket.control.mygame.view.MyGameRecyclerView;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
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
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyGamesTest {

	/**
	 * My Games lives in one database for the whole test run, and the image loader is a process-wide
	 * singleton that a test of the other program may have set up: each test starts afresh.
	 */
	@Before
	public void freshState() {
		SyncDbFacade.deleteWhere(MyGameInfo.class, "");
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
	}

	/**
	 * Same bounded wait as GameDetailTest's: it gives up silently, so an assertion follows each
	 * call.
	 */
	private static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 3000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	private static MyGameInfo stored() {
		// The clause matches every stored row; the first is returned, or null when there are none,
		// which the uninstall step waits for.
		Group<MyGameInfo> g = SyncDbFacade.queryList(MyGameInfo.class, " autoIncrementId>0");
		return g == null || g.size() == 0 ? null : g.get(0);
	}

	/** The racing game at version 3, its pack served by the stand-in. */
	public static GameInfo racer(String server) {
		// Game 101 at version 3, with its pack under the given server URL.
		GameInfo game = new GameInfo();
		game.setGameId("101");
		game.setGameName("飞车");
		game.setPackageName("com.example.racer");
		game.setVersionCode(3);
		game.setFile(server + "/mygame/pack/racer.zip");
		return game;
	}

	/** The racing game kept in My Games in the given state. */
	static void keepRacer(Application app, String server, int state) {
		// The row is built the way the activity builds its own, then its state is overridden
		// before the insert.
		MyGameInfo mine = MyGameActivity.buildMyGameInfo(app, racer(server));
		mine.setState(state);
		SyncDbFacade.insert(mine);
	}

	@Test
	public void noGamesShowTheEmptyTextAndMorePagesShowTheirDots() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final MyGameActivity none = Robolectric.buildActivity(MyGameActivity.class, new Intent(app, MyGameActivity.class)).setup().get();
		// With no rows, the empty text becomes visible.
		await(() -> none.findViewById(R.id.mygame_empty_text).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, none.findViewById(R.id.mygame_empty_text).getVisibility());

		// 14 games: two pages of 12, a dot for each
		for (int i = 0; i < 14; i++) {
			GameInfo game = new GameInfo();
			// Ids 200 to 213 and distinct package names keep the 14 rows apart.
			game.setGameId(String.valueOf(200 + i));
			game.setGameName("游戏" + i);
			game.setPackageName("com.example.game" + i);
			SyncDbFacade.insert(MyGameActivity.buildMyGameInfo(app, game));
		}
		MyGameActivity mygames = Robolectric.buildActivity(MyGameActivity.class, new Intent(app, MyGameActivity.class)).setup().get();
		final LinearLayout dots = (LinearLayout) mygames.findViewById(R.id.mygame_page_indicator);
		// 14 games at 12 per page make two pages, so two dots.
		await(() -> dots.getChildCount() == 2);
		assertEquals(2, dots.getChildCount());
		MyGameRecyclerView grid = (MyGameRecyclerView) mygames.findViewById(R.id.mygame_recycler_view);
		// The grid's adapter holds one page, the first 12 games.
		assertEquals(12, grid.getAdapter().getItemCount());
		assertEquals(View.GONE, mygames.findViewById(R.id.mygame_empty_text).getVisibility());
	}

	@Test
	public void anUpdatableGameDownloadsItsNewVersionFromThePrompt() throws Exception {
		String server = StandInServer.start();
		Application app = GameDetailTest.roomForGames();
		keepRacer(app, server, 6);
		// Version 4 recorded for game 101, above the racer's 3, so its tile offers the update.
		app.getSharedPreferences("newVersionCode", 0).edit().putInt("101", 4).commit();

		MyGameActivity mygames = Robolectric.buildActivity(MyGameActivity.class, new Intent(app, MyGameActivity.class)).setup().get();
		final MyGameRecyclerView grid = (MyGameRecyclerView) mygames.findViewById(R.id.mygame_recycler_view);
		// The activity has no window and so gets no layout pass; the grid is measured and laid out
		// at 1920x600 each round until tiles exist.
		await(() -> { grid.measure(1920, 600); grid.layout(0, 0, 1920, 600); return grid.getChildCount() > 0; });
		grid.getChildAt(0).performClick();
		// The tile's click shows the update dialog, whose positive button starts the download.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		await(() -> stored().getState() == 1);
		assertEquals(1, stored().getState());
		// State 1 with version code 4 shows the new version was downloaded and recorded.
		assertEquals(4, stored().getVersionCode());
	}

	@Test
	public void downloadInstallLaunchDelete() throws Exception {
		String server = StandInServer.start();
		Application app = GameDetailTest.roomForGames();
		GameInfo game = racer(server);
		game.setGameSize(2048L);
		// downloadGame returns true when the download is taken on.
		assertTrue(MyGameActivity.downloadGame(app, game));
		await(() -> stored() != null && stored().getState() == 1);
		assertEquals(1, stored().getState());

		MyGameActivity mygames = Robolectric.buildActivity(MyGameActivity.class, new Intent(app, MyGameActivity.class)).setup().get();
		final MyGameRecyclerView grid = (MyGameRecyclerView) mygames.findViewById(R.id.mygame_recycler_view);
		await(() -> { grid.measure(1920, 600); grid.layout(0, 0, 1920, 600); return grid.getChildCount() > 0; });
		MyGameItemView tile = (MyGameItemView) grid.getChildAt(0);
		assertEquals("飞车", ((TextView) tile.findViewById(R.id.mygame_subtitle_text)).getText().toString());

		// install: the pack is unpacked and its APK handed to the installer
		tile.performClick();
		final Intent[] installer = new Intent[1];
		// getNextStartedActivity hands out started intents one at a time and gives null until one
		// exists, hence the polling.
		await(() -> { installer[0] = shadowOf(app).getNextStartedActivity(); return installer[0] != null; });
		assertNotNull(installer[0]);
		assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
		// The installer gets the APK unpacked from the pack.
		assertTrue(installer[0].getData().getPath().endsWith(".apk"));

		// the system installed it
		PackageInfo pkg = new PackageInfo();
		pkg.packageName = "com.example.racer";
		pkg.applicationInfo = new ApplicationInfo();
		pkg.applicationInfo.packageName = "com.example.racer";
		// Installs the package with a launcher activity that has a MAIN/LAUNCHER filter, so a
		// launch intent for the package resolves.
		shadowOf(app.getPackageManager()).installPackage(pkg);
		ComponentName launcher = new ComponentName("com.example.racer", "com.example.racer.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
		// BReceiver is called directly with a package: URI, as the system broadcast would, and the
		// row moves to state 2.
		new BReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.racer")));
		await(() -> stored().getState() == 2);
		assertEquals(2, stored().getState());
		// the screen hears of the install a moment later: the tile shows it installed
		await(() -> shadowOf(((MyGameItemView) grid.getChildAt(0)).getBadgeView().getBackground()).getCreatedFromResId() == R.drawable.mygame_badge_installed);

		// launch
		await(() -> { grid.measure(1920, 600); grid.layout(0, 0, 1920, 600); return grid.getChildCount() > 0; });
		// Clicking an installed game's tile launches it.
		grid.getChildAt(0).performClick();
		final Intent[] started = new Intent[1];
		await(() -> { started[0] = shadowOf(app).getNextStartedActivity(); return started[0] != null; });
		Intent launched = started[0];
		assertNotNull(launched);
		assertEquals("com.example.racer", launched.getComponent().getPackageName());

		// uninstalled: it leaves My Games
		new BReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.racer")));
		// The removal broadcast deletes the game's row.
		await(() -> stored() == null);
		assertEquals(null, stored());
	}
}
