/*
 * Runs the home screen and the game classify screen against StandInServer. openHome builds
 * MainActivity with a fixed device id and gives the looper one second. waitFor polls a condition
 * for up to 60 seconds while draining the main looper, and GiftJobsTest uses it too. adView
 * searches a view tree for the view tagged with a given game's ad. The tests wait until ads are
 * stored or shown, then click or press remote keys through Launch.press, and check the focused
 * view or the started intent. The download test also uses a MyGameJobsTest instance for the
 * system's install and launch.
 */
package com.nordabex.tcltvmarket.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.galdevik.tvmarket.Launch;
import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.control.land.activity.MyGameJobsTest;
import com.nordabex.tcltvmarket.control.manage.activity.MyGameActivity;
import com.nordabex.statistics.model.CollectGameInfo;
import com.nordabex.tcltvmarket.home.fragment.GameCenterFragment2;
import com.nordabex.tcltvmarket.home.fragment.GameDetailActivity;
import com.nordabex.tcltvmarket.home.fragment.MyGameFragment;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.ADInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;
import com.nordabex.tcltvmarket.view.costom.GameDetailViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import standin.StandInServer;

/** The home screen: the game-centre tab's ads and its classify entry's categories and games from the stand-in, a game's detail and its download, and switching between the two tabs. */
@RunWith(TclTestRunner.class)
public class HomeJobsTest {

	/**
	 * Started once per class, before any screen requests its data.
	 */
	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	/**
	 * Polls every 25 ms for up to 60 seconds. Each round idles the main looper so results posted
	 * from background threads reach the screens.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		// A last idle and check: a condition met on the final round still passes, and a timeout
		// fails with "condition not reached" instead of hanging.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	static MainActivity openHome() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ACTION_TO_JUMP", 6001);
		MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Advancing the main looper one second runs the messages the home screen posted with
		// delays of up to that long while starting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return home;
	}

	@Test
	public void gameCentreTabShowsTheStandInAds() throws Exception {
		final MainActivity home = openHome();
		// The game-centre fragment is looked up by its tag and must also be the one the home marks
		// as current.
		Fragment center = home.getSupportFragmentManager().findFragmentByTag("gamecenter");
		assertTrue(center instanceof GameCenterFragment2);
		assertSame(center, home.currentFragment);
		// The ads arrive asynchronously; the test waits until five ADInfo rows are stored and then
		// reads game 101's row.
		waitFor(() -> PersistentSynUtils.getModelList(ADInfo.class, " autoIncrementId>0").size() == 5);
		ADInfo first = (ADInfo) PersistentSynUtils.getModelList(ADInfo.class, " gameId = '101'").get(0);
		assertEquals("Sky Fighter", first.getRemark());
	}

	/** The view of the game-centre tab that shows the ad of this game. */
	static View adView(View view, String gameId) {
		// Depth-first search. A view matches when its tag is an ADInfo with this game id.
		// Otherwise each child of a group is searched in order and the first match wins. Returns
		// null when nothing matches, including a leaf without such a tag.
		if (view.getTag() instanceof ADInfo && gameId.equals(((ADInfo) view.getTag()).getGameId())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = adView(group.getChildAt(i), gameId);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void gameCentreAdOpensTheGameDetailThatCountsTheAdClickAndDownloadsAndInstallsTheGame() throws Exception {
		MyGameJobsTest system = new MyGameJobsTest();
		// The same instance is used later through started and systemInstalls, so its newProcess
		// runs before the home screen opens.
		system.newProcess();
		// a new user: no games of the tests before
		PersistentSynUtils.execDeleteData(MyGameInfo.class, "where autoIncrementId>0");
		MainActivity home = openHome();
		final GameCenterFragment2 center = (GameCenterFragment2) home.getSupportFragmentManager().findFragmentByTag("gamecenter");
		// Ad views are added asynchronously, so the test waits until game 104's ad is in the
		// fragment's tree.
		waitFor(() -> adView(center.getView(), "104") != null);
		View smallAd = adView(center.getView(), "104");
		smallAd.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
		GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, next).setup().get();
		// Opening the detail from an ad stores one CollectGameInfo row for the package. The test
		// expects adClick 1 and clickCount 0, so the visit counts as an ad click only.
		waitFor(() -> PersistentSynUtils.getModelList(CollectGameInfo.class, " packageName = 'com.example.blocktower'").size() == 1);
		CollectGameInfo counted = (CollectGameInfo) PersistentSynUtils.getModelList(CollectGameInfo.class,
				" packageName = 'com.example.blocktower'").get(0);
		assertEquals(1, counted.getAdClick());
		assertEquals(0, counted.getClickCount());

		// its download button puts the game into my games: the stand-in offers this game as a data pack
		final GameDetailViewGroup group = (GameDetailViewGroup) detail.findViewById(R.id.id_02da);
		// The detail's group gets its GameInfo asynchronously; its buttons are clicked only after
		// that.
		waitFor(() -> group.getGameInfo() != null);
		// Every Button child of the group is clicked, so the download starts whichever child holds
		// it.
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof Button) {
				group.getChildAt(i).performClick();
			}
		}
		// Polls until exactly one MyGameInfo row for game 104 exists with state 1; the install
		// step below later expects state 2.
		waitFor(() -> {
			Group<MyGameInfo> mine = PersistentSynUtils.getModelList(MyGameInfo.class, " gameId = '104'");
			return mine.size() == 1 && mine.get(0).getState() == 1;
		});
		MyGameInfo mine = (MyGameInfo) PersistentSynUtils.getModelList(MyGameInfo.class, " gameId = '104'").get(0);
		// The downloaded file is opened as a zip and must hold both the apk and a level data file;
		// try-with-resources closes it.
		try (ZipFile zip = new ZipFile(new File(mine.getLocalDir(), mine.getLocalFilename()))) {
			assertNotNull(zip.getEntry("com.example.blocktower.apk"));
			assertNotNull(zip.getEntry("data/levels/level1.dat"));
		}
		// and reports the game's download count with the click it counted
		counted = (CollectGameInfo) PersistentSynUtils.getModelList(CollectGameInfo.class,
				" packageName = 'com.example.blocktower'").get(0);
		// The CollectGameInfo row is read again because it changed after the earlier read.
		assertEquals(640, counted.getDownCount());

