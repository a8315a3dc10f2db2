/*
 * Opens ThirdGameDetailActivity as the search would for a game of type 0. It waits for the
 * download sources from StandInServer and checks the name and the recorded click. A source click
 * starts an ACTION_VIEW store search for the package. After the package gets a launcher activity
 * in Robolectric's package manager, a pause and resume shows the action button, and clicking it
 * starts that activity.
 */
package com.galdevik.tvmarket.control.classify.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdevik.tvmarket.Launch;
import com.galdevik.statistics.model.CollectGameInfo;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.database.SyncDbFacade;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** A third-party game (another store's) as a search result opens it: its download sources, and opening it once installed. */
@RunWith(RobolectricTestRunner.class)
public class ThirdGameDetailTest {

	/**
	 * Idles the main thread in 100 ms steps until the condition holds or 60 seconds pass. The
	 * final assert turns a timeout into a "timed out" failure instead of a later, less clear one.
	 */
	private static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Launch.idle(100);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	@Test
	public void downloadSourcesThenLaunch() throws Exception {
		StandInServer.start();
		// what the search's result click sends for a game of type 0
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdGameDetailActivity.class);
		intent.putExtra("ThirdGameId", "t201");
		intent.putExtra("GAMECENTER", 5);
		ActivityController<ThirdGameDetailActivity> screen = Robolectric.buildActivity(ThirdGameDetailActivity.class, intent).setup();
		ThirdGameDetailActivity activity = screen.get();
		RecyclerView sources = activity.findViewById(ViewIds.third_game_downloads);
		// Two children mean both download sources from the server's answer are bound.
		waitFor(() -> sources.getChildCount() == 2);
		assertEquals("棋牌大厅", ((TextView) activity.findViewById(ViewIds.third_game_name)).getText().toString());
		// The package is not yet known to the package manager, so the launch button stays hidden.
		assertEquals(View.GONE, activity.actionButton.getVisibility());
		// the visit counts as a click on another store's game (copyright 2), kept for the statistics upload
		Group<CollectGameInfo> clicks = SyncDbFacade.queryList(CollectGameInfo.class, null);
		assertEquals(1, clicks.size());
		assertEquals("com.example.cards", clicks.get(0).getPackageName());
		assertEquals("GameSearch", clicks.get(0).getGameType());
		assertEquals(2, clicks.get(0).getCopyRight());

		// not installed: a source opens its store page
		sources.getChildAt(1).findViewById(ViewIds.third_download_item).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=com.example.cards", store.getDataString());

		// installed: back on the screen, the button opens the game
		ComponentName main = new ComponentName("com.example.cards", "com.example.cards.Main");
		// Registers an activity with a MAIN/LAUNCHER filter, so the package manager now treats the
		// package as installed and launchable.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);
		// The button only becomes visible after this pause and resume, so the installed state is
		// read again on resume and not when the filter is added.
		screen.pause().resume();
		assertEquals(View.VISIBLE, activity.actionButton.getVisibility());
		activity.actionButton.performClick();
		assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
	}
}
