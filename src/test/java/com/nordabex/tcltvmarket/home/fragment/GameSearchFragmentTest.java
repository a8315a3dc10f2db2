/*
 * Hosts GameSearchFragment inside the home activity's R.id.home_content and checks two things. The
 * first category's games arrive with their download entries, and a later, larger group handed to
 * the category's GameSearchViewGroup replaces its columns. The second test checks that pressing
 * right on the last category leaves currentTypeIndex where it was. Both tests poll with
 * AccountJobsTest.waitFor because the categories and games load after the fragment attaches.
 */
package com.nordabex.tcltvmarket.home.fragment;

import static com.nordabex.tcltvmarket.control.setting.AccountJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.Settings;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.home.activity.MainActivity;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.SearchGameInfo;
import com.nordabex.tcltvmarket.view.costom.GameSearchViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The search tab (nothing in the program adds it; the test adds it to the home): a category's games, stored and read back with their download addresses. */
@RunWith(TclTestRunner.class)
public class GameSearchFragmentTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void firstCategoryShowsItsGamesWithTheirDownloadAddresses() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ACTION_TO_JUMP", 6001);
		MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		final GameSearchFragment search = new GameSearchFragment(1);
		// commitNow attaches the fragment synchronously, so its views and loading have started by
		// the time polling begins.
		home.getSupportFragmentManager().beginTransaction().add(R.id.home_content, search).commitNow();
		// pageGameLists keeps one list per category; index 0 is the first category.
		waitFor(() -> !search.pageGameLists.isEmpty() && !search.pageGameLists.get(0).isEmpty());
		SearchGameInfo game = search.pageGameLists.get(0).get(0);
		// These are the name and the single download entry the server sends for the first game.
		assertEquals("Pixel Invaders", game.getGameName());
		assertEquals(1, game.getDownloadInfo().size());

		// a later result for the same category replaces the shown columns (two games a column)
		final GameSearchViewGroup page = (GameSearchViewGroup) search.pageGroups.get(0);
		// The page builds its columns after the list arrives, so the test waits for at least one
		// before measuring.
		waitFor(() -> page.getChildCount() > 0);
		Group<SearchGameInfo> later = new Group<SearchGameInfo>();
		// Builds more games than the page shows. At two games per column, c columns become 2c+2
		// games, which is c+1 columns; for example, 3 columns give 8 games and 4 columns, so the
		// child count must change for the wait to pass.
		for (int i = 0; i < 2 * page.getChildCount() + 2; i++) {
			later.add(game);
		}
		page.setGroup(later);
		// The size is always even here, so the integer division does not round.
		final int columns = later.size() / 2;
		waitFor(() -> page.getChildCount() == columns);
	}

	@Test
	public void rightFromTheLastCategoryStaysThere() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ACTION_TO_JUMP", 6001);
		MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		final GameSearchFragment search = new GameSearchFragment(1);
		home.getSupportFragmentManager().beginTransaction().add(R.id.home_content, search).commitNow();
		// typeButtons fills once the categories load.
		waitFor(() -> !search.typeButtons.isEmpty());
		final int last = search.typeButtons.size() - 1;
		// Checking the last button selects the last category before the right-key handler runs.
		search.typeButtons.get(last).setChecked(true);
		// The handler is called directly, not through a key event; with no category to the right,
		// the index must stay on the last one.
		search.onSearchItemKeyRight();
		assertEquals(last, search.currentTypeIndex);
	}
}
