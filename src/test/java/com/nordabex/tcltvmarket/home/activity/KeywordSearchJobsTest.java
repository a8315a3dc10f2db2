/*
 * Types a keyword on LauncherSearchActivity's on-screen keyboard with remote keys and waits for
 * the single matching game. It opens that game in LauncherSearchResultActivity and confirms its
 * first download address. That should store a MyGameInfo row for the game and finish the result
 * screen. Data comes from StandInServer, started once for the class; the polling helper is
 * NoticeJobsTest's waitFor.
 */
package com.nordabex.tcltvmarket.home.activity;

import static com.nordabex.tcltvmarket.home.activity.NoticeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;
import com.nordabex.tcltvmarket.model.entity.SearchGameInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** Keyword search: typing on the screen keyboard with the remote lists the matching games; one opens its download addresses, and one of those adds it to my games. */
@RunWith(TclTestRunner.class)
public class KeywordSearchJobsTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	/**
	 * Each code is sent as ACTION_DOWN then ACTION_UP, in the given order, straight to the
	 * keyboard view and not through the activity.
	 */
	static void press(View keyboard, int... keyCodes) {
		for (int keyCode : keyCodes) {
			keyboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
			keyboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		}
	}

	@Test
	public void typedKeywordListsTheGameAndOpensItsAddresses() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		LauncherSearchActivity search = Robolectric.buildActivity(LauncherSearchActivity.class).setup().get();
		// Keys go to the first child of landsearch_keyboard, the view that moves the keyboard's
		// focus.
		View keyboard = ((android.view.ViewGroup) search.findViewById(R.id.landsearch_keyboard)).getChildAt(0);
		EditText input = (EditText) search.findViewById(R.id.landsearch_input);
		// from "1": down to "q", right to "p", type it; left twice to "i", type it
		press(keyboard, KeyEvent.KEYCODE_DPAD_DOWN);
		// Nine right presses along the row, one key each.
		for (int i = 0; i < 9; i++) {
			press(keyboard, KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		press(keyboard, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("pi", input.getText().toString());
		final ListView results = (ListView) search.findViewById(R.id.result_list);
		// Results arrive asynchronously after typing; the test waits until the list has exactly
		// one item, the game's name.
		waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
		assertEquals("Pixel Invaders", results.getAdapter().getItem(0));

		results.performItemClick(null, 0, 0);
		Intent next = shadowOf(search).getNextStartedActivity();
		// The chosen result is passed as a SearchGameInfo under SEARCH_GAME_INFO, with its game
		// id.
		SearchGameInfo game = (SearchGameInfo) next.getSerializableExtra(LauncherSearchResultActivity.SEARCH_GAME_INFO);
		assertEquals("301", game.getGameId());
		LauncherSearchResultActivity result = Robolectric.buildActivity(LauncherSearchResultActivity.class, next).setup().get();
		final View content = result.findViewById(R.id.localsearch_result_content);
		// Download addresses load asynchronously; the content is checked once the list is set and
		// the content view is visible.
		waitFor(() -> result.downloadInfos != null && content.getVisibility() == View.VISIBLE);
		assertEquals("mirror 1", result.downloadInfos.get(0).getRemark());

		// the first download address, confirmed, adds the game to my games
		result.findViewById(20000).performClick();
		// The click opens a dialog. Its positive button confirms, and the idle runs what that
		// posted before the database is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		MyGameInfo added = (MyGameInfo) PersistentSynUtils.getModelList(MyGameInfo.class, " gameId = '301'").get(0);
		assertEquals("com.example.pixelinvaders", added.getPackageName());
		// Confirming also finishes the result screen.
		assertTrue(result.isFinishing());
	}
}
