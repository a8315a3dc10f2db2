/*
 * Drives the lotto library's wheel activity end to end under Robolectric, with StandInServer
 * answering its requests. openWheelOn optionally sets the secure ANDROID_ID, checks that the
 * action intent resolves to MainActivity, sets the activity up and waits until play times have
 * loaded and the wheel page is visible. Tests then send keys through onKeyDown and use findPage to
 * see which page of the content container is visible. Gift checks start MyGiftActivity from the
 * intent the wheel started and measure its ViewPager so its pages exist. The task test installs a
 * game through the shadow package manager and moves the main looper's clock forward between pause
 * and resume.
 */
package com.ralsadex.gamecenter.lotto.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nordabex.tcltvmarket.R;
import com.ralsadex.gamecenter.lotto.lib.view.PlayTimesPageView;
import com.ralsadex.gamecenter.lotto.lib.view.ResultPageView;
import com.ralsadex.gamecenter.lotto.lib.view.TaskPageView;
import com.ralsadex.gamecenter.lotto.lib.view.WheelPageView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.LottoRoutes;
import standin.StandInServer;

@RunWith(com.nordabex.tcltvmarket.TclTestRunner.class)
public class LottoTest {

	@BeforeClass
	public static void startServer() {
		// Runs once for the class, before any activity is built.
		StandInServer.start();
	}

