/*
 * Checks the self-update screen against StandInServer. On open, SetupUpdateActivity fetches the
 * server's version in the background and writes it to the version text. Pressing start then
 * downloads the APK and starts a VIEW intent with the package-archive type on the downloaded file.
 * If the installed versionCode is already 2, the remark shows the expected text, the start button
 * is hidden and the check button stays visible. The await helper polls the main looper because the
 * results arrive off the main thread.
 */
package com.galdevik.tvmarket.control.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galdevik.tvmarket.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Self-update from the settings: the stand-in server has a newer version, its APK is downloaded
 * and handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {

	/** The image loader is a process-wide singleton: a test of the other program may have set it up first. */
	@Before
	public void resetImageLoader() {
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
	}


	/**
	 * Polls up to 3000 times, running queued main-looper tasks and sleeping 20 ms between checks,
	 * so it waits at least about 60 s. It returns quietly on timeout, so each caller asserts the
	 * condition itself afterwards.
	 */
	private static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 3000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		StandInServer.start();
		final SetupUpdateActivity update = Robolectric.buildActivity(SetupUpdateActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SetupUpdateActivity.class)).setup().get();
		final TextView version = (TextView) update.findViewById(R.id.update_version_text);
		// The version text is filled only after the server answers. The assert below repeats the
		// check with the text as its message, so a timeout shows what was displayed.
		await(() -> version.getText().toString().contains("2.0"));
		assertTrue(version.getText().toString(), version.getText().toString().contains("2.0"));

		// Empties the application's queue of started activities, so the first intent taken after
		// the click can only come from the update.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// screens started before the update button was pressed
		}
		update.findViewById(R.id.update_start_button).performClick();
		// A one-element array, because the lambda can only capture an effectively final variable
		// and still has to hand the intent out.
		final Intent[] installer = new Intent[1];
		await(() -> {
			// Moves the looper clock forward a second per poll, so tasks the download posts with a
			// delay also run.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
			installer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			return installer[0] != null;
		});
		assertNotNull("no installer started", installer[0]);
		assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
		assertEquals("application/vnd.android.package-archive", installer[0].getType());
		assertTrue(installer[0].getData().getPath().endsWith(".apk"));
		// The intent's path must point at a written file: a length above zero shows the download
		// wrote bytes there.
		assertTrue(new File(installer[0].getData().getPath()).length() > 0);
	}

	@Test
	public void alreadyNewestHidesTheUpgrade() throws Exception {
		StandInServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// Raising the installed versionCode to 2 before the screen opens makes the version check
		// report no newer version.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		final SetupUpdateActivity update = Robolectric.buildActivity(SetupUpdateActivity.class,
				new Intent(app, SetupUpdateActivity.class)).setup().get();
		final TextView remark = (TextView) update.findViewById(R.id.update_remark_text);
		// The remark stays empty until the check answers.
		await(() -> remark.getText().length() > 0);
		assertEquals("该版本已经是最新版本", remark.getText().toString());
		assertEquals(View.INVISIBLE, update.findViewById(R.id.update_start_button).getVisibility());
		assertEquals(View.VISIBLE, update.findViewById(R.id.update_check_button).getVisibility());
	}
}
