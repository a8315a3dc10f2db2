/*
 * Launches the market from the start screen. The splash must stay at least 4 s before the home
 * opens with nobody logged in, and a user who logged in earlier must be logged in again on a fresh
 * start. With the server unreachable, or accepting the connection but never answering, the start
 * screen shows an error, and X hides it and retries. Both server-down tests point
 * StandInServer.PROPERTY at a local port and restore the earlier value in finally. freshStart
 * clears the static current user before each test.
 */
package com.galdevik.tvmarket.control.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galdevik.tvmarket.Launch;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.home.MainActivity;
import com.galdevik.tvmarket.entity.UserGetCaptchaReq;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.entity.UserLoginRegisterReq;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;
import standin.UserCentreRoutes;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Before
	public void freshStart() {
		// a fresh process: nobody logged in (the current user is static), and the image loader
		// is one per JVM: an earlier test may have set it up with its own resources
		BaseApplication.currentUser = null;
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
	}

	/** The splash screen stays at least 4 s, then the home opens, with nobody logged in. */
	@Test
	public void startShowsSplashThenHome() throws Exception {
		StandInServer.start();
		// Taken before the launch, so the difference below covers the whole splash.
		long started = System.currentTimeMillis();
		Activity start = Launch.launch();
		assertTrue(start instanceof DeviceIdActivity);
		// Waits up to 60000 ms for MainActivity to appear in the chain of screens.
		Activity home = Launch.follow(start, MainActivity.class.getName(), 60000);
		assertTrue(home instanceof MainActivity);
		assertTrue(System.currentTimeMillis() - started >= 4000);
		assertTrue(start.isFinishing());
		assertEquals("未登录", ((TextView) home.findViewById(R.id.userName)).getText().toString());
	}

	/** A user who logged in before is logged in again on the next start, and the home shows them. */
	@Test
	public void savedUserLogsInAgain() throws Exception {
		StandInServer.start();
		// An 11-digit phone number built from the clock. For example, millis 1700012345678 gives
		// 12345678, so the number is 13612345678. A run-specific number avoids reusing an account
		// the server already has.
		String phone = String.format("136%08d", System.currentTimeMillis() % 100000000L);
		UserGetCaptchaReq code = new UserGetCaptchaReq();
		code.setPhoneNum(phone);
		code.setType(1);
		TaskResult<?>[] sent = new TaskResult[1];
		ApiRequests.requestCaptcha(RuntimeEnvironment.getApplication(), new ModelCallback<Void>() {
			@Override
			public void onResult(TaskResult<Void> result) {
				sent[0] = result;
			}
		}, code, false).execute(RuntimeEnvironment.getApplication());
		// Up to 3000 idles of 100 each wait for the captcha callback before its code is read.
		for (int i = 0; i < 3000 && sent[0] == null; i++) {
			Launch.idle(100);
		}
		UserLoginRegisterReq register = new UserLoginRegisterReq();
		register.setPhoneNum(phone);
		register.setPassword("secret1");
		// The SMS code is read from the server's routes, because there is no phone to receive it.
		register.setCaptcha(UserCentreRoutes.smsCode(phone));
		TaskResult<UserInfo>[] login = new TaskResult[1];
		ApiRequests.requestLogin(RuntimeEnvironment.getApplication(), new ModelCallback<UserInfo>() {
			@Override
			public void onResult(TaskResult<UserInfo> result) {
				login[0] = result;
			}
		}, register, false).execute(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 3000 && login[0] == null; i++) {
			Launch.idle(100);
		}
		// Code 0 is the success result. The saved login must exist before the simulated restart
		// below.
		assertEquals(0, login[0].getCode());
		// the next start: a new process knows only what the market and the login SDK saved
		BaseApplication.currentUser = null;

		Activity home = Launch.follow(Launch.launch(), MainActivity.class.getName(), 60000);
		TextView name = home.findViewById(R.id.userName);
		// The name appears only after the relogin answer comes back, so the test polls until it
		// shows.
		for (int i = 0; i < 3000 && !phone.equals(name.getText().toString()); i++) {
			Launch.idle(100);
		}
		assertEquals(phone, name.getText().toString());
		// The relogin restores the same user id the earlier login returned.
		assertEquals(login[0].getData().getUserId(), BaseApplication.currentUser.getUserId());
	}

	/**
	 * With the server down the start screen shows the error, and X asks again. The addresses are
	 * read once per class loader, so this test runs in a sandbox of its own (the package named
	 * below holds no classes; it only keeps the sandbox apart) with the setting at a closed port.
	 */
	@Test
	@Config(instrumentedPackages = "com.galdevik.tvmarket.control.start.serverdown")
	public void serverDownShowsErrorAndRetry() throws Exception {
		// The earlier value is kept so restore can put it back or clear it.
		String server = System.getProperty(StandInServer.PROPERTY);
		// Port 0 gets a free port. The socket closes at the end of this block, so connections to
		// that port are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
		}
		try {
			DeviceIdActivity start = (DeviceIdActivity) Launch.launch();
			TextView message = start.findViewById(R.id.start_message);
			awaitVisible(message);
			// The error text must mention X, the key that retries.
			assertTrue(message.getText().toString().contains("X"));

			// Pressing X must hide the error at once and show the loading text while it asks
			// again.
			start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X));
			assertEquals(View.INVISIBLE, message.getVisibility());
			assertEquals(View.VISIBLE, start.findViewById(R.id.start_loading_text).getVisibility());
			// the retry asks the server again and fails again
			awaitVisible(message);
		} finally {
			restore(server);
		}
	}

	/**
	 * A server that takes the connection but never answers: the start screen gives up after its own
	 * timeout, shows it and lets X ask again (a sandbox of its own, as above).
	 */
	@Test
	@Config(instrumentedPackages = "com.galdevik.tvmarket.control.start.serverhangs")
	public void serverSilentShowsTimeoutAndRetry() throws Exception {
		String server = System.getProperty(StandInServer.PROPERTY);
		// The socket stays open for the whole test and never accepts or answers, so connections
		// wait until the start screen's own timeout.
		try (ServerSocket silent = new ServerSocket(0)) {
			System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
			DeviceIdActivity start = (DeviceIdActivity) Launch.launch();
			TextView message = start.findViewById(R.id.start_message);
			awaitVisible(message);
			assertEquals("连接服务器超时，按X键重试", message.getText().toString());

			start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X));
			assertEquals(View.INVISIBLE, message.getVisibility());
			awaitVisible(message);
		} finally {
			restore(server);
		}
	}

	/** The setting back as it was before the test pointed it elsewhere. */
	private static void restore(String server) {
		if (server != null) {
			System.setProperty(StandInServer.PROPERTY, server);
		} else {
			System.clearProperty(StandInServer.PROPERTY);
		}
	}

	/**
	 * Up to 3000 idles of 100 each, then asserts, so a timeout fails here and not later.
	 */
	private static void awaitVisible(View view) throws InterruptedException {
		for (int i = 0; i < 3000 && view.getVisibility() != View.VISIBLE; i++) {
			Launch.idle(100);
		}
		assertEquals(View.VISIBLE, view.getVisibility());
	}
}
