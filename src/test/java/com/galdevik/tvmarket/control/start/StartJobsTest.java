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
		long started = System.currentTimeMillis();
		Activity start = Launch.launch();
		assertTrue(start instanceof DeviceIdActivity);
		Activity home = Launch.follow(start, MainActivity.class.getName(), 20000);
		assertTrue(home instanceof MainActivity);
		assertTrue(System.currentTimeMillis() - started >= 4000);
		assertTrue(start.isFinishing());
		assertEquals("未登录", ((TextView) home.findViewById(R.id.userName)).getText().toString());
	}

	/**
	 * With the server down the start screen shows the error, and X asks again. The addresses are
	 * read once per class loader, so this test runs in a sandbox of its own (the package named
	 * below holds no classes; it only keeps the sandbox apart) with the setting at a closed port.
	 */
	@Test
	@Config(instrumentedPackages = "com.galdevik.tvmarket.control.start.serverdown")
	public void serverDownShowsErrorAndRetry() throws Exception {
		String server = System.getProperty(StandInServer.PROPERTY);
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
		}
		try {
			DeviceIdActivity start = (DeviceIdActivity) Launch.launch();
			TextView message = start.findViewById(R.id.start_message);
			awaitVisible(message);
			assertTrue(message.getText().toString().contains("X"));

			start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X));
			assertEquals(View.INVISIBLE, message.getVisibility());
			assertEquals(View.VISIBLE, start.findViewById(R.id.start_loading_text).getVisibility());
			// the retry asks the server again and fails again
			awaitVisible(message);
		} finally {
			if (server != null) {
				System.setProperty(StandInServer.PROPERTY, server);
			} else {
				System.clearProperty(StandInServer.PROPERTY);
			}
		}
	}

	private static void awaitVisible(View view) throws InterruptedException {
		for (int i = 0; i < 100 && view.getVisibility() != View.VISIBLE; i++) {
			Launch.idle(100);
		}
		assertEquals(View.VISIBLE, view.getVisibility());
	}
}
