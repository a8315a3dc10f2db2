/*
 * Browses the landscape screens against StandInServer: games of a category loading into
 * LandGameClassifyActivity and opening LandGameDetailActivity with its comments, two categories
 * picked quickly, categories read back from storage on a second open, the chosen-list adapter's
 * image requests, the classify detail's columns and the snap scrolling of MyGameViewGroup. The
 * activity tests read the screens' fields directly and poll them with MyGameJobsTest.waitFor,
 * since loads finish on other threads. The server is started once for the whole class.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import static com.nordabex.tcltvmarket.control.land.activity.MyGameJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.control.land.adapter.ChosenListAdapter;
import com.nordabex.tcltvmarket.model.entity.ChosenGameInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.view.costom.HorizontalListView;
import com.nordabex.tcltvmarket.view.costom.MyGameViewGroup;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.StandInServer;

/** Browsing: a category's games from the stand-in, and a game's detail with its comments. */
@RunWith(TclTestRunner.class)
public class BrowseJobsTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void categoryGameOpensItsDetailWithComments() throws Exception {
		// A fixed Settings.Secure.ANDROID_ID is written before the activity is created, as in the
		// other classify tests.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandGameClassifyActivity.class);
		final LandGameClassifyActivity classify = Robolectric.buildActivity(LandGameClassifyActivity.class, intent).setup().get();
		waitFor(() -> !classify.gameGroups.isEmpty() && !classify.gameGroups.get(0).isEmpty());
		GameInfo game = classify.gameGroups.get(0).get(0);

		// the category's grid shows it: the remote's OK on its first game
		waitFor(() -> classify.groupViews.get(0).getChildCount() > 0);
		View first = classify.groupViews.get(0).findViewById(R.id.land_classify_game_iv1_click);
		assertEquals(game.getGameName(), ((TextView) classify.groupViews.get(0).findViewById(R.id.land_classify_game_iv1_tv)).getText().toString());
		assertTrue(first.requestFocus());
		// The ENTER key goes to the activity after the first tile has taken focus, and the
		// activity it starts is rebuilt from the recorded intent.
		classify.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Intent next = shadowOf(classify).getNextStartedActivity();
		final LandGameDetailActivity detail = Robolectric.buildActivity(LandGameDetailActivity.class, next).setup().get();
		waitFor(() -> detail.comments.size() > 0);
		assertEquals(game.getGameName(), detail.gameNameText.getText().toString());
		// The adapter must list every loaded comment, no more and no fewer.
		assertEquals(detail.comments.size(), detail.commentAdapter.getCount());
	}

	@Test
	public void categoriesPickedInQuickSuccessionBothLoad() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandGameClassifyActivity.class);
		final LandGameClassifyActivity classify = Robolectric.buildActivity(LandGameClassifyActivity.class, intent).setup().get();
		waitFor(() -> classify.pageViews.size() == 3);
		// the first category is checked at start; the user moves on to the second before it loads
		classify.classifyButtons.get(1).setChecked(true);
		waitFor(() -> !classify.gameGroups.get(0).isEmpty() && !classify.gameGroups.get(1).isEmpty());
	}

	@Test
	public void chosenRowAsksForThePicturesOfItsPair() {
		// the chosen list of the landscape recommend screen: one row shows two chosen games
		Group<ChosenGameInfo> chosen = new Group<ChosenGameInfo>();
		for (String id : new String[] { "101", "102" }) {
			ChosenGameInfo game = new ChosenGameInfo();
			game.setGameId(id);
			// Each picture address points at the server's hallimg path for that game's id.
			game.setMiddlePhoto(StandInServer.get().baseUrl() + "/hallimg/icon" + id + ".png");
			chosen.add(game);
		}
		ChosenListAdapter adapter = new ChosenListAdapter(RuntimeEnvironment.getApplication());
		adapter.dataChanged(chosen);
		View row = adapter.getView(0, null, new ListView(RuntimeEnvironment.getApplication()));
		// ImageLoader records, for each view, the memory cache key it is loading: the image URI
		// followed by "_" and the target size, so the prefix checks below show which address each
		// view asked for without depending on the size.
		String firstAsked = ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.iv_second));
		String secondAsked = ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.iv_fourth));
		assertTrue(firstAsked, firstAsked != null && firstAsked.startsWith(chosen.get(0).getMiddlePhoto() + "_"));
		assertTrue(secondAsked, secondAsked != null && secondAsked.startsWith(chosen.get(1).getMiddlePhoto() + "_"));
	}

	@Test
	public void classifyDetailLaysOutItsGameColumns() {
		LandClassifyDetailActivity detail = Robolectric.buildActivity(LandClassifyDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LandClassifyDetailActivity.class).putExtra("type", 1)).setup().get();
		HorizontalListView list = (HorizontalListView) detail.findViewById(R.id.hlistview);
		assertTrue(list.getChildCount() > 0);
		// With the list at its start, the left arrow is hidden.
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.leftArrow).getVisibility());
	}

	@Test
	public void storedCategoriesShowAtTheNextOpen() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandGameClassifyActivity.class);
		final LandGameClassifyActivity first = Robolectric.buildActivity(LandGameClassifyActivity.class, intent).setup().get();
		waitFor(() -> !first.typeGroup.isEmpty());
		// the next open reads them back before the server answers, highest orderNum first
		LandGameClassifyActivity again = Robolectric.buildActivity(LandGameClassifyActivity.class, intent).create().get();
		assertEquals(3, again.typeGroup.size());
		assertEquals("Action", again.typeGroup.get(0).getName());
		assertEquals("Puzzle", again.typeGroup.get(2).getName());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void forwardSnapsStopWithTheRowsEndAtTheRightEdge() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyGameViewGroup row = new MyGameViewGroup(activity, null);
		// Five solid-colour items make the row's content wider than the row at xhdpi, which the
		// first assertion below requires.
		for (int i = 0; i < 5; i++) {
			row.addGameItem(row.setGameItem(new ColorDrawable(0xff336699), "Game " + i));
		}
		activity.setContentView(row);
		// Idling the looper lets the row measure and lay out, so getWidth and getLastX have real
		// values before snapping.
		shadowOf(Looper.getMainLooper()).idle();
		// Each forward snap is given a second of looper time and a computeScroll call so its
		// scroll animation reaches its end.
		for (int i = 0; i < 6; i++) {
			row.snap2RL(0);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			row.computeScroll();
		}
		assertTrue(row.getLastX() > row.getWidth());
		// The scroll must end with the last item's right edge (getLastX) at the row's right edge;
		// for example, a lastX of 1500 in a 1280-wide row must leave scrollX at 220.
		assertEquals(row.getLastX() - row.getWidth(), row.getScrollX());
	}
}
