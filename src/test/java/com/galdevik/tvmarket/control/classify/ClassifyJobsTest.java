package com.galdevik.tvmarket.control.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galdevik.tvmarket.Launch;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.classify.area.GameAreaActivity;
import com.galdevik.tvmarket.control.classify.ranking.GameRankingActivity;
import com.galdevik.tvmarket.control.classify.special.GameSpecialActivity;
import com.galdevik.tvmarket.control.home.MainActivity;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The classify tab of the home: the categories (games by type), the ranking and the topics, each down to a game's detail. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyJobsTest {

	private MainActivity home;
	private ClassifyController classify;

	private static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Launch.idle(100);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	@Before
	public void openClassifyTab() throws Exception {
		StandInServer.start();
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		home = (MainActivity) Launch.home();
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R2));
		waitFor(() -> {
			for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
				if (fragment instanceof ClassifyController) {
					classify = (ClassifyController) fragment;
				}
			}
			// the stand-in's three types: the ranking panel, the topic entry, a double panel and a single one
			return classify != null && classify.recyclerView.getAdapter().getItemCount() == 4
					&& classify.recyclerView.getChildCount() >= 3;
		});
	}

	private View panel(int position) {
		return classify.recyclerView.getLayoutManager().findViewByPosition(position);
	}

	private Activity open(Activity from, View view, Class<? extends Activity> expected) {
		view.performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	private static void opensDetail(Activity from, View game, String gameId) {
		game.performClick();
		Intent detail = shadowOf(from).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(gameId, detail.getStringExtra("gameId"));
	}

	/** The first double panel is the type with the highest order (体育); its area lists the type's games. */
	@Test
	public void categoryGamesToDetail() throws Exception {
		GameClassifyDoublePanel types = (GameClassifyDoublePanel) panel(2);
		assertEquals("体育", types.getLeftTitle().getText().toString());
		assertEquals("益智", types.getLeftSubtitle().getText().toString());
		GameAreaActivity area = (GameAreaActivity) open(home, types.getLeftPanel(), GameAreaActivity.class);
		RecyclerView games = area.findViewById(ViewIds.recycler_view);
		waitFor(() -> games.getChildCount() == 2 && games.getChildAt(0).hasFocus());
		assertEquals("体育", ((TextView) area.findViewById(ViewIds.title)).getText().toString());
		assertEquals("飞车", ((TextView) games.getChildAt(0).findViewById(ViewIds.NAME_TEXT)).getText().toString());
		// by remote: right to the second game, OK opens it
		Launch.press(area, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(games.getChildAt(1).hasFocus());
		Launch.press(area, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent detail = shadowOf(area).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("103", detail.getStringExtra("gameId"));
	}

	/** The ranking entry opens the two ranking rows, by downloads and newest first; a game of a row opens its detail. */
	@Test
	public void rankingToDetail() throws Exception {
		// the panel's own top list: the games by downloads
		RecyclerView top = classify.rankingPanel.getGameRecyclerView();
		waitFor(() -> top.getChildCount() == 3);
		assertEquals("1.足球", ((TextView) top.getChildAt(0).findViewById(ViewIds.ranking_item_name)).getText().toString());
		Activity ranking = open(home, classify.rankingPanel.getRankingEntry(), GameRankingActivity.class);
		RecyclerView rows = ranking.findViewById(ViewIds.ranking_list);
		waitFor(() -> rows.getChildCount() == 2
				&& ((RecyclerView) rows.getChildAt(1).findViewById(ViewIds.ranking_row_list)).getChildCount() == 3);
		RecyclerView first = rows.getChildAt(0).findViewById(ViewIds.ranking_row_list);
		RecyclerView second = rows.getChildAt(1).findViewById(ViewIds.ranking_row_list);
		String[] downloads = {"足球", "飞车", "方块"};
		String[] newest = {"方块", "飞车", "足球"};
		for (int i = 0; i < 3; i++) {
			assertEquals(downloads[i], ((TextView) first.getChildAt(i).findViewById(ViewIds.ranking_item_title)).getText().toString());
			assertEquals(newest[i], ((TextView) second.getChildAt(i).findViewById(ViewIds.ranking_item_title)).getText().toString());
		}
		opensDetail(ranking, first.getChildAt(0), "103");
	}

	/** The topic entry opens the topic strip; confirming a topic shows its games one by one. */
	@Test
	public void topicGamesToDetail() throws Exception {
		GameClassifySinglePanel entry = (GameClassifySinglePanel) panel(1);
		GameSpecialActivity topics = (GameSpecialActivity) open(home, entry.getGamePanel(), GameSpecialActivity.class);
		TextView name = topics.findViewById(ViewIds.topic_name);
		waitFor(() -> "新游推荐".equals(name.getText().toString()));
		RecyclerView games = topics.findViewById(ViewIds.game_grid);
		// each game shown is reported inserted at its own place in the list
		List<String> outside = new ArrayList<>();
		games.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				if (positionStart + itemCount > games.getAdapter().getItemCount()) {
					outside.add(positionStart + "+" + itemCount);
				}
			}
		});
		topics.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		waitFor(() -> games.getVisibility() == View.VISIBLE && games.getChildCount() == 2);
		assertEquals("[]", outside.toString());
		// once the fades are over, RecyclerView may reuse the shown games' holders again
		Launch.idle(500);
		assertTrue(games.getChildViewHolder(games.getChildAt(0)).isRecyclable()
				&& games.getChildViewHolder(games.getChildAt(1)).isRecyclable());
		opensDetail(topics, games.getChildAt(1).findViewById(ViewIds.special_game_content), "102");
	}
}
