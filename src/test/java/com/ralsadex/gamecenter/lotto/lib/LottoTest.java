package com.ralsadex.gamecenter.lotto.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.ralsadex.gamecenter.lotto.lib.view.ResultPageView;
import com.ralsadex.gamecenter.lotto.lib.view.WheelPageView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(com.nordabex.tcltvmarket.TclTestRunner.class)
public class LottoTest {

	@BeforeClass
	public static void startServer() {
		StandInServer.start();
	}

	@Before
	public void mediaPlays() {
		// the host has no media decoder: the background music plays as an empty clip
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private static MainActivity openWheel() throws InterruptedException {
		Intent intent = new Intent("com.ralsadex.gamecenter.lotto.lib.MainActivity1");
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertEquals(MainActivity.class.getName(), target.activityInfo.name);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		waitFor(() -> activity.getPlayTimes() != null);
		waitFor(() -> findPage(activity, WheelPageView.class) != null);
		return activity;
	}

	private static View findPage(MainActivity activity, Class<?> type) {
		android.view.ViewGroup content = (android.view.ViewGroup) activity.findViewById(R.id.gamecenter_lotto_content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			if (type.isInstance(child) && child.getVisibility() == View.VISIBLE) {
				return child;
			}
		}
		return null;
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void drawShowsTheAwardAndItIsListedUnderMyGifts() throws InterruptedException {
		MainActivity activity = openWheel();
		assertTrue(text(findPage(activity, WheelPageView.class), R.id.lotto_page_title).contains("幸运大转盘"));

		activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		waitFor(() -> findPage(activity, ResultPageView.class) != null);
		String award = text(findPage(activity, ResultPageView.class), R.id.lotto_page_text).split("\n")[0];

		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertNotNull(started);
		MyGiftActivity gifts = Robolectric.buildActivity(MyGiftActivity.class, started).setup().get();
		waitFor(() -> gifts.viewPager.getVisibility() == View.VISIBLE);
		int n = gifts.gifts.size();
		assertEquals(award, gifts.gifts.get(n - 1).getSimplebigwheelgameaward().getName());
		gifts.viewPager.setCurrentItem((n - 1) / 2);
		gifts.viewPager.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
		java.util.List<String> shown = new java.util.ArrayList<String>();
		for (int i = 0; i < gifts.viewPager.getChildCount(); i++) {
			for (int item : new int[] { R.id.first_item, R.id.second_item }) {
				View v = gifts.viewPager.getChildAt(i).findViewById(item);
				if (v.getVisibility() == View.VISIBLE) {
					shown.add(text(v, R.id.gift_item_title));
				}
			}
		}
		assertTrue(shown + " holds " + award, shown.contains(award));
	}

	@Test
	public void withNoPlayTimesLeftTheWheelDoesNotDraw() throws InterruptedException {
		MainActivity activity = openWheel();
		activity.getPlayTimes().setPlaytimes(0);
		activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("抽奖次数已用完，完成任务可以再抽！", ShadowToast.getTextOfLatestToast());
		assertNotNull(findPage(activity, WheelPageView.class));
	}
}
