/*
 * Drives LauncherSearchClassifyActivity for third-party search. One test waits for the categories
 * and the first category's games and checks that a game's typeId ties it to its category. The
 * other test steers with remote keys from a category tab down onto a game, right onto the next
 * tab, down onto that tab's game, and OK into LauncherSearchResultActivity. focusFollowsWindow
 * must be attached before the key presses so that getCurrentFocus tracks each move.
 */
package com.nordabex.tcltvmarket.home.activity;

import static com.nordabex.tcltvmarket.home.activity.NoticeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;

import com.galdevik.tvmarket.Launch;
import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.model.entity.SearchGameInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Third-party search: the categories and a category's games with their download addresses, from the stand-in. */
@RunWith(TclTestRunner.class)
public class SearchJobsTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void thirdPartyCategoryListsItsGames() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSearchClassifyActivity.class).putExtra("ACTION_TO_JUMP", 6005);
		final LauncherSearchClassifyActivity classify = Robolectric.buildActivity(LauncherSearchClassifyActivity.class, intent).setup().get();
		// gameGroups is filled per category after the categories load, so both the outer list and
		// its first group must be non-empty before indexing.
		waitFor(() -> !classify.gameGroups.isEmpty() && !classify.gameGroups.get(0).isEmpty());
		// The server answers with two categories.
		assertEquals(2, classify.typeInfos.size());
		SearchGameInfo game = classify.gameGroups.get(0).get(0);
		// gameGroups shares its index order with typeInfos: a game in group 0 carries the first
		// category's id.
		assertEquals(classify.typeInfos.get(0).getId(), game.getTypeId());
	}

	/** The activity's getCurrentFocus reports the window's focus, as on a device (Robolectric's activity keeps its own, unset). */
	static void focusFollowsWindow(final Activity activity) {
		// Copies the window's focus once, so checks made before any focus change already see it.
		shadowOf(activity).setCurrentFocus(activity.getWindow().getCurrentFocus());
		// From here on, every focus move in the view tree is mirrored into the shadow activity.
		activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener((from, to) -> shadowOf(activity).setCurrentFocus(to));
	}

	@Test
	public void remoteMovesFromTheTabsIntoTheGamesAndOkOpensTheGame() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSearchClassifyActivity.class).putExtra("ACTION_TO_JUMP", 6005).putExtra("external", true);
		final LauncherSearchClassifyActivity classify = Robolectric.buildActivity(LauncherSearchClassifyActivity.class, intent).setup().get();
		// Hooked up before the first key press so that every focus change the presses cause is
		// mirrored.
		focusFollowsWindow(classify);
		// Waits until a game item is inflated and listContentLoaded marks category 0 with 1;
		// pressing down earlier would find no game to move onto.
		waitFor(() -> classify.findViewById(R.id.item_top_left_gamesearch) != null && classify.listContentLoaded.get(0) == 1);
		// down from the first category's tab onto its game; right from the last game goes to the next category's tab
		Launch.press(classify, KeyEvent.KEYCODE_DPAD_DOWN);
		// A focused game view carries its SearchGameInfo as its tag, so assertSame checks for the
		// very object held in gameGroups.
		assertSame(classify.gameGroups.get(0).get(0), classify.getWindow().getCurrentFocus().getTag());
		Launch.press(classify, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertSame(classify.tabButtons.get(1), classify.getWindow().getCurrentFocus());
		// Reaching tab 1 loads that category, so the test waits for its loaded flag and for its
		// page in classifyPageViews to hold a game item.
		waitFor(() -> classify.listContentLoaded.get(1) == 1 && classify.classifyPageViews.get(1).findViewById(R.id.item_top_left_gamesearch) != null);
		Launch.press(classify, KeyEvent.KEYCODE_DPAD_DOWN);
		SearchGameInfo game = classify.gameGroups.get(1).get(0);
		assertSame(game, classify.getWindow().getCurrentFocus().getTag());
		// DPAD_CENTER is the OK key on the focused game.
		Launch.press(classify, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent next = shadowOf(classify).getNextStartedActivity();
		assertEquals(LauncherSearchResultActivity.class.getName(), next.getComponent().getClassName());
		// The game reaches the result screen as a Serializable extra under SEARCH_GAME_INFO and is
		// compared by game id.
		assertEquals(game.getGameId(), ((SearchGameInfo) next.getSerializableExtra(LauncherSearchResultActivity.SEARCH_GAME_INFO)).getGameId());
	}
}