		// OK on the pack in the home's my games unpacks it and hands the package in it to the installer
		String pkg = "com.example.blocktower";
		// Switches to the my-games tab; down then centre focuses the pack and confirms it.
		home.myGameTab.performClick();
		Launch.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
		Launch.press(home, KeyEvent.KEYCODE_DPAD_CENTER);
		// system.started returns the started intent that matches the predicate, here the
		// ACTION_VIEW one. Its data path must be the apk unpacked under getLocalUnApkPath.
		Intent install = system.started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
		assertEquals(new File(MyGameActivity.getLocalUnApkPath(mine), pkg + ".apk").getAbsolutePath(), install.getData().getPath());
		// the system's PACKAGE_ADDED makes it installed, and OK now launches it
		system.systemInstalls(pkg);
		waitFor(() -> ((MyGameInfo) PersistentSynUtils.getModelList(MyGameInfo.class, " gameId = '104'").get(0)).getState() == 2);
		Launch.press(home, KeyEvent.KEYCODE_DPAD_CENTER);
		// The launch intent names a component in the game's own package, and its class is that
		// package's MainActivity.
		Intent launch = system.started(i -> i.getComponent() != null && pkg.equals(i.getComponent().getPackageName()));
		assertEquals(pkg + ".MainActivity", launch.getComponent().getClassName());
	}

	@Test
	public void remoteMovesThroughTheGameCentreAndOkOpensTheFocusedGame() throws Exception {
		MainActivity home = openHome();
		final GameCenterFragment2 center = (GameCenterFragment2) home.getSupportFragmentManager().findFragmentByTag("gamecenter");
		// Waits for game 102's ad view, which is only present once the tiles are filled, before
		// moving the focus.
		waitFor(() -> adView(center.getView(), "102") != null);
		// down from the tab into the first tile, right across the gallery and the second page into the small games
		Launch.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(R.id.main_push_first_layout, home.getWindow().getCurrentFocus().getId());
		Launch.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(R.id.gallery, home.getWindow().getCurrentFocus().getId());
		Launch.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(R.id.third_item, home.getWindow().getCurrentFocus().getId());
		Launch.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
		// Focus is compared by identity with the view adView finds, so it must be the exact view
		// tagged with game 104's ad.
		assertSame(adView(center.getView(), "104"), home.getWindow().getCurrentFocus());
		// down to the next row, right to the last page, where right stays
		Launch.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
		assertSame(adView(center.getView(), "102"), home.getWindow().getCurrentFocus());
		Launch.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
		// Two more right presses reach the last page, and the focused view still carries an ADInfo
		// tag, here game 101's.
		Launch.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
		View last = home.getWindow().getCurrentFocus();
		assertEquals("101", ((ADInfo) last.getTag()).getGameId());
		Launch.press(home, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
		// The gameId extra, not a GameInfo, carries the game from the home's ad to the detail.
		assertEquals("101", next.getStringExtra("gameId"));
	}

	@Test
	public void gameCentreClassifyEntryShowsTheStandInCategoriesAndAGameOpensItsDetail() throws Exception {
		MainActivity home = openHome();
		final GameCenterFragment2 center = (GameCenterFragment2) home.getSupportFragmentManager().findFragmentByTag("gamecenter");
		waitFor(() -> PersistentSynUtils.getModelList(ADInfo.class, " autoIncrementId>0").size() == 5);
		// Clicking the first tile of the game centre starts the classify screen.
		center.getView().findViewById(R.id.main_push_first_layout).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(LauncherGameClassifyActivity.class.getName(), next.getComponent().getClassName());
		final LauncherGameClassifyActivity classify = Robolectric.buildActivity(LauncherGameClassifyActivity.class, next).setup().get();
		// Three categories are expected from the server; the tab group then has one more child,
		// the notice tab, making four.
		waitFor(() -> classify.typeInfos.size() == 3);
		assertEquals("Action", classify.typeInfos.get(0).getName());
		// one tab per category and the notice tab
		assertEquals(4, classify.tabGroup.getChildCount());
		assertEquals("Racing", ((android.widget.TextView) classify.tabGroup.getChildAt(1)).getText().toString());

		// a game of the first category opens its detail with the game
		final View grid = classify.findViewById(R.id.mainViewGroup);
		// A category's games load after the tabs, so the test waits for an item view in the grid
		// and a non-empty first group.
		waitFor(() -> grid.findViewById(R.id.item_root) != null && !classify.gameGroups.get(0).isEmpty());
		// findViewById returns the first item_root in the grid, which is the first game of the
		// first category.
		grid.findViewById(R.id.item_root).performClick();
		Intent detail = shadowOf(classify).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The classify screen passes the whole GameInfo as a serializable extra under GAME_INFO;
		// only the ids are compared.
		GameInfo game = (GameInfo) detail.getSerializableExtra(GameDetailActivity.GAME_INFO);
		assertEquals(classify.gameGroups.get(0).get(0).getGameId(), game.getGameId());
	}

	@Test
	public void remoteMovesThroughTheClassifyTabsAndGamesAndOkOpensTheGame() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		// The classify screen is opened directly, with the external extra set, rather than from
		// the home screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherGameClassifyActivity.class).putExtra("ACTION_TO_JUMP", 6004).putExtra("external", true);
		final LauncherGameClassifyActivity classify = Robolectric.buildActivity(LauncherGameClassifyActivity.class, intent).setup().get();
		SearchJobsTest.focusFollowsWindow(classify);
		// Waits for the tabs and for the first category's content: its listContentLoaded entry is
		// 1 and its view holds an item.
		waitFor(() -> classify.tabsReady && classify.listContentLoaded.get(0) == 1 && classify.classifyViews.get(0).findViewById(R.id.item_root) != null);
		// down from the first category's tab onto its first game, right to the next, up back to the tab
		Launch.press(classify, KeyEvent.KEYCODE_DPAD_DOWN);
		// A game's view carries its GameInfo as its tag, so focus is compared with the group's
		// entry by identity.
		assertSame(classify.gameGroups.get(0).get(0), classify.getWindow().getCurrentFocus().getTag());
		Launch.press(classify, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertSame(classify.gameGroups.get(0).get(1), classify.getWindow().getCurrentFocus().getTag());
		Launch.press(classify, KeyEvent.KEYCODE_DPAD_UP);
		assertSame(classify.tabButtons.get(0), classify.getWindow().getCurrentFocus());
		// right to the second category, down onto its game, OK opens that game's detail
		Launch.press(classify, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertSame(classify.tabButtons.get(1), classify.getWindow().getCurrentFocus());
		// The second category's list loads only after its tab is reached, so the test waits for it
		// before pressing down.
		waitFor(() -> classify.listContentLoaded.get(1) == 1 && classify.classifyViews.get(1).findViewById(R.id.item_root) != null);
		Launch.press(classify, KeyEvent.KEYCODE_DPAD_DOWN);
		GameInfo game = classify.gameGroups.get(1).get(0);
		assertSame(game, classify.getWindow().getCurrentFocus().getTag());
		Launch.press(classify, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent detail = shadowOf(classify).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(game.getGameId(), ((GameInfo) detail.getSerializableExtra(GameDetailActivity.GAME_INFO)).getGameId());
	}

	@Test
	public void switchingTabsShowsTheChosenTab() throws Exception {
		MainActivity home = openHome();
		Fragment center = home.getSupportFragmentManager().findFragmentByTag("gamecenter");
		Fragment myGame = home.getSupportFragmentManager().findFragmentByTag("mygame");
		assertTrue(myGame instanceof MyGameFragment);
		// The my-games fragment is added from the start but stays hidden until its tab is chosen.
		assertTrue(myGame.isHidden());

		// the two labelled tabs of the tab group
		assertEquals("游戏中心", home.gameCenterTab.getText().toString());
		assertEquals("我的游戏", home.myGameTab.getText().toString());
		// Both tabs belong to tabGroup, whose checked radio button id shows which tab is chosen.
		assertSame(home.tabGroup, home.myGameTab.getParent());

		home.myGameTab.performClick();
		// Idling lets the fragment switch run before the hidden states are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(home.myGameTab.getId(), home.tabGroup.getCheckedRadioButtonId());
		assertSame(myGame, home.currentFragment);
		assertFalse(myGame.isHidden());
		assertTrue(center.isHidden());

		home.gameCenterTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(center, home.currentFragment);
		assertFalse(center.isHidden());
		assertTrue(myGame.isHidden());
	}
}
