/*
 * Drives GameAreaActivity's paging of one type's games. The test first waits for the activity's
 * own load from StandInServer. It then hands TypeGamesCallback a type of 25 games, so the activity
 * pages that list. After each nextPage and previousPage call it reads the page-indicator dots and
 * the adapter's item count, which counts rows. The wait comes first so the injected answer is
 * handled after the activity's own load.
 */
package com.galdevik.tvmarket.control.classify.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.galdevik.tvmarket.Launch;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.GameTypeInfo;
import com.galdevik.tvmarket.entity.dao.TypeToGame;
import com.galdevik.tvmarket.model.TaskResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** A type with many games shows them 12 a page, in rows of three, and pages round in both directions. */
@RunWith(RobolectricTestRunner.class)
public class GameAreaPagingTest {

	@Test
	public void twelveGamesAPage() throws Exception {
		StandInServer.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameAreaActivity.class).putExtra("position", 0);
		GameAreaActivity area = Robolectric.buildActivity(GameAreaActivity.class, intent).setup().get();
		// Polls in 100 ms idles for up to 60 seconds. If the deadline passes, the loop just ends
		// and the hasGames assertion reports the failure.
		long end = System.currentTimeMillis() + 60000;
		while (area.allGames.isEmpty() && System.currentTimeMillis() < end) {
			Launch.idle(100);
		}
		assertTrue(area.hasGames);

		// the answer for a type of 25 games
		GameTypeInfo type = new Gson().fromJson("{\"typeId\":\"9\",\"name\":\"many\",\"typeToGameList\":[]}", GameTypeInfo.class);
		// Games 1 to 25, each wrapped in a TypeToGame that carries the same game id, so the list
		// holds 25 entries in order.
		for (int i = 1; i <= 25; i++) {
			GameInfo game = new GameInfo();
			game.setGameId("" + i);
			game.setGameName("game" + i);
			TypeToGame entry = new TypeToGame();
			entry.setGameId(game.getGameId());
			entry.setGameInfo(game);
			type.getTypeToGameList().add(entry);
		}
		// The result goes straight to onResult on a new loader over the same activity, with no
		// network call. The idle lets the posted UI update run.
		new TypeGamesCallback(new GameAreaLoader(area)).onResult(TaskResult.success(type));
		Launch.idle(100);

		LinearLayout dots = area.findViewById(ViewIds.page_indicator);
		// 25 games at 12 a page make ceil(25 / 12) = 3 pages, so there are three dots.
		assertEquals(3, dots.getChildCount());
		// The first page's 12 games in rows of three make 4 adapter items.
		assertEquals(4, area.longListAdapter.getItemCount());
		area.nextPage();
		assertEquals(4, area.longListAdapter.getItemCount());
		area.nextPage();
		// the last page holds the 25th game alone
		assertEquals(1, area.longListAdapter.getItemCount());
		// Past the last page, paging wraps to the first page, back to 4 rows.
		area.nextPage();
		assertEquals(4, area.longListAdapter.getItemCount());
		// Before the first page, paging wraps to the last page, which holds games 25 to 25 and so
		// one row.
		area.previousPage();
		assertEquals(1, area.longListAdapter.getItemCount());
	}
}
