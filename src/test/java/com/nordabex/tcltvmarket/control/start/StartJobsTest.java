/*
 * Covers the first boot from the splash through DeviceIdActivity to MainActivity, the action
 * router that DeviceIdActivity also serves as, and the boot login in AccountActivity. All of it
 * runs against the StandInServer, started once per class. Before each test a fixed ANDROID_ID is
 * written, so every run has the same device code. Helpers read SharedPreferences files by name,
 * fake a bonded Bluetooth gamepad, count started UpdateHardwareService intents and wait on the
 * main looper. The router test seeds the device preferences itself, while the first-boot test gets
 * them from the server.
 */
package com.nordabex.tcltvmarket.control.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.nordabex.statistics.services.UpdateHardwareService;
import com.nordabex.statistics.utils.DeviceStatisticsUtils;
import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.setting.VideoTutorActivity;
import com.nordabex.tcltvmarket.home.activity.GiftPacksActivity;
import com.nordabex.tcltvmarket.home.activity.LauncherGameClassifyActivity;
import com.nordabex.tcltvmarket.home.activity.LauncherSearchClassifyActivity;
import com.nordabex.tcltvmarket.home.activity.MainActivity;
import com.nordabex.tcltvmarket.home.activity.SetUpActivity;
import com.nordabex.tcltvmarket.home.fragment.GameDetailActivity;
import com.nordabex.tcltvmarket.shop.activity.GamePadShopActivity;
import com.nordabex.tcltvmarket.utils.AESCryptoUtils;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** First boot, the action router and the boot login of tcltvmarket, against the stand-in hall server. */
@RunWith(TclTestRunner.class)
public class StartJobsTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	/** The TV's own device code. */
	@Before
	public void deviceCode() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
	}

	/** Runs the main looper until the condition holds (background tasks post their results to it). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Plain idle runs only messages already due, not delayed ones; the sleep gives background
		// threads time to post their results.
		for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		// After success or timeout, one final idle delivers late results and the assertion
		// decides.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The TV's paired gamepad (device class 1480), so the splash skips the pairing screen. */
	static void pairGamepad() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// getRemoteDevice only creates a device object for the address; the adapter reports it
		// once it is added to the bonded set below.
		BluetoothDevice pad = adapter.getRemoteDevice("00:11:22:33:44:55");
		// BluetoothClass has no public constructor taking the class bits, hence the reflective
		// call.
		shadowOf(pad).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class, ClassParameter.from(int.class, 1480)));
		shadowOf(adapter).setBondedDevices(Collections.singleton(pad));
	}

	@Test
	public void firstBootGoesFromSplashThroughTheDeviceIdToHome() throws Exception {
		pairGamepad();
		Activity splash = Robolectric.buildActivity(BootChoiceActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		Intent toDeviceId = shadowOf(splash).getNextStartedActivity();
		assertEquals(DeviceIdActivity.class.getName(), toDeviceId.getComponent().getClassName());

		final DeviceIdActivity deviceId = Robolectric.buildActivity(DeviceIdActivity.class, toDeviceId).setup().get();
		// Five seconds of looper time for the screen's delayed steps, then a real-time wait until
		// the server reply finishes it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		waitFor(deviceId::isFinishing);
		// The device id comes from the server and is saved under deviceInfo; only its "TV" prefix
		// is checked.
		assertTrue(prefs("deviceInfo").getString("DEVICE_DEVICE_ID", "").startsWith("TV"));
		Intent toHome = shadowOf(deviceId).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), toHome.getComponent().getClassName());
		// Home must be started with jump action exactly 6001.
		assertEquals(6001, toHome.getIntExtra("ACTION_TO_JUMP", 0));

		// the start sends the hardware report once: the sent report is marked, the next start sends none
		assertEquals(1, startedHardwareReports());
		// Running the service by hand sends the report; the wait then holds until getAtetId
		// returns "0", which the test takes as the sent mark.
		Robolectric.buildService(UpdateHardwareService.class).create().startCommand(0, 1);
		waitFor(() -> "0".equals(DeviceStatisticsUtils.getAtetId(deviceId)));
		// A second DeviceIdActivity built from the same intent must start no report.
		Robolectric.buildActivity(DeviceIdActivity.class, toDeviceId).setup();
		assertEquals(0, startedHardwareReports());
	}

	/**
	 * Drains every started service from the application shadow, non-matching ones included, so
	 * each call counts only intents since the previous call and leaves the queue empty.
	 */
	static int startedHardwareReports() {
		int count = 0;
		Intent service;
		while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			count += UpdateHardwareService.class.getName().equals(service.getComponent().getClassName()) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void eachRouterActionLandsOnItsScreen() {
		// Seeds the deviceInfo values a first boot would store, so each router run starts its
		// target screen during create alone.
		prefs("deviceInfo").edit().putString("DEVICE_DEVICE_ID", "TV00000009")
				.putString("DEVICE_DEVICE_CODE", DeviceInfoUtil.getDeviceCode(RuntimeEnvironment.getApplication().getContentResolver()))
				.putString("DEVICE_PRODUCT_ID", Build.MODEL).commit();
		// Pairs each action suffix with the screen it must reach; MAIN, MYGAME and UNICOM all land
		// on MainActivity.
		Object[][] routes = { { "MAIN", MainActivity.class }, { "SETUP", SetUpActivity.class },
				{ "MYGAME", MainActivity.class }, { "UNICOM", MainActivity.class }, { "GAMECLASSIFY", LauncherGameClassifyActivity.class },
				{ "SEARCHCLASSIFY", LauncherSearchClassifyActivity.class }, { "DETAILGAME", GameDetailActivity.class },
				{ "GAMEPADSHOP", GamePadShopActivity.class }, { "VIDEOGUIDE", VideoTutorActivity.class },
				{ "GIFTPACKAGE", GiftPacksActivity.class } };
		for (Object[] route : routes) {
			// An action is the package prefix plus the suffix; only create runs, so the routing
			// has to happen in onCreate.
			Intent intent = new Intent("com.nordabex.tcltvmarket." + route[0]);
			DeviceIdActivity router = Robolectric.buildActivity(DeviceIdActivity.class, intent).create().get();
			Intent next = shadowOf(router).getNextStartedActivity();
			// route[0] labels a failing assertion with the action tried.
			assertEquals((String) route[0], ((Class<?>) route[1]).getName(), next.getComponent().getClassName());
			assertTrue(router.isFinishing());
		}
	}

	@Test
	public void bootLoginSavesTheAccountAndRefusesAWrongPassword() throws Exception {
		// The same boot intent builds both screens, so the wrong and the right attempts follow the
		// same path.
		Intent boot = new Intent().putExtra("is_boot_activity", true);
		final AccountActivity wrong = Robolectric.buildActivity(AccountActivity.class, boot).setup().get();
		((EditText) wrong.findViewById(R.id.account)).setText("tester");
		((EditText) wrong.findViewById(R.id.password)).setText("not-the-password");
		wrong.findViewById(R.id.confirmbtn).performClick();
		final String refused = wrong.getString(R.string.error_201);
		// A refusal shows only as the error_201 toast: the screen stays open and no user id is
		// stored.
		waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(wrong.isFinishing());
		assertEquals(0, prefs("account").getInt("LOGIN_USER_ID", 0));

		final AccountActivity right = Robolectric.buildActivity(AccountActivity.class, boot).setup().get();
		((EditText) right.findViewById(R.id.account)).setText("tester");
		((EditText) right.findViewById(R.id.password)).setText("tv-secret");
		right.findViewById(R.id.confirmbtn).performClick();
		waitFor(right::isFinishing);
		// 1001 is the id the server returns for tester; it must be in preferences and in
		// BaseApplication.getUserId_2.
		assertEquals(1001, prefs("account").getInt("LOGIN_USER_ID", 0));
		assertTrue(prefs("account").getBoolean("LOGIN_USER_ALREADY_LOGIN", false));
		assertEquals(1001, BaseApplication.getUserId_2().intValue());
		// saved under the boot login's own key, which WaitActivity reads it back with
		assertEquals("tv-secret", AESCryptoUtils.decrypt("AES_SEED_PLACEHOLDER", prefs("account").getString("LOGIN_PASSWORD", "")));
	}
}