	/**
	 * Runs before every test; the provider returns the same empty MediaInfo for any data source,
	 * so the activity's player can prepare and play.
	 */
	@Before
	public void mediaPlays() {
		// the host has no media decoder: the background music plays as an empty clip
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * Polls for up to 60 seconds, sleeping 10 ms and then running queued main-looper tasks each
	 * round so that results posted from background threads are delivered; the last assert checks
	 * the condition once more and fails with "timed out" if it still does not hold.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private static MainActivity openWheel() throws InterruptedException {
		return openWheelOn(null).get();
	}

	/** Opens the wheel on a device with that id (null: the one set before) */
	private static ActivityController<MainActivity> openWheelOn(String deviceId) throws InterruptedException {
		// With null the ANDROID_ID is left as an earlier call set it, so the server sees the same
		// device as before.
		if (deviceId != null) {
			Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
		}
		Intent intent = new Intent("com.ralsadex.gamecenter.lotto.lib.MainActivity1");
		// Resolving through the package manager checks that the manifest maps this action to
		// MainActivity, so the activity is started as an outside caller would start it.
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertEquals(MainActivity.class.getName(), target.activityInfo.name);
		ActivityController<MainActivity> wheel = Robolectric.buildActivity(MainActivity.class, intent).setup();
		MainActivity activity = wheel.get();
		// Play times are waited for first, then the wheel page; tests rely on both being present
		// when this returns.
		waitFor(() -> activity.getPlayTimes() != null);
		waitFor(() -> findPage(activity, WheelPageView.class) != null);
		return wheel;
	}

	/**
	 * Idles after the key so that any work the handler posts has run before the caller asserts.
	 */
	private static void press(MainActivity activity, int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pages stay as children of the content container and are only hidden, so just a visible child
	 * counts; returns the first visible instance of the type, or null if there is none.
	 */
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
		// The award name is taken as the first line of the result page's text.
		String award = text(findPage(activity, ResultPageView.class), R.id.lotto_page_text).split("\n")[0];

		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// The MENU key starts the gifts screen; its recorded intent is replayed into a
		// MyGiftActivity.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertNotNull(started);
		MyGiftActivity gifts = Robolectric.buildActivity(MyGiftActivity.class, started).setup().get();
		waitFor(() -> gifts.viewPager.getVisibility() == View.VISIBLE);
		int n = gifts.gifts.size();
		// The award just drawn is expected to be the last gift in the list.
		assertEquals(award, gifts.gifts.get(n - 1).getSimplebigwheelgameaward().getName());
		// Each pager page holds two gifts (first_item and second_item), so gift n-1 is on page
		// (n-1)/2; for example n=5 gives page 2. Measuring at 1280x720 lets the pager create its
		// page views before they are searched.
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
		// Play times are set to zero on the client side only, then OK is pressed.
		activity.getPlayTimes().setPlaytimes(0);
		activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("抽奖次数已用完，完成任务可以再抽！", ShadowToast.getTextOfLatestToast());
		assertNotNull(findPage(activity, WheelPageView.class));
	}

	@Test
	public void leavingTheWheelReleasesItsMusic() throws InterruptedException {
		ActivityController<MainActivity> wheel = openWheelOn(null);
		// The private musicPlayer field is read by reflection; END is the MediaPlayer state after
		// release, so the shadow's state shows that destroy released it.
		MediaPlayer music = ReflectionHelpers.getField(wheel.get(), "musicPlayer");
		wheel.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}

	@Test
	public void aTaskPaysItsPlayOnlyAfterItsGameWasInstalledAndPlayedForItsTime() throws Exception {
		// A separate device id, so the tasks and plays the server keeps belong to this test alone.
		ActivityController<MainActivity> wheel = openWheelOn("lotto-task-tv");
		MainActivity activity = wheel.get();
		// Play count before the task, compared with the count after it at the end.
		int plays = activity.getPlayTimes().getPlaytimes();
		press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
		assertNotNull(findPage(activity, TaskPageView.class));

		// the first task's game is not on the TV: it is downloaded and handed to the system installer
		press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		// The download runs in the background, so the test waits until an intent has been started.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent installer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The intent's data path must point to a non-empty file, which shows the package was
		// actually written.
		assertTrue(new File(installer.getData().getPath()).length() > 0);

		// the user installs it; OK now opens the game, and the market hears of the install
		PackageManager pm = activity.getPackageManager();
		ComponentName game = new ComponentName("com.example.skyfighter", "com.example.skyfighter.Main");
		PackageInfo info = new PackageInfo();
		info.packageName = game.getPackageName();
		shadowOf(pm).installPackage(info);
		shadowOf(pm).addActivityIfNotPresent(game);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registering the package with a MAIN/LAUNCHER activity makes the next OK press find the
		// game installed and launch it.
		shadowOf(pm).addIntentFilterForActivity(game, launcher);
		press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
		// The broadcast must carry the package name and the task's game id, "101".
		Intent installed = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.ralsadex.gamecenter.lotto.lib.APK_INSTALLED".equals(i.getAction())).findFirst().get();
		assertEquals("com.example.skyfighter", installed.getStringExtra("packageName"));
		assertEquals("101", installed.getStringExtra("gameId"));

		// back after a minute: the task asks ten
		wheel.pause();
		// Advancing the paused looper's clock by one minute stands for time spent in the game; one
		// minute falls short of the task's ten, so a toast appears and the task page stays.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		wheel.resume();
		assertEquals("需玩满10分钟才算完成任务！", ShadowToast.getTextOfLatestToast());
		assertNotNull(findPage(activity, TaskPageView.class));

		// played for ten minutes: the task pays one play
		press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
		wheel.pause();
		// Ten minutes of play completes the task, after which the play-times page shows one more
		// play.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		wheel.resume();
		waitFor(() -> findPage(activity, PlayTimesPageView.class) != null);
		assertEquals(plays + 1, activity.getPlayTimes().getPlaytimes());
	}

	@Test
	public void aMaterialPrizeShowsTheQrCodeOfTheTvsQrApp() throws Exception {
		// Called before the wheel opens, with the same device id then passed to openWheelOn.
		LottoRoutes.win("lotto-qr-tv", "a1");
		MainActivity activity = openWheelOn("lotto-qr-tv").get();
		press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		press(activity, KeyEvent.KEYCODE_MENU);
		MyGiftActivity gifts = Robolectric.buildActivity(MyGiftActivity.class, shadowOf(activity).getNextStartedActivity())
				.setup().get();
		waitFor(() -> gifts.viewPager.getVisibility() == View.VISIBLE);
		gifts.viewPager.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
		View item = gifts.viewPager.getChildAt(0).findViewById(R.id.first_item);
		assertEquals("游戏手柄", text(item, R.id.gift_item_title));

		Bitmap qr = ((BitmapDrawable) ((ImageView) item.findViewById(R.id.gift_qr_code)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// The QR bitmap is read through zxing (pixels to a luminance source, hybrid binarizer, QR
		// reader), and the decoded text must contain the device id set above.
		String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
		assertEquals("type=8&device=lotto-qr-tv", code);
	}
}
