/*
 * Exercises the home screen, MainActivity, as launched through Launch.home() against
 * StandInServer. Every test first restarts the server and re-initialises the image loader in
 * @Before. The tests check the tabs and the type-2 notice, the shoulder keys that cycle tabs, and
 * the update-tag badges. They also cover focus moving from the tabs into the game centre's panels,
 * and the data update service that caches two ad entries for the next launch. The last two cover a
 * network drop that must not change the chosen tab, and the exit dialog. Several tests wait in
 * bounded loops of 100 ms idles, because the home's data comes in asynchronously.
 */
package com.galdevik.tvmarket.control.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galdevik.tvmarket.Launch;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.home.gamecenter.GameCenterJobsTest;
import com.galdevik.tvmarket.control.gamerecommand.NewGameRecommandActivity;
import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.control.search.SearchActivity;
import com.galdevik.tvmarket.control.promotion.fragment.PromotionFragment;
import com.galdevik.tvmarket.entity.CurrentTimeAdInfo;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.dataupdate.DataUpdateService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.FileReader;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	private MainActivity home;

	@Before
	public void startFromLauncher() throws Exception {
		StandInServer.start();
		// the image loader is one per JVM: an earlier test may have set it up with its own resources
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		// Launch.home() returns the launched activity. The cast relies on it being MainActivity.
		home = (MainActivity) Launch.home();
	}

	/**
	 * Reads a tab's radio button by id from the current home.
	 */
	private RadioButton tab(int id) {
		return home.findViewById(id);
	}

	/** The home shows its four tabs, the game centre first, and the notice from the server. */
	@Test
	public void homeShowsTabsAndNotice() throws Exception {
		assertEquals(View.VISIBLE, home.findViewById(R.id.content_layout).getVisibility());
		assertEquals("游戏中心", tab(R.id.tab_gamecenter).getText().toString());
		assertTrue(tab(R.id.tab_classify).isShown() && tab(R.id.tab_promotion).isShown() && tab(R.id.tab_mine).isShown());
		// The game centre tab is checked at launch.
		assertTrue(tab(R.id.tab_gamecenter).isChecked());
		LinearLayout notices = home.findViewById(R.id.notice_container);
		// Up to 3000 rounds of 100 ms while the notice container is still empty.
		for (int i = 0; i < 3000 && notices.getChildCount() == 0; i++) {
			Launch.idle(100);
		}
		assertTrue(notices.getChildCount() > 0);
		// the notice bar shows the stand-in's notices of type 2
		String expected = "";
		// The expected text comes from the same market data JSON file under stubs. Because the
		// loop overwrites expected, it ends as the last type-2 notice in file order.
		JsonObject data = JsonParser.parseReader(new FileReader("stubs/standin/market-data.json")).getAsJsonObject();
		for (JsonElement notice : data.getAsJsonArray("notices")) {
			if (notice.getAsJsonObject().get("type").getAsInt() == 2) {
				expected = notice.getAsJsonObject().get("content").getAsString();
			}
		}
		// Without a type-2 notice, expected would stay empty and startsWith would pass for any
		// text, so this guard comes first.
		assertTrue(expected.length() > 0);
		assertTrue(((TextView) notices.getChildAt(0)).getText().toString().startsWith(expected));
	}

	/** The shoulder keys move from tab to tab and open each tab's content. */
	@Test
	public void shoulderKeysSwitchTabs() throws Exception {
		// R2 moves one tab right, from the game centre to classify and then to promotion.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R2));
		Launch.idle(100);
		assertTrue(tab(R.id.tab_classify).isChecked());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R2));
		Launch.idle(100);
		assertTrue(tab(R.id.tab_promotion).isChecked());
		// Two L2 presses step back from promotion through classify to the game centre.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L2));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L2));
		Launch.idle(100);
		assertTrue(tab(R.id.tab_gamecenter).isChecked());
		// L2 from the first tab wraps round to the last one, mine.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L2));
		Launch.idle(100);
		assertTrue(tab(R.id.tab_mine).isChecked());
		// Every tab has now been shown once, so the fragment manager holds four fragments.
		assertEquals(4, home.getSupportFragmentManager().getFragments().size());
	}

	/**
	 * The update tags that came while the startup ad covered the home show as "new" badges once the
	 * tabs show (the stand-in's task centre has tasks to do); choosing the tab clears its badge.
	 */
	@Test
	public void updateTagsShowTabBadges() throws Exception {
		// Waits for the promotion badge, which appears once the update tags come after the tabs
		// show.
		for (int i = 0; i < 3000 && home.findViewById(R.id.promotion_badge).getVisibility() != View.VISIBLE; i++) {
			Launch.idle(100);
		}
		assertTrue(CacheStore.getUpdateTags().contains("usertask"));
		View badge = home.findViewById(R.id.promotion_badge);
		assertEquals(View.VISIBLE, badge.getVisibility());
		// Two R2 presses go from the game centre to promotion. Choosing it hides the badge as
		// INVISIBLE, not GONE.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R2));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R2));
		Launch.idle(100);
		assertTrue(tab(R.id.tab_promotion).isChecked());
		assertEquals(View.INVISIBLE, badge.getVisibility());
	}

	/** The remote goes down from the tabs into the game centre's panels, and OK opens the entry it is on. */
	@Test
	public void remoteMovesFromTabsIntoThePanels() throws Exception {
		// Returns once panel position 1 is bound, so the game centre's panels exist before focus
		// moves.
		RecyclerView panels = GameCenterJobsTest.panels(home, 1);
		View decor = home.getWindow().getDecorView();
		assertTrue(decor.findFocus() == tab(R.id.tab_gamecenter));
		Launch.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
		// DPAD down from the tab lands on a view inside panel 0.
		assertEquals(0, panel(panels, decor.findFocus()));
		Launch.press(home, KeyEvent.KEYCODE_DPAD_CENTER);
		// the first panel's entries: new games, my games, search
		String opened = shadowOf(home).getNextStartedActivity().getComponent().getClassName();
		assertTrue(opened, Arrays.asList(NewGameRecommandActivity.class.getName(), MyGameActivity.class.getName(),
				SearchActivity.class.getName()).contains(opened));
	}

	/** The position of the game centre's panel that holds the view, -1 for a view outside them. */
	private static int panel(RecyclerView panels, View view) {
		// A null view or a view outside the list has no holder, which gives -1.
		RecyclerView.ViewHolder holder = view == null ? null : panels.findContainingViewHolder(view);
		return holder == null ? -1 : holder.getAdapterPosition();
	}

	/**
	 * The data update the home starts fetches the startup ad and the running-game video from the
	 * server; the next start shows that startup ad and plays that video before a game.
	 */
	@Test
	public void nextStartShowsTheServersStartupAd() throws Exception {
		// Pops services started since launch in order until it reaches DataUpdateService, skipping
		// any others.
		Intent started;
		do {
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		} while (!DataUpdateService.class.getName().equals(started.getComponent().getClassName()));
		// Runs the service by hand with that intent, as onStartCommand with flags 0 and start id
		// 1.
		Robolectric.buildService(DataUpdateService.class, started).create().startCommand(0, 1);
		// Waits until both ad keys have a cached entry, for at most 3000 rounds of 100 ms.
		for (int i = 0; i < 3000 && (CacheStore.getCurrentAdInfo(home, "A0A8A2000") == null
				|| CacheStore.getCurrentAdInfo(home, "A0A8A3000") == null); i++) {
			Launch.idle(100);
		}
		CurrentTimeAdInfo startup = CacheStore.getCurrentAdInfo(home, "A0A8A2000");
		CurrentTimeAdInfo running = CacheStore.getCurrentAdInfo(home, "A0A8A3000");
		assertEquals(1, startup.getAdType());
		assertEquals(2, running.getAdType());

		// The second launch starts with no current user.
		BaseApplication.currentUser = null;
		MainActivity next = (MainActivity) Launch.home();
		// A BitmapDrawable shows the cached image was loaded into the startup view, not a
		// placeholder.
		assertTrue(next.adImageView.getDrawable() instanceof BitmapDrawable);
		// The video ad's path becomes the application's defaultTitle.
		assertEquals(running.getPath(), BaseApplication.defaultTitle);
	}

	/**
	 * The game centre's ads arriving while another tab is chosen (here after the network came
	 * back) leave that tab's content in place.
	 */
	@Test
	public void lateGameCentreAdsKeepTheChosenTab() throws Exception {
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R2));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R2));
		Launch.idle(100);
		assertTrue(tab(R.id.tab_promotion).isChecked());
		// Keeps the real network info so it can be restored. Clearing it and broadcasting the
		// change, then restoring and broadcasting again, makes the home see the network drop and
		// come back.
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Launch.idle(100);
		shadowOf(cm).setActiveNetworkInfo(network);
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Fragment promotion = null;
		// Finds the promotion fragment after the switch, to check its visibility after the reload.
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (f instanceof PromotionFragment) {
				promotion = f;
			}
		}
		// the game centre reloads its ads
		for (int i = 0; i < 50; i++) {
			Launch.idle(100);
		}
		assertTrue(tab(R.id.tab_promotion).isChecked());
		assertTrue(promotion.isVisible());
	}

	/** Back asks before leaving; confirming ends the home screen. */
	@Test
	public void backShowsExitDialog() throws Exception {
		// onBackPressed shows the dialog instead of finishing. Only the positive button ends the
		// activity.
		home.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals("确定要退出游戏市场吗？", ((TextView) dialog.findViewById(R.id.messageText)).getText().toString());
		dialog.findViewById(R.id.positiveButton).performClick();
		assertTrue(home.isFinishing());
	}
}
