package com.galdevik.tvmarket.control.home.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.galdevik.tvmarket.Launch;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.home.activity.JoyPadBuyActivity;
import com.galdevik.tvmarket.entity.AppConfig;
import com.galdevik.tvmarket.control.gamerecommand.NewGameRecommandActivity;
import com.galdevik.tvmarket.control.home.MainActivity;
import com.galdevik.tvmarket.control.home.adapter.HomeAdapter;
import com.galdevik.tvmarket.control.home.view.GameCenterFirstPanel;
import com.galdevik.tvmarket.control.home.view.GameCenterThirdPanel;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;
import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.control.search.SearchActivity;
import com.galdevik.tvmarket.control.video.PlayVideoActivity;
import com.galdevik.tvmarket.entity.dao.AdInfo;
import com.galdevik.tvmarket.model.PrefStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Arrays;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GameCenterJobsTest {

	/**
	 * The game centre shows the stand-in's ads of its model (two in the banner, two single slots)
	 * and opens new games (the joypad shop's page without the recommendation module), my games, search,
	 * a video ad and a game's detail.
	 */
	@Test
	public void gameCentreShowsAdsAndOpensItsScreens() throws Exception {
		StandInServer.start();
		// the image loader is one per JVM: an earlier test may have set it up with its own resources
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		MainActivity home = (MainActivity) Launch.home();
		RecyclerView list = panels(home, 1);
		assertNotNull(list);
		assertNotNull(list.findViewHolderForAdapterPosition(1));
		GameCenterFirstPanel first = (GameCenterFirstPanel) list.findViewHolderForAdapterPosition(0).itemView;
		GameCenterThirdPanel ads = (GameCenterThirdPanel) list.findViewHolderForAdapterPosition(1).itemView;
		assertEquals(2, ads.getTabLayout().getChildCount());

		assertEquals(NewGameRecommandActivity.class.getName(), open(home, first.getRootLayout()).getComponent().getClassName());
		// without the server's recommendation module the new-game entry opens the joypad shop's page
		AppConfig.saveAppModule("gametype,activity,mine,");
		Intent shop = open(home, first.getRootLayout());
		assertEquals(JoyPadBuyActivity.class.getName(), shop.getComponent().getClassName());
		JoyPadBuyActivity page = Robolectric.buildActivity(JoyPadBuyActivity.class, shop).setup().get();
		assertEquals("https://buy.tvstore.example",
				shadowOf((WebView) page.findViewById(ViewIds.joypad_buy_webview)).getLastLoadedUrl());
		assertEquals(MyGameActivity.class.getName(), open(home, first.getBottomLayout()).getComponent().getClassName());
		assertEquals(SearchActivity.class.getName(), open(home, first.getSideLayout()).getComponent().getClassName());

		Intent video = open(home, ads.getLeftLayout());
		assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("102", video.getStringExtra("gameId"));
		// the player streams the video from the server's address
		assertEquals(StandInServer.get().baseUrl() + "/market/files.do?file=v1.mp4&size=20000", video.getStringExtra("videoUrl"));
		// OK on the playing video opens the game's detail
		PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, video).setup().get();
		Launch.press(player, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent fromVideo = shadowOf(player).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), fromVideo.getComponent().getClassName());
		assertEquals("102", fromVideo.getStringExtra("gameId"));
		Intent detail = open(home, ads.getLowerLayout());
		assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("gameId"));
		// the banner opens the ad of the page it shows
		Intent banner = open(home, ads.getRootLayout());
		assertEquals(GameDetailActivity.class.getName(), banner.getComponent().getClassName());
		assertEquals(ads.getPager().getCurrentItem() % 2 == 0 ? "101" : "103", banner.getStringExtra("gameId"));
	}

	/** A model with one single-slot ad: the panel shows it and its slot opens the game. */
	@Test
	public void oneSingleAdOpensItsGame() throws Exception {
		StandInServer.start();
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		MainActivity home = (MainActivity) Launch.home();
		RecyclerView list = panels(home, 1);
		AdInfo banner = new AdInfo("1");
		banner.setType(1);
		banner.setGameId("103");
		AdInfo single = new AdInfo("2");
		single.setType(2);
		single.setGameId("101");
		single.setOnline(5);
		((HomeAdapter) list.getAdapter()).setAdInfos(Arrays.asList(banner, single));
		GameCenterThirdPanel ads = adsPanel(list, panel -> "5人同时在线".equals(panel.getSubClose().getText().toString()));
		assertEquals("5人同时在线", ads.getSubClose().getText().toString());
		assertEquals("101", open(home, ads.getLeftLayout()).getStringExtra("gameId"));
	}

	/** A model with more banner ads than the five the banner shows: a click opens the ad of the page shown. */
	@Test
	public void bannerOfSixAdsOpensTheAdShown() throws Exception {
		StandInServer.start();
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		MainActivity home = (MainActivity) Launch.home();
		RecyclerView list = panels(home, 1);
		AdInfo[] banners = new AdInfo[6];
		for (int i = 0; i < 6; i++) {
			banners[i] = new AdInfo(String.valueOf(i + 1));
			banners[i].setType(1);
			banners[i].setGameId("10" + i);
		}
		((HomeAdapter) list.getAdapter()).setAdInfos(Arrays.asList(banners));
		GameCenterThirdPanel ads = adsPanel(list, panel -> panel.getTabLayout().getChildCount() == 5);
		assertEquals(5, ads.getTabLayout().getChildCount());
		// the pages show the first five ads in turn
		assertEquals("10" + ads.getPager().getCurrentItem() % 5, open(home, ads.getRootLayout()).getStringExtra("gameId"));
	}

	/** A game downloaded before: the first panel shows the my-games dot until my games is opened. */
	@Test
	public void newGameDotUntilMyGamesOpens() throws Exception {
		StandInServer.start();
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		// what a finished download leaves
		PrefStore.put(RuntimeEnvironment.getApplication(), "ExistNewMyGame", true);
		MainActivity home = (MainActivity) Launch.home();
		RecyclerView list = panels(home, 0);
		// the panel is bound again when the ads and the tags come: the holder of position 0 then
		GameCenterFirstPanel first = (GameCenterFirstPanel) list.findViewHolderForAdapterPosition(0).itemView;
		for (int i = 0; i < 3000 && first.getIconView().getVisibility() != View.VISIBLE; i++) {
			Launch.idle(100);
			first = (GameCenterFirstPanel) list.findViewHolderForAdapterPosition(0).itemView;
		}
		assertEquals(View.VISIBLE, first.getIconView().getVisibility());
		assertEquals(MyGameActivity.class.getName(), open(home, first.getBottomLayout()).getComponent().getClassName());
		assertEquals(View.INVISIBLE, first.getIconView().getVisibility());
		assertEquals(false, PrefStore.get(home, "ExistNewMyGame", true));
	}

	/** The game centre's list of panels, once the panel at the position is bound (null if the game centre never came). */
	public static RecyclerView panels(MainActivity home, int position) throws InterruptedException {
		RecyclerView list = null;
		for (int i = 0; i < 3000 && (list == null || list.findViewHolderForAdapterPosition(position) == null); i++) {
			Launch.idle(100);
			for (Fragment f : home.getSupportFragmentManager().getFragments()) {
				if (f instanceof GameCenterFragment) {
					list = ((GameCenterFragment) f).getRecyclerView();
				}
			}
		}
		return list;
	}

	/** The ads panel once its ads are bound as {@code shown} says, or the last one seen after 60 s. */
	private static GameCenterThirdPanel adsPanel(RecyclerView list, Predicate<GameCenterThirdPanel> shown) throws InterruptedException {
		GameCenterThirdPanel ads = null;
		for (int i = 0; i < 600 && (ads == null || !shown.test(ads)); i++) {
			Launch.idle(100);
			RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
			ads = holder == null ? null : (GameCenterThirdPanel) holder.itemView;
		}
		return ads;
	}

	private static Intent open(MainActivity home, View view) {
		view.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertNotNull(next);
		return next;
	}
}
