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

	private static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Launch.idle(100);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	@Test
	public void keyboardToResultToDetail() throws Exception {
		StandInServer.start();
		// the game centre's search entry starts it plain
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
		RecyclerView results = search.findViewById(ViewIds.result_list);
		// the index is loaded when the recommended games show
		waitFor(() -> results.getChildCount() == 3);
		search.findViewById(ViewIds.key_b).performClick();
		waitFor(() -> results.getChildCount() == 1);
		assertEquals("方块", ((TextView) results.getChildAt(0).findViewById(ViewIds.gameName)).getText().toString());
		results.getChildAt(0).performClick();
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", detail.getStringExtra("gameId"));
	}

	/** Another store's game is found too, and opens its own detail. */
	@Test
	public void thirdPartyGameFoundBySearch() throws Exception {
		StandInServer.start();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
		RecyclerView results = search.findViewById(ViewIds.result_list);
		// the index is loaded when the recommended games show
		waitFor(() -> results.getChildCount() == 3);
		search.findViewById(ViewIds.key_c).performClick();
		waitFor(() -> results.getChildCount() == 1);
		assertEquals("棋牌大厅", ((TextView) results.getChildAt(0).findViewById(ViewIds.gameName)).getText().toString());
		results.getChildAt(0).performClick();
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(ThirdGameDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("t201", detail.getStringExtra("ThirdGameId"));
	}
}
