/*
 * Covers keyword search against StandInServer. The hot words appear in a KeywordsFlow, and
 * clicking one opens LandSearchResultActivity for its game. Confirming the download there saves a
 * MyGameInfo record and starts its download. Each test first clears the DownloadTask singleton,
 * and waitFor from MyGameJobsTest pumps the main looper until each asynchronous step shows.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import static com.nordabex.tcltvmarket.control.land.activity.MyGameJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;
import com.nordabex.tcltvmarket.model.net.http.download.DownloadTask;
import com.nordabex.tcltvmarket.view.costom.KeywordsFlow;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import standin.StandInServer;

/** Keyword search: the hot words come from the stand-in; a word opens its game, and a download address adds it to my games. */
@RunWith(TclTestRunner.class)
public class KeywordSearchJobTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	/** The download task lives as long as the process; each test has its own application. */
	@Before
	public void newProcess() throws Exception {
		// Setting the private static instance to null makes the next DownloadTask.getInstance
		// build a new task bound to this test's application.
		Field instance = DownloadTask.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * Finds the child TextView whose text equals word, or returns null when none does, which
	 * waitFor reads as not shown yet; contentEquals compares the text even when it is a styled
	 * CharSequence rather than a String.
	 */
	static TextView keyword(KeywordsFlow flow, String word) {
		for (int i = 0; i < flow.getChildCount(); i++) {
			View child = flow.getChildAt(i);
			if (child instanceof TextView && word.contentEquals(((TextView) child).getText())) {
				return (TextView) child;
			}
		}
		return null;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void keywordOpensGameAndAddsItToMyGames() throws Exception {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		KeywordsFlow flow = (KeywordsFlow) search.findViewById(com.nordabex.tcltvmarket.R.id.landing_keywordflow);
		// The words arrive from the server after setup.
		waitFor(() -> keyword(flow, "Pixel Invaders") != null);

		keyword(flow, "Pixel Invaders").performClick();
		Intent result = shadowOf(search).getNextStartedActivity();
		// The click must start an activity that carries gameId 301 for the chosen word.
		assertEquals("301", result.getStringExtra("gameId"));

		LandSearchResultActivity game = Robolectric.buildActivity(LandSearchResultActivity.class, result).setup().get();
		waitFor(() -> !game.itemViews.isEmpty());
		assertEquals("Pixel Invaders", ((TextView) game.findViewById(com.nordabex.tcltvmarket.R.id.titleText)).getText().toString());
		// Clicking the first item opens a confirmation dialog; its positive button starts adding
		// the game, and idle runs what that posts to the main looper.
		game.itemViews.get(0).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The where clause selects by gameId; exactly one record must exist, with the download
		// address built from the server's base URL.
		Group<MyGameInfo> mine = PersistentSynUtils.getModelList(MyGameInfo.class, " gameId = '301'");
		assertEquals(1, mine.size());
		assertEquals(StandInServer.get().baseUrl() + "/hallgame/301.apk", mine.get(0).getDownUrl());
		// The saved state reaches 1 only after the download has run, so the test waits rather than
		// asserting at once.
		waitFor(() -> PersistentSynUtils.getModelList(MyGameInfo.class, " gameId = '301' and state = 1").size() == 1);
	}
}
