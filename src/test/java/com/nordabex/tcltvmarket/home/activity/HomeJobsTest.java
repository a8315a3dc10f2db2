package com.nordabex.tcltvmarket.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.statistics.model.CollectGameInfo;
import com.nordabex.tcltvmarket.home.fragment.GameCenterFragment2;
import com.nordabex.tcltvmarket.home.fragment.GameDetailActivity;
import com.nordabex.tcltvmarket.home.fragment.MyGameFragment;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.ADInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The home screen: the game-centre tab's ads and its classify entry's categories from the stand-in, and switching between the two tabs. */
@RunWith(TclTestRunner.class)
public class HomeJobsTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	static MainActivity openHome() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ACTION_TO_JUMP", 6001);
		MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return home;
	}

	@Test
	public void gameCentreTabShowsTheStandInAds() throws Exception {
		final MainActivity home = openHome();
		Fragment center = home.getSupportFragmentManager().findFragmentByTag("gamecenter");
		assertTrue(center instanceof GameCenterFragment2);
		assertSame(center, home.currentFragment);
		waitFor(() -> PersistentSynUtils.getModelList(ADInfo.class, " autoIncrementId>0").size() == 3);
		ADInfo first = (ADInfo) PersistentSynUtils.getModelList(ADInfo.class, " gameId = '101'").get(0);
		assertEquals("Sky Fighter", first.getRemark());
	}

	/** The view of the game-centre tab that shows the ad of this game. */
	static View adView(View view, String gameId) {
		if (view.getTag() instanceof ADInfo && gameId.equals(((ADInfo) view.getTag()).getGameId())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = adView(group.getChildAt(i), gameId);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void gameCentreAdOpensTheGameDetailAndCountsTheAdClick() throws Exception {
		MainActivity home = openHome();
		final GameCenterFragment2 center = (GameCenterFragment2) home.getSupportFragmentManager().findFragmentByTag("gamecenter");
		waitFor(() -> adView(center.getView(), "104") != null);
		View smallAd = adView(center.getView(), "104");
		smallAd.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
		Robolectric.buildActivity(GameDetailActivity.class, next).setup();
		waitFor(() -> PersistentSynUtils.getModelList(CollectGameInfo.class, " packageName = 'com.example.blocktower'").size() == 1);
		CollectGameInfo counted = (CollectGameInfo) PersistentSynUtils.getModelList(CollectGameInfo.class,
				" packageName = 'com.example.blocktower'").get(0);
		assertEquals(1, counted.getAdClick());
		assertEquals(0, counted.getClickCount());
	}

	@Test
	public void gameCentreClassifyEntryShowsTheStandInCategories() throws Exception {
		MainActivity home = openHome();
		final GameCenterFragment2 center = (GameCenterFragment2) home.getSupportFragmentManager().findFragmentByTag("gamecenter");
		waitFor(() -> PersistentSynUtils.getModelList(ADInfo.class, " autoIncrementId>0").size() == 3);
		center.getView().findViewById(R.id.main_push_first_layout).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(LauncherGameClassifyActivity.class.getName(), next.getComponent().getClassName());
		final LauncherGameClassifyActivity classify = Robolectric.buildActivity(LauncherGameClassifyActivity.class, next).setup().get();
		waitFor(() -> classify.typeInfos.size() == 3);
		assertEquals("Action", classify.typeInfos.get(0).getName());
		// one tab per category and the notice tab
		assertEquals(4, classify.tabGroup.getChildCount());
		assertEquals("Racing", ((android.widget.TextView) classify.tabGroup.getChildAt(1)).getText().toString());
	}

	@Test
	public void switchingTabsShowsTheChosenTab() throws Exception {
		MainActivity home = openHome();
		Fragment center = home.getSupportFragmentManager().findFragmentByTag("gamecenter");
		Fragment myGame = home.getSupportFragmentManager().findFragmentByTag("mygame");
		assertTrue(myGame instanceof MyGameFragment);
		assertTrue(myGame.isHidden());

		home.myGameTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(myGame, home.currentFragment);
		assertFalse(myGame.isHidden());
		assertTrue(center.isHidden());

		home.gameCenterTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(center, home.currentFragment);
		assertFalse(center.isHidden());
		assertTrue(myGame.isHidden());
	}
}
