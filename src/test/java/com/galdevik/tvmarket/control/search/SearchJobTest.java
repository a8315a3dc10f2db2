package com.galdevik.tvmarket.control.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdevik.tvmarket.Launch;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.classify.detail.ThirdGameDetailActivity;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The search: letters typed on the pinyin keyboard find the games whose pinyin starts with them; a result opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

	/**
	 * Unlike the other tests' waitFor, a timeout ends the loop quietly and the final assertTrue
	 * reports it; each round idles through Launch.idle(100).
	 */
	private static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Launch.idle(100);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/**
	 * The search as the game centre's search entry starts it (plain): once the index is loaded, one key
	 * pressed leaves the one game named; clicking it gives the screen it opens.
	 */
	private static Intent searchAndOpen(int key, String name) throws Exception {
		// Started for every search, so each test can run alone.
		StandInServer.start();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
		RecyclerView results = search.findViewById(ViewIds.result_list);
		// the index is loaded when the recommended games show
		waitFor(() -> results.getChildCount() == 3);
		search.findViewById(key).performClick();
		waitFor(() -> results.getChildCount() == 1);
		assertEquals(name, ((TextView) results.getChildAt(0).findViewById(ViewIds.gameName)).getText().toString());
		results.getChildAt(0).performClick();
		// Only the intent is returned; callers check its target class and extras.
		return shadowOf(search).getNextStartedActivity();
	}

	@Test
	public void keyboardToResultToDetail() throws Exception {
		// The b key leaves only "方块", whose detail gets the gameId extra "102".
		Intent detail = searchAndOpen(ViewIds.key_b, "方块");
		assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", detail.getStringExtra("gameId"));
	}

	/** Another store's game is found too, and opens its own detail. */
	@Test
	public void thirdPartyGameFoundBySearch() throws Exception {
		// Another store's game is opened with the "ThirdGameId" extra instead of "gameId".
		Intent detail = searchAndOpen(ViewIds.key_c, "棋牌大厅");
		assertEquals(ThirdGameDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("t201", detail.getStringExtra("ThirdGameId"));
	}
}
